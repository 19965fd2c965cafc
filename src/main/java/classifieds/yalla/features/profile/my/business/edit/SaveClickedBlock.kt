/*
 * Saves the edited business profile: it activates the profile under the given package with the
 * validated request, tracks the fields, replaces the UI state, broadcasts a reload action and
 * opens the active business screen. A throwing activation skips every later step.
 */
package classifieds.yalla.features.profile.my.business.edit

import business.gallery.edit.EditBusinessProfileValidateResult
import activebusiness.ActiveBusinessScreen
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.presentation_base.model.ReloadAction

internal class SaveClickedBlock(
    private val presenter: EditBusinessProfilePresenter,
    private val activationPackageId: Long?,
    private val result: EditBusinessProfileValidateResult
) {

    suspend fun invoke() {
        // A null id only shows a message; nothing is sent.
        if (activationPackageId == null) {
            presenter.toaster.showMessage("No Business Plan Id")
            return
        }
        presenter.businessOperations.activateBusinessProfile(
            activationPackageId,
            result.request
        )

        presenter.businessAnalytics.trackProfileFields(
            "edit_profile",
            result.state.params,
            null
        )

        // The state is taken from the validation result, not the current value.
        presenter._uiState.value = result.state.copy(
            isDialogLoading = false
        )

        presenter.eventBus.send(
            QueueRegistry.getQueue(
                "ACCOUNT_CONFIGURATION_CHANGED_EVENT",
                ReloadAction::class.java,
                true
            ),
            ReloadAction()
        )

        presenter.router.navigateToScreen(ActiveBusinessScreen())
    }
}
