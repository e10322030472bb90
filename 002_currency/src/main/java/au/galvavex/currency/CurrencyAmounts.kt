/*
 * Declares the platform-specific currency validity check and formatter, plus helpers that build
 * amounts from text or whole dollars and show zero as a caller-chosen word.
 */
package au.galvavex.currency

import au.galvavex.math.decimal.Decimal

expect val Decimal.isValidAsCurrencyAmount: Boolean

internal val Decimal.isValidAsCurrencyAmountCommon: Boolean get() = !isNegative

expect fun CurrencyAmount.formatted(withSymbol: Boolean = true, roundedToDollars: Boolean = false): String

inline val String.dollars: CurrencyAmount
    get() = checkNotNull(CurrencyAmount.fromString(this)) { "Invalid dollar amount '$this'" }

/**
 * A negative Int throws, because the constructor rejects negative decimals.
 */
inline val Int.dollars: CurrencyAmount get() = CurrencyAmount.fromDecimal(Decimal.from(this))

fun CurrencyAmount.formattedOrFree(withSymbol: Boolean = true, free: String = "free"): String =
    if (this == CurrencyAmount.Zero) free else this.formatted(withSymbol)
