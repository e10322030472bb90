package au.galvavex.math.decimal

import java.math.BigDecimal
import java.math.BigInteger
import java.math.MathContext
import java.math.RoundingMode

/**
 * An exact decimal number over [BigDecimal]. Equality goes by numeric value, so 0 equals 0.00.
 * It is a [Number] so that formatters which take numbers accept it.
 */
class Decimal(val value: BigDecimal) : Number(), Comparable<Decimal> {
    constructor(value: Int) : this(BigDecimal(value))
    /**
     * A ULong above Long.MAX_VALUE would go negative through toLong, so it goes through its
     * decimal text.
     */
    constructor(value: ULong) : this(BigDecimal(BigInteger(value.toString())))

    val isNegative: Boolean get() = value.signum() < 0

    operator fun plus(other: Decimal): Decimal = Decimal(value + other.value)
    operator fun minus(other: Decimal): Decimal = Decimal(value - other.value)
    operator fun times(other: Decimal): Decimal = Decimal(value * other.value)

    /** Keeps 34 significant digits, so 10 / 3 gives a result; dividing by zero throws ArithmeticException. */
    operator fun div(other: Decimal): Decimal = Decimal(value.divide(other.value, MathContext.DECIMAL128))

    /**
     * BigDecimal.compareTo ignores scale, so 1.0 and 1.00 compare as equal.
     */
    override infix fun compareTo(other: Decimal): Int = value.compareTo(other.value)

    fun movePointLeft(places: Int): Decimal = Decimal(value.movePointLeft(places))
    fun movePointRight(places: Int): Decimal = Decimal(value.movePointRight(places))

    /** Drops every place after the point, towards zero. */
    fun truncate(): Decimal = Decimal(value.setScale(0, RoundingMode.DOWN))

    /** The whole part as a ULong; a negative one wraps, as Long.toULong does. */
    fun toULong(): ULong = value.toBigInteger().toLong().toULong()

    /**
     * Dropping places rounds with the given mode; adding places pads with zeros.
     */
    fun rounded(scale: Int, rounding: Rounding): Decimal = Decimal(value.setScale(scale, rounding.mode))
    fun rounded(scale: UShort, rounding: Rounding): Decimal = rounded(scale.toInt(), rounding)

    /**
     * Unlike div, this rounds to exactly scale places, so 10 / 3 at scale 2 is 3.33.
     */
    fun divideRounded(divisor: Decimal, scale: Int, rounding: Rounding): Decimal =
        Decimal(value.divide(divisor.value, scale, rounding.mode))

    fun divideRounded(divisor: Decimal, scale: UShort, rounding: Rounding): Decimal =
        divideRounded(divisor, scale.toInt(), rounding)

    override fun toByte(): Byte = value.toByte()
    override fun toShort(): Short = value.toShort()
    /**
     * These follow BigDecimal: the fraction is dropped, and a value too large keeps only its
     * low-order bits.
     */
    override fun toInt(): Int = value.toInt()
    override fun toLong(): Long = value.toLong()
    override fun toFloat(): Float = value.toFloat()
    override fun toDouble(): Double = value.toDouble()

    override fun equals(other: Any?): Boolean = other is Decimal && compareTo(other) == 0
    /**
     * Stripping trailing zeros makes 0 and 0.00 hash alike, as equals needs.
     */
    override fun hashCode(): Int = value.stripTrailingZeros().hashCode()

    /** Plain digits, never an exponent: 12.34, 0.00. */
    override fun toString(): String = value.toPlainString()

    companion object {
        val Zero: Decimal = Decimal(BigDecimal.ZERO)

        fun from(value: Int): Decimal = Decimal(value)
        fun from(value: Long): Decimal = Decimal(BigDecimal(value))

        /** Null for text that is no number. */
        fun fromString(string: String): Decimal? = string.toBigDecimalOrNull()?.let(::Decimal)
    }
}
