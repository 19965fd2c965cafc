/*
 * Holds the UI state of a modal that shows an address and its location. setBundle has to run
 * first: it fills the state flow from the bundle, and copyAddress and openMaps later read the
 * address and location from that state. Back presses are always consumed and leave the modal
 * through the router.
 */
package app.location

import classifieds.yalla.shared.conductor.ViewMarker
import app.resources4.StringResources
import classifieds.yalla.features.modals.map.ModalLocationViewerBundle
import classifieds.yalla.shared.ClipboardHelper
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import modal.location.ModalLocationViewerUIState

class LocationViewerViewModel(
    private val resStorage: LocalizedResources,
    private val router: AppRouter,
    private val clipboardHelper: ClipboardHelper
) : BasePresenter<ViewMarker>(), BackPressHandler {

    private val state = MutableStateFlow(ModalLocationViewerUIState())
    /**
     * Read-only view of state for observers; only this class writes new values.
     */
    val uiState = state as StateFlow<ModalLocationViewerUIState>

    private var bundle: ModalLocationViewerBundle? = null

    override fun onBackPressed(): Boolean {
        // Back closes only this modal; returning true marks the press as handled.
        router.exit()
        return true
    }

    fun copyAddress() {
        // Copies whatever address the state holds at call time, passing the localized string as
        // the copy message.
        clipboardHelper.copyToClipboard(state.value.address, resStorage.getString(StringResources.all__copied))
    }

    fun openMaps() {
        // Hands the current location and address to OpenMapsAction, which the router opens as a
        // screen.
        router.openScreen(OpenMapsAction(state.value.location!!, state.value.address))
    }

    fun setBundle(bundle: ModalLocationViewerBundle) {
        this.bundle = bundle
        // A null address becomes an empty string, so copyAddress never receives null; the location
        // is kept as given.
        state.value = ModalLocationViewerUIState(bundle.address ?: "", bundle.location)
    }
}
