package classifieds.yalla.features.profile.my.edit_v2.params;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;

/**
 * The state, controller and focus objects are fixed at construction. A new instance is needed
 * whenever the state changes, or the list renders stale data. invoke throws ClassCastException
 * unless its argument is a LazyListScope.
 */
public final class ProfileParamsLazyContentLambda implements kotlin.jvm.functions.Function1 {
    public final ProfileParamsUIState state;
    public final ProfileParamsController controller;
    public final androidx.compose.ui.focus.FocusManager focusManager;
    public final FocusRequester focusRequester;
    public final SoftwareKeyboardController hostView;

    public ProfileParamsLazyContentLambda(
            ProfileParamsUIState profileParamsUIState,
            ProfileParamsController profileParamsController,
            androidx.compose.ui.focus.FocusManager focusManager,
            FocusRequester focusRequester,
            SoftwareKeyboardController hostView
    ) {
        this.state = profileParamsUIState;
        this.controller = profileParamsController;
        this.focusManager = focusManager;
        this.focusRequester = focusRequester;
        this.hostView = hostView;
    }

    @Override
    public final Object invoke(Object obj) {
        return ProfileParamsController.contentLazyColumn(this.state, this.controller, this.focusManager, this.focusRequester, this.hostView, (LazyListScope) obj);
    }
}
