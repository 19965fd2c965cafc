/*
 * Opens a website screen through the tab menu router, with its address read from urlStorage's
 * sell-buy-safely URL at call time.
 */
package classifieds.yalla.features.messenger.messages

import classifieds.yalla.features.business.bundle.WebsiteBundle
import app.screens.OpenWebsiteScreen

private suspend fun openBuySafelyWebsite(chatSMIO: ChatStateMachine) {
    chatSMIO.tabMenuRouter.openScreen(
        OpenWebsiteScreen(WebsiteBundle(chatSMIO.urlStorage.getSellBuySafelyUrl()))
    )
}
