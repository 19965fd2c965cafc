package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.messenger.chats.viewmodels.ChatIdHolder
import kotlinx.coroutines.flow.FlowCollector

internal class AdPageChatItemCollector(
    private val presenter: AdPagePresenter
) : FlowCollector<Pair<String, ChatIdHolder>> {
    override suspend fun emit(value: Pair<String, ChatIdHolder>) {
        // A thread update for this ad reloads the ad so the page shows the chat state.
        presenter.loadAd(false)
    }
}
