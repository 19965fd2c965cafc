/*
 * Each refresh-subscriptions event makes the presenter reload galleries; the event's contents are
 * not read.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import events.RefreshSubscriptionsEvent
import kotlinx.coroutines.flow.FlowCollector

private class ReloadCollector(private val presenter: ProfileParamsPresenter): FlowCollector<RefreshSubscriptionsEvent> {

    override suspend fun emit(value: RefreshSubscriptionsEvent) {
        presenter.loadGalleriesFor()
    }
}
