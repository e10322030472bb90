/*
 * Formats an amount as Australian English currency text. The decimal is rounded with HalfEven
 * first, so the formatter receives a value already at 0 or 2 places, and the currency symbol can
 * be dropped.
 */
package au.galvavex.currency

import au.galvavex.math.decimal.Rounding
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

public fun CurrencyAmount.formatted(
  withSymbol: Boolean = true,
  roundedToDollars: Boolean = false,
): String {
  val roundedNumber = decimal.rounded(
    when (roundedToDollars) {
      true  -> 0
      false -> 2
    },
    Rounding.HalfEven,
  )

  val currencyFormat = (NumberFormat.getCurrencyInstance(Locale("en", "AU")) as DecimalFormat).apply {
    // The getter returns a copy of the symbols, so the edited copy must be assigned back for the
    // blank symbol to take effect.
    decimalFormatSymbols = decimalFormatSymbols.also { symbols ->
      when (withSymbol) {
        true  -> Unit
        false -> symbols.currencySymbol = ""
      }
    }

    when (roundedToDollars) {
      true  -> {
        maximumFractionDigits = 0
        minimumFractionDigits = 0
      }
      false -> Unit
    }
  }

  return currencyFormat.format(roundedNumber)
}
