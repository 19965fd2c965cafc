/*
 * Connects the rejected-ad screen to its view model and navigator. The route collects the model's
 * state and passes it to RejectedAdPageScreen, along with callbacks that forward each user action
 * back to the model. One-off effects from the model are collected separately and turned into
 * navigator calls, so navigation happens here and not in the screen. System back presses go to the
 * same onBackPressed handler as the screen's own back action.
 */
package classifieds.yalla.features.ad.page.my.rejected.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import classifieds.yalla.shared.presentation.viewmodel.collectEffects
import classifieds.yalla.shared.presentation.viewmodel.collectState

@Composable
fun RejectedAdPageRoute(
    viewModel: ComposeAdPageViewModel,
    navigator: ComposeAdPageNavigator,
    scaffoldState: ScaffoldState = rememberScaffoldState()
) {
    // The by delegation makes each new state recompose the route, so the screen always gets the
    // latest value.
    val state by viewModel.collectState()

    RejectedAdPageScreen(
        scaffoldState = scaffoldState,
        state = state,
        onBack = viewModel::onBackPressed,
        onDeleteClick = viewModel::onDeleteClick,
        onOpenPostingClick = viewModel::onOpenPostingClick,
        onUserInfoClick = viewModel::onUserInfoClick,
        onMapClick = { viewModel.onMapClick(it) },
        onAdRejectedLinkClick = viewModel::onAdRejectedLinkClick,
        onRetryPressed = viewModel::onRetryPressed
    )

    // This catches the system back gesture while the route is shown, so the model's onBackPressed
    // runs instead of the default back behaviour.
    BackHandler {
        viewModel.onBackPressed()
    }

    RenderEffect(viewModel, navigator)
}

@Composable
private fun RenderEffect(
    model: ComposeAdPageViewModel,
    navigator: ComposeAdPageNavigator
) {
    model.collectEffects {
        // Each listed effect maps one-to-one onto a navigator method, passing the effect's fields
        // through unchanged; any other effect reaches the empty else branch and is ignored.
        when (it) {
            is ComposeAdPageEffect.GoBack -> navigator.goBack()
            is ComposeAdPageEffect.DismissProgressDialog -> navigator.dismissProgressDialog()
            is ComposeAdPageEffect.ShowErrorMessage -> navigator.showErrorMessage(it.message)
            is ComposeAdPageEffect.ShowMessage -> navigator.showMessage(it.message)
            is ComposeAdPageEffect.ShowProgressDialog -> navigator.showProgressDialog(it.message, it.isCancelable)
            is ComposeAdPageEffect.ShowDeleteDialog -> navigator.showDeleteDialog(
                it.extra,
                it.requestCodes,
                it.showCloseButton,
                it.iconResId,
                it.title,
                it.message,
                it.noButtonTitle,
                it.yesButtonTitle
            )
            is ComposeAdPageEffect.OnOpenPostingClick -> navigator.onOpenPostingClick(it.sendAnalytics, it.fromScreen)
            is ComposeAdPageEffect.OnUserInfoClick -> navigator.onUserInfoClick(it.ad)
            is ComposeAdPageEffect.OnMapClick -> navigator.onMapClick(it.title, it.lat, it.lng)
            is ComposeAdPageEffect.OnAdRejectedLinkClick -> navigator.onAdRejectedLinkClick(it.url)
            else -> {}
        }
    }
}
