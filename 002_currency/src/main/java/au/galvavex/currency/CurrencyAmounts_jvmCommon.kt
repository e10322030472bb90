package au.galvavex.currency

import au.galvavex.math.decimal.Decimal
import au.galvavex.math.decimal.Rounding
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Defaults to using the currency symbol, but this can be changed with `withSymbol = false`.
 *
 * Defaults to showing the decimal cents, but this can be changed with `roundedToDollars = true`.
 */
actual fun CurrencyAmount.formatted(withSymbol: Boolean, roundedToDollars: Boolean): String {
    val scale: UShort = if (roundedToDollars) 0u else 2u
    // Rounding before formatting keeps the result half-even rather than depending on the
    // formatter's own rounding mode.
    val roundedNumber: BigDecimal = decimal.rounded(scale, Rounding.HalfEven).value

    // Australian locale is fixed, so the symbol and grouping never follow the device locale.
    return (NumberFormat.getCurrencyInstance(Locale("en", "AU")) as DecimalFormat).run {
        val localeSymbols = decimalFormatSymbols

        if (!withSymbol) localeSymbols.currencySymbol = ""

        // The symbols object is a copy, so the blank symbol only takes effect once assigned back.
        decimalFormatSymbols = localeSymbols

        // Without this the currency format still pads to two decimals, printing $5.00 instead of
        // $5.
        if (roundedToDollars) {
            maximumFractionDigits = 0
            minimumFractionDigits = 0
        }

        format(roundedNumber)
    }
}

actual val Decimal.isValidAsCurrencyAmount: Boolean get() = isValidAsCurrencyAmountCommon
