/*
 * Sends one analytics event per tab bar tap, naming the screen the user left and the tab they
 * tapped. The screen name comes from getTabName, which prefers the controller type over the tab
 * index. The element name comes from the tapped index alone.
 */
package classifieds.yalla.features.main

import analytics.CompositeAnalytics
import classifieds.yalla.features.ad.page.buyer.AdPageController
import classifieds.yalla.features.profile.seller.SellerProfileController
import com.bluelinelabs.conductor.Controller
import app.analytics3.AnalyticsEvent

class TabBarAnalytics(private val analyticsProvider: CompositeAnalytics) {

    fun trackTabBarTap(currentController: Controller, currentTab: Int, tappedTab: Int, chatListCount: Int, unreadProfileCount: Int) {
        analyticsProvider.trackEvent2(AnalyticsEvent(
            screen = getTabName(currentController, currentTab),
            section = "tab_bar",
            component = "tab_bar",
            element = when (tappedTab) {
                // Indices 0, 1, 3 and 4 have names. Index 2 and any other index give an empty
                // element.
                0 -> "home"
                1 -> "favorites"
                3 -> "chat_list"
                4 -> "my_profile"
                else -> ""
            },
            action = "tap",
            eventDetails = hashMapOf<String, String>().apply {
                // Keys are put only for the chat and profile tabs; takeIf drops an empty map.
                if (tappedTab == 3) put("count", chatListCount.toString())
                if (tappedTab == 4) put("unview_count", unreadProfileCount.toString())
            }.takeIf { it.isNotEmpty() }
        ))
    }

    /**
     * Seller profile and ad page controllers name the screen whatever the tab is. A tap from an ad
     * in tab 1 reports "ad", not "favorites".
     */
    fun getTabName(controller: Controller, currentTab: Int): String = when {
        controller is SellerProfileController -> "user_profile"
        controller is AdPageController -> "ad"
        else -> when (currentTab) {
            0 -> "home"
            1 -> "favorites"
            3 -> "chat_list"
            4 -> "my_profile"
            else -> ""
        }
    }
}
