/*
 * Builds the checkout personal-info screen in Compose and sends every user action to presenter
 * methods. The screen reads presenter.uiState as Compose state, so each new state redraws the
 * content. The isLoading flag and two error flags choose what shows: the form column with the pay
 * button panel, an error view with retry, or the loading indicator. The bundle given to the
 * constructor is passed to the presenter in setupPresenter.
 */
package classifieds.yalla.features.cart.checkout

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.cart.checkout.widgets.CheckoutButtonPanel
import classifieds.yalla.features.modals.widgets.modalBlocksColumn
import classifieds.yalla.shared.compose.widgets.EmptyViewUI
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.MvpControllerCompose
import classifieds.yalla.shared.conductor.ViewMarker
import androidx.compose.ui.res.stringResource
import com.lalafo.R.string as Strings
import classifieds.yalla.shared.compose.theme.AppTheme

/**
 * The same bundle goes to the base class and is also kept here, because setupPresenter needs it
 * later to bind the presenter.
 */
class CheckoutController(bundle: CheckoutBundle, presenter: CheckoutPresenter) : MvpControllerCompose<CheckoutPresenter>(presenter, bundle), ViewMarker {

    /**
     * This is a stored copy of the constructor parameter, since a plain parameter cannot be read
     * from setupPresenter.
     */
    private val checkoutBundle = bundle

    /**
     * The whole UI is set once as the ComposeView content. Later changes come from recomposition
     * driven by uiState, not from calling this again.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                Scaffold(
                    modifier = Modifier.systemBarsPadding(),
                    topBar = {
                        topAppBar(
                            onBackClick = presenter::onBackPressed,
                            title = stringResource(Strings.buy_now__personal_info)
                        )
                    },
                    backgroundColor = MaterialTheme.colors.surface
                ) {
                    // The by delegate reads the flow's current value during composition. Each new
                    // state therefore recomposes this content lambda.
                    val state by presenter.uiState.collectAsState()
                    val showNetworkErrorMessage = state.showNetworkErrorMessage
                    val showUnknownErrorMessage = state.showUnknownErrorMessage

                    // The form shows only when nothing is loading and neither error flag is set.
                    // For example, isLoading=false with showNetworkErrorMessage=true hides the
                    // form and shows the error view below with noInternet=true instead.
                    if (!state.isLoading && !showNetworkErrorMessage && !showUnknownErrorMessage) {
                        Column(
                            modifier = Modifier.fillMaxSize().imePadding(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // weight(1f) gives the block list all the height the button panel
                            // leaves free, so the panel sits at the bottom. The scroll position
                            // goes round through the presenter: scrollUIState comes from state and
                            // changes return through updateScroll, so the position is kept in
                            // presenter state. Both the back and close callbacks go to
                            // onBackPressed.
                            modalBlocksColumn(Modifier.weight(1f).offset(y = 10.dp), state.blocks, state.scrollUIState,
                                onScrollUIStateChanged = presenter::updateScroll,
                                onInputParamChanged = presenter::onInputParamChanged,
                                onMobileInputParamChanged = presenter::onMobileInputParamChanged,
                                onSingleSelectClicked = presenter::onSingleSelectClicked,
                                onDropdownSingleSelectClicked = presenter::showSingleSelectDropdown,
                                onDropdownMultiSelectClicked = presenter::showMultiSelectDropdown,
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
                                onMapItemClick = presenter::onLocationClick,
                                onActionInfoBlockClick = presenter::onActionInfoClick,
                                onLinkClick = presenter::onWebsiteClick,
                                onCheckBoxChecked = presenter::onCheckBoxChecked,
                                onApiSearchParamClick = presenter::onApiSearchParamClicked,
                                onChooseCityClick = presenter::onLocationParamClicked)

                            // The keyboard controller must be read during composition, since it is
                            // a CompositionLocal. It can be null, so the click handler calls
                            // hide() with a safe call.
                            val keyboardController = LocalSoftwareKeyboardController.current
                            CheckoutButtonPanel(data = state.bottomPanel, text = stringResource(Strings.cart__pay), isLoading = state.isButtonLoading, onClick = {
                                // Hide the keyboard before submitting the checkout
                                keyboardController?.hide()
                                presenter.onCheckoutClicked()
                            })
                        }
                    }
                    // This view shows if either error flag is set and fades in and out. Both flags
                    // are passed on, so EmptyViewUI gets both values when both are true.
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
                    // This is called on every recomposition with the current flag, so loadingUI
                    // decides for itself whether to draw anything.
                    loadingUI(state.isLoading)
                }

            }
        }
    }


    /**
     * This hands the stored bundle to the presenter. The presenter's own code defines what binding
     * does with it.
     */
    override fun setupPresenter() {
        presenter.bindBundle(checkoutBundle)
    }

}
