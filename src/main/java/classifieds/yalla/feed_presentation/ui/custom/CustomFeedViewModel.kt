/*
 * Drives a custom feed screen: FeedInteractor calls are delegated, the bundle's url is opened on
 * create, refresh runs on destroy, and back pops to root.
 */
package classifieds.yalla.feed_presentation.ui.custom

import classifieds.yalla.shared.conductor.ui.BaseViewModel
import feed.items.FeedInteractor
import app.navigation.ScreenNavigator

class CustomFeedViewModel(
    private val router: ScreenNavigator,
    private val delegate: FeedInteractor
): BaseViewModel(), FeedInteractor by delegate {
    private lateinit var bundle: CustomFeedBundle

    override fun onCreate() {
        super.onCreate()
        // The lambda reads bundle when it runs, so setBundle must have been called by then or the
        // lateinit access throws.
        openLink(presenterScope, "custom_feed") { FeedInteractor.FeedLinkAction.Link2(bundle.url) }
    }

    override fun onDestroy() {
        refresh()
        super.onDestroy()
    }

    fun goBack() {
        router.popToRoot()
    }

    fun setBundle(bundle: CustomFeedBundle) {
        this.bundle = bundle
    }
}
