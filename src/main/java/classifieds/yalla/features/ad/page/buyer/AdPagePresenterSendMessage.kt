/*
 * Sends a message about the ad outside the chat with a progress bar shown meanwhile, then tracks
 * it, shows a confirmation toast and clears the input.
 */
package classifieds.yalla.features.ad.page.buyer

import com.lalafo.R

internal suspend fun AdPagePresenter.sendMessageAction(message: String, generated: Boolean) {
    view?.showSendMessageProgressBar()
    sendMessageOperations.sendMessageOutsideChat(getAd(), message, generated)
    view?.hideSendMessageProgressBar()
    trackSentMessages(generated)
    toaster.show(resStorage.getString(R.string.chat_message_sent))
    view?.clearSendMessage()
}
