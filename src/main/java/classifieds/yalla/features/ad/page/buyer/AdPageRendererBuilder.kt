/*
 * Maps each item on the ad page list to an integer view type and turns that view type back into a
 * renderer. getItemViewType picks the code from the item's runtime type. createRenderer builds a
 * new renderer for that code, handing it the delegates, listeners, resources and flags given to
 * the constructor. The two methods share the same codes, and each code returned by getItemViewType
 * has a matching branch in createRenderer. An item type or code outside these tables throws
 * IllegalArgumentException.
 */
package classifieds.yalla.features.ad.page.buyer

import app.csat.render.CsatCallback
import app.csat.render.CsatItemRenderer
import app.feed.title.BaseIdentifier
import app.feed.title.FeedTitleVM
import app.feed.title.LongIdentifier
import app.delivery2.UtpDeliveryModel
import app.renderer.Renderer
import app.renderer.RendererBuilder
import app.shimmer.AdShimmerEffect
import ad.renderer.AdActionListener
import ad.renderer.AdItemViewHolder
import ad.renderer.AdListItemHolder
import ad.renderer.AdPlaceholderHolder
import ad.renderer.AdPlaceholderStyler
import ad.renderer.EmptySpaceViewRenderer
import ad.renderer.FeedUiDataHolder
import feed.renderer.ComposeViewRenderer
import feed.renderer.FeedTitleComposeRenderer
import common.model.Identifiable
import banner.GoogleBannersRenderer
import csat.CsatFeed
import ads.banner.GoogleAdBannerItemModel

import classifieds.yalla.features.ad.page.AdDateAndIdItem
import classifieds.yalla.features.ad.page.AdImagesAdapter
import classifieds.yalla.features.ad.page.AdLocationParamVM
import classifieds.yalla.features.ad.page.AdPageApplyCVItem
import classifieds.yalla.features.ad.page.AdPageDelegate
import classifieds.yalla.features.ad.page.AdPageReplaceAdInCartItem
import classifieds.yalla.features.ad.page.AdPageToolbarEmptySpaceItem
import classifieds.yalla.features.ad.page.AdPageTrackPriceItem
import classifieds.yalla.features.ad.page.AdViewsBannerItem
import classifieds.yalla.features.ad.page.BusinesProfileDetails
import classifieds.yalla.features.ad.page.ContactButtonsItem
import classifieds.yalla.features.ad.page.DescriptionItem
import classifieds.yalla.features.ad.page.DividerItem
import classifieds.yalla.features.ad.page.IdentityBlockVM
import classifieds.yalla.features.ad.page.ImagesItem
import classifieds.yalla.features.ad.page.ParamItem
import classifieds.yalla.features.ad.page.PriceTitleItem
import classifieds.yalla.features.ad.page.RejectedStatusItem
import classifieds.yalla.features.ad.page.ShareItem
import classifieds.yalla.features.ad.page.ShowsViewsLikesItem
import classifieds.yalla.features.ad.page.SimilarTitleItem
import classifieds.yalla.features.ad.page.StatusItem
import classifieds.yalla.features.ad.page.UserItem
import classifieds.yalla.features.ad.page.business.model.ExtendedContactsDelegate
import classifieds.yalla.features.ad.page.business.renderer.BusinessProfileContactsRenderer
import classifieds.yalla.features.ad.page.buyer.models.AdPageUtpParagraph
import classifieds.yalla.features.ad.page.my.AdRejectedInfoLinkStorage
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.page.renderer.AdFeedEmptyBlockRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageApplyCVRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageContactButtonsRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageDateAndIdRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageDescriptionRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageDividerRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageIdentityBlockRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageImagesRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageLocationRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageParamRenderer
import classifieds.yalla.features.ad.page.renderer.AdPagePriceTitleRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageReplaceAdInCartRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageShareRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageSimilarRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageToolbarEmptySpaceRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageTrackPriceRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageUserRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageUtpDetailsRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageUtpParagraphRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageViewsBannerRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageViewsRenderer
import classifieds.yalla.features.ad.page.renderer.StatusRenderer
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.CellInfoWrapper
import classifieds.yalla.features.feed.FeedIdentifier
import classifieds.yalla.features.feed.SpacerItem
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate
import classifieds.yalla.google_ad_banners.model.GoogleAdBannerUnitIdModel
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.glide.GlideController

import app.click.ClickAction
import callbacks.ClickListener

/**
 * Holds only constructor dependencies and fixed flags, with no mutable state, so every renderer it
 * creates reuses the same delegate, listener and adapter objects. By default payment support is
 * on, while highlightPrice, isPoland and isAllPpvIconsExperiment are off. csatCallback and
 * adViewedAction may be null.
 */
class AdPageRendererBuilder<T : Identifiable>(
    private val adRejectedInfoLinkStorage: AdRejectedInfoLinkStorage,
    private val extendedAccountActionsDelegate: ExtendedContactsDelegate,
    private val adActionDelegate: AdActionListener,
    private val buyerAdPageDelegate: BuyerAdPageDelegate,
    private val adPageDelegate: AdPageDelegate,
    private val imagesAdapter: AdImagesAdapter,
    private val shimmer: AdShimmerEffect,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val glide: GlideController,
    private val adSkeletonRendererBuddy: AdPlaceholderStyler,
    private val applyCVListener: ClickAction,
    private val trackPriceListener: (Boolean) -> Unit,
    private val isPaymentSupported: Boolean = true,
    private val adViewedAction: ClickListener? = null,
    private val sizeResolver: CellInfoWrapper,
    private val isChatButtonEnable: Boolean,
    private val contactButtonsListener: AdPageContactButtonsRenderer.Listener,
    private val onOpenPostingClickListener: MyAdRejectedStatusRenderer.Listener,
    private val highlightPrice: Boolean = false,
    private val replaceAddInCartListener: AdPageReplaceAdInCartRenderer.Listener,
    private val resStorage : LocalizedResources,
    private val csatCallback: CsatCallback? = null,
    private val googleAdBannerDelegate: GoogleAdBannerDelegate,
    private val isPoland: Boolean = false,
    private val isAllPpvIconsExperiment: Boolean = false) : RendererBuilder<T>() {

    /**
     * Kotlin's when takes the first is-branch that matches, so an item that is an instance of more
     * than one listed type gets the code of the earlier branch. Reordering branches can change
     * which renderer such an item gets.
     */
    override fun getItemViewType(content: T): Int {
        // AdModel is the only type split by a field: an ad with isMyAd true gets 213 and an
        // AdItemViewHolder, and any other ad gets 1 and an AdListItemHolder. Unknown types throw
        // with their simple class name, so a new item type needs a branch here and a matching code
        // in createRenderer.
        return when (content) {
            is AdPageToolbarEmptySpaceItem   -> 205
            is DividerItem                   -> 63
            is AdDateAndIdItem               -> 157
            is ImagesItem                    -> 50
            is AdViewsBannerItem             -> 62
            is StatusItem                    -> 61
            is RejectedStatusItem            -> 266
            is PriceTitleItem                -> 51
            is DescriptionItem               -> 52
            is ParamItem                     -> 53
            is ShowsViewsLikesItem           -> 54
            is ShareItem                     -> 56
            is UserItem                      -> 57
            is AdLocationParamVM             -> 459
            is SimilarTitleItem              -> 60
            is AdModel                       -> if (content.isMyAd) 213 else 1
            is FeedIdentifier                -> 46
            is GoogleAdBannerItemModel       -> 2
            is SpacerItem                    -> 74
            is BusinesProfileDetails         -> 66
            is AdPageTrackPriceItem          -> 127
            is AdPageApplyCVItem             -> 115
            is FeedTitleVM                   -> 209
            is LongIdentifier                -> 222
            is ContactButtonsItem            -> 207
            is IdentityBlockVM               -> 293
            is AdPageReplaceAdInCartItem     -> 294
            is BaseIdentifier                -> 212
            is CsatFeed                -> 870
            is UtpDeliveryModel              -> 872
            is AdPageUtpParagraph            -> 873
            else                             -> throw IllegalArgumentException("getItemViewType " + content::class.simpleName)
        }
    }

    /**
     * Returns a new renderer on every call, since nothing is cached here. Codes not listed throw
     * IllegalArgumentException with the code in the message.
     */
    override fun createRenderer(viewType: Int): Renderer<*> {
        return when (viewType) {
            205 -> AdPageToolbarEmptySpaceRenderer()
            157 -> AdPageDateAndIdRenderer(buyerAdPageDelegate)
            // The same imagesAdapter object goes to every images renderer this builder creates,
            // together with isPaymentSupported and resStorage.
            50  -> AdPageImagesRenderer(feedUiDataHolder, imagesAdapter, adPageDelegate, isPaymentSupported, resStorage)
            62  -> AdPageViewsBannerRenderer(buyerAdPageDelegate, resStorage)
            61  -> StatusRenderer(resStorage)
            // Only this renderer receives adRejectedInfoLinkStorage and
            // onOpenPostingClickListener, and it is built only for RejectedStatusItem.
            266 -> MyAdRejectedStatusRenderer(adRejectedInfoLinkStorage, onOpenPostingClickListener, resStorage)
            // highlightPrice and isPoland both reach the price title here and also the ad card at
            // code 1. The card at 213 gets highlightPrice but not isPoland.
            51  -> AdPagePriceTitleRenderer(highlightPrice, isPoland)
            52  -> AdPageDescriptionRenderer()
            53  -> AdPageParamRenderer()
            54  -> AdPageViewsRenderer()
            56  -> AdPageShareRenderer(buyerAdPageDelegate, resStorage)
            63  -> AdPageDividerRenderer()
            60  -> AdPageSimilarRenderer(resStorage)
            57  -> AdPageUserRenderer(glide, adPageDelegate, resStorage)
            459 -> AdPageLocationRenderer(adPageDelegate)
            // adViewedAction is wrapped in an (AdModel) -> Unit lambda that calls it with the ad
            // and returns Unit, and a null adViewedAction stays null. This holder also gets
            // isChatButtonEnable, isPoland and a literal false as its fourth argument.
            1   -> AdListItemHolder(glide, feedUiDataHolder, adActionDelegate, false, adViewedAction?.let { action -> { ad: AdModel -> action(ad); Unit } }, sizeResolver, isChatButtonEnable, highlightPrice, isPoland, isAllPpvIconsExperiment)
            // Unlike code 1, this holder takes adViewedAction unwrapped and receives
            // isPaymentSupported, with a literal false as its seventh argument. It is built only
            // for ads whose isMyAd is true.
            213 -> AdItemViewHolder(glide, feedUiDataHolder, adActionDelegate, isPaymentSupported, adViewedAction, sizeResolver, false, highlightPrice, isAllPpvIconsExperiment)
            // Draws FeedIdentifier items using the shared shimmer effect and
            // adSkeletonRendererBuddy.
            46  -> AdPlaceholderHolder(shimmer, adSkeletonRendererBuddy)
            // Every banner item in this list gets the FIRST_AD_PAGE unit id, whatever its
            // position.
            2   -> GoogleBannersRenderer(googleAdBannerDelegate, GoogleAdBannerUnitIdModel.FIRST_AD_PAGE)
            74  -> EmptySpaceViewRenderer()
            66  -> BusinessProfileContactsRenderer(extendedAccountActionsDelegate)
            127 -> AdPageTrackPriceRenderer(trackPriceListener, resStorage)
            115 -> AdPageApplyCVRenderer(applyCVListener, resStorage)
            // FeedTitleVM (209) and LongIdentifier (222) items go to Compose renderers that take
            // no dependencies from this builder.
            209 -> FeedTitleComposeRenderer()
            222 -> ComposeViewRenderer()
            207 -> AdPageContactButtonsRenderer(contactButtonsListener, resStorage)
            293 -> AdPageIdentityBlockRenderer()
            294 -> AdPageReplaceAdInCartRenderer(replaceAddInCartListener)
            212 -> AdFeedEmptyBlockRenderer()
            // csatCallback is passed even when null, so a CsatFeed item still gets a renderer,
            // just without a callback.
            870 -> CsatItemRenderer(csatCallback)
            // Codes 872 and 873 build renderers with no constructor arguments, so UtpDeliveryModel
            // and AdPageUtpParagraph items use none of this builder's dependencies.
            872 -> AdPageUtpDetailsRenderer()
            873 -> AdPageUtpParagraphRenderer()
            else -> throw IllegalArgumentException("createRenderer $viewType")
        }
    }

}
