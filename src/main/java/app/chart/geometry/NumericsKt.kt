package app.chart.geometry

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Returns the greatest common divisor of [self] and [base], found with the Euclidean algorithm
 * and rounded to four decimal places.
 */
fun modRounded(self: Double, base: Double): Double = roundToDigits(
    reduceModulo(self, base, 10.0.pow(-5)),
    4
)

// Stops once the divisor falls below reduceThreshold.
private fun reduceModulo(self: Double, base: Double, reduceThreshold: Double): Double {
    var acc = self
    when {
        // Swaps the arguments so the larger value is always the dividend.
        acc < base -> acc = reduceModulo(base, acc, reduceThreshold)
        // A divisor below 1e-5 counts as zero and ends the recursion. For example, modRounded(1.5,
        // 0.5) reduces 1.5 mod 0.5 to 0 and returns 0.5.
        abs(base) < reduceThreshold -> Unit
        else -> acc = reduceModulo(
            base,
            acc - base * floor(acc / base),
            reduceThreshold
        )
    }
    return acc
}

private fun roundToDigits(number: Double, digits: Int): Double {
    // For example, 0.123456 at 4 digits becomes 1234.56, rounds up to 1235 and yields 0.1235.
    val multiplier: Float = 10f.pow(digits)
    var acc: Double = number * multiplier
    // For negative values acc % 1 is negative, so they always take the floor branch.
    acc = if (acc % 1 >= 0.5) {
        ceil(acc)
    } else {
        floor(acc)
    }
    return acc / multiplier
}

/**
 * Returns a list of all divisors of [n], including 1 and optionally itself.
 *
 * @param includeSelf whether [n] will be returned.
 *
 * @return a [List] of [Int]s.
 */
fun divisors(n: Int, includeSelf: Boolean): List<Int> =
    mutableListOf(1)
        .run {
            (2..sqrt(n.toFloat()).toInt()).forEach { value ->
                if (n % value == 0) {
                    add(value)

                    // Adds the paired divisor n/value, skipping it when it equals value. For
                    // example, divisors(12, false) gives [1, 2, 3, 4, 6].
                    val quotient = n / value

                    if (quotient != value) {
                        add(quotient)
                    }
                }
            }

            if (!includeSelf) {
                return@run this
            }

            add(n)

            return@run this
        }
        .sorted()
        .toList()

fun Double?.orZero(): Double = this ?: 0.0

fun <T : Comparable<T>> T.isInRange(range: ClosedRange<T>): Boolean = this in range

/**
 * amount 0 gives start and 1 gives stop. For example, lerp(2, 6, 0.25) is 3.
 */
fun lerp(start: Float, stop: Float, amount: Float): Float = start + (stop - start) * amount

fun rangeOf(endpoint1: Float, endpoint2: Float): ClosedRange<Float> {
    // Orders the endpoints so the range is never reversed. Equal endpoints give a single-point
    // range.
    return if (endpoint2 > endpoint1) {
        endpoint1..endpoint2
    } else {
        endpoint2..endpoint1
    }
}
