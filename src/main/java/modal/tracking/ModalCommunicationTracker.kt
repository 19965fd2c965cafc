/*
 * Analytics provider that ignores screen views. While the modal-communication feature flag is
 * enabled, it forwards each tracked event, together with its screen, to the storage's
 * emitConditions.
 */
package modal.tracking

import analytics.AnalyticsProvider
import app.analytics3.AnalyticsEvent
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.modals.ModalCommunicationStorage

class ModalCommunicationTracker(
    private val storage: ModalCommunicationStorage,
    private val flagResolver: CompositeFlagStateResolver
) : AnalyticsProvider {

    override fun trackScreen(screenName: String) {}

    override fun trackEvent(event: AnalyticsEvent) {
        // The flag is read on every event, so toggling it takes effect without recreating the
        // tracker.
        if (flagResolver.isEnabled(FeatureFlag.IS_MODAL_COMMUNICATION_ENABLED)) {
            storage.emitConditions(event.screen, event)
        }
    }
}
