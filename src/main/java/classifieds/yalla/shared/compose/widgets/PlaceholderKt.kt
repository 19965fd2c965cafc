/*
 * Shares one infinitely repeating float animation spec for shimmer placeholders, built lazily on
 * first use.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween

fun getShimmerAnimationSpec(): InfiniteRepeatableSpec<Float> = shimmerAnimationSpec.value
/**
 * Each cycle waits 200 ms, runs 1000 ms, then restarts from the start value.
 */
private val shimmerAnimationSpec = lazy {
    infiniteRepeatable<Float>(
        tween(1000, 200),
        RepeatMode.Restart
    )
}
