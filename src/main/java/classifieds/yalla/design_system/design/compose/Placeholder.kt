/*
 * Defines a shared shimmer timing for placeholder animations.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween

/**
 * Built lazily on first read. Each cycle waits 200 ms, then runs for 1,000 ms and restarts from
 * the beginning, so one pass takes 1,200 ms.
 */
val shimmerAnimationSpec: InfiniteRepeatableSpec<Float> by lazy {
    infiniteRepeatable(
        animation = tween(1_000, delayMillis = 200),
        repeatMode = RepeatMode.Restart,
    )
}
