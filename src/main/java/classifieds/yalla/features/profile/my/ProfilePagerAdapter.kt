/*
 * Supplies the profile's ad-list pages to a view pager, and each page is hosted in its own
 * Conductor router. The showActiveAds flag decides the layout. When it is true there are three
 * pages: pending payment, active, then deactivated/sold. When it is false there are two pages:
 * active, then sold. getCount, getPageTitle and configureRouter each map positions by the same
 * flag, so changing the page order means changing all three together.
 */
package classifieds.yalla.features.profile.my

import app.actionqueue.ActionRegistry
import classifieds.yalla.features.profile.my.active.MyActiveAdsPresenter
import classifieds.yalla.features.profile.my.active.MyActiveAdsView
import classifieds.yalla.features.profile.my.payment_pending.MyPaymentPendingAdsController
import classifieds.yalla.features.profile.my.payment_pending.MyPaymentPendingAdsPresenter
import classifieds.yalla.features.profile.my.sold.MySoldAdsPresenter
import classifieds.yalla.features.profile.my.sold.MySoldAdsController
import classifieds.yalla.shared.data.storage.LocalizedResources
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import java.util.Locale
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import app.resources4.StringResources
import classifieds.yalla.shared.conductor.with

class ProfilePagerAdapter(
    host: Controller,
    private val showActiveAds: Boolean,
    private val resStorage: LocalizedResources,
    private val viewPagerAnalyticHelper: ActionRegistry
) : RouterPagerAdapter(host) {

    companion object

    public override fun getCount() = if (showActiveAds) 3 else 2

    override fun getPageTitle(position: Int): CharSequence = when (position) {
        // The pending-payment label is lowercased with the default locale and then given a capital
        // first letter, so a label like "PENDING PAYMENT" shows as "Pending payment".
        0 -> if (showActiveAds) resStorage.getString(StringResources.feed_pending_payment_status).lowercase(Locale.getDefault()).capitalize()
        else resStorage.getString(StringResources.profile_active_ads)
        1 -> if (showActiveAds) resStorage.getString(StringResources.profile_active_ads)
        else resStorage.getString(StringResources.profile_deactivated_ads)
        // Position 2 exists only when showActiveAds is true. Any other position falls through to
        // an empty title.
        2 -> resStorage.getString(StringResources.profile_deactivated_ads)
        else -> ""
    }

    override fun configureRouter(router: Router, position: Int) {
        // A position outside 0..2 matches no branch, so its router gets no root.
        when (position) {
            0 -> if (showActiveAds) {
                // Each branch registers its presenter class with the page position and the same
                // key string, and then sets that page's controller as the router root.
                viewPagerAnalyticHelper.registerKey(MyPaymentPendingAdsPresenter::class.java, 0, "1234565443")
                router.setRoot(RouterTransaction.with(MyPaymentPendingAdsController::class.java, null))
            } else {
                viewPagerAnalyticHelper.registerKey(MyActiveAdsPresenter::class.java, 0, "1234565443")
                router.setRoot(RouterTransaction.with(MyActiveAdsView::class.java, null))
            }
            1 -> if (showActiveAds) {
                viewPagerAnalyticHelper.registerKey(MyActiveAdsPresenter::class.java, 1, "1234565443")
                router.setRoot(RouterTransaction.with(MyActiveAdsView::class.java, null))
            } else {
                viewPagerAnalyticHelper.registerKey(MySoldAdsPresenter::class.java, 1, "1234565443")
                router.setRoot(RouterTransaction.with(MySoldAdsController::class.java, null))
            }
            2 -> {
                viewPagerAnalyticHelper.registerKey(MySoldAdsPresenter::class.java, 2, "1234565443")
                router.setRoot(RouterTransaction.with(MySoldAdsController::class.java, null))
            }
        }
    }
}
