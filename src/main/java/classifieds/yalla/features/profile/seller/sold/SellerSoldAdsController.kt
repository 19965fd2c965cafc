/*
 * Drives the screen listing a seller's sold ads by inflating its layout, building the feed
 * renderer once a context exists, filling in the empty state, and passing its bundle to the
 * presenter. The presenter is cast to several interfaces, so it must implement each of them or the
 * casts throw ClassCastException.
 */
package classifieds.yalla.features.profile.seller.sold

import filters.CategoryFilters
import com.lalafo.R.string as StringIds
import com.lalafo.R.layout as LayoutIds
import toast.Toaster
import drawables.DrawableIds
import shimmer.Shimmer
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.feed.renderer.AdActionDelegate
import classifieds.yalla.features.feed.renderer.AdSkeletonRenderer
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.features.profile.filter.BaseProfileFeedFilterController
import classifieds.yalla.features.profile.filter.renderers.ProfileFeedEmptyStateRenderer
import classifieds.yalla.features.profile.seller.SellerProfileFeedRendererBuilder
import classifieds.yalla.promo_elements_presentation.delegate.PromoElementsDelegate
import classifieds.yalla.translations.data.local.ResStorage
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class SellerSoldAdsController(
  presenter: SellerSoldAdsPresenter,
  private val bundle: SellerSoldAdsBundle,
  toaster: Toaster,
  private val feedUiDataHolder: FeedUiDataHolder,
  shimmer: Shimmer,
  private val adSkeletonRendererBuddy: AdSkeletonRenderer,
  private val flagResolver: CompositeFlagStateResolver,
  private val resStorage: ResStorage
) : BaseProfileFeedFilterController(presenter, toaster, bundle, shimmer), SellerSoldAdsView {

  /**
   * Passing false for attachToRoot only borrows the parent's layout params and leaves attaching
   * the view to the caller.
   */
  override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, bundle: Bundle?): View {
    return inflater.inflate(LayoutIds.controller_seller_sold_ads, parent, false)
  }

  override fun onContextAvailable(context: Context) {
    super.onContextAvailable(context)
    // The red-discount flag and preview mode are read once here, so later changes to them take
    // effect only when a new builder is set; the lambda forwards each viewed ad to the presenter's
    // adViewed.
    setRendererBuilder(
      SellerProfileFeedRendererBuilder(paramsController, shimmer, adSkeletonRendererBuddy, feedUiDataHolder, presenter as AdActionDelegate,
        { (presenter as SellerSoldAdsPresenter).adViewed(it) }, presenter as ProfileFeedEmptyStateRenderer.EmptyStateListener,
        flagResolver.isEnabled(FeatureFlag.RED_DISCOUNT_PRICE), bundle.isPreviewMode, presenter as PromoElementsDelegate, bundle.userId
      )
    )
  }

  override fun showEmptyState() {
    // The title comes from ResStorage rather than the Context.
    emptyStateView().setTitle(resStorage.getString(StringIds.seller_profile_no_sold_items_yet))
    emptyStateView().setIcon(DrawableIds.ic_profile_empty_state)
    emptyStateView().visibility = View.VISIBLE
  }

  override fun setupPresenter() {
    (presenter as SellerSoldAdsPresenter).setBundle(bundle)
  }

  override fun applyDefaultFilters() {
    // A fixed list of three values is applied to the recycler view through CategoryFilters.
    CategoryFilters.applyCategoryFilters(recyclerView(), listOf(84, 1, 46))
  }
}
