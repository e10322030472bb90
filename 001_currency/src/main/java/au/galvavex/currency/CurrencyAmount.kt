/*
 * Wraps a Decimal as a money value kept at two decimal places. Every arithmetic operator sends its
 * result through fromDecimal, which rounds to two places with HalfEven. Zero and the fromCents
 * overloads call the private constructor directly, because cents moved two places left need no
 * rounding. Amounts order by their decimal, and text conversion uses toString and fromString,
 * which the string serializer relies on.
 */
package au.galvavex.currency

import au.galvavex.math.decimal.Decimal
import au.galvavex.math.decimal.Percent
import au.galvavex.math.decimal.Rounding
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable(with = CurrencyAmountAsStringSerializer::class)
@JvmInline
public value class CurrencyAmount private constructor(
  public val decimal: Decimal,
) : Comparable<CurrencyAmount> {

  public fun toCents(): ULong {
    // Moves the point two places right and drops any remaining fraction, so 12.34 gives 1234
    // cents.
    return decimal.movePointRight(2).truncate().toULong()
  }

  public operator fun plus(other: CurrencyAmount): CurrencyAmount {
    return fromDecimal(decimal + other.decimal)
  }

  public operator fun minus(other: CurrencyAmount): CurrencyAmount {
    return fromDecimal(decimal - other.decimal)
  }

  public operator fun times(other: Decimal): CurrencyAmount {
    return fromDecimal(decimal * other)
  }

  public operator fun times(other: Int): CurrencyAmount {
    return fromDecimal(decimal * Decimal(other))
  }

  public operator fun times(other: Percent): CurrencyAmount {
    return fromDecimal(decimal * other.decimal)
  }

  public operator fun div(other: Decimal): CurrencyAmount {
    return fromDecimal(decimal / other)
  }

  override operator fun compareTo(other: CurrencyAmount): Int {
    return decimal.compareTo(other.decimal)
  }

  public fun divideAndRound(divisor: Int): CurrencyAmount = divideAndRound(Decimal(divisor))

  public fun divideAndRound(divisor: Decimal): CurrencyAmount {
    // Divides straight to two places with HalfEven, so the second rounding in fromDecimal changes
    // nothing; for example, 10.00 divided by 3 gives 3.33.
    return fromDecimal(decimal.divideRounded(divisor, 2, Rounding.HalfEven))
  }

  override fun toString(): String {
    return decimal.toString()
  }

  public companion object {
    public val Zero: CurrencyAmount = CurrencyAmount(decimal = Decimal.Zero)

    public fun fromDecimal(decimal: Decimal): CurrencyAmount {
      return CurrencyAmount(decimal = decimal.rounded(2, Rounding.HalfEven))
    }

    public fun fromString(valueString: String): CurrencyAmount? {
      // Returns null when the text does not parse; parsed values are rounded to two places like
      // every other amount.
      return Decimal.fromString(valueString)?.let(::fromDecimal)
    }

    public fun fromCents(cents: ULong): CurrencyAmount {
      return CurrencyAmount(decimal = Decimal(cents).movePointLeft(2))
    }

    /**
     * Negative values give negative amounts, so -500 cents is -5.00.
     */
    public fun fromCents(cents: Long): CurrencyAmount =
      CurrencyAmount(decimal = Decimal.from(cents).movePointLeft(2))
    public fun fromCents(cents: Int): CurrencyAmount = fromCents(cents.toLong())
  }
}
