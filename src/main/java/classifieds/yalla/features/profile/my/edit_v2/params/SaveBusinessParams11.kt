/*
 * Saves the validated business features and records the edit with analytics. It then publishes a
 * ReloadAction on the account configuration queue and navigates back.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.presentation_base.model.ReloadAction
import profile2.EditBusinessValidateResult

internal suspend fun ProfileParamsViewModel.saveBusinessParams11(result: EditBusinessValidateResult) {
    businessOperations.editBusinessFeatures(result.request)
    businessAnalytics.trackEditResult("edit_profile", result.state.params.analyticsName(), null)
    eventBus.publish(
        QueueRegistry.getQueue("ACCOUNT_CONFIGURATION_CHANGED_EVENT", ReloadAction::class.java, true),
        ReloadAction(),
    )
    // Navigation runs only after the save and the reload event have both completed.
    router.navigateBack()
}
