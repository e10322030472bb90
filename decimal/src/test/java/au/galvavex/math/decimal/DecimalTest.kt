/*
 * Checks scale-blind equality and hashing, and ULong conversion.
 */
package au.galvavex.math.decimal

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals

class DecimalTest {
    @Test
    fun equalityAndHashGoByNumericValue() {
        val zeroCents = Decimal.fromString("0.00")!!
        assertEquals(Decimal.Zero, zeroCents)
        assertEquals(Decimal.Zero.hashCode(), zeroCents.hashCode())
        assertNotEquals(Decimal(1), Decimal.fromString("1.01"))
    }

    @Test
    fun wholePartCoversTheULongRange() {
        // ULong.MAX_VALUE is 2^64 − 1; toLong keeps its low 64 bits as -1, and toULong turns that
        // back into the maximum.
        assertEquals(ULong.MAX_VALUE, Decimal(ULong.MAX_VALUE).toULong())
        assertEquals(12uL, Decimal.fromString("12.99")!!.truncate().toULong())
    }
}
