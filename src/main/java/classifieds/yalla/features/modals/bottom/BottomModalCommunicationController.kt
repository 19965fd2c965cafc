/*
 * Shows a modal communication screen as a bottom sheet whose content is drawn with Compose. The
 * sheet opens fully expanded and cannot be dragged, and its view starts as an empty ComposeView
 * that is filled when the view is bound. The content reads two observed values from the presenter:
 * the UI state drives the blocks and buttons, and a separate loading flag shows a progress dialog
 * over them. Each user event wired into the content, and the back press, is handed straight to a
 * presenter method. The bundle given at construction is passed to the presenter during setup.
 */
package classifieds.yalla.features.modals.bottom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.resources2.ColorIds
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.features.modals.ModalCommunicationBundle
import classifieds.yalla.features.modals.ModalCommunicationPresenter
import classifieds.yalla.features.modals.ModalCommunicationView
import classifieds.yalla.features.modals.widgets.ModalBlocksBottomUIContent
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.compose.widgets.progressDialog
import classifieds.yalla.shared.dialog.bottom_sheet.BottomSheetDialogController
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomModalCommunicationController(private val bundle: ModalCommunicationBundle, presenter: ModalCommunicationPresenter): BottomSheetDialogController(presenter, bundle), ModalCommunicationView {

    /**
     * Casts the presenter held by the base class back to ModalCommunicationPresenter, the type the
     * constructor hands to the base class.
     */
    private fun presenter() = presenter as ModalCommunicationPresenter

    override fun inflateDialogView(inflater: LayoutInflater, savedInstanceState: Bundle?): View {
        // The view starts empty; onBindDialogView fills it and relies on it being a ComposeView.
        return ComposeView(inflater.context)
    }

    override fun onBindDialogView(view: View, savedInstanceState: Bundle?) {
        // Opening expanded and turning off dragging keeps a swipe from collapsing the sheet, so
        // closing goes through the close and back callbacks.
        setState(BottomSheetBehavior.STATE_EXPANDED)
        isDraggable = false
        (view as ComposeView).setContent {
            AppTheme {
                // Status bar padding keeps the sheet's top edge below the status bar, and only the
                // top two corners are rounded.
                Surface(modifier = Modifier.statusBarsPadding(), shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp), color = colorResource(id = ColorIds.themed_controller_background)) {
                    val presenter = presenter()
                    // Collecting the state recomposes this block on each emission, so every new UI
                    // state redraws the blocks and buttons with its values.
                    presenter.uiState.collectAsState().apply {
                        loadingUI(value.isLoading)
                        // Close and back both go to onBackPressed, so the presenter decides what
                        // dismissing means in either case.
                        ModalBlocksBottomUIContent(modifier = Modifier.navigationBarsPadding(),
                            isLoading = value.isLoading,
                            bottomButtons = value.bottomButtons,
                            blocks = value.blocks,
                            scrollUIState = value.scrollUIState,
                            saveScroll = presenter::setScroll,
                            onInputParamChanged = presenter::onInputParamChanged,
                            onMobileInputParamChanged = presenter::onMobileInputParamChanged,
                            onSingleSelectClicked = presenter::onSingleSelectClicked,
                            onMultiSelectClicked = presenter::onMultiSelectClicked,
                            showSingleSelectDropdown = presenter::showSingleSelectDropdown,
                            showMultiSelectDropdown = presenter::showMultiSelectDropdown,
                            onChipsSelectClicked = presenter::onChipsSelectClicked,
                            onEmojiRatingSelected = presenter::onEmojiRatingSelected,
                            onRatingSelected = presenter::onRatingSelected,
                            onDateClick = presenter::onDateClick,
                            onTimeClick = presenter::onTimeClick,
                            onDateTimeClick = presenter::onDateTimeClick,
                            onCloseClicked = presenter::onBackPressed,
                            onBack = presenter::onBackPressed,
                            onActionClick = presenter::onButtonClick,
                            onPhoneCodeClicked = presenter::onPhoneCodeClicked,
                            onLocationClick = presenter::onLocationClick,
                            onActionInfoClick = presenter::onActionInfoClick,
                            onWebsiteClick = presenter::onWebsiteClick,
                            onCheckBoxChecked = presenter::onCheckBoxChecked,
                            onApiSearchParamClicked = presenter::onApiSearchParamClicked,
                            onLocationParamClicked = presenter::onLocationParamClicked)
                    }
                    // This flag is separate from isLoading in the UI state: when it is true, a
                    // progress dialog is drawn over the content.
                    presenter.loading.collectAsState().apply {
                        if (value) {
                            progressDialog()
                        }
                    }
                }

            }


        }
    }

    /**
     * The presenter alone decides the Boolean returned for a back press.
     */
    override fun onBackPressed(): Boolean = presenter().onBackPressed()

    override fun setupPresenter() {
        super.setupPresenter()
        // This runs after the base setup, so the presenter gets the constructor's bundle only once
        // that setup has finished.
        presenter().setBundle(bundle)
    }

}
