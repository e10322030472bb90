/*
 * Prints an order summary with 10% GST and shows what happens when a refund would fall below zero.
 */
package au.galvavex.currency

import au.galvavex.math.decimal.Decimal
import au.galvavex.math.decimal.Percent

/** Shows 002_currency at work; the README says how to run it. */
fun main() {
    val subtotal = "19.99".dollars * 3 + 5.dollars + CurrencyAmount.fromCents(50)
    val gst = subtotal * Percent(Decimal.fromString("0.10")!!)
    val total = subtotal + gst

    println("Subtotal:  ${subtotal.formatted()}")
    println("GST 10%:   ${gst.formatted()}")
    println("Total:     ${total.formatted()} (about ${total.formatted(roundedToDollars = true)})")
    println("Each of 3: ${total.divideAndRound(3).formatted()}")
    println("Delivery:  ${(5.dollars - 5.dollars).formattedOrFree()}")
    // The total is at least 59.97 + 5 + 0.50 = 65.47, so 10 minus it is negative; runCatching
    // keeps the failure for printing.
    println("Refund:    ${runCatching { 10.dollars - total }.exceptionOrNull()?.message}")
}
