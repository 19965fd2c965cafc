/*
 * Closes the price-info dialog on every back press by calling exit on the injected AppRouter.
 */
package classifieds.yalla.features.ad.page.priceinfo

import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import javax.inject.Inject

class PriceInfoViewModel @Inject constructor(
    private val appRouter: AppRouter
) : BasePresenter<ViewMarker>(), BackPressHandler {

    override fun onBackPressed(): Boolean {
        appRouter.exit()
        // Returning true marks the back press as handled, so nothing else acts on it.
        return true
    }

}
