package classifieds.yalla.features.ad.page.my.edit

import dispatchers.CoroutineDispatchers
import app.permission.ReactivePermissionRequester
import model.Identifiable
import app.scope.AppCoroutineScope
import toast.Toaster
import nps.IsNpsRatingVisibleUseCase
import result.ResultHandler
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.AdPageFeedReducer
import classifieds.yalla.features.ad.page.SellerAdPageDelegate
import classifieds.yalla.features.ad.page.my.AdRejectedInfoLinkStorage
import classifieds.yalla.features.ad.page.my.delegate.AdViewCampaignDelegate
import classifieds.yalla.features.ad.page.my.edit.images.PickedImagesEvent
import classifieds.yalla.features.ad.page.my.edit.models.MyAdDetails
import classifieds.yalla.features.ad.page.my.edit.renderer.PPVViewsLimitedItemRenderer2
import classifieds.yalla.features.ad.page.my.recommend.RecommendsReducer
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.postingv2.FillAdPresenter
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingOperations
import classifieds.yalla.features.ad.postingv2.PostingValidator
import classifieds.yalla.features.ad.postingv2.categories.mappers.CategoryMapper
import classifieds.yalla.features.ad.postingv2.edit.GetSelectedCategoriesUseCase
import classifieds.yalla.features.ad.postingv2.image.PostingUploadImageOperations
import classifieds.yalla.features.ad.postingv2.params.ParamsOperations
import classifieds.yalla.features.auth.AuthValidator
import classifieds.yalla.features.gallery.GalleryStorage
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.location.LocationOperations
import classifieds.yalla.features.messenger.messages.MediaVMMapper
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.payment.ppv.PPVAnalytics
import classifieds.yalla.features.payment.ppv.operations.CampaignAdOperations
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.CommonAnalytics
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics
import classifieds.yalla.features.tracking.analytics.PostingAnalytics
import classifieds.yalla.loyalty.domain.use_case.LoyaltyGetLoyaltyMicroMarketByIdUseCase
import classifieds.yalla.loyalty_presentation.analytics.LoyaltyAnalytics
import classifieds.yalla.loyalty_presentation.mapper.LoyaltyMapper
import classifieds.yalla.shared.ClipboardHelper
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.launch

class AdEditPresenter @Inject constructor(
    val coroutineDispatchers: CoroutineDispatchers,
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val adRejectedInfoLinkStorage: AdRejectedInfoLinkStorage,
    val adAnalytics: AdAnalytics,
    val postingOperations: PostingOperations,
    val postingStorage: PostingInMemStorage,
    val paramsOperations: ParamsOperations,
    private val paymentsAnalytics: PaymentsAnalytics,
    val campaignAdOperations: CampaignAdOperations,
    private val mediaMapper: MediaVMMapper,
    private val rxPermissions: ReactivePermissionRequester,
    val locationOperations: LocationOperations,
    private val adPageFeedReducer: AdPageFeedReducer,
    private val recommendsReducer: RecommendsReducer,
    val adOperations: AdOperations,
    private val postingValidator: PostingValidator,
    private val authValidator: AuthValidator,
    private val userStorage: UserStorage,
    val toaster: Toaster,
    val eventBus: EventBus,
    val getSelectedCategoriesUseCase: GetSelectedCategoriesUseCase,
    val categoryMapper: CategoryMapper,
    val isNpsRatingVisibleUseCase: IsNpsRatingVisibleUseCase,
    private val countryManager: CountryManager,
    private val clipboardHelper: ClipboardHelper,
    private val commonAnalytics: CommonAnalytics,
    val ppvAnalytics: PPVAnalytics,
    override val postingAnalytics: PostingAnalytics,
    val campaignOperations: CampaignBuilderOperations,
    private val businessOperations: BusinessOperations,
    private val flagResolver: CompositeFlagStateResolver,
    private val loyaltyAnalytics: LoyaltyAnalytics,
    private val loyaltyGetLoyaltyMicroMarketByIdUseCase: LoyaltyGetLoyaltyMicroMarketByIdUseCase,
    private val loyaltyMapper: LoyaltyMapper,
    resultHandler: ResultHandler,
    router: AppRouter,
    resStorage: LocalizedResources,
    uploadImageOperations: PostingUploadImageOperations,
    galleryStorage: GalleryStorage,
    appScope: AppCoroutineScope
) : FillAdPresenter<AdEditView>(
    resultHandler,
    router,
    resStorage,
    uploadImageOperations,
    galleryStorage,
    appScope
), SellerAdPageDelegate,
    AdViewCampaignDelegate,
    PPVViewsLimitedItemRenderer2.Listener,
    MyAdRejectedStatusRenderer.Listener {

    // lateinit: reading this before the details are assigned throws
    // UninitializedPropertyAccessException.
    lateinit var baseModels: MyAdDetails

    var viewModels: List<Identifiable> = ArrayList()

    var pickedImages: PickedImagesEvent? = null

    private var trackedTips: List<String> = ArrayList()
    // The hash set keeps each required parameter id once, however often it is added.
    private val showRequiredParamIds = hashSetOf<Long>()
    // Starts false: nothing is marked for saving until this is set.
    private var shouldSaveUpdates: Boolean = false
    override var isDescriptionChanged: Boolean = false
    // Starts true, so the first check asks for location.
    private var shouldAskForLocation = true
    private var inputParamChangedId: String? = null
    override var bundle: AdPageBundle? = null
    private var isAdLoaded = false
    override var triggerAdReloadOnAttach = false

    // Fire-and-forget: the call returns before the server responds, and failures show only as a
    // toast.
    fun activateAd() {
        viewScope.launch {
            // requireNotNull sits inside the guarded block, so a missing bundle fails there rather
            // than at the launch call.
            exceptionsHandler(
                { adOperations.activateAd(requireNotNull(bundle).adId) },
                { toaster.showError(it) }
            )
        }
    }

    private fun checkCampaignLimits(flowId: Int) {
        // This launches in presenterScope, unlike the other operations here, which use viewScope.
        presenterScope.launch {
            exceptionsHandler(
                { campaignOperations.checkLimits(flowId) },
                { toaster.showError(it) }
            )
        }
    }

    // Empties the set, so no parameter stays marked as required until ids are added again.
    fun clearRequiredParams() {
        showRequiredParamIds.clear()
    }

    // Removes the ad's photos, then continues with activation when requested
    private fun deletePhotos(isActivationFlow: Boolean, isExit: Boolean = false) {
        viewScope.launch {
            exceptionsHandler(
                {
                    // requireNotNull throws while bundle is still null, so a delete requested
                    // before the bundle is set ends in the error handler and never reaches
                    // activation.
                    postingOperations.deletePhotos(requireNotNull(bundle).adId)
                    // Activation starts only after deletePhotos returns without throwing, and
                    // isExit suppresses it even in the activation flow. activateAd launches its
                    // own coroutine, so this block does not wait for it, and its errors are
                    // toasted separately.
                    if (isActivationFlow && !isExit) activateAd()
                },
                { toaster.showError(it) }
            )
        }
    }

    fun editAd() {
        viewScope.launch {
            exceptionsHandler(
                { postingOperations.editAd(requireNotNull(bundle).adId) },
                { toaster.showError(it) }
            )
        }
    }
}
