/*
 * Captures the wallet controller, its observed states and the list scroll state, so a lazy column
 * can build its items later from a single-argument callback. When invoked with a LazyListScope, it
 * forwards every captured value plus that scope to WalletController.buildContentList. It returns
 * that method's result.
 */
package classifieds.yalla.wallet.ui.controller.wallet;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;

public final class WalletListLambda implements Function1 {

    /**
     * The max-bound delegate lands in visibleState and the min-bound one in selectedState.
     * buildContentList receives them in this constructor order, so callers must pass them in these
     * positions.
     */
    public WalletListLambda(WalletController $receiver, State $amount$delegate, State $method$delegate, State $error$delegate, State $loading$delegate, LazyListState $listState, State $maxBoundVisible$delegate, State $minBoundVisible$delegate) {
        this.controller = $receiver;
        this.amountState = $amount$delegate;
        this.methodState = $method$delegate;
        this.errorState = $error$delegate;
        this.loadingState = $loading$delegate;
        this.listState = $listState;
        this.visibleState = $maxBoundVisible$delegate;
        this.selectedState = $minBoundVisible$delegate;
    }

    public final WalletController controller;
    public final State amountState;
    public final State methodState;
    public final State errorState;
    public final State loadingState;
    public final LazyListState listState;
    public final State visibleState;
    public final State selectedState;

    // Builds the lazy list content of the controller for the given scope.
    @Override
    public final Object invoke(Object p1) {
        // The argument must be a LazyListScope or the cast throws. The scope is passed last, after
        // the captured values.
        return WalletController.buildContentList(
            controller,
            amountState,
            methodState,
            errorState,
            loadingState,
            listState,
            visibleState,
            selectedState,
            (LazyListScope) p1
        );
    }
}
