package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.AdPageFeedReducer
import classifieds.yalla.features.ad.page.SellerAdPageDelegate
import classifieds.yalla.features.ad.page.my.delegate.AdViewCampaignDelegate
import classifieds.yalla.features.ad.page.my.edit.images.PickedImagesEvent
import classifieds.yalla.features.ad.page.my.edit.models.MyAdDetails
import classifieds.yalla.features.ad.page.my.edit.models.MyAdModels
import classifieds.yalla.features.ad.page.my.edit.renderer.PPVViewsLimitedItemRenderer2
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.postingv2.FillAdPresenter
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.PostingOperations
import classifieds.yalla.features.ad.postingv2.params.ChooseParamBundle
import classifieds.yalla.features.ad.postingv2.params.ChooseParamScreen
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.loyalty.domain.use_case.LoyaltyGetLoyaltyMicroMarketByIdUseCase
import classifieds.yalla.loyalty_presentation.mapper.LoyaltyMapper
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.navigation.bundles.AdIdExtra
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import common.Identifiable
import dispatchers.CoroutineDispatchers

import kotlin.collections.v_2
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdEditPresenter(
    val coroutineDispatchers: CoroutineDispatchers,
    val postingOperations: PostingOperations,
    val postingStorage: PostingInMemStorage,
    private val adPageFeedReducer: AdPageFeedReducer,
    val adOperations: AdOperations,
    private val countryManager: CountryManager,
    private val businessOperations: BusinessOperations,
    private val flagResolver: CompositeFlagStateResolver,
    private val loyaltyGetLoyaltyMicroMarketByIdUseCase: LoyaltyGetLoyaltyMicroMarketByIdUseCase,
    private val loyaltyMapper: LoyaltyMapper
) : FillAdPresenter<AdEditView>(), SellerAdPageDelegate,
    AdViewCampaignDelegate, PPVViewsLimitedItemRenderer2.Listener ,MyAdRejectedStatusRenderer.Listener{

    lateinit var bundle: AdPageBundle
    var pickedImages: PickedImagesEvent? = null

    var baseModels: MyAdDetails? = null

    /**
     * Loaded details take precedence. Until baseModels is set, the ad comes from the bundle, so
     * bundle must be assigned before this is read.
     */
    val ad: AdModel get() = baseModels?.adModel ?: bundle.ad

    // Flow id depends on the ad's payment state and whether its seller is a business.
    private val advertiseFlowId: Int
        get() {
            val isBusiness = ad.businessModel?.isBusiness == true

            // Pending payment is checked before PPV, so an ad that is both gets the
            // pending-payment id.
            return if (ad.isPendingPayment) {
                if (isBusiness) 300033 else 300032
            } else if (ad.isPPV) {
                if (isBusiness) 300127 else 300107
            } else {
                if (isBusiness) 300027 else 300007
            }
        }

    private val businessType: Long?
        get() {
            // Null when there is no current profile or it has no business package.
            return businessOperations.currentProfile?.businessPackage?.id
        }

    suspend fun getDetails(): MyAdModels {
        val isSingleGoodsEnabled =
            businessOperations.isEnabled().let { it || !ad.isPendingPayment }

        val baseDetails =
            postingOperations.initPostingData(
                adOperations.getMyAdForEdit(bundle.ad.id, ad.userId),
                pickedImages,
                if (isSingleGoodsEnabled) null else loyaltyMapper.mapToLoyaltyData(
                    loyaltyGetLoyaltyMicroMarketByIdUseCase.execute(ad.categoryId.id)
                ),
                countryManager.getCurrentCountryPhoneCodeSuspend()
            )
        // Picked images are applied once. Clearing them keeps a later reload from re-applying the
        // same selection.
        pickedImages = null
        return mapDetailsToViewModels(baseDetails)
    }

    private fun isPpvOneDayExperiment() = flagResolver.isEnabled(FeatureFlag.ONE_DAY_PPV)

    fun loadDetails() {
        presenterScope.launch {
            // Any failure in loading or mapping goes to the view as an error message. That message
            // may be null.
            exceptionsHandler(
                {
                    val models = getDetails()
                    view?.showAd(models)
                },
                { e -> view?.showErrorMessage(e.message) }
            )
        }
    }

    fun loadParams() {
        // When no category id is selected, nothing is launched.
        v_2.C0(postingStorage.selectedCategoryFlow)?.categoryId?.id?.let { categoryId ->
            presenterScope.launch {
                exceptionsHandler(
                    { postingOperations.loadParams(categoryId) },
                    { e -> view?.showErrorMessage(e.message) }
                )
            }
        }
    }

    suspend fun mapDetailsToViewModels(baseModels: MyAdDetails): MyAdModels =
        withContext(coroutineDispatchers.background) {
            // Categories and params are fetched concurrently on the background dispatcher. A
            // failure in either propagates from await.
            val categoriesDeferred = async { postingOperations.getPostingCategories() }
            val paramsDeferred = async { postingOperations.getPostingParams() }
            adPageFeedReducer.reduceMyV3(
                baseModels,
                categoriesDeferred.await().values,
                paramsDeferred.await()
            )
        }

    private fun navigateToEditParam(param: PostingParam) {
        router.navigateTo(ChooseParamScreen(ChooseParamBundle(PostingMode.EDIT, param.id)))
    }

    fun notifyUIChanged(param: Identifiable) {
        val index = updateAdapterDataSet(param)
        view?.notifyItemChanged(index,1 )
    }

    // Handles the result of the ad deletion dialog.
    private fun onDeletionDialogResult(result: Any?) {
        if (result is AlertDialogResult) {
            val extra = result.extra
            if (extra is AdIdExtra && !result.status) {
                onDeletionConfirmed(extra.adId)
            }
        }
    }

    private fun onDeactivationDialogResult(result: Any?) {
        onConfirmedAdDeactivation()
    }

    // Reloads the ad on a positive result, otherwise leaves the screen.
    private fun onAdDialogResult(data: AlertDialogResult) {
        if (data.status) {
            (data.extra as? AdIdExtra)?.adId?.let {
                loadDetails()
            }
        } else {
            router.exit()
        }
    }
}
