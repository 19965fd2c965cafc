package classifieds.yalla.features.subscriptions.favorites

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.AdModelFeedController
import classifieds.yalla.features.feed.renderer.AdSkeletonRenderer
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.subscriptions.SubscriptionsParent
import classifieds.yalla.features.subscriptions.SubscriptionsTab
import classifieds.yalla.shared.conductor.ControllerLifecycleListener
import classifieds.yalla.translations.data.local.ResStorage
import com.airbnb.epoxy.DiffResult
import decorations.applyItemDecorations
import drawables.DrawableIds
import com.lalafo.R.layout as LayoutIds
import shimmer.Shimmer
import com.lalafo.R.string as StringIds
import toast.Toaster

class FavoritesAdsController(
    presenter: FavoritesAdsPresenter,
    toaster: Toaster,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val shimmer: Shimmer,
    private val adSkeletonRendererBuddy: AdSkeletonRenderer,
    private val countryManager: CountryManager,
    private val flagResolver: CompositeFlagStateResolver,
    private val resStorage: ResStorage
) : AdModelFeedController(presenter, null, toaster), FavoritesView, SubscriptionsTab {

    /**
     * The constructor takes a FavoritesAdsPresenter and passes it to the base class, so this cast
     * holds.
     */
    private val favoritesPresenter
        get() = presenter as FavoritesAdsPresenter

    /**
     * Null when the parent is not a SubscriptionsParent; the content-available updates are then
     * skipped.
     */
    private val parentFavoritesHolder: SubscriptionsParent?
        get() = parentController as? SubscriptionsParent

    init {
        addLifecycleListener(ControllerLifecycleListener())
    }

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(LayoutIds.controller_my_ads, parent, false)
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // The chat setting and the price flag are read once, when the renderer is built, not on
        // each model build.
        setFeedRenderer(
            MyFavoritesFeedRendererBuilder(
                shimmer = shimmer,
                buddy = adSkeletonRendererBuddy,
                feedUiDataHolder = feedUiDataHolder,
                delegate = favoritesPresenter,
                adViewedAction = { favoritesPresenter.adViewed(it) },
                feedBannerDelegate = favoritesPresenter,
                isChatButtonEnable = countryManager.currentCountry()?.isChatDisabled() == false,
                highlightPrice = flagResolver.isEnabled(FeatureFlag.RED_DISCOUNT_PRICE)
            )
        )
        // Every finished build updates the parent's content flag, including builds that show only
        // skeletons.
        feedRenderer().addModelBuildListener { onModelBuildFinished(it) }
    }

    override fun showEmptyState() {
        with(emptyView()) {
            setTitle(resStorage.getString(StringIds.no_favorites))
            setMessage(resStorage.getString(StringIds.favorites_empty_message))
            setIcon(DrawableIds.ic_favorites_empty_state)
            setActionButtonText(resStorage.getString(StringIds.favorites_discover_cool_items))
            setOnActionClickListener(::onActionButtonClicked)
            setVisibility(View.VISIBLE)
        }
    }

    /**
     * The parent receives the inverse of isFeedEmpty().
     */
    private fun onModelBuildFinished(it: DiffResult) {
        if (isFeedEmpty()) {
            parentFavoritesHolder?.setContentAvailable(false)
        } else {
            parentFavoritesHolder?.setContentAvailable(true)
        }
    }

    override fun setupItemDecorations() {
        recyclerView().applyItemDecorations(listOf(1, 46))
    }

    override fun isFeedEmpty(): Boolean {
        // Only AdModel items count, so skeletons, sections, promos or recommendations alone still
        // leave the feed empty; null data counts as empty.
        val data = feedRenderer().currentData as List<*>?
        return data?.filterIsInstance<AdModel>()?.isEmpty() ?: true
    }

    override fun onDeleteAllClicked() {
        favoritesPresenter.showDeleteAllDialog()
    }

    private fun onActionButtonClicked(view: View) {
        favoritesPresenter.openHomeTab()
    }
}
