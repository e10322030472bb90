package au.galvavex.math.decimal

import java.math.RoundingMode

/** How a [Decimal] is rounded when places are dropped. */
enum class Rounding(val mode: RoundingMode) {
    /** Ties go to the even neighbour: 0.125 becomes 0.12, 0.135 becomes 0.14. */
    HalfEven(RoundingMode.HALF_EVEN),
}
