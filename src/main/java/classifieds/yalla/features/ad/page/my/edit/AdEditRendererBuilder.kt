/*
 * Maps each item of the ad edit list to a renderer in two steps: getItemViewType turns an item's
 * class into an integer view type, and createRenderer turns that integer into a new renderer built
 * from the constructor's dependencies. The two when blocks and the companion constants must stay
 * in step, because an item class or view type with no branch throws IllegalArgumentException. For
 * example, a DividerItem gives 63 (EDIT_DIV), and 63 yields an AdPageDividerRenderer. Listeners,
 * adapters, flows and delegates are only stored and passed to renderer constructors, never used
 * here directly.
 */
package classifieds.yalla.features.ad.page.my.edit

import ad.renderer.FeedUiDataHolder
import app.renderer.BaseRVAdapter
import app.renderer.Renderer
import app.renderer.RendererBuilder
import common.model.Identifiable

import classifieds.yalla.features.ad.page.AdCampaignItem
import classifieds.yalla.features.ad.page.AdDateAndIdItem
import classifieds.yalla.features.ad.page.AdSectionTitleItem
import classifieds.yalla.features.ad.page.CVSewingPrivateItem
import classifieds.yalla.features.ad.page.DividerItem
import classifieds.yalla.features.ad.page.EditImagesItem
import classifieds.yalla.features.ad.page.MyAdLocationParamVM
import classifieds.yalla.features.ad.page.PPVViewsLimitedItem
import classifieds.yalla.features.ad.page.PPVViewsLimitedItem2
import classifieds.yalla.features.ad.page.PendingPaymentStatusItem
import classifieds.yalla.features.ad.page.RejectedStatusItem
import classifieds.yalla.features.ad.page.SellerAdPageDelegate
import classifieds.yalla.features.ad.page.ShareItem
import classifieds.yalla.features.ad.page.StatisticsItem
import classifieds.yalla.features.ad.page.StatusItem
import classifieds.yalla.features.ad.page.StatusPendingItem
import classifieds.yalla.features.ad.page.UserItem
import classifieds.yalla.features.ad.page.my.AdRejectedInfoLinkStorage
import classifieds.yalla.features.ad.page.my.delegate.AdViewCampaignDelegate
import classifieds.yalla.features.ad.page.my.edit.models.CategoriesVm
import classifieds.yalla.features.ad.page.my.edit.models.DescriptionVm
import classifieds.yalla.features.ad.page.my.edit.models.HidePhoneVm
import classifieds.yalla.features.ad.page.my.edit.models.MyAdPageLocationVm
import classifieds.yalla.features.ad.page.my.edit.models.ParamsVm
import classifieds.yalla.features.ad.page.my.edit.models.RecommendsCompleteVm
import classifieds.yalla.features.ad.page.my.edit.models.UsernameItem
import classifieds.yalla.features.ad.page.my.edit.renderer.AdEditImagesAdapter
import classifieds.yalla.features.ad.page.my.edit.renderer.AdEditImagesRenderer
import classifieds.yalla.features.ad.page.my.edit.renderer.AdSectionTitleRenderer
import classifieds.yalla.features.ad.page.my.edit.renderer.CategoriesRenderer
import classifieds.yalla.features.ad.page.my.edit.renderer.CvPrivateItemRenderer
import classifieds.yalla.features.ad.page.my.edit.renderer.EditDescriptionRenderer
import classifieds.yalla.features.ad.page.my.edit.renderer.EditPhoneRenderer
import classifieds.yalla.features.ad.page.my.edit.renderer.EditUsernameRenderer
import classifieds.yalla.features.ad.page.my.edit.renderer.HidePhoneRenderer
import classifieds.yalla.features.ad.page.my.edit.renderer.PPVViewsLimitedItemRenderer
import classifieds.yalla.features.ad.page.my.edit.renderer.PPVViewsLimitedItemRenderer2
import classifieds.yalla.features.ad.page.my.edit.renderer.ParamsRenderer
import classifieds.yalla.features.ad.page.my.edit.renderer.RecommendationsCountRenderer
import classifieds.yalla.features.ad.page.my.edit.renderer.StatusPendingRenderer
import classifieds.yalla.features.ad.page.my.renderer.MyAdCampaignStatusRenderer
import classifieds.yalla.features.ad.page.my.renderer.MyAdPendingPaymentStatusRenderer
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageDateAndIdRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageDividerRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageLocationRenderer2
import classifieds.yalla.features.ad.page.renderer.AdPageShareRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageStatisticsRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageUserRenderer
import classifieds.yalla.features.ad.page.renderer.MyAdPageLocationRenderer
import classifieds.yalla.features.ad.page.renderer.StatusRenderer
import classifieds.yalla.features.modals.models.MobileInputVM
import classifieds.yalla.shared.glide.GlideController
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.features.auth.AuthValidator

import classifieds.yalla.ads_presentation.model.CompletenessModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds everything the renderers need. sellerAdPageDelegate goes to twelve of the 24 renderers.
 * recommendationsClickListener, coroutineScope, onBuyBpClickListener, onOpenPostingClickListener
 * and adRejectedInfoLinkStorage each reach only one renderer. T is bounded by Identifiable so any
 * list item can be passed to getItemViewType.
 */
class AdEditRendererBuilder<T : Identifiable> (
    private val recommendationsClickListener: (List<CompletenessModel>) -> Unit,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val imagesAdapter: AdEditImagesAdapter,
    private val categoryAdapter: BaseRVAdapter,
    private val editParamsAdapter: BaseRVAdapter,
    private val glide: GlideController,
    private val phoneValidator: AuthValidator,
    private val phoneChanges: MutableSharedFlow<MobileInputVM>,
    private val nameChanges: MutableSharedFlow<String>,
    private val descriptionChanges: MutableSharedFlow<DescriptionVm>,
    private val sellerAdPageDelegate: SellerAdPageDelegate,
    private val adViewCampaignDelegate: AdViewCampaignDelegate,
    private val onBuyBpClickListener: PPVViewsLimitedItemRenderer2.Listener,
    private val onOpenPostingClickListener: MyAdRejectedStatusRenderer.Listener,
    private val adRejectedInfoLinkStorage: AdRejectedInfoLinkStorage,
    private val coroutineScope: CoroutineScope,
    private val resStorage: LocalizedResources
) : RendererBuilder<T>() {

    /**
     * Called with a view type from getItemViewType. Each call builds a fresh renderer, so every
     * renderer of one type receives the same adapter, flow and delegate instances given to the
     * constructor. Each of the 24 companion constants has a branch here; any other integer throws
     * IllegalArgumentException naming the value.
     */
    override fun createRenderer(viewType: Int): Renderer<*> = when (viewType) {
        // descriptionChanges, phoneChanges on the next line and nameChanges under EDIT_USER_NAME
        // are the caller's own MutableSharedFlow references, so the renderers and the caller hold
        // the same flow objects.
        EDIT_DESCRIPTION -> EditDescriptionRenderer(sellerAdPageDelegate, descriptionChanges)
        EDIT_PHONE -> EditPhoneRenderer(phoneValidator, phoneChanges)
        // imagesAdapter is a single instance, so if the list ever produced more than one renderer
        // of this type, each would receive that same adapter.
        EDIT_IMAGES -> AdEditImagesRenderer(glide, feedUiDataHolder, imagesAdapter, sellerAdPageDelegate, resStorage)
        EDIT_DIV -> AdPageDividerRenderer()
        EDIT_SECTION_TITLE -> AdSectionTitleRenderer()
        STATUS_ACTIVE_ITEM -> StatusRenderer(resStorage)
        EDIT_PPV_VIEWS_LIMITED_ITEM -> PPVViewsLimitedItemRenderer(sellerAdPageDelegate, resStorage)
        AD_STATISTICS_ITEM_ID -> AdPageStatisticsRenderer(adViewCampaignDelegate, resStorage)
        AD_CAMPAIGN_STATUS_ITEM -> MyAdCampaignStatusRenderer(adViewCampaignDelegate, glide, resStorage)
        AD_PENDING_PAYMENT_ITEM -> MyAdPendingPaymentStatusRenderer()
        REJECTED_ITEM -> MyAdRejectedStatusRenderer(adRejectedInfoLinkStorage, onOpenPostingClickListener, resStorage)
        STATUS_PENDING_ITEM -> StatusPendingRenderer(resStorage)
        // categoryAdapter here and editParamsAdapter on the next line are likewise single
        // instances shared by every renderer built for their view type.
        CATEGORY_ID -> CategoriesRenderer(sellerAdPageDelegate, glide, categoryAdapter, resStorage)
        PARAMS_ID -> ParamsRenderer(editParamsAdapter)
        // This is the only renderer given coroutineScope, and it shares phoneValidator with
        // EditPhoneRenderer.
        EDIT_USER_NAME -> EditUsernameRenderer(coroutineScope, phoneValidator, nameChanges, resStorage)
        USER_ID -> AdPageUserRenderer(glide, sellerAdPageDelegate, resStorage)
        // The names cross over here: MyAdLocationParamVM maps to MY_AD_MAP_ID and this
        // MyAdPageLocationRenderer, while MyAdPageLocationVm maps to AD_LOCATION_ID and
        // AdPageLocationRenderer2 on the next line.
        MY_AD_MAP_ID -> MyAdPageLocationRenderer(sellerAdPageDelegate)
        AD_LOCATION_ID -> AdPageLocationRenderer2(sellerAdPageDelegate)
        AD_DATE_AND_ID -> AdPageDateAndIdRenderer(sellerAdPageDelegate)
        AD_SHARE_ID -> AdPageShareRenderer(sellerAdPageDelegate, resStorage)
        RECOMMENDATIONS_COMPLETE_ID -> RecommendationsCountRenderer(recommendationsClickListener, resStorage)
        CV_PRIVATE_RENDERER_ID -> CvPrivateItemRenderer(sellerAdPageDelegate, resStorage)
        // Unlike PPVViewsLimitedItemRenderer, this second variant also receives
        // onBuyBpClickListener.
        EDIT_PPV_VIEWS_LIMITED_ITEM2 -> PPVViewsLimitedItemRenderer2(sellerAdPageDelegate, onBuyBpClickListener, resStorage)
        EDIT_HIDE_PHONE -> HidePhoneRenderer(sellerAdPageDelegate)
        else -> throw IllegalArgumentException("createRenderer $viewType")
    }

    /**
     * The is checks run from top to bottom. If one item class ever extends another class listed
     * earlier, the earlier branch decides its view type, so keep subclasses above their parents.
     * An item of any unlisted class throws IllegalArgumentException with its simple class name.
     * Each new item model therefore needs a branch here and a matching branch in createRenderer.
     */
    override fun getItemViewType(content: T): Int = when (content) {
        is DividerItem -> EDIT_DIV
        is RecommendsCompleteVm -> RECOMMENDATIONS_COMPLETE_ID
        is EditImagesItem -> EDIT_IMAGES
        is StatusItem -> STATUS_ACTIVE_ITEM
        is RejectedStatusItem -> REJECTED_ITEM
        is StatusPendingItem -> STATUS_PENDING_ITEM
        is StatisticsItem -> AD_STATISTICS_ITEM_ID
        is PPVViewsLimitedItem -> EDIT_PPV_VIEWS_LIMITED_ITEM
        is PPVViewsLimitedItem2 -> EDIT_PPV_VIEWS_LIMITED_ITEM2
        is PendingPaymentStatusItem -> AD_PENDING_PAYMENT_ITEM
        is AdCampaignItem -> AD_CAMPAIGN_STATUS_ITEM
        is AdSectionTitleItem -> EDIT_SECTION_TITLE
        is DescriptionVm -> EDIT_DESCRIPTION
        is CategoriesVm -> CATEGORY_ID
        is ParamsVm-> PARAMS_ID
        is CVSewingPrivateItem -> CV_PRIVATE_RENDERER_ID
        is UserItem -> USER_ID
        is MobileInputVM -> EDIT_PHONE
        is HidePhoneVm -> EDIT_HIDE_PHONE
        is MyAdLocationParamVM -> MY_AD_MAP_ID
        is MyAdPageLocationVm -> AD_LOCATION_ID
        is AdDateAndIdItem -> AD_DATE_AND_ID
        is ShareItem -> AD_SHARE_ID
        is UsernameItem -> EDIT_USER_NAME
        else -> throw IllegalArgumentException("getItemViewType ${content.javaClass.simpleName}")
    }

    /**
     * These are the view type values, and all 24 are pairwise distinct. The Int when in
     * createRenderer relies on this, because with a repeated value only the first matching branch
     * would ever run. A new constant must avoid the values already taken.
     */
    companion object {
        private const val EDIT_DESCRIPTION = 52
        private const val EDIT_PHONE = 59
        private const val EDIT_IMAGES = 50
        private const val EDIT_DIV = 63
        private const val EDIT_SECTION_TITLE = 40
        private const val EDIT_PPV_VIEWS_LIMITED_ITEM = 200
        private const val EDIT_PPV_VIEWS_LIMITED_ITEM2 = 354
        private const val STATUS_ACTIVE_ITEM = 61
        private const val AD_STATISTICS_ITEM_ID = 214
        private const val AD_CAMPAIGN_STATUS_ITEM = 201
        private const val AD_PENDING_PAYMENT_ITEM = 202
        private const val REJECTED_ITEM = 266
        private const val CATEGORY_ID = 22
        private const val PARAMS_ID = 53
        private const val EDIT_USER_NAME = 333
        private const val USER_ID = 57
        private const val MY_AD_MAP_ID = 58
        private const val AD_LOCATION_ID = 55
        private const val AD_DATE_AND_ID = 157
        private const val AD_SHARE_ID = 56
        private const val STATUS_PENDING_ITEM = 353
        private const val RECOMMENDATIONS_COMPLETE_ID = 351
        private const val CV_PRIVATE_RENDERER_ID = 352
        private const val EDIT_HIDE_PHONE = 355
    }
}
