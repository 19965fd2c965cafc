package classifieds.yalla.features.business;

import androidx.compose.foundation.lazy.grid.x_2;
import androidx.compose.runtime.k1_2;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;

/**
 * Keeps the values captured at construction and forwards them, unchanged and in a fixed order, to
 * CybeMexFeedController.feedGridContent.
 */
public final class CybeMexFeedRenderer implements Function1 {
    public CybeMexFeedRenderer(LazyPagingItems items,
                                        k1_2 state1,
                                        k1_2 state2,
                                        k1_2 state3,
                                        k1_2 state4,
                                        CybeMexFeedController controller,
                                        boolean flag,
                                        long offsetA,
                                        long offsetB,
                                        k1_2 state5) {
        this.items = items;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.controller = controller;
        this.flag = flag;
        this.offsetA = offsetA;
        this.offsetB = offsetB;
        this.state5 = state5;
    }

    public final LazyPagingItems items;

    /**
     * The argument is cast to x_2, so a non-null argument of another type throws
     * ClassCastException. The ten stored values must keep feedGridContent's parameter order, and
     * it takes the cast argument last.
     */
    @Override
    public final Object invoke(Object obj) {
        return CybeMexFeedController.feedGridContent(items, state1, state2, state3, state4, controller, flag,
                offsetA, offsetB, state5, (x_2) obj);
    }

    public final k1_2 state1;
    public final k1_2 state2;
    public final k1_2 state3;
    public final k1_2 state4;
    public final CybeMexFeedController controller;
    public final boolean flag;
    public final long offsetA;
    public final long offsetB;
    public final k1_2 state5;
}
