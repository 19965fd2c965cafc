/*
 * Holds everything needed to call the rejected ad page screen again: the scaffold state, page
 * state, click callbacks, bottom bar slot, loading flag, pageData and three int flags. invoke
 * receives a composer and a changed value and forwards all fourteen stored values, plus those two,
 * to ComposeAdPageScreenKt.rejectedAdPageScreenRestart. It returns whatever that call returns.
 */
package classifieds.yalla.features.ad.page.my.rejected.presentation;

import common.model.ErrorUiState;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart block that recomposes the rejected ad page screen with its captured arguments.
public final class ComposeAdPageScreenContent implements Function2 {
    public final ScaffoldState scaffoldState;
    public final ComposeAdPageState state;
    public final Function0 onBackClick;
    public final Function0 onRetryClick;
    public final Function0 onEditClick;
    public final Function0 onDeleteClick;
    public final Function1 bottomBarSlot;
    public final Function0 onPromoteClick;
    public final Function0 onDismissClick;
    public final boolean isLoading;
    public final ErrorUiState pageData;
    /**
     * The three int fields are captured once at construction and passed back unchanged on every
     * invoke, so only the composer and the changed value can differ between calls.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public ComposeAdPageScreenContent(ScaffoldState scaffoldState, ComposeAdPageState state, Function0 onBackClick, Function0 onRetryClick, Function0 onEditClick, Function0 onDeleteClick, Function1 bottomBarSlot, Function0 onPromoteClick, Function0 onDismissClick, boolean isLoading, ErrorUiState pageData, int changedFlags, int changedFlags2, int defaultFlags) {
        this.scaffoldState = scaffoldState;
        this.state = state;
        this.onBackClick = onBackClick;
        this.onRetryClick = onRetryClick;
        this.onEditClick = onEditClick;
        this.onDeleteClick = onDeleteClick;
        this.bottomBarSlot = bottomBarSlot;
        this.onPromoteClick = onPromoteClick;
        this.onDismissClick = onDismissClick;
        this.isLoading = isLoading;
        this.pageData = pageData;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The raw Function2 signature takes Objects, so composer must be a Composer and changed an
        // Integer. Otherwise the casts throw ClassCastException before the screen function runs.
        return ComposeAdPageScreenKt.rejectedAdPageScreenRestart(this.scaffoldState, this.state, this.onBackClick, this.onRetryClick, this.onEditClick, this.onDeleteClick, this.bottomBarSlot, this.onPromoteClick, this.onDismissClick, this.isLoading, this.pageData, this.changedFlags, this.changedFlags2, this.defaultFlags, (Composer) composer, (Integer) changed);
    }
}
