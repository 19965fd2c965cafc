/*
 * Renders a delivery form screen with Jetpack Compose, built entirely from one UI state flow
 * exposed by the presenter. Each new state rebuilds the screen: system bar style, top bar icon and
 * title, the list of form blocks, an optional bottom submit button, and two kinds of loading
 * indicator. Every user action inside the form is forwarded to a presenter method by reference.
 * The only state the controller holds itself is a local flag that asks the form column to scroll
 * to its end. setupPresenter hands the form bundle to the presenter.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.modals.widgets.modalBlocksColumn
import classifieds.yalla.shared.compose.widgets.SubmitButtonPanel
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.compose.widgets.progressDialog
import classifieds.yalla.shared.compose.widgets.setSystemUiDefault
import classifieds.yalla.shared.compose.widgets.SetSystemUiTabMenu
import classifieds.yalla.shared.compose.widgets.SubmitButton
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.MvpControllerCompose
import classifieds.yalla.shared.conductor.ViewMarker
import app.resources2.DrawableIds
import classifieds.yalla.shared.compose.theme.AppTheme

/**
 * The bundle goes to the base controller and is also kept in a field, so setupPresenter can later
 * pass the same instance to the presenter.
 */
class DeliveryFormController(
    presenter: DeliveryFormPresenter,
    private val formBundle: DeliveryFormBundle
) : MvpControllerCompose<DeliveryFormPresenter>(presenter, formBundle),
    ViewMarker {

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                // collectAsState with no initial value reads the presenter's state flow, so each
                // emission recomposes everything below that reads uiState.
                val uiState by presenter.uiState.collectAsState()

                // A non-null button selects the tab-menu system UI style and a null button selects
                // the default one; this is re-evaluated whenever the button changes.
                if (uiState.button != null) {
                    SetSystemUiTabMenu()
                } else {
                    setSystemUiDefault()
                }

                Scaffold(
                    modifier = Modifier.systemBarsPadding(),
                    topBar = {
                        val navigationIcon = if (uiState.showCloseTopBarButton) {
                            painterResource(DrawableIds.ic_close_steel)
                        } else {
                            painterResource(DrawableIds.ic_back_arrow_thin)
                        }
                        topAppBar(
                            navigationIcon = navigationIcon,
                            onNavigate = {
                                presenter.onBackPressed()
                            },
                            title = uiState.title
                        )
                    },
                    backgroundColor = MaterialTheme.colors.surface
                ) { paddingValues ->
                    AnimatedVisibility(
                        visible = !uiState.isLoading,
                        modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding()),
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // imePadding keeps the form and the bottom button above the on-screen
                        // keyboard while it is open.
                        Box(
                            Modifier
                                .fillMaxSize()
                                .imePadding()
                                .padding(bottom = paddingValues.calculateBottomPadding())
                        ) {
                            // The flag is remembered inside the animated content, so it starts as
                            // false again whenever that content re-enters composition after a
                            // loading phase has hidden it.
                            var scrollToEnd by remember {
                                mutableStateOf(false)
                            }

                            // Arguments are positional, so their order must match the modalBlocksColumn
                            // parameters exactly. The two back handlers are meant to both go to
                            // onBackPressed.
                            modalBlocksColumn(
                                Modifier.fillMaxSize(),
                                uiState.blocks,
                                uiState.scrollUIState,
                                presenter::onScrollUIStateChanged,
                                presenter::onBackPressed,
                                presenter::onBackPressed,
                                presenter::handleButtonClick,
                                presenter::onRatingSelected,
                                presenter::onEmojiRatingSelected,
                                presenter::onSingleSelectClicked,
                                presenter::onMultiSelectClicked,
                                presenter::showSingleSelectDropdown,
                                presenter::showMultiSelectDropdown,
                                presenter::onChipsSelectClicked,
                                presenter::onInputParamChanged,
                                presenter::onMobileInputParamChanged,
                                presenter::onDateClick,
                                presenter::onTimeClick,
                                presenter::onDateTimeClick,
                                presenter::onPhoneCodeClicked,
                                presenter::onLocationClick,
                                presenter::onActionInfoClick,
                                presenter::onWebsiteClick,
                                presenter::onCheckBoxChecked,
                                presenter::onApiSearchParamClicked,
                                presenter::onLocationParamClicked,
                                scrollToEnd
                            )

                            // The effect restarts each time isLastIndexVisible changes. Once the
                            // column reports the last item as visible, the request to scroll is
                            // cleared, so the flag does not stay true after the scroll has
                            // finished. Example: a tap with the last item hidden sets the flag to
                            // true, the column scrolls, the state reports the last index visible,
                            // and this effect resets the flag to false.
                            LaunchedEffect(uiState.scrollUIState.isLastIndexVisible) {
                                if (uiState.scrollUIState.isLastIndexVisible) {
                                    scrollToEnd = false
                                }
                            }

                            // The panel is aligned to the bottom centre of the Box, over the form,
                            // and appears only while the state carries a button.
                            uiState.button?.let { button ->
                                SubmitButtonPanel(modifier = Modifier.align(Alignment.BottomCenter)) {
                                    SubmitButton(
                                        modifier = Modifier.height(48.dp),
                                        text = button.text,
                                        onClick = {
                                            // Scroll to the end of the form first while its last item is not visible yet
                                            if (uiState.hasTermsCheckbox && !uiState.scrollUIState.isLastIndexVisible) {
                                                // With a terms checkbox and the last item hidden,
                                                // the first tap does not submit anything and only
                                                // requests the scroll. A tap made after the last
                                                // item is visible reaches handleButtonClick.
                                                scrollToEnd = true
                                            } else {
                                                presenter.handleButtonClick(button)
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }
                    // The form content fades out while isLoading is true, so this indicator and
                    // the form take turns on screen. isDialogLoading is a separate flag that shows
                    // a progress dialog over the form, which stays visible.
                    loadingUI(uiState.isLoading)
                    if (uiState.isDialogLoading) {
                        progressDialog()
                    }
                }
            }
        }
    }

    /**
     * Passes the same bundle that the controller received in its constructor to the presenter.
     */
    override fun setupPresenter() {
        presenter.setBundle(formBundle)
    }

}
