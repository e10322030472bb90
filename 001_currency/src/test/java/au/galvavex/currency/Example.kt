package au.galvavex.currency

import au.galvavex.math.decimal.Decimal
import au.galvavex.math.decimal.Percent
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** A user's order, sent as JSON with its total as a string. */
@Serializable
public data class Order(val item: String, val total: CurrencyAmount)

/** Shows 001_currency at work; the README says how to run it. */
public fun main() {
  /**
   * 19.99 × 3 + 5 + 0.50 = 65.47.
   */
  val subtotal = "19.99".dollars * 3 + 5.dollars + CurrencyAmount.fromCents(50)
  val gst = subtotal * Percent(Decimal.fromString("0.10")!!)
  val total = subtotal + gst
  /**
   * The total is above 10, so the refund is negative, which this module allows.
   */
  val refund = 10.dollars - total

  println("Subtotal:  ${subtotal.formatted()}")
  println("GST 10%:   ${gst.formatted()}")
  println("Total:     ${total.formatted()} (about ${total.formatted(roundedToDollars = true)})")
  println("Each of 3: ${total.divideAndRound(3).formatted()}")
  println("Refund:    ${refund.formatted()}")
  println("Delivery:  ${CurrencyAmount.Zero.formattedOrFree()}")

  /**
   * The total goes into the JSON as a string, not a number.
   */
  val json = Json.encodeToString(Order.serializer(), Order("widgets", total))
  println("JSON:      $json")
  println("Read back: ${Json.decodeFromString(Order.serializer(), json)}")
}
