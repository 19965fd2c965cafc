/*
 * Saves business features, then tracks the edit with a null error, broadcasts a reload event and
 * closes the screen. Any thrown error goes to handleSaveBusinessParamsError with the same result.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import businessparams.BusinessSaveResult
import classifieds.yalla.event_bus.EventFactory
import classifieds.yalla.presentation_base.model.ReloadAction

internal suspend fun ProfileParamsPresenter.saveBusinessParams(result: BusinessSaveResult) {
    // Each step runs only if the one before it did not throw, so the screen closes only after the
    // save and the event send both succeed.
    tryCatch(
        tryBlock = {
            businessOperations.saveFeatures(result.request)
            businessAnalytics.track(
                "edit_profile",
                result.state.category.id,
                null
            )

            eventBus.send(
                EventFactory.create(
                    "ACCOUNT_CONFIGURATION_CHANGED_EVENT",
                    ReloadAction::class.java,
                    true,
                ), ReloadAction()
            )

            router.close()
        },
        catchBlock = { handleSaveBusinessParamsError(result, it) },
    )
}
