/*
 * Routes the write button on the ad page to one of three outcomes. It opens the callback form when
 * the contact item enables it, and the chat widget when the current country is unknown or has
 * Freedom disabled. Otherwise it starts the add-to-cart flow. The two navigation paths each log
 * their own analytics event before opening their screen.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.ad.page.ContactButtonsItem
import classifieds.yalla.features.ad.page.callback.AdPageCallBackFormBundle
import classifieds.yalla.features.ad.page.callback.AdPageCallBackFormScreen
import classifieds.yalla.features.messenger.widget.ChatWidgetBundle
import classifieds.yalla.features.messenger.widget.ChatWidgetScreen

internal suspend fun AdPagePresenter.writeClickBody(item: ContactButtonsItem) {
    if (item.isCallBackFormEnable) {
        // The copy carries the bundle's tracking infos, so the callback form receives them
        // together with the ad.
        val ad = this.getAd().copy(trackingInfos = bundle.trackingInfos)
        val analytics = adAnalytics
        val of = ad.optFields()
        // Reports whether the callback form storage already holds information before navigating.
        analytics.onGetConsultedClicked(
                of,
                adPageCallBackFormStorage.hasInformationForCallbackForm()
        )
        val filter = bundle.filter
        val fromScreen = bundle.fromScreen
        appRouter.navigateToScreen(
                AdPageCallBackFormScreen(
                        AdPageCallBackFormBundle(
                                ad,
                                fromScreen,
                                filter
                        )
                )
        )
    } else {
        val resolveCurrentCountry = countryManager.resolveCurrentCountry()
        // A country that fails to resolve is treated the same as one with Freedom disabled, so
        // chat is the fallback.
        if (resolveCurrentCountry == null || !resolveCurrentCountry.isFreedomEnabled) {
            contactAnalytics.trackContact(
                    bundle.filter,
                    getAd().optFields()
            )
            appRouter.navigateToScreen(
                    ChatWidgetScreen(
                            ChatWidgetBundle(
                                    getAd(),
                                    "ad",
                                    bundle.filter,
                                    true
                            )
                    )
            )
        } else {
            // Reached only when the country resolves and has Freedom enabled.
            onAddToCartClick()
        }
    }
}
