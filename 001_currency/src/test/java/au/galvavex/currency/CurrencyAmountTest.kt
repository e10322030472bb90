/*
 * Checks CurrencyAmount by comparing string results for building from text or cents, arithmetic
 * with amounts, Decimal, Int and Percent, comparison, formatting and JSON round trips. Amounts
 * here may go below zero, as the fromCents(-500) and subtraction cases show.
 */
package au.galvavex.currency

import au.galvavex.math.decimal.Decimal
import au.galvavex.math.decimal.Percent
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlin.test.assertTrue

class CurrencyAmountTest {
  /**
   * Wraps one amount so that the JSON cases can see how CurrencyAmount is written inside an
   * object.
   */
  @Serializable
  private data class Price(val amount: CurrencyAmount)

  @Test
  fun makesAmounts() {
    /**
     * Text with more than two places is rounded to cents, and ties go to the even cent, so 12.345
     * gives 12.34 and 0.135 gives 0.14.
     */
    assertEquals("12.34", "12.345".dollars.toString())
    assertEquals("0.14", "0.135".dollars.toString())
    assertEquals("5.00", 5.dollars.toString())
    assertEquals("12.34", CurrencyAmount.fromCents(1234).toString())
    assertEquals("-5.00", CurrencyAmount.fromCents(-500L).toString())
    assertEquals("-5.00", CurrencyAmount.fromCents(-500).toString())
    assertNull(CurrencyAmount.fromString("abc"))
    /**
     * Where fromString gives null, the dollars extension throws instead.
     */
    assertFailsWith<IllegalStateException> { "abc".dollars }
  }

  @Test
  fun calculates() {
    val amount = "12.34".dollars
    assertEquals("17.34", (amount + 5.dollars).toString())
    assertEquals("-2.66", (amount - 15.dollars).toString())
    assertEquals("18.51", (amount * Decimal.fromString("1.5")!!).toString())
    assertEquals("24.68", (amount * 2).toString())
    // 12.34 × 0.10 = 1.234, which comes back as 1.23.
    assertEquals("1.23", (amount * Percent(Decimal.fromString("0.10")!!)).toString())
    assertEquals("4.11", (amount / Decimal(3)).toString())
    assertEquals("3.33", 10.dollars.divideAndRound(3).toString())
    // 0.05 / 2 = 0.025 is a tie, so the expected result goes to the even 0.02.
    assertEquals("0.02", "0.05".dollars.divideAndRound(2).toString())
    assertTrue(amount > 5.dollars)
    assertEquals(1234uL, amount.toCents())
    // Decimal.div throws ArithmeticException on a zero divisor, and the exception reaches the
    // caller.
    assertFailsWith<ArithmeticException> { amount / Decimal.Zero }
  }

  @Test
  fun formats() {
    val amount = "1234.56".dollars
    assertEquals("$1,234.56", amount.formatted())
    assertEquals("1,234.56", amount.formatted(withSymbol = false))
    assertEquals("$1,235", amount.formatted(roundedToDollars = true))
    assertEquals("free", (5.dollars - 5.dollars).formattedOrFree())
    assertEquals("nil", "0".dollars.formattedOrFree(free = "nil"))
    assertEquals("$0.01", CurrencyAmount.fromCents(1).formattedOrFree())
  }

  @Test
  fun serialisesAsString() {
    val json = Json.encodeToString(Price.serializer(), Price("12.34".dollars))
    assertEquals("""{"amount":"12.34"}""", json)
    assertEquals(Price("12.34".dollars), Json.decodeFromString(Price.serializer(), json))
    val error = assertFailsWith<SerializationException> {
      Json.decodeFromString(Price.serializer(), """{"amount":"abc"}""")
    }
    // The message must quote the text that failed to parse.
    assertTrue("'abc'" in error.message.orEmpty())
  }
}
