/*
 * Settings-change callback that notifies the caller, refreshes promo, reruns the search setup with
 * the same arguments, then reloads history.
 */
package classifieds.yalla.feed_presentation.delegate

import kotlinx.coroutines.CoroutineScope

class OnCreateSearchDelegateSettingsChanged(
    private val onSettingsChanged: () -> Unit,
    private val impl: FeedSearchDelegateImpl,
    private val scope: CoroutineScope,
    private val analyticsScreen: String,
    private val screenKey: Int,
    private val searchSubscriptionId: Long?,
    private val isHomeFeed: Boolean,
    private val fetchCategories: suspend () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onSettingsChanged()
        impl.onPromoRefresh()
        // Reuses every constructor argument, including onSettingsChanged, so the rerun matches the
        // original setup.
        impl.onCreateSearchDelegate(
            scope,
            analyticsScreen,
            screenKey,
            searchSubscriptionId,
            isHomeFeed,
            fetchCategories,
            onSettingsChanged
        )
        impl.loadHistory(scope)
    }
}
