/*
 * Collects feature status events and, for each one, re-initializes the view model's archive feed
 * regardless of the event's value.
 */
package classifieds.yalla.profile_presentation.ui.archive

import app.subscription.event.FeatureStatusEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ArchiveReloadCollector(private val viewModel: ProfileArchiveViewModel) :
    FlowCollector<FeatureStatusEvent> {
    override suspend fun emit(value: FeatureStatusEvent) {
        refreshOnEvent(value)
    }

    suspend fun refreshOnEvent(it: FeatureStatusEvent) =
        initializeArchiveFeedOf(viewModel)
}
