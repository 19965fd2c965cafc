package classifieds.yalla.shared.navigation

import classifieds.yalla.features.messenger.chats.ChatsBundle
import classifieds.yalla.features.messenger.chats.ChatsController
import classifieds.yalla.features.profile.my.LegacyProfileController
import classifieds.yalla.feed_presentation.ui.favorites.FavoritesBundle
import classifieds.yalla.feed_presentation.ui.home.HomeFeedBundle
import classifieds.yalla.profile_presentation.ui.profile.ProfileBundle
import com.bluelinelabs.conductor.RouterTransaction
import favorites.FavoritesScreen
import homefeed.HomeFeedScreen
import profile.ProfileScreenController
import kotlin.reflect.KClass
import classifieds.yalla.shared.conductor.with

class TabControllerFactory {
    /**
     * Tags each transaction with its tab key.
     */
    private fun createController(key: String, c: KClass<*>, data: Any?): RouterTransaction {
        return RouterTransaction.with(c.java, data).tag(key)
    }

    /**
     * Returns null for a null or unknown key. Null data becomes a default bundle for favorites,
     * profile and chats. isNewProfile picks ProfileScreenController over LegacyProfileController.
     * For "home_tab", data is passed on as the HomeFeedBundle, or a new
     * HomeFeedBundle when data is null.
     */
    fun createTabController(key: String?, data: Any?, isNewProfile: Boolean): RouterTransaction? {
        key ?: return null
        return when (key) {
            "FAVORITES_TAB" ->
                createController(key, FavoritesScreen::class, data ?: FavoritesBundle())
            "my_profile_tab" ->
                createController(key, if (isNewProfile) ProfileScreenController::class else LegacyProfileController::class, data ?: ProfileBundle())
            "home_tab" ->
                createController(key, HomeFeedScreen::class, data ?: HomeFeedBundle())
            "chats_tab" ->
                createController(key, ChatsController::class, data ?: ChatsBundle())
            else -> null
        }
    }
}
