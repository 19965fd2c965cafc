/*
 * Gives the snowfall effect its random numbers from one time-seeded java.util.Random, which is
 * created lazily. Integer draws are either uniform or a folded, clamped gaussian that clusters
 * near the low end.
 */
package classifieds.yalla.features.splash.special.snowfall

import classifieds.yalla.shared.createLazy
import java.util.Random
import kotlin.math.abs

class Randomizer {

    private val random by createLazy { Random(System.currentTimeMillis()) }

    fun nextIntInRange(min: Int, max: Int, gaussian: Boolean = false): Int {
        // Both bounds are inclusive. For min 2 and max 5, nextIntBelow(3) returns 0..3, which
        // gives 2..5.
        return nextIntBelow(max - min, gaussian) + min
    }

    fun nextSign() = if (random.nextBoolean()) 1 else -1

    /**
     * The result lies in [0, max+1).
     */
    fun nextDoubleUpTo(max: Int): Double {
        val skew = 1
        val random = random.nextDouble()
        return random * (max + skew)
    }

    /**
     * The skew of 1 makes max reachable in both branches. The uniform branch throws if max+1 is
     * not positive.
     */
    fun nextIntBelow(max: Int, gaussian: Boolean): Int {
        val skew = 1
        return if (gaussian) {
            val random = nextGaussianClamped()
            (abs(random) * (max + skew)).toInt()
        } else {
            val random = random.nextInt(max + skew)
            random
        }
    }

    // Redraws until the scaled gaussian value falls strictly inside (-1, 1)
    fun nextGaussianClamped(): Double {
        // Dividing by 3 makes redraws rare, since only values beyond three standard deviations are
        // rejected.
        val random = random.nextGaussian() / 3
        return if (random > -1 && random < 1) {
            random
        } else {
            nextGaussianClamped()
        }
    }
}
