/*
 * Maps each item of a campaign screen list to a view type number, and each number to the renderer
 * that draws it. getItemViewType picks the number from the item's runtime type. createRenderer
 * then builds the matching renderer, passing in the listeners, image loader, phone validator,
 * localized resources and loyalty flag given to the constructor. The two when blocks must stay in
 * agreement: a number with no renderer, or an item type with no number, throws
 * IllegalArgumentException. A single paramsChanges flow is shared by the slider, callback,
 * discount and business plan renderers.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign

import ad.renderer.EmptySpaceViewRenderer
import app.campaign.CampaignAudienceVM
import app.campaign.CampaignCallBackVM
import app.campaign.CampaignDiscountVM
import app.campaign.CampaignHeader2VM
import app.campaign.CampaignHeaderVM
import app.campaign.CampaignInstructionsVM
import app.campaign.CampaignSliderVM
import app.campaign.CampaignTitleVM
import app.campaign.ProductPriceVM
import app.campaign.ProfileItem
import app.campaign.SliderItem
import app.loyalty2.LoyaltyAdsLimitVM
import app.loyalty2.LoyaltyHeaderVM
import app.renderer.Renderer
import app.renderer.RendererBuilder
import classifieds.yalla.ads_presentation.model.CompletenessModel
import classifieds.yalla.features.ad.page.DividerItem
import classifieds.yalla.features.ad.page.my.recommend.CompletenessTipRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageDividerRenderer
import classifieds.yalla.features.cart.checkout.PhoneValidator
import classifieds.yalla.features.feed.SpacerItem
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import classifieds.yalla.features.payment.ppv.renderers.AudienceRenderer
import classifieds.yalla.features.payment.ppv.renderers.BusinessPlanRenderer
import classifieds.yalla.features.payment.ppv.renderers.CampaignCallBackRenderer
import classifieds.yalla.features.payment.ppv.renderers.CampaignDiscountRenderer
import classifieds.yalla.features.payment.ppv.renderers.CampaignHeaderInfo2Renderer
import classifieds.yalla.features.payment.ppv.renderers.CampaignHeaderInfoRenderer
import classifieds.yalla.features.payment.ppv.renderers.CampaignInstructionsRenderer
import classifieds.yalla.features.payment.ppv.renderers.TextRenderer
import classifieds.yalla.features.payment.ppv.renderers.LoyaltyAdsLimitRenderer
import classifieds.yalla.features.payment.ppv.renderers.LoyaltyHeaderRenderer
import classifieds.yalla.features.payment.ppv.renderers.LoyaltyLevelRenderer
import classifieds.yalla.features.payment.ppv.renderers.NoBusinessProfilesRenderer
import classifieds.yalla.features.payment.ppv.renderers.PaymentSliderRenderer
import classifieds.yalla.features.payment.ppv.renderers.PlaceholderRenderer
import classifieds.yalla.features.payment.ppv.renderers.ProductStateRenderer
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.glide.GlideController
import common.model.Identifiable
import kotlinx.coroutines.flow.MutableSharedFlow
import loyalty2.LoyaltyLevelModel

/**
 * Holds every listener and helper that any of its renderers needs. createRenderer hands each
 * renderer only its own subset, and some renderers, such as the text, placeholder and instructions
 * ones, get nothing.
 */
class CampaignAdapter(
    private val paramsChanges: MutableSharedFlow<*>,
    private val campaignHeaderListener: CampaignHeaderInfoRenderer.CampaignHeaderListener,
    private val businessPlanListener: BusinessPlanRenderer.BusinessPlanListener,
    private val callBackListener: CampaignCallBackRenderer.CampaignCallBackListener,
    private val campaignDiscountListener: CampaignDiscountRenderer.CampaignDiscountListener,
    private val loyaltyLevelListener: LoyaltyLevelRenderer.LoyaltyLevelListener,
    private val glideProvider: GlideController,
    private val phoneValidator: PhoneValidator,
    private val campaignSliderListener: PaymentSliderRenderer.ParamsListener,
    private val loyaltyLevelLimitsListener: LoyaltyAdsLimitRenderer.Listener,
    private val resStorage: LocalizedResources,
    private val loyaltyEnabled: Boolean) : RendererBuilder<Identifiable>() {

    /**
     * The suppression covers the casts of paramsChanges below. Because generic types are erased,
     * these casts always succeed at runtime whatever element type the flow was created with, so a
     * wrong value type would only fail later, where it is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createRenderer(viewType: Int): Renderer<*> =
        when (viewType) {
            // Only this header renderer receives loyaltyEnabled. The second header variant, 289,
            // is built with no arguments.
            228 -> CampaignHeaderInfoRenderer(campaignHeaderListener, loyaltyEnabled)
            289 -> CampaignHeaderInfo2Renderer()
            234 -> TextRenderer()
            250 -> ProductStateRenderer()
            229 -> AudienceRenderer(resStorage)
            // The slider renderer sees the flow typed as Any, while the callback, discount and
            // business plan renderers each see the same instance typed to their own view model.
            232 -> PaymentSliderRenderer(paramsChanges as MutableSharedFlow<Any>, glideProvider, campaignSliderListener, resStorage)
            231 -> CampaignCallBackRenderer(callBackListener, paramsChanges as MutableSharedFlow<CampaignCallBackVM>, phoneValidator)
            233 -> CampaignDiscountRenderer(paramsChanges as MutableSharedFlow<CampaignDiscountVM>, campaignDiscountListener, resStorage)
            230 -> BusinessPlanRenderer(businessPlanListener, paramsChanges as MutableSharedFlow<BusinessPlanVM>, resStorage)
            290 -> CampaignInstructionsRenderer()
            242 -> NoBusinessProfilesRenderer(resStorage)
            206 -> LoyaltyLevelRenderer(loyaltyLevelListener)
            // 243 is the type given to SliderItem, so slider items are drawn by this placeholder
            // renderer rather than by PaymentSliderRenderer, which is tied to CampaignSliderVM
            // through 232.
            243 -> PlaceholderRenderer()
            711 -> LoyaltyHeaderRenderer()
            712 -> LoyaltyAdsLimitRenderer(loyaltyLevelLimitsListener)
            // 27, 74 and 63 are shared with other ad page lists, and they map to
            // CompletenessModel, SpacerItem and DividerItem.
            27 -> CompletenessTipRenderer(glideProvider)
            74 -> EmptySpaceViewRenderer()
            63 -> AdPageDividerRenderer()
            else -> throw IllegalArgumentException("createRenderer $viewType")
        }

    /**
     * Branches are tested top to bottom, so an item that is an instance of more than one listed
     * type gets the first match. An item of any other type throws, with its simple class name in
     * the message.
     */
    override fun getItemViewType(content: Identifiable): Int =
        when (content) {
            is DividerItem -> 63
            is CampaignHeaderVM -> 228
            is CampaignHeader2VM -> 289
            is CampaignAudienceVM -> 229
            is BusinessPlanVM -> 230
            is CampaignCallBackVM -> 231
            is CampaignSliderVM -> 232
            is CampaignDiscountVM -> 233
            is CampaignTitleVM -> 234
            is CampaignInstructionsVM -> 290
            is ProfileItem -> 242
            is ProductPriceVM -> 250
            is SpacerItem -> 74
            is CompletenessModel -> 27
            is SliderItem -> 243
            is LoyaltyLevelModel -> 206
            is LoyaltyHeaderVM -> 711
            is LoyaltyAdsLimitVM -> 712
            else -> throw IllegalArgumentException("getItemViewType ${content::class.java.simpleName}")
        }
}
