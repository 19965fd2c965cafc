/*
 * Runs openChat inside exceptionsHandler, giving handleChatError as the errorHandler for any
 * throwable it reports.
 */
package classifieds.yalla.features.main

import classifieds.yalla.shared.core.exception.exceptionsHandler

suspend fun TabMenuPresenter.getChatAndNavigate(
    adId: Long?,
    userFrom: Long,
    userTo: Long,
    feedType: Int
) {
    exceptionsHandler(
        block = {
            openChat(adId, userFrom, userTo, feedType)
        },
        errorHandler = {
            handleChatError(it)
        }
    )
}
