package classifieds.yalla.features.cart.checkout

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.f
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import cart.checkoutButtonPanel
import classifieds.yalla.features.modals.widgets.modalBlocksColumn
import classifieds.yalla.shared.compose.widgets.EmptyViewUI
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.MvpControllerCompose
import classifieds.yalla.shared.conductor.ViewMarker
import androidx.compose.ui.res.stringResource
import com.lalafo.R.string as Strings
import classifieds.yalla.shared.compose.theme.AppTheme

class CheckoutController(bundle: CheckoutBundle, presenter: CheckoutPresenter) : MvpControllerCompose<CheckoutPresenter>(presenter, bundle), ViewMarker {

    /**
     * The constructor parameter is not a property, so it is kept here for setupPresenter.
     */
    private val checkoutBundle = bundle

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme(isDefaultActivity = false) {
                Scaffold(
                    modifier = Modifier.c(),
                    topBar = {
                        topAppBar(
                            onBackClick = presenter::onBackPressed,
                            title = stringResource(Strings.buy_now__personal_info)
                        )
                    },
                    backgroundColor = MaterialTheme.colors.n()
                ) {
                    // Each new uiState value recomposes this content block.
                    val state by presenter.uiState.collectAsState()
                    val showNetworkErrorMessage = state.showNetworkErrorMessage
                    val showUnknownErrorMessage = state.showUnknownErrorMessage

                    // The form is composed only when nothing is loading and neither error flag is
                    // set, so the loading and error views never share the screen with stale
                    // inputs.
                    if (!state.isLoading && !showNetworkErrorMessage && !showUnknownErrorMessage) {
                        Column(
                            modifier = Modifier.f().b().a(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // weight(1f) gives the blocks the height left after the button panel
                            // is measured, keeping the panel at the bottom of the Column. Both
                            // back and close route to the same presenter handler.
                            modalBlocksColumn(Modifier.weight(1f).c(y = 10.dp), state.blocks, state.scrollUIState,
                                onScrollUIStateChanged = presenter::onScrollUIStateChanged,
                                onInputParamChanged = presenter::onInputParamChanged,
                                onMobileInputParamChanged = presenter::onMobileInputParamChanged,
                                onSingleSelectClicked = presenter::onSingleSelectClicked,
                                onDropdownSingleSelectClicked = presenter::onDropdownSingleSelectClicked,
                                onDropdownMultiSelectClicked = presenter::onDropdownMultiSelectClicked,
                                onMultiSelectClicked = presenter::onMultiSelectClicked,
                                onEmojiRatingSelected = presenter::onEmojiRatingSelected,
                                onRatingSelected = presenter::onRatingSelected,
                                onBackPressed = presenter::onBackPressed,
                                onCloseClick = presenter::onBackPressed,
                                onChipsSelectClicked = presenter::onChipsSelectClicked,
                                onDateClick = presenter::onDateClick,
                                onTimeClick = presenter::onTimeClick,
                                onDateTimeClick = presenter::onDateTimeClick,
                                onButtonClick = presenter::onButtonClick,
                                onPhoneCodeClicked = presenter::onPhoneCodeClicked,
                                onMapItemClick = presenter::onMapItemClick,
                                onActionInfoBlockClick = presenter::onActionInfoBlockClick,
                                onLinkClick = presenter::onLinkClick,
                                onCheckBoxChecked = presenter::onCheckBoxChecked,
                                onApiSearchParamClick = presenter::onApiSearchParamClick,
                                onChooseCityClick = presenter::onChooseCityClick)

                            // Read during composition; it can be null, hence the safe call in the
                            // click handler.
                            val keyboardController = LocalSoftwareKeyboardController.current
                            checkoutButtonPanel(feed = state.bottomPanel, isButtonLoading = state.isButtonLoading, onClick = {
                                // Hide the keyboard before submitting the checkout
                                keyboardController?.hide()
                                presenter.onCheckoutClicked()
                            })
                        }
                    }
                    // Either error flag shows the retry view, and both flags are passed on so it
                    // can tell the two cases apart; the fades run when a retry clears the flags or
                    // an error sets them.
                    AnimatedVisibility(
                        visible = showNetworkErrorMessage || showUnknownErrorMessage,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        EmptyViewUI(
                            onRetry = presenter::onRetry,
                            noInternet = showNetworkErrorMessage,
                            error = showUnknownErrorMessage
                        )
                    }
                    // Called on every recomposition with the flag rather than wrapped in an if, so
                    // showing or hiding the spinner is decided inside loadingUI.
                    loadingUI(state.isLoading)
                }

            }
        }
    }


    override fun setupPresenter() {
        presenter.bindBundle(checkoutBundle)
    }

}
