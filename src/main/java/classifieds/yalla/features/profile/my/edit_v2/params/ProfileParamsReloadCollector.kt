/*
 * Reloads galleries through the view model for each wallet balance change event. The event's
 * contents are never read.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import app.subscription.event.WalletBalanceChangedEvent
import kotlinx.coroutines.flow.FlowCollector

class ProfileParamsReloadCollector(private val model: ProfileParamsViewModel) : FlowCollector<WalletBalanceChangedEvent> {

    override suspend fun emit(value: WalletBalanceChangedEvent) {
        handleSignal(value)
    }

    private suspend fun handleSignal(signal: WalletBalanceChangedEvent) {
        model.loadGalleriesFor()
    }
}
