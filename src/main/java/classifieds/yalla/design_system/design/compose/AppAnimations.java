package classifieds.yalla.design_system.design.compose;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.RepeatMode;

public abstract class AppAnimations {
    /**
     * The spec is built by createInfiniteSpec and read back through the delegate's getValue.
     */
    private static final kotlin.Lazy infiniteSpec$delegate = kotlin.a_2.a(() -> createInfiniteSpec());

    public static final InfiniteRepeatableSpec getInfiniteSpec() {
        return (InfiniteRepeatableSpec) AppAnimations.infiniteSpec$delegate.getValue();
    }

    private static final InfiniteRepeatableSpec createInfiniteSpec() {
        // RepeatMode.Restart starts each cycle again from the beginning instead of playing it in
        // reverse.
        return AnimationSpecKt.e(AnimationSpecKt.l(1000, 200, null, 4, null), RepeatMode.Restart, 0L, 4, null);
    }
}
