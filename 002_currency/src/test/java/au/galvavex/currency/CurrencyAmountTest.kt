/*
 * Checks a CurrencyAmount that refuses to go below zero, covering building, arithmetic with
 * Decimal and Int on either side, mapDecimal, comparison and formatting. Any step whose result
 * would be negative throws IllegalStateException, whether the value comes from text, cents,
 * subtraction, multiplication or mapDecimal. A result of exactly zero is still allowed.
 */
package au.galvavex.currency

import au.galvavex.math.decimal.Decimal
import au.galvavex.math.decimal.Percent
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlin.test.assertTrue

class CurrencyAmountTest {
    @Test
    fun makesAmounts() {
        assertEquals("12.34", "12.345".dollars.toString())
        assertEquals("0.14", "0.135".dollars.toString())
        assertEquals("5.00", 5.dollars.toString())
        assertEquals("12.34", CurrencyAmount.fromCents(1234).toString())
        // Negative cents are refused when the amount is made.
        assertFailsWith<IllegalStateException> { CurrencyAmount.fromCents(-500L) }
        assertFailsWith<IllegalStateException> { CurrencyAmount.fromCents(-500) }
        assertNull(CurrencyAmount.fromString("abc"))
        assertFailsWith<IllegalStateException> { "abc".dollars }
    }

    @Test
    fun calculates() {
        val amount = "12.34".dollars
        assertEquals("17.34", (amount + 5.dollars).toString())
        assertEquals("7.34", (amount - 5.dollars).toString())
        // Decimal and Int can also stand on the left of the multiplication, and 12.34 × 1.5 is
        // exactly 18.51.
        assertEquals("18.51", (Decimal.fromString("1.5")!! * amount).toString())
        assertEquals("24.68", (2 * amount).toString())
        assertEquals("1.23", (amount * Percent(Decimal.fromString("0.10")!!)).toString())
        assertEquals("4.11", (amount / Decimal(3)).toString())
        assertEquals("3.33", 10.dollars.divideAndRound(3).toString())
        assertEquals("0.02", "0.05".dollars.divideAndRound(2).toString())
        // The expected 13.34 is 12.34 + 1, so the function receives the amount as a Decimal and
        // its result becomes the new amount.
        assertEquals("13.34", amount.mapDecimal { it + Decimal(1) }.toString())
        assertTrue(amount > 5.dollars)
        assertEquals(1234uL, amount.toCents())
    }

    @Test
    fun refusesNegativeAmounts() {
        assertFailsWith<IllegalStateException> { "-1".dollars }
        assertFailsWith<IllegalStateException> { 1.dollars - 2.dollars }
        assertFailsWith<IllegalStateException> { 1.dollars * -1 }
        // Zero minus 1 is -1, so the mapped result is checked for sign as well.
        assertFailsWith<IllegalStateException> { 1.dollars.mapDecimal { Decimal.Zero - it } }
        // Equal amounts subtract to 0.00, which is still accepted.
        assertEquals("0.00", (1.dollars - 1.dollars).toString())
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
}
