/*
 * Shows a one-time caution dialog about fraudsters on the home feed and opens the safety web page
 * if the user confirms. observeSellAndBuy first registers a result listener under request code
 * 580, then in the given scope checks the country, the stored show state and the feature flag.
 * Only when all three allow it does it open the dialog and mark it as shown. The dialog bundle
 * reuses code 580, so its result reaches that listener. onSellAndBuyHidden removes the listener
 * again.
 */
package classifieds.yalla.features.home.delegate

import classifieds.yalla.data.api.UrlStorage
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.home.HomeFeedStorage
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import app.resources2.DrawableIds
import feed.items.FeedSellAndBuyDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.navigation.MultiModuleRouter
import results.ResultHandler
import app.resources4.StringResources

class FeedSellAndBuyDelegateImpl(
    private val appRouter: AppRouter,
    private val countryManager: CountryManager,
    private val homeFeedStorage: HomeFeedStorage,
    private val flagResolver: CompositeFlagStateResolver,
    private val resStorage: LocalizedResources,
    private val resultHandler: ResultHandler,
    private val multiModuleRouter: MultiModuleRouter,
    private val urlStorage: UrlStorage,
) : FeedSellAndBuyDelegate {

    override fun observeSellAndBuy(scope: CoroutineScope) {
        // Registered before the dialog can open so its result is never missed; the result is cast
        // to AlertDialogResult, and only a true status opens the page.
        resultHandler.addResultListener(580) { result ->
            if ((result as AlertDialogResult).status) {
                // The page URL comes from a suspend-capable call, so it runs in its own coroutine
                // in the same scope.
                scope.launch { multiModuleRouter.goToWebPage(urlStorage.getSellBuySafelyUrl()) }
            }
        }
        scope.launch {
            // Some countries skip the dialog entirely, before storage or flags are consulted.
            if (countryManager.shouldSkipSellAndBuySafely()) return@launch

            if (homeFeedStorage.showSellAndBuySafely() && flagResolver.isEnabled(FeatureFlag.SELL_AND_BUY_SAFELY_DIALOG)) {
                val bundle = AlertDialogBundle(
                    requestCode = 580,
                    title = resStorage.getString(StringResources.dialog__caution_fraudsters_title),
                    message = resStorage.getString(StringResources.dialog__caution_fraudsters_message),
                    okButtonTitle = resStorage.getString(StringResources.dialog__more_details),
                    iconResId = DrawableIds.ic_warning,
                    showCloseButton = true
                )

                appRouter.navigateTo(AlertDialogScreen(bundle))
                // Marked hidden right after navigating, so later calls no longer pass the storage
                // check.
                homeFeedStorage.hideSellAndBuySafely()
            }
        }
    }
    override fun onSellAndBuyHidden() {
        resultHandler.removeResultListener(580)
    }

}
