/*
 * Shows the owner's page for one of their ads as a scrolling list, with a toolbar menu and a
 * bottom bar of action buttons. The presenter pushes the list items and button states through the
 * view methods, and clicks go back to the presenter. An adapter maps each item class to a numeric
 * view type, and each view type to a renderer. The adapters are built in onContextAvailable and
 * attached in onBindView. The lateinit menu items and layout only exist after the view is inflated
 * and bound, so the state setters must not run before that.
 */
package classifieds.yalla.features.ad.page.my

import ad.renderer.FeedUiDataHolder
import analytics.events.Ids
import analytics.events.Menus
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.renderer.FeedItemAdapter
import app.renderer.ProviderRendererBuilder
import app.renderer.Renderer
import app.renderer.RendererBuilder
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.ad.page.AdCampaignItem
import classifieds.yalla.features.ad.page.AdDateAndIdItem
import classifieds.yalla.features.ad.page.AdImagesAdapter
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.AdPageToolbarEmptySpaceItem
import classifieds.yalla.features.ad.page.DescriptionItem
import classifieds.yalla.features.ad.page.DividerItem
import classifieds.yalla.features.ad.page.ImagesItem
import classifieds.yalla.features.ad.page.MyAdLocationParamVM
import classifieds.yalla.features.ad.page.ParamItem
import classifieds.yalla.features.ad.page.PendingPaymentStatusItem
import classifieds.yalla.features.ad.page.PriceTitleItem
import classifieds.yalla.features.ad.page.RejectedStatusItem
import classifieds.yalla.features.ad.page.ShareItem
import classifieds.yalla.features.ad.page.ShowsViewsLikesItem
import classifieds.yalla.features.ad.page.StatusItem
import classifieds.yalla.features.ad.page.UserItem
import classifieds.yalla.features.ad.page.ViewsLimitedItem
import classifieds.yalla.features.ad.page.my.renderer.MyAdCampaignStatusRenderer
import classifieds.yalla.features.ad.page.my.renderer.MyAdPendingPaymentStatusRenderer
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.page.my.renderer.MyAdViewsLimitedItemRenderer
import classifieds.yalla.features.ad.page.my.widget.MyAdPageLayout
import classifieds.yalla.features.ad.page.renderer.AdPageDateAndIdRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageDescriptionRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageDividerRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageImageRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageImagesRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageParamRenderer
import classifieds.yalla.features.ad.page.renderer.AdPagePriceTitleRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageShareRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageSimilarRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageToolbarEmptySpaceRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageUserRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageViewsRenderer
import classifieds.yalla.features.ad.page.renderer.MyAdPageLocationRenderer
import classifieds.yalla.features.ad.page.renderer.StatusRenderer
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.shared.conductor.MvpController
import classifieds.yalla.shared.conductor.TabViewHidingListener
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.glide.ControllerGlideProvider
import classifieds.yalla.shared.glide.GlideController
import classifieds.yalla.shared.setVisibleOrGoneDefaults
import common.model.Identifiable
import systembar.applyActivityBarStyle

/**
 * The same bundle goes to the superclass and, in setupPresenter, to the presenter. The other
 * dependencies are only handed on to the renderers that createRenderer builds.
 */
class MyAdPageController(
    private val bundle: AdPageBundle,
    presenter: MyAdPagePresenter,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val countryManager: CountryManager,
    private val adRejectedInfoLinkStorage: AdRejectedInfoLinkStorage,
    private val flagResolver: CompositeFlagStateResolver,
    private val resStorage: LocalizedResources
) : MvpController<MyAdPagePresenter>(presenter, bundle), MyAdPageView, GlideController {
    /**
     * The image, user and campaign renderers receive this controller, so they can reach this Glide
     * support.
     */
    override val glideControllerSupport = ControllerGlideProvider(this)
    /**
     * Accessing any of these lateinit fields before it is assigned throws. The two adapters are
     * set in onContextAvailable. The layout is set in inflateView and the menu items in
     * onBindView.
     */
    private lateinit var imagesAdapter: AdImagesAdapter
    private lateinit var adapter: FeedItemAdapter
    private lateinit var editMenuItem: MenuItem
    private lateinit var shareMenuItem: MenuItem
    private lateinit var layout: MyAdPageLayout

    init {
        addLifecycleListener(TabViewHidingListener())
    }

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        // The layout is kept in a field because onBindView, onDestroyView and every state setter
        // reach the list, toolbar and buttons through it.
        layout = MyAdPageLayout(parent.context, resStorage)
        return layout
    }

    override fun onApplyWindowTheme() {
        activity?.applyActivityBarStyle(1, 1)
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        // Single-instance rows on this page only need one cached view each
        layout.list.recycledViewPool.apply {
            // These numbers are the view types that getItemViewType returns below. Types 63, 157
            // and 266 are not capped here, so they keep RecyclerView's default pool size, which
            // suits dividers that can repeat.
            setMaxRecycledViews(50, 1)
            setMaxRecycledViews(51, 1)
            setMaxRecycledViews(52, 1)
            setMaxRecycledViews(53, 1)
            setMaxRecycledViews(54, 1)
            setMaxRecycledViews(56, 1)
            setMaxRecycledViews(57, 1)
            setMaxRecycledViews(58, 1)
            setMaxRecycledViews(61, 1)
            setMaxRecycledViews(202, 1)
            setMaxRecycledViews(200, 1)
            setMaxRecycledViews(201, 1)
            setMaxRecycledViews(205, 1)
        }
        (layout.list).adapter = adapter
        layout.toolbar.inflateMenu(Menus.menu_my_ad_page)
        layout.toolbar.setNavigationOnClickListener { (presenter as MyAdPagePresenter).onBackPressed() }
        // Returning true marks the click as handled. Any other menu id returns false, so the
        // toolbar reports it as unhandled.
        layout.toolbar.setOnMenuItemClickListener {
            when {
                it.itemId == Ids.action_edit_ad -> (presenter as MyAdPagePresenter).onEditClick()
                it.itemId == Ids.action_share -> (presenter as MyAdPagePresenter).onShareClick()
                else -> return@setOnMenuItemClickListener false
            }
            true
        }
        // These lookups must follow inflateMenu, or the items would not be in the menu yet.
        editMenuItem = layout.toolbar.menu.findItem(Ids.action_edit_ad)
        shareMenuItem = layout.toolbar.menu.findItem(Ids.action_share)

        (layout.buttonContainer).apply {
            deactivateButton.setOnClickListener { (presenter as MyAdPagePresenter).onDeactivateClick() }
            promotionButton.setOnClickListener { (presenter as MyAdPagePresenter).onPromotionClick() }
            deleteButton.setOnClickListener { (presenter as MyAdPagePresenter).onDeleteClick() }
            activateButton.setOnClickListener { (presenter as MyAdPagePresenter).onActivateClick() }
        }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // The images adapter is built first because the type 50 renderer below captures it. Each
        // image renderer forwards image clicks to the presenter's onImageClick.
        imagesAdapter =
            AdImagesAdapter(ProviderRendererBuilder { AdPageImageRenderer(feedUiDataHolder, (presenter as MyAdPagePresenter)::onImageClick, this) })
        adapter = FeedItemAdapter(object : RendererBuilder<Identifiable>() {
            override fun createRenderer(viewType: Int): Renderer<*> {
                return when (viewType) {
                    // Payment support is read each time a renderer is created, not when it binds.
                    // If no current country loads, it falls back to false.
                    50 -> AdPageImagesRenderer(feedUiDataHolder, imagesAdapter, presenter as MyAdPagePresenter, countryManager.loadCurrentCountry()?.isSupportPayment?:false, resStorage)
                    51 -> AdPagePriceTitleRenderer(
                        flagResolver.isEnabled(FeatureFlag.RED_DISCOUNT_PRICE)
                    )
                    52 -> AdPageDescriptionRenderer()
                    53 -> AdPageParamRenderer()
                    54 -> AdPageViewsRenderer()
                    61 -> StatusRenderer(resStorage)
                    56 -> AdPageShareRenderer(presenter as MyAdPagePresenter, resStorage)
                    57 -> AdPageUserRenderer(this@MyAdPageController, presenter as MyAdPagePresenter, resStorage)
                    58 -> MyAdPageLocationRenderer(presenter as MyAdPagePresenter)
                    60 -> AdPageSimilarRenderer(resStorage)
                    157 -> AdPageDateAndIdRenderer(presenter as MyAdPagePresenter)
                    63 -> AdPageDividerRenderer()
                    205 -> AdPageToolbarEmptySpaceRenderer()
                    266 -> MyAdRejectedStatusRenderer(
                        adRejectedInfoLinkStorage, presenter as MyAdPagePresenter, resStorage)
                    202 -> MyAdPendingPaymentStatusRenderer()
                    201 -> MyAdCampaignStatusRenderer(presenter as MyAdPagePresenter, this@MyAdPageController, resStorage)
                    200 -> MyAdViewsLimitedItemRenderer()
                    else -> throw IllegalArgumentException("createRenderer $viewType")
                }
            }

            // For example, a DividerItem returns 63, and createRenderer(63) then builds an
            // AdPageDividerRenderer. Any Identifiable not listed throws with its class name.
            override fun getItemViewType(content: Identifiable): Int {
                return when (content) {
                    is AdPageToolbarEmptySpaceItem -> 205
                    is DividerItem -> 63
                    is AdDateAndIdItem -> 157
                    is ImagesItem -> 50
                    is StatusItem -> 61
                    is PriceTitleItem -> 51
                    is DescriptionItem -> 52
                    is ParamItem -> 53
                    is ShowsViewsLikesItem -> 54
                    is ShareItem -> 56
                    is UserItem -> 57
                    is MyAdLocationParamVM -> 58
                    is ViewsLimitedItem -> 200
                    is PendingPaymentStatusItem -> 202
                    is AdCampaignItem -> 201
                    is RejectedStatusItem -> 266
                    else -> throw IllegalArgumentException("getItemViewType ${content.javaClass.simpleName}")
                }
            }
        })
    }

    override fun onDestroyView(view: View) {
        (layout.list).adapter = null
        super.onDestroyView(view)
    }

    /**
     * This is the active-ad layout. Deactivate and promotion follow the flags, while delete and
     * activate are always hidden. It is the mirror of setDeactivatedState.
     */
    override fun setActiveState(deactivate: Boolean, sell: Boolean) {
        (layout.buttonContainer).apply {
            deactivateButton.setVisibleOrGoneDefaults(deactivate)
            promotionButton.setVisibleOrGoneDefaults(sell)
            deleteButton.visibility = View.GONE
            activateButton.visibility = View.GONE
        }
    }

    /**
     * The deactivated layout also hides the share item. Only showShareMenuItem turns it back on.
     */
    override fun setDeactivatedState(delete: Boolean, activate: Boolean) {
        shareMenuItem.isVisible = false
        (layout.buttonContainer).apply {
            deactivateButton.visibility = View.GONE
            promotionButton.visibility = View.GONE
            deleteButton.setVisibleOrGoneDefaults(delete)
            activateButton.setVisibleOrGoneDefaults(activate)
        }
    }

    override fun setEditBtnVisibility(visible: Boolean) {
        editMenuItem.isVisible = visible
    }

    override fun setFreedomState() {
        // Zeroing the background height along with hiding the container collapses the whole bottom
        // bar. None of the other setters make the container visible again.
        layout.buttonContainer.backgroundHeight = 0
        layout.buttonContainer.visibility = View.GONE
    }

    override fun setModel(model: List<Identifiable>) {
        // The list content is replaced wholesale by the presenter's model, and each item is
        // matched to a renderer through getItemViewType.
        adapter.set(model)
    }

    override fun setupPresenter() {
        (presenter as MyAdPagePresenter).setBundle(bundle)
    }

    /**
     * This forces the promotion button visible whatever sell flag setActiveState last applied,
     * then restyles it from both flags.
     */
    override fun showPromotion(isPpvActive: Boolean, isActiveButton11Experiment: Boolean) {
        (layout.buttonContainer).promotionButton.visibility = View.VISIBLE
        (layout.buttonContainer).setButtonStyle(isPpvActive, isActiveButton11Experiment)
    }

    override fun showShareMenuItem() {
        // This undoes the hiding done by setDeactivatedState.
        shareMenuItem.isVisible = true

    }
}
