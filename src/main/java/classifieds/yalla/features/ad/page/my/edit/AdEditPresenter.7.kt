package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.efficiency_presentation.ui.controller.ad.EfficiencyAdStatisticsBundle
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.SellerAdPageDelegate
import classifieds.yalla.features.ad.page.imageviewer.ImageViewerBundle
import classifieds.yalla.features.ad.page.imageviewer.ImageViewerScreen
import classifieds.yalla.features.ad.page.my.AdRejectedInfoLinkStorage
import classifieds.yalla.features.ad.page.my.deactivation.MyAdDeactivationDialogScreen
import classifieds.yalla.features.ad.page.my.deactivation.bundle.MyAdDeactivationDialogBundle
import classifieds.yalla.features.ad.page.my.delegate.AdViewCampaignDelegate
import classifieds.yalla.features.ad.page.my.edit.images.PickImageBundle
import classifieds.yalla.features.ad.page.my.edit.images.PickImageScreen
import classifieds.yalla.features.ad.page.my.edit.images.PickedImagesEvent
import classifieds.yalla.features.ad.page.my.edit.models.MyAdDetails
import classifieds.yalla.features.ad.page.my.edit.renderer.PPVViewsLimitedItemRenderer2
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.page.statistics.EfficiencyAdStatisticsScreen
import classifieds.yalla.features.ad.postingv2.FillAdPresenter
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.categories.ChooseCategoryBundle
import classifieds.yalla.features.ad.postingv2.categories.ChooseCategoryScreen
import classifieds.yalla.features.ad.postingv2.categories.PostingCategoryVM
import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationBundle
import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationScreen
import classifieds.yalla.features.home.banners.web.presentation.InternalWebBundle
import classifieds.yalla.features.home.banners.web.presentation.InternalWebScreen
import classifieds.yalla.features.messenger.messages.MediaVMMapper
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.payment.ppv.PPVAnalytics
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.CommonAnalytics
import classifieds.yalla.features.tracking.analytics.PostingAnalytics
import classifieds.yalla.loyalty_presentation.analytics.LoyaltyAnalytics
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogResult
import classifieds.yalla.shared.navigation.bundles.AdIdExtra
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import classifieds.yalla.shared.addToScope
import com.google.android.gms.maps.model.LatLng
import app.resources2.DrawableIds
import app.events.AdModelEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.resources4.StringResources

class AdEditPresenter(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val adRejectedInfoLinkStorage: AdRejectedInfoLinkStorage,
    val adAnalytics: AdAnalytics,
    val postingStorage: PostingInMemStorage,
    private val mediaMapper: MediaVMMapper,
    val eventBus: EventBus,
    private val commonAnalytics: CommonAnalytics,
    val ppvAnalytics: PPVAnalytics,
    val postingAnalytics: PostingAnalytics,
    private val loyaltyAnalytics: LoyaltyAnalytics
) : FillAdPresenter<AdEditView>(), SellerAdPageDelegate, 
 AdViewCampaignDelegate, PPVViewsLimitedItemRenderer2.Listener, 
 MyAdRejectedStatusRenderer.Listener {
    
    /**
     * This stays null until the first matching MY_ADS_CHANGED event. Until then the micromarket
     * checks fail and purchases take the campaign path.
     */
    var baseModels: MyAdDetails? = null
        private set
    lateinit var bundle: AdPageBundle
    private var shouldSaveUpdates = false
    var isDescriptionChanged = false

    override fun onHidePhoneChecked(checked: Boolean) {
        // Edit mode is switched on before the new hide-phone value is stored.
        onEditEnabled()
        postingStorage.hidePhone = checked
    }
    
    override fun onMapClick(location: LatLng) {
        getView()?.hideKeyboard()
        commonAnalytics.trackMapScreen("edit_ad")
        val adLocation = postingStorage.location
        val router = getRouter()
        router.navigateToScreen(EditLocationScreen(EditLocationBundle(
            adLocation, 458
        )))
    }
    
    override fun onBackPressed(): Boolean {
        getView()?.hideKeyboard()

        // Until a MY_ADS_CHANGED event for this ad has arrived, back simply exits. After one, back
        // handling goes to the superclass instead.
        return if (shouldSaveUpdates.not()) {
            getRouter().exit()
            true
        } else
            super.onBackPressed()
    }
    
    override fun onAdRejectedLinkClick() {
        getViewScope().launch {
            adAnalytics.openAdRejectedLink("my_ad")
            getRouter().navigateToScreen(InternalWebScreen(InternalWebBundle(adRejectedInfoLinkStorage.getAdRejectedLinkUrl())))
        }
    }
    
    override fun onDescriptionEditEnded() {
        // Analytics fire only if the description was actually changed. Ending an edit without
        // changes sends nothing.
        if (isDescriptionChanged) {
            postingAnalytics.trackDescriptionInput(editMode = true)
        }
    }
    
    fun onDeleteClick() {
        getRouter().navigateToScreen(AlertDialogScreen(AlertDialogBundle(
            dialogCode = 93,
            extra = AdIdExtra(bundle.ad.id),
            messageTxt = getResStorage().getString(StringResources.ad_deletion__are_you_sure_you_want_to_delete_this_item),
            subMessageTxt = getResStorage().getString(StringResources.ad_deletion__you_cant_back_it),
            rightImgRes = DrawableIds.ic_warning,
            neutralBtnTxt = getResStorage().getString(StringResources.all_cancel),
            positiveBtnTxt = getResStorage().getString(StringResources.all_delete),
            cancelable = true
        )))
    }
    
    override fun onAllBusinessProfileAdsClicked() {
        userIconClick(getAd())
    }
    
    override fun onFreePushUpClick(isFreePushUp: Boolean) {
        // Passing false does nothing, and no analytics are sent.
        if (isFreePushUp) {
            adAnalytics.trackFreeVasPushUp(getAd().optFields())
            getViewScope().launch {
                exceptionsHandler(
                    {
                        getView()?.onFreePushUpApplied()
                        // The 1000 ms pause sits between the applied state and hiding the
                        // progress, so the success dialog appears a second later.
                        delay(1000L)
                        getView()?.hideBusyProgress()
                        getView()?.showDialog(getString(StringResources.free_quick_increase_success), null,
                            getString(StringResources.all_ok), null)
                    },
                    {
                        // On failure, the view gets the error state, progress is hidden, and the
                        // failure dialog is shown instead of the success one.
                        getView()?.onFreePushUpError()
                        getView()?.hideBusyProgress()
                        getView()?.showDialog(getString(StringResources.free_quick_increase_fail), null,
                            getString(StringResources.all_ok), null)
                    }
                )
            }
        }
    }
    
    override fun onCreate() {
        super.onCreate()
        adAnalytics.clearMyAdSession()
        addToScope(getPresenterSubsScope2(), modalCommunicationOperations.subscribeRouter(getRouter()))
        getPresenterScope().launch {
            // Only events for the ad being edited are handled. bundle is lateinit and read here,
            // so it must be assigned before this flow emits.
            eventBus.observe(QueueRegistry.get("MY_ADS_CHANGED", AdModelEvent::class.java))
                .filter { it.model.id == bundle.ad.id }
                .collect {
                    // This flag is only ever set to true here, so once any update for this ad
                    // arrives, back handling stays with the superclass.
                    shouldSaveUpdates = true
                    // The deserialize calls run on the incoming model before toMyAdDetails, so
                    // baseModels and srv see the PPV, loyalty and views-campaign fields already
                    // unpacked.
                    bundle.ad = it.model.apply {
                        deserializePPV()
                        deserializeLoyaltyFree()
                        deserializeAdViewsCampaign()
                    }
                    baseModels = bundle.ad.toMyAdDetails()
                    srv(bundle.ad)
                }
        }
        subscribeToSetLocationResult()
        // These two request codes are registered in onCreate and removed in onDestroy, so they
        // outlive view detach.
        resultHandler.setResultListener<AlertListDialogResult>(requestCode = 402) { onAlertListResult(it) }
        resultHandler.setResultListener<AlertDialogResult>(requestCode = 403) { onAlertDialogResult(it) }
        getPresenterScope().launch {
            eventBus.observe(QueueRegistry.get("EDIT_POSTING_IMAGES_EVENT", PickedImagesEvent::class.java))
                .collectReplayQueue {
                    getView()?.updateImages()
                }
        }
    }
    
    override fun onDestroy() {
        resultHandler.removeResultListener(402)
        resultHandler.removeResultListener(403)
        super.onDestroy()
    }
    
    fun onCategoryClick(category: PostingCategoryVM) {
        getView()?.hideKeyboard()
        // A locked category opens an explanation dialog instead of the category picker.
        if (getAd().isCategoryLocked) {
            getRouter().navigateToScreen(AlertDialogScreen(AlertDialogBundle(
                messageTxt = getResStorage().getString(StringResources.ad_edit_fixed_category),
                rightImgRes = DrawableIds.ic_warning,
                rightActionTxt = getResStorage().getString(StringResources.cart__got_it),
                cancelable = true
            )))
        } else {
            getRouter().navigateToScreen(
                ChooseCategoryScreen(ChooseCategoryBundle(PostingMode.EDIT, category.categoryId)))
        }
    }
    
    override fun onDetachView() {
        super.onDetachView()
        // 93 is the dialogCode of the delete confirmation and 83 is the code passed to the
        // deactivation dialog. These listeners are dropped on every detach, not only on destroy.
        resultHandler.removeResultListener(319)
        resultHandler.removeResultListener(93)
        resultHandler.removeResultListener(83)
    }

    override fun onBuyBpClick() {
        // Business ads use flow id 300096 and all others 300097. The same id goes to analytics and
        // to checkCampaignLimits.
        val flowId = if (getAd().businessModel?.isBusiness == true) 300096 else 300097
        ppvAnalytics.trackBuyBpClick(getAd().optFields(), flowId)
        // A micromarket on the ad routes the purchase to the loyalty speed-up instead of the campaign flow
        baseModels?.micromarket?.let {
            speedUpLoyalty(it)
            return
        }
        checkCampaignLimits(flowId)
    }

    override fun onBuyBpViewed() {
        getViewScope().launch {
            // This analytics event fires only when a micromarket exists, which matches the loyalty
            // branch in onBuyBpClick.
            if (baseModels?.micromarket != null) {
                loyaltyAnalytics.trackBuyBpEvent("view", 300058)
            }
        }
    }

    override fun onDailyStatsClicked() {
        ppvAnalytics.trackDailyStatsClick()
        val router = getRouter()
        // The id comes from the bundle, while the campaign, deactivation, PPV and business flags
        // are read from getAd().
        val id = bundle.ad.id
        val campaignId = getAd().adViewsCampaign?.id
        val deactivated = getAd().isDeactivated
        val ppv = getAd().isPPV
        val isBusiness = getAd().businessModel?.isBusiness == true
        router.navigateToScreen(EfficiencyAdStatisticsScreen(
            EfficiencyAdStatisticsBundle(id, campaignId, deactivated, ppv, isBusiness)))
    }

    fun onDeactivateClick() {
        val router = getRouter()
        val id = bundle.ad.id
        router.navigateToScreen(MyAdDeactivationDialogScreen(MyAdDeactivationDialogBundle(
            "my_ad", id, getAd().categoryId, 83,
            price = getAd().price?.toDouble(),
            oldPrice = getAd().oldPrice?.toDouble()
        )))
    }

    override fun onImageClick(position: Int) {
        val ad = getAd()
        // Ads without images open nothing. The viewer shows the upload operation's images, and
        // position indexes into that list.
        if (ad.hasImage()) {
            val imageViewerBundle = ImageViewerBundle(position,
                mediaMapper.mapImages(getUploadImageOperations().images), ad.title)
            getRouter().navigateToScreen(ImageViewerScreen(imageViewerBundle))
        }
    }

    override fun onImageEditClick(element: String?) {
        if (element != null) {
            postingAnalytics.trackRecommendationClick("recommendation_photo", element)
        }
        // The recommendation click is tracked even when there is no ad id and no navigation
        // happens.
        val adId = postingStorage.adId()
        if (adId != null) {
            getRouter().navigateToScreen(PickImageScreen(PickImageBundle(adId.toLong())))
        }
    }
}
