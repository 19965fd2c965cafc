/*
 * Supplies the two pages of the seller profile pager, each a Conductor router hosted by the given
 * controller. Page 0 holds the seller's active ads and page 1 the deactivated ones, both built
 * from the same user id and preview flag. While setting up each page's router, it registers that
 * page's presenter class with the ActionRegistry. The registration uses the page position and the
 * key string that SellerProfileController later passes to publishKey.
 */
package classifieds.yalla.features.profile.seller

import app.actionqueue.ActionRegistry
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import app.resources4.StringResources
import classifieds.yalla.features.profile.seller.active.SellerActiveAdsBundle
import classifieds.yalla.features.profile.seller.active.SellerActiveAdsController
import classifieds.yalla.features.profile.seller.active.SellerActiveAdsPresenter
import classifieds.yalla.features.profile.seller.sold.SellerSoldAdsBundle
import classifieds.yalla.features.profile.seller.sold.SellerSoldAdsFragment
import classifieds.yalla.features.profile.seller.sold.SellerSoldAdsPresenter
import classifieds.yalla.shared.data.storage.LocalizedResources
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import classifieds.yalla.shared.conductor.with

class SellerProfilePagerAdapter(
    host: Controller,
    private val userId: Long,
    private val previewMode: Boolean,
    private val resStorage: LocalizedResources,
    private val viewPagerAnalyticHelper: ActionRegistry
) : RouterPagerAdapter(host) {
    override fun getCount(): Int {
        // Fixed at two; getPageTitle and configureRouter handle positions 0 and 1 only.
        return 2
    }

    /**
     * The titles feed the TabLayout through setupWithViewPager; any other position yields an empty
     * title.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> resStorage.getString(StringResources.profile_active_ads)
            1 -> resStorage.getString(StringResources.profile_deactivated_ads)
            else -> ""
        }
    }

    /**
     * RouterPagerAdapter calls this with each page's router, and setRoot places that page's
     * controller at the root of it.
     */
    override fun configureRouter(router: Router, position: Int) {
        when (position) {
            0 -> {
                // Pairs the active ads presenter class with position 0, so the controller's
                // publishKey(0, ...) can be matched to it.
                viewPagerAnalyticHelper.registerKey(SellerActiveAdsPresenter::class.java, position, "123454")
                router.setRoot(
                    RouterTransaction.with(
                        SellerActiveAdsController::class.java,
                        SellerActiveAdsBundle(userId, previewMode)
                    )
                )
            }
            1 -> {
                viewPagerAnalyticHelper.registerKey(SellerSoldAdsPresenter::class.java, position, "123454")
                // Same pattern as page 0, with the sold ads screen and its presenter at position
                // 1.
                router.setRoot(RouterTransaction.with(SellerSoldAdsFragment::class.java, SellerSoldAdsBundle(userId, previewMode)))
            }
        }
    }
}
