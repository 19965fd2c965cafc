/*
 * Packs six pieces of screen state and a ProfileController into a Function1. The profile grid
 * content can then be handed over as a one-argument Kotlin function that takes a LazyListScope.
 */
package classifieds.yalla.profile_presentation.ui.profile;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import classifieds.yalla.profile_presentation.ui.widget.SwipeActionsNestedScrollState;

import kotlin.jvm.functions.Function1;

public final class ProfileScreenContent implements Function1 {
    public final MutableState compositionState;
    public final ProfileController controller;
    public final LazyStaggeredGridState gridState;
    public final State listState;
    public final State stateProvider;
    public final SwipeActionsNestedScrollState widgetState;

    public ProfileScreenContent(State stateProvider, ProfileController controller, SwipeActionsNestedScrollState widgetState, LazyStaggeredGridState gridState, State listState, MutableState compositionState) {
        this.stateProvider = stateProvider;
        this.controller = controller;
        this.widgetState = widgetState;
        this.gridState = gridState;
        this.listState = listState;
        this.compositionState = compositionState;
    }

    /**
     * Every call casts its argument to LazyListScope, throwing ClassCastException on any other
     * type. It then forwards that scope and the six captured fields to the static
     * ProfileController.profileGridContent and returns whatever that returns.
     */
    @Override
    public final Object invoke(Object obj) {
        return ProfileController.profileGridContent(this.stateProvider, this.controller, this.widgetState, this.gridState, this.listState, this.compositionState, (LazyListScope) obj);
    }
}
