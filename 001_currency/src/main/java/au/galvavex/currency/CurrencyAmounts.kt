package au.galvavex.currency

import au.galvavex.math.decimal.Decimal

public fun CurrencyAmount.formattedOrFree(
  withSymbol: Boolean = true,
  free: String = "free",
): String =
  when (this) {
    // Relies on value-class equality with Zero; Decimal compares by numeric value, so an amount
    // whose decimal differs only in scale, such as 0.00, matches here too.
    CurrencyAmount.Zero -> free
    else                -> formatted(withSymbol = withSymbol)
  }

/**
 * Fails with IllegalStateException when the text is not a valid amount.
 */
public inline val String.dollars: CurrencyAmount
  get() = checkNotNull(CurrencyAmount.fromString(this)) { "Invalid dollar amount '$this'" }

public inline val Int.dollars: CurrencyAmount
  get() = CurrencyAmount.fromDecimal(Decimal.from(this))
