/*
 * Packages ten values captured at construction into a one-argument function. When it is invoked
 * with a lazy grid scope, it forwards them to BusinessProfilesFeedController.feedGridContent.
 * Nothing is computed here: the function only defers that call until a scope is supplied, and it
 * reuses the same stored values on every invocation.
 */
package classifieds.yalla.features.business;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.State;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;

/**
 * Implemented as a raw Function1, so invoke takes and returns Object. The returned value is
 * whatever feedGridContent returns.
 */
public final class BusinessProfilesFeedRenderer implements Function1 {
    public BusinessProfilesFeedRenderer(LazyPagingItems items,
                                        State state1,
                                        State state2,
                                        State state3,
                                        State state4,
                                        BusinessProfilesFeedController controller,
                                        boolean flag,
                                        long offsetA,
                                        long offsetB,
                                        State state5) {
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

    /**
     * These fields are public and final, so each reference is fixed at construction. The State
     * objects can still expose different values between invocations.
     */
    public final LazyPagingItems items;

    /**
     * The argument is cast to LazyGridScope, so a non-null argument of another type throws
     * ClassCastException. The ten stored values must keep feedGridContent's parameter order, and
     * it takes the cast argument last.
     */
    @Override
    public final Object invoke(Object obj) {
        return BusinessProfilesFeedController.feedGridContent(items, state1, state2, state3, state4, controller, flag,
                offsetA, offsetB, state5, (LazyGridScope) obj);
    }

    public final State state1;
    public final State state2;
    public final State state3;
    public final State state4;
    public final BusinessProfilesFeedController controller;
    public final boolean flag;
    public final long offsetA;
    public final long offsetB;
    public final State state5;
}
