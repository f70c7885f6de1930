package app.math

import kotlin.SinceKotlin
import java.lang.Math as nativeMath

/**
 * Static helpers behind the Double and Float rounding extensions in MathKt.
 */
internal open class MathRounding : MathBase() {
    companion object {
        /** Rounds the given [value] to an [Int] number.
         * If the value is `NaN`, throws [IllegalArgumentException].
         *
         * The result is clamped to the range of [Int],
         * so that for sufficiently large/small values the result is [Int.MAX_VALUE]/[Int.MIN_VALUE] correspondingly.
         *
         * Special cases:
         *   - If the argument is NaN, throws [IllegalArgumentException].
         */
        @SinceKotlin("1.2")
        internal fun roundDoubleToInt(value: Double): Int {
            // Math.round returns 0 for NaN, so the NaN case must be rejected before rounding.
            if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            // The range is checked before rounding because Math.round(Double) returns a Long and
            // toInt keeps only its low 32 bits. For example, 3e9 gives Int.MAX_VALUE here, but
            // 3000000000L.toInt() would give -1294967296.
            return if (value > Int.MAX_VALUE) Int.MAX_VALUE else if (value < Int.MIN_VALUE) Int.MIN_VALUE else nativeMath.round(value).toInt()
        }

        /** Rounds the given [value] to an [Int] number.
         * If the value is `NaN`, throws [IllegalArgumentException].
         *
         * The result is clamped to the range of [Int],
         * so that for sufficiently large/small values the result is [Int.MAX_VALUE]/[Int.MIN_VALUE] correspondingly.
         *
         * Special cases:
         *   - If the argument is NaN, throws [IllegalArgumentException].
         */
        @SinceKotlin("1.2")
        internal fun roundFloatToInt(value: Float): Int {
            if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            // Math.round(Float) already returns an Int that saturates at the Int bounds, so no
            // explicit clamp is needed. Halves round up: 2.5f gives 3 and -2.5f gives -2.
            return nativeMath.round(value)
        }

        /** Rounds the given [value] to a [Long] number.
         * If the value is `NaN`, throws [IllegalArgumentException].
         *
         * The result is clamped to the range of [Long],
         * so that for sufficiently large/small values the result is [Long.MAX_VALUE]/[Long.MIN_VALUE] correspondingly.
         *
         * Special cases:
         *   - If the argument is NaN, throws [IllegalArgumentException].
         */
        @SinceKotlin("1.2")
        internal fun roundDoubleToLong(value: Double): Long {
            if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            // Math.round(Double) saturates at Long.MIN_VALUE and Long.MAX_VALUE, which gives the
            // documented clamping.
            return nativeMath.round(value)
        }

        /** Rounds the given [value] to a [Long] number.
         * If the value is `NaN`, throws [IllegalArgumentException].
         *
         * The result is clamped to the range of [Long],
         * so that for sufficiently large/small values the result is [Long.MAX_VALUE]/[Long.MIN_VALUE] correspondingly.
         *
         * Special cases:
         *   - If the argument is NaN, throws [IllegalArgumentException].
         */
        @SinceKotlin("1.2")
        internal fun roundFloatToLong(value: Float): Long = roundDoubleToLong(value.toDouble())
    }
}
