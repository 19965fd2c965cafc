/*
 * Collects integer events and shows each event's value as the ads count on the held profile view.
 */
package classifieds.yalla.features.profile.my

import app.events.IntEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AttachViewCollector(
    private val view: ProfileView,
) : FlowCollector<IntEvent> {

    override suspend fun emit(value: IntEvent) {
        view.showAdsCount(value.value)
    }
}
