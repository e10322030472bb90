package au.galvavex.currency

import au.galvavex.math.decimal.Decimal
import au.galvavex.math.decimal.Percent
import au.galvavex.math.decimal.Rounding

/** An amount of money, represented by a [Decimal].
 *
 * @see dollars
 * @see CurrencyAmount.Companion.fromCents
 */
@JvmInline
value class CurrencyAmount private constructor(val decimal: Decimal) : Comparable<CurrencyAmount> {
    /**
     * Every instance is checked here, so a negative amount from any factory or operator throws
     * IllegalStateException instead of producing a value.
     */
    init {
        check(decimal.isValidAsCurrencyAmount) {
            "This ${Decimal::class.simpleName} is invalid as a ${CurrencyAmount::class.simpleName}: $decimal"
        }
    }

    override fun compareTo(other: CurrencyAmount): Int = this.decimal compareTo other.decimal

    override fun toString(): String = decimal.toString()

    /** Convert this amount of money into cents.
     * Truncates any partial component of a cent! */
    fun toCents(): ULong =
        // Move the decimal point right by two so that e.g. $0.42 becomes 42, then drop any fraction of a cent.
        decimal.movePointRight(2).truncate().toULong()

    /**
     * Each arithmetic result passes through fromDecimal, so it is rounded half-even to two places
     * before the non-negative check.
     */
    infix operator fun plus(other: CurrencyAmount): CurrencyAmount = fromDecimal(decimal + other.decimal)
    // The intermediate Decimal may be negative; constructing the resulting CurrencyAmount then throws.
    infix operator fun minus(other: CurrencyAmount): CurrencyAmount = fromDecimal(decimal - other.decimal)

    infix operator fun times(other: Decimal): CurrencyAmount = fromDecimal(decimal * other)
    infix operator fun times(other: Int): CurrencyAmount = fromDecimal(decimal * Decimal(other))
    /** 0.10 == 10% */
    infix operator fun times(other: Percent): CurrencyAmount = fromDecimal(decimal * other.asDecimal)

    /**
     * The quotient is rounded to cents afterwards; division by zero behaves as Decimal division
     * does.
     */
    infix operator fun div(other: Decimal): CurrencyAmount = fromDecimal(decimal / other)

    /** Divide, rounding the result to the nearest cent (half-even). */
    fun divideAndRound(divisor: Int): CurrencyAmount = divideAndRound(Decimal(divisor))
    /**
     * Rounds once, to two places half-even: $10.00 / 3 gives $3.33, and $0.05 / 2 gives $0.02
     * rather than $0.03.
     */
    fun divideAndRound(divisor: Decimal): CurrencyAmount =
        fromDecimal(decimal.divideRounded(divisor, 2u, Rounding.HalfEven))

    /**
     * All factories funnel into the private constructor, so the non-negative check cannot be
     * bypassed.
     */
    companion object {
        /** The zero value of [CurrencyAmount]. */
        val Zero: CurrencyAmount = CurrencyAmount(Decimal.Zero)

        /** @see fromDecimal */
        fun fromString(valueString: String): CurrencyAmount? = Decimal.fromString(valueString)?.let(::fromDecimal)

        /** Convert this amount of cents into currency. */
        fun fromCents(cents: Long): CurrencyAmount = CurrencyAmount(Decimal.from(cents).movePointLeft(2))
        /** Convert this amount of cents into currency. */
        fun fromCents(cents: Int): CurrencyAmount = fromCents(cents.toLong())
        /** Convert this amount of cents into currency. */
        fun fromCents(cents: ULong): CurrencyAmount = CurrencyAmount(Decimal(cents).movePointLeft(2))

        /** Round to 2 dp */
        fun fromDecimal(decimal: Decimal): CurrencyAmount = CurrencyAmount(decimal.rounded(2u, Rounding.HalfEven))
    }
}

/**
 * The block's result is rounded to cents and must be non-negative, or construction throws.
 */
inline fun CurrencyAmount.mapDecimal(block: (Decimal) -> Decimal): CurrencyAmount =
    CurrencyAmount.fromDecimal(block(decimal))

/** Commutative multiplication. */
operator fun Decimal.times(other: CurrencyAmount): CurrencyAmount = other * this

/** Commutative multiplication. */
operator fun Int.times(other: CurrencyAmount): CurrencyAmount = other * this
