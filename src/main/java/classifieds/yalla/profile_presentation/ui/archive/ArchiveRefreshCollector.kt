/*
 * Re-initializes the archive feed whenever a feature status event is collected. The event's
 * contents are ignored, so every emission triggers a full reload.
 */
package classifieds.yalla.profile_presentation.ui.archive

import app.subscription.event.FeatureStatusEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ArchiveRefreshCollector(private val viewModel: ProfileArchiveViewModel) :
    FlowCollector<FeatureStatusEvent> {
    override suspend fun emit(value: FeatureStatusEvent) {
        refreshOnEvent(value)
    }

    suspend fun refreshOnEvent(it: FeatureStatusEvent) =
        initializeArchiveFeedOf(viewModel)
}
