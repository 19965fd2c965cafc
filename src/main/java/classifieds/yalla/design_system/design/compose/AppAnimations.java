/*
 * Holds one infinite float animation spec, built on first read through a Kotlin lazy delegate and
 * then returned as the same instance on every getInfiniteSpec call.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.RepeatMode;

public abstract class AppAnimations {
    private static final kotlin.Lazy<InfiniteRepeatableSpec<Float>> infiniteSpec$delegate = kotlin.LazyKt.lazy(() -> createInfiniteSpec());

    public static final InfiniteRepeatableSpec<Float> getInfiniteSpec() {
        return AppAnimations.infiniteSpec$delegate.getValue();
    }

    @SuppressWarnings("unchecked")
    private static final InfiniteRepeatableSpec<Float> createInfiniteSpec() {
        // Each cycle waits 200 ms, then runs 1000 ms with fast-out-slow-in easing; Restart jumps
        // back to the start value instead of reversing.
        return AnimationSpecKt.infiniteRepeatable(AnimationSpecKt.<Float>tween(1000, 200, EasingKt.getFastOutSlowInEasing()), RepeatMode.Restart);
    }
}
