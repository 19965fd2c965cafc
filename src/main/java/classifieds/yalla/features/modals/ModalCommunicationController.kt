/*
 * Shows a modal built from blocks in Compose and routes every user action back to its presenter.
 * The screen reads two presenter flows. The uiState flow supplies the blocks, the bottom buttons,
 * the scroll state and an inline loading flag. The separate loading flow toggles a progress dialog
 * over the content. The bundle given to the base constructor is also passed to the presenter once
 * presenter setup has run.
 */
package classifieds.yalla.features.modals

import android.os.Bundle
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import app.resources2.ColorIds
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.features.modals.widgets.ModalBlocksUIContent
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.compose.widgets.progressDialog
import classifieds.yalla.shared.conductor.MvpControllerCompose

/**
 * The bundle is kept as a field because setupPresenter needs it again, after the base constructor
 * has already received it.
 */
class ModalCommunicationController(
    private val bundle: ModalCommunicationBundle,
    presenter: ModalCommunicationPresenter,
) : MvpControllerCompose<ModalCommunicationPresenter>(
    presenter,
    bundle
),
    ModalCommunicationView {

    /**
     * Builds the whole screen inside the ComposeView and never reads savedViewState. Scroll
     * position instead goes through uiState.scrollUIState, which the content writes back via
     * setScroll. Both the close button and back navigation call onBackPressed, so they behave the
     * same.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            // The light theme is forced whatever the system setting is.
            AppTheme(darkTheme = false) {
                // The navigation-bar inset goes on the Scaffold and the status-bar inset goes on
                // the content. The Scaffold's bottom content padding is added on top, so the
                // blocks are laid out above anything the Scaffold reserves at the bottom.
                Scaffold(
                    modifier = Modifier.navigationBarsPadding(),
                    backgroundColor = colorResource(ColorIds.themed_controller_background),
                    content = { contentPadding ->
                        val uiState = presenterOf(this).uiState.collectAsState().value
                        loadingUI(uiState.isLoading)
                        ModalBlocksUIContent(
                            modifier = Modifier
                                .statusBarsPadding()
                                .padding(
                                    bottom = contentPadding.calculateBottomPadding()
                                ),
                            isLoading = uiState.isLoading,
                            bottomButtons = uiState.bottomButtons,
                            blocks = uiState.blocks,
                            scrollUIState = uiState.scrollUIState,
                            saveScroll = presenterOf(this)::setScroll,
                            onInputParamChanged = presenterOf(this)::onInputParamChanged,
                            onMobileInputParamChanged = presenterOf(this)::onMobileInputParamChanged,
                            onSingleSelectClicked = presenterOf(this)::onSingleSelectClicked,
                            onMultiSelectClicked = presenterOf(this)::onMultiSelectClicked,
                            showSingleSelectDropdown = presenterOf(this)::showSingleSelectDropdown,
                            showMultiSelectDropdown = presenterOf(this)::showMultiSelectDropdown,
                            onChipsSelectClicked = presenterOf(this)::onChipsSelectClicked,
                            onEmojiRatingSelected = presenterOf(this)::onEmojiRatingSelected,
                            onRatingSelected = presenterOf(this)::onRatingSelected,
                            onDateClick = presenterOf(this)::onDateClick,
                            onTimeClick = presenterOf(this)::onTimeClick,
                            onDateTimeClick = presenterOf(this)::onDateTimeClick,
                            onCloseClicked = { presenterOf(this).onBackPressed() },
                            onActionClick =  presenterOf(this)::onButtonClick,
                            onBack = { presenterOf(this).onBackPressed() },
                            onPhoneCodeClicked = presenterOf(this)::onPhoneCodeClicked,
                            onLocationClick = presenterOf(this)::onLocationClick,
                            onActionInfoClick = presenterOf(this)::onActionInfoClick,
                            onWebsiteClick = presenterOf(this)::onWebsiteClick,
                            onCheckBoxChecked = presenterOf(this)::onCheckBoxChecked,
                            onApiSearchParamClicked = presenterOf(this)::onApiSearchParamClicked,
                            onLocationParamClicked = presenterOf(this)::onLocationParamClicked,
                        )

                        if (presenterOf(this).loading.collectAsState().value) {
                            // This is driven by the presenter's separate loading flow, not by
                            // uiState.isLoading, so the dialog shows and hides independently of
                            // the inline loading indicator.
                            progressDialog()
                        }
                    }
                )
            }
        }
    }

    /**
     * The base setup runs first, and only then does the presenter receive the bundle through
     * setBundle.
     */
    override fun setupPresenter() {
        super.setupPresenter()
        presenterOf(this).setBundle(bundle)
    }

    companion object {
        /**
         * Every call site passes this, which must type-check as the controller, so the composable
         * lambdas above always resolve it to this controller's presenter.
         */
        private fun presenterOf(
            controller: ModalCommunicationController
        ): ModalCommunicationPresenter {
            return controller.presenter
        }
    }
}
