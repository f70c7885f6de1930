package app.math

import kotlin.SinceKotlin

/** Rounds this [Double] value to an [Int] number.
 * If this value is `NaN`, throws [IllegalArgumentException].
 *
 * The result is clamped to the range of [Int],
 * so that for sufficiently large/small values the result is [Int.MAX_VALUE]/[Int.MIN_VALUE] correspondingly.
 *
 * Special cases:
 *   - If the argument is NaN, throws [IllegalArgumentException].
 */
@SinceKotlin("1.2")
fun Double.roundToInt(): Int = MathRounding.roundDoubleToInt(this)

/** Rounds this [Float] value to an [Int] number.
 * If this value is `NaN`, throws [IllegalArgumentException].
 *
 * The result is clamped to the range of [Int],
 * so that for sufficiently large/small values the result is [Int.MAX_VALUE]/[Int.MIN_VALUE] correspondingly.
 *
 * Special cases:
 *   - If the argument is NaN, throws [IllegalArgumentException].
 */
@SinceKotlin("1.2")
fun Float.roundToInt(): Int = MathRounding.roundFloatToInt(this)

/** Rounds this [Float] value to a [Long] number.
 * If this value is `NaN`, throws [IllegalArgumentException].
 *
 * The result is clamped to the range of [Long],
 * so that for sufficiently large/small values the result is [Long.MAX_VALUE]/[Long.MIN_VALUE] correspondingly.
 *
 * Special cases:
 *   - If the argument is NaN, throws [IllegalArgumentException].
 */
@SinceKotlin("1.2")
fun Float.roundToLong(): Long = MathRounding.roundFloatToLong(this)
