/*
 * Maps each list item model to a numeric view type, and each view type to the renderer that draws
 * it, for business plans, campaign headers, callback forms, titles, spacers and business contacts.
 * The two `when` blocks work as a pair: getItemViewType picks a number from the item's class, and
 * createRenderer builds the renderer for that number. A new item kind therefore needs an entry in
 * both, or one of them throws IllegalArgumentException. The constructor's flows, listeners,
 * validator, height callback and resources are only handed on to the renderers that use them.
 */
package classifieds.yalla.features.profile.my.business.plan

import ad.renderer.EmptySpaceViewRenderer
import app.contact2.BusinessContactHolder
import app.campaign.CampaignCallBackVM
import app.campaign.CampaignHeaderVM
import app.campaign.CampaignTitleVM
import classifieds.yalla.features.cart.checkout.PhoneValidator
import classifieds.yalla.features.feed.SpacerItem
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import classifieds.yalla.features.payment.ppv.renderers.BusinessPlanRenderer
import classifieds.yalla.features.payment.ppv.renderers.CampaignCallBackRenderer
import classifieds.yalla.features.payment.ppv.renderers.CampaignHeaderInfoRenderer
import classifieds.yalla.features.payment.ppv.renderers.TextRenderer
import classifieds.yalla.shared.data.storage.LocalizedResources
import common.model.Identifiable
import app.contact.BusinessContactVM
import kotlinx.coroutines.flow.MutableSharedFlow
import app.renderer.Renderer
import app.renderer.RendererBuilder

class BusinessProfilePlanAdapter(
    private val paramsChanges: MutableSharedFlow<BusinessPlanVM>,
    private val phoneChanges: MutableSharedFlow<CampaignCallBackVM>,
    private val campaignHeaderListener: CampaignHeaderInfoRenderer.CampaignHeaderListener,
    private val businessPlanListener: BusinessPlanRenderer.BusinessPlanListener,
    private val callBackListener: CampaignCallBackRenderer.CampaignCallBackListener,
    private val phoneValidator: PhoneValidator,
    private val listHeightCallback: () -> Int,
    private val businessContactListener: BusinessContactHolder.ContactListener,
    private val resStorage: LocalizedResources
) : RendererBuilder<Identifiable>() {

    // View type numbers must match the ones returned by getItemViewType.
    override fun createRenderer(viewType: Int): Renderer<*> = when (viewType) {
        // The plan renderer gets paramsChanges, the flow the controller takes from the presenter's
        // planFlow, so plan edits reach the presenter through it.
        230 -> BusinessPlanRenderer(businessPlanListener, paramsChanges, resStorage)
        // The callback renderer gets phoneChanges, fed from the presenter's actionFlow, together
        // with listHeightCallback, which the controller computes as list height minus bottom
        // padding.
        231 -> CampaignCallBackRenderer(
            callBackListener,
            phoneChanges,
            phoneValidator,
            listHeightCallback
        )

        228 -> CampaignHeaderInfoRenderer(campaignHeaderListener)
        234 -> TextRenderer()
        270 -> BusinessContactHolder(businessContactListener, resStorage)
        74 -> EmptySpaceViewRenderer()
        else -> throw IllegalArgumentException("createRenderer $viewType")
    }

    /**
     * Matching uses runtime `is` checks from top to bottom, so an object of an unlisted class
     * fails here before any renderer is built.
     */
    override fun getItemViewType(content: Identifiable): Int {
        return when (content) {
            is CampaignHeaderVM -> 228
            is BusinessPlanVM -> 230
            is CampaignCallBackVM -> 231
            is CampaignTitleVM -> 234
            is SpacerItem -> 74
            is BusinessContactVM -> 270
            else -> throw IllegalArgumentException("getItemViewType ${content::class.java.simpleName}")
        }
    }
}
