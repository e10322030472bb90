package au.galvavex.math.decimal

/** A fraction held as a [Decimal]: 0.10 == 10%. */
@JvmInline
value class Percent(val decimal: Decimal) {
    /**
     * This is the fraction itself, 0.10 for 10%, not the count of percent.
     */
    val asDecimal: Decimal get() = decimal
}
