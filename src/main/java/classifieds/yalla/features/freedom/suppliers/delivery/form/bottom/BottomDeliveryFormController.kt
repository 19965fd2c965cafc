/*
 * Shows a delivery form as a bottom sheet that stays fully expanded, cannot be dragged and draws
 * its content with Compose. During setup the presenter receives the bundle, and its uiState flow
 * then drives the Compose content. Each recomposition draws the form blocks, at most one bottom
 * button, a loading overlay and, when the state asks for it, a progress dialog. Every user action
 * in the content is passed to the presenter as a method reference. System back presses and the
 * close and back actions all go through the presenter's onBackPressed.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form.bottom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import app.resources2.ColorIds
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.features.freedom.suppliers.delivery.form.DeliveryFormBundle
import classifieds.yalla.features.freedom.suppliers.delivery.form.DeliveryFormPresenter
import classifieds.yalla.features.modals.ModalCommunicationView
import classifieds.yalla.features.modals.widgets.ModalBlocksBottomUIContent
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.compose.widgets.progressDialog
import classifieds.yalla.shared.dialog.bottom_sheet.BottomSheetDialogController

/**
 * The bundle is kept as a property because setupPresenter passes it to the presenter; it is also
 * given to the base class.
 */
class BottomDeliveryFormController(
    private val bundle: DeliveryFormBundle,
    presenter: DeliveryFormPresenter,
) : BottomSheetDialogController(presenter, bundle), ModalCommunicationView {

    /**
     * Returns an empty ComposeView whose content is set later in onBindDialogView, which casts the
     * view back, so this must keep returning a ComposeView.
     */
    override fun inflateDialogView(inflater: LayoutInflater, bundle: Bundle?): View {
        return ComposeView(inflater.context)
    }

    override fun onBindDialogView(view: View, bundle: Bundle?) {
        // Expanding the sheet and turning off dragging before the content is set means gestures
        // can neither collapse nor swipe away the sheet.
        setState(BottomSheetBehavior.STATE_EXPANDED)
        isDraggable = false

        (view as ComposeView).setContent {
            AppTheme {

                // statusBarsPadding keeps the expanded sheet's rounded top clear of the status
                // bar; only the two top corners are rounded, by 16dp.
                Surface(
                    modifier = Modifier.statusBarsPadding(),
                    shape = RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    ),
                    color = colorResource(id = ColorIds.themed_controller_background)
                ) {
                    // The presenter held by the base class is cast back here; the constructor only
                    // accepts a DeliveryFormPresenter, so the cast matches that type.
                    val presenter = presenter as DeliveryFormPresenter
                    // collectAsState recomposes this content each time uiState emits a new value.
                    val uiState by presenter.uiState.collectAsState()

                    loadingUI(uiState.isLoading)

                    // A null button gives an empty list, so no bottom button is drawn; a non-null
                    // button becomes a one-item list.
                    ModalBlocksBottomUIContent(
                        modifier = Modifier.navigationBarsPadding(),
                        isLoading = uiState.isLoading,
                        bottomButtons = uiState.button?.let { listOf(it) } ?: emptyList(),
                        blocks = uiState.blocks,
                        scrollUIState = uiState.scrollUIState,
                        saveScroll = presenter::onScrollUIStateChanged,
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
                        onActionClick = presenter::handleButtonClick,
                        onPhoneCodeClicked = presenter::onPhoneCodeClicked,
                        onLocationClick = presenter::onLocationClick,
                        onActionInfoClick = presenter::onActionInfoClick,
                        onWebsiteClick = presenter::onWebsiteClick,
                        onCheckBoxChecked = presenter::onCheckBoxChecked,
                        onApiSearchParamClicked = presenter::onApiSearchParamClicked,
                        onLocationParamClicked = presenter::onLocationParamClicked
                    )

                    // This flag is separate from isLoading; a progress dialog is shown over the
                    // form only while it is true.
                    if (uiState.isDialogLoading) {
                        progressDialog()
                    }
                }
            }
        }
    }

    /**
     * The base setup runs first, then the presenter receives this controller's bundle.
     */
    override fun setupPresenter() {
        super.setupPresenter()
        (presenter as DeliveryFormPresenter).setBundle(bundle)
    }

    /**
     * Returns the presenter's result, so the presenter decides whether the back press is consumed.
     */
    override fun onBackPressed(): Boolean {
        return (presenter as DeliveryFormPresenter).onBackPressed()
    }
}
