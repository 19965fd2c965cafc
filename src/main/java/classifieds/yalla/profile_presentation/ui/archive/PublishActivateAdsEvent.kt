/*
 * Publishes an activated FeatureStatusEvent on the MY_ADS_ACTIVATE queue, which is looked up for
 * that event type with abortAction set.
 */
package classifieds.yalla.profile_presentation.ui.archive

import classifieds.yalla.event_bus.QueueRegistry
import app.subscription.event.FeatureStatusEvent

internal suspend fun ProfileArchiveViewModel.publishActivateAdsEvent() {
    eventBus.publish(
        queue = QueueRegistry.getQueue(
            "MY_ADS_ACTIVATE",
            FeatureStatusEvent::class.java,
            abortAction = true,
        ),
        event = FeatureStatusEvent(true),
    )
}
