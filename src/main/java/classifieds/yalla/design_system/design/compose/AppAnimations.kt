/*
 * Shared animation specs for Compose.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween

object AppAnimations {

    /**
     * Built once, on first read. Each cycle waits 200 ms and then runs for 1000 ms with
     * FastOutSlowInEasing, so it repeats every 1200 ms and restarts from the start value.
     */
    val infiniteSpec: InfiniteRepeatableSpec<Float> by lazy {
        infiniteRepeatable(tween(durationMillis = 1000, delayMillis = 200, easing = FastOutSlowInEasing), RepeatMode.Restart)
    }
}
