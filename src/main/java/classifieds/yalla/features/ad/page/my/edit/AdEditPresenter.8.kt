package classifieds.yalla.features.ad.page.my.edit

import analytics.events.Ids
import classifieds.yalla.privalio.model.CompletenessModel
import classifieds.yalla.privalio.ui.completeness.CompletenessBundle
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.SellerAdPageDelegate
import classifieds.yalla.features.ad.page.my.delegate.AdViewCampaignDelegate
import classifieds.yalla.features.ad.page.my.edit.city.AdChooseCityBundle
import classifieds.yalla.features.ad.page.my.edit.city.AdChooseCityScreen
import classifieds.yalla.features.ad.page.my.edit.models.MyAdPageLocationVm
import classifieds.yalla.features.ad.page.my.edit.renderer.PPVViewsLimitedItemRenderer2
import classifieds.yalla.features.ad.page.my.recommend.CompletenessScreen
import classifieds.yalla.features.ad.page.my.recommend.RecommendsReducer
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.postingv2.FillAdPresenter
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.params.models.PostingMultiChoiceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import classifieds.yalla.features.ad.postingv2.params.models.PostingSingleChoiceParamVM
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.payment.ppv.PPVAnalytics
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderBundle
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderScreen
import classifieds.yalla.features.payment.ppv.model.ads.BasicAdViewsCampaign
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics
import classifieds.yalla.features.tracking.analytics.PostingAnalytics
import classifieds.yalla.shared.Constants
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogBundle
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogCell
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import common.model.Identifiable
import dialogs.AlertListDialogScreen
import kotlinx.coroutines.launch
import app.resources4.StringResources

class AdEditPresenter(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val adAnalytics: AdAnalytics,
    private val postingStorage: PostingInMemStorage,
    private val paymentsAnalytics: PaymentsAnalytics,
    private val recommendsReducer: RecommendsReducer,
    val ppvAnalytics: PPVAnalytics,
    private val postingAnalytics: PostingAnalytics,
    private val businessOperations: BusinessOperations
) : FillAdPresenter<AdEditView>(), SellerAdPageDelegate,
    AdViewCampaignDelegate,
    PPVViewsLimitedItemRenderer2.Listener,
    MyAdRejectedStatusRenderer.Listener {

    /**
     * Must be set through setBundle before any bundle.ad access; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: AdPageBundle
    private var isAdLoaded = false
    var triggerAdReloadOnAttach = false
    var viewModels: List<Identifiable> = emptyList()

    fun onPromotionClick(isSellFasterClick: Boolean, flowId: Int?) {
        viewScope.launch {
            val isBusiness = bundle.ad.businessModel?.isBusiness == true
            if (isSellFasterClick) {
                val businessPackage =
                    if (isBusiness) businessOperations.getCurrentProfile()?.businessPackage else null
                // Pending payment is checked before PPV, so an ad that is both reports "pending".
                var screenSource = if (ad.isPendingPayment) {
                    "pending"
                } else if (ad.isPPV) {
                    "sell_faster_update_button"
                } else {
                    "sell_faster"
                }
                paymentsAnalytics.sellFaster(
                    "my_ad", if (isBusiness) "vas_bp" else "vas", screenSource,
                    businessPackage?.id, ad.optFields(), ad.features.filter { it.untilDate != null }.map { it.id }
                )
            }
            // Used only when the caller passes no flowId; an explicit flowId always wins.
            val defaultFlowId = if (ad.isPendingPayment) {
                if (isBusiness) 300019 else 300012
            } else if (ad.isPPV) {
                if (isBusiness) 300146 else 300145
            } else {
                if (isBusiness) 300046 else 300045
            }
            onStartAdViewCampaign(flowId = flowId ?: defaultFlowId, isRetry = false)
        }
    }

    override fun trackPromoButtonViewed() {
        ppvAnalytics.trackAdvertiseButtonView(
            isAdvertiserActivated = bundle.ad.businessModel?.isBusiness == true,
            isCampaignCreated = ad.isPPV
        )
    }

    override fun onPageElementShareClicked() {
        shareAd("bottom_button")
    }

    fun setBundle(adPageBundle: AdPageBundle) {
        this.bundle = adPageBundle
    }

    override fun onAttachView(view: AdEditView) {
        super.onAttachView(view)
        modalCommunicationOperations.onScreenOpened("my_ad")

        // Result 93 reopens the options dialog.
        getResultHandler().addListener(93) { startOptionsDialog() }
        getResultHandler().addListener(83) { }
        // Option codes mean different things per request code: for ad removal 1 publishes and 0
        // refuses, for payment 0 exits edit mode and 1 reverts moderation. Other options and
        // request codes are ignored.
        getResultHandler().addTypedListener<AlertDialogResult>(319) { result ->
            if (result.requestCode == Constants.REQUEST_CODE_REMOVE_AD) {
                when (result.option) {
                    1 -> onPublishAd()
                    0 -> refuseAd()
                    else -> {}
                }
            } else if (result.requestCode == Constants.REQUEST_CODE_ADS_PAYMENT) {
                when (result.option) {
                    0 -> exitIfEditMode()
                    1 -> revertModeration()
                    else -> {}
                }
            }
        }
        subscribeEvents()
        // The cached viewModels are reused only when an ad was already loaded, no reload was
        // requested and the list is non-empty; otherwise the reload flag is reset before loading
        // so it fires only once.
        if (isAdLoaded && !triggerAdReloadOnAttach && viewModels.isNotEmpty()) {
            setEditAd(viewModels)
        } else {
            triggerAdReloadOnAttach = false
            loadDetails()
        }
        // The city subscription is set up on every attach, after the load path has been chosen.
        subscribeToCityParam()
    }

    override fun onRetry() {
        // Retry reloads only the params, not the ad details.
        loadParams()
    }

    override fun onRetryPaymentClicked(campaign: BasicAdViewsCampaign) {
        val bndl = CampaignBuilderBundle(adId = bundle.ad.id, autoPay = true,
            optFields = ad.optFields(), isDeactivated = ad.isDeactivated,
            isSpecialOffer = ad.isPPV)

        router.navigateToScreen(CampaignBuilderScreen(bndl))
    }

    fun onParamClick(param: PostingParam) {
        getView()?.hideKeyboard()
        when (param) {
            is PostingSingleChoiceParamVM -> navigateToEditParam(param)
            is PostingMultiChoiceParamVM -> navigateToEditParam(param)
        }
    }

    fun onPriceFieldClick() {
        postingAnalytics.trackPriceFieldTap(!ad.isDeactivated, optFields = postingStorage.optFields)
    }

    fun onPublishAd() {
        viewScope.launch { publishAd() }
    }

    override fun onSelectCityClick(param: MyAdPageLocationVm) {
        val locationId = param.selectedValue?.id
        router.navigateToScreen(AdChooseCityScreen(AdChooseCityBundle(locationId)))
    }

    override fun onPostingInSewingCategoryChecked(checked: Boolean) {
        // Inverted: a checked box marks the ad as not private.
        postingStorage.isPrivateAd = !checked
    }

    override fun onMoreOptionsClicked(campaign: BasicAdViewsCampaign) {
        val options = mutableListOf<AlertListDialogCell>()
        val optFields = ad.optFields()
        val campaignId = ad.campaign?.firstOrNull()?.id
        ppvAnalytics.trackEditCampaign(campaignId, ad.id, optFields)
        // The budget option appears only in the one-day experiment; stop promotion is always
        // offered and always listed last.
        if (isPpvOneDayExperiment()) {
            options.add(
                AlertListDialogCell(
                Ids.action_change_promotion_budget,
                resStorage.getString(StringResources.ppv_campaign_change_promotional_budget))
            )
        }
        options.add(AlertListDialogCell(Ids.action_stop_promotion,
            resStorage.getString(StringResources.ppv_ad_stop_promotion)))

        router.navigateToScreen(AlertListDialogScreen(AlertListDialogBundle(
            maxHeight = 402, optionsList = options)))
    }

    override fun onShareClick() {
        shareAd("button")
    }

    override fun onOpenPostingClick() {
        viewScope.launch {
            adAnalytics.openPosting("my_ad", ad.rejectedReason)
            router.navigateToPosting(false, "my_ad")
        }
    }

    fun recommendationsClick(tips: List<CompletenessModel>) {
        postingAnalytics.trackRecommendationsClick("tap")

        // With no selected category, nothing is tracked beyond the tap and no screen opens.
        val categoryId = postingStorage.selectedCategoryFlow.lastOrNull()?.categoryId?.id
        categoryId?.let {
            viewScope.launch {
                val paramsData = CompletenessBundle(
                    categoryId,
                    postingStorage.uploadImageIds.size,
                    postingStorage.description?.length ?: 0,
                    postingStorage.calculateSelectedParams(),
                    recommendsReducer.isCompleted("ppv", 0, ad)
                )
                router.navigateToScreen(CompletenessScreen(paramsData))
            }
        }
    }

    override fun onCallClicked(phone: String) {}

    override fun onUserClicked() {}

    override fun trackTipView(section: String) {
        // Each section is tracked at most once for the life of this presenter, since trackedTips
        // is never cleared.
        if (!trackedTips.contains(section)) {
            trackedTips.add(section)
            postingAnalytics.trackEditAdView(section)
        }
    }

    override fun trackTipClick(section: String) {
        postingAnalytics.trackMyAdTap(section, "text_link")
    }

    private var trackedTips = mutableListOf<String>()
    override fun getConfirmExitDialogRequestCodes(): Int {
        return 600
    }

    override fun onStartAdViewCampaignClicked() {
        viewScope.launch {
            onStartAdViewCampaign(flowId = getAdvertiseFlowId())
        }
    }
}
