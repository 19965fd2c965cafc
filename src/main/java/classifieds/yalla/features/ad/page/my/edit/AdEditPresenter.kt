/*
 * Presents the seller's own ad in an editable form and saves, activates, deletes, deactivates or
 * promotes it. On attach it registers dialog listeners and view-bound subscriptions, then either
 * redraws the cached viewModels or loads the ad through getDetails, which fetches the editable ad,
 * builds posting data and maps it, together with categories and params, into the list handed to
 * setEditAd. Edits go into the shared postingStorage and through onEditEnabled, which records that
 * there is something to save. publishAd checks the stored posting in a fixed order and only then
 * deletes removed photos, activates a deactivated ad or saves an active one. bundle must be set
 * before the view attaches, and ad falls back to bundle.ad until baseModels load.
 */
package classifieds.yalla.features.ad.page.my.edit

import dispatchers.CoroutineDispatchers
import app.permission.ReactivePermissionRequester
import app.scope.AppCoroutineScope
import toast.Toaster
import nps.IsNpsRatingVisibleUseCase
import results.ResultHandler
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
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.ad.page.my.edit.models.MyAdModels
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.params.ChooseParamBundle
import classifieds.yalla.features.ad.postingv2.params.ChooseParamScreen
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.shared.navigation.bundles.AdIdExtra
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderBundle
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderScreen
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogResult
import classifieds.yalla.shared.utils.HtmlUtils
import app.resources4.StringResources
import android.annotation.SuppressLint
import classifieds.yalla.features.location.CountryLocation
import android.Manifest
import classifieds.yalla.shared.addTo
import classifieds.yalla.shared.core.exception.fail
import com.google.android.gms.maps.model.LatLng
import common.model.Identifiable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxSingle
import app.subscription.event.WalletBalanceChangedEvent
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.page.my.edit.city.AdChooseCityEvent
import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationEvent
import classifieds.yalla.loyalty_presentation.model.LoyaltyLevelMode
import classifieds.yalla.loyalty_presentation.ui.upgrade.LoyaltyUpgradeLevelBundle
import classifieds.yalla.shared.navigation.bundles.ShareBundle
import loyalty2.LoyaltyLevelModel
import loyalty.upgrade.factory.LoyaltyUpgradeLevelScreen
import app.screens.ShareScreen
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.data.model.AnalyticsTrackingInfo
import classifieds.yalla.features.ad.page.my.edit.models.RecommendsCompleteVm
import classifieds.yalla.features.ad.postingv2.image.UploadImageInfo
import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import classifieds.yalla.features.ad.postingv2.params.models.PostingInputParamVM
import classifieds.yalla.shared.navigation.bundles.SellerProfileBundle
import classifieds.yalla.features.profile.seller.SellerProfileScreen
import categories.model.toCategoryIdModel
import classifieds.yalla.efficiency_presentation.ui.controller.ad.EfficiencyAdStatisticsBundle
import classifieds.yalla.features.ad.page.imageviewer.ImageViewerBundle
import classifieds.yalla.features.ad.page.imageviewer.ImageViewerScreen
import classifieds.yalla.features.ad.page.my.deactivation.MyAdDeactivationDialogScreen
import classifieds.yalla.features.ad.page.my.deactivation.bundle.MyAdDeactivationDialogBundle
import classifieds.yalla.features.ad.page.my.edit.images.PickImageBundle
import classifieds.yalla.features.ad.page.my.edit.images.PickImageScreen
import classifieds.yalla.features.ad.page.statistics.EfficiencyAdStatisticsScreen
import classifieds.yalla.features.ad.postingv2.categories.ChooseCategoryBundle
import classifieds.yalla.features.ad.postingv2.categories.ChooseCategoryScreen
import classifieds.yalla.features.ad.postingv2.categories.PostingCategoryVM
import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationBundle
import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationScreen
import classifieds.yalla.features.home.banners.web.presentation.InternalWebBundle
import classifieds.yalla.features.home.banners.web.presentation.InternalWebScreen
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import app.resources2.DrawableIds
import app.events.AdModelEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import analytics.events.Ids
import classifieds.yalla.ads_presentation.model.CompletenessModel
import classifieds.yalla.ads_presentation.ui.completeness.CompletenessBundle
import classifieds.yalla.features.ad.page.my.edit.city.AdChooseCityBundle
import classifieds.yalla.features.ad.page.my.edit.city.AdChooseCityScreen
import classifieds.yalla.features.ad.page.my.edit.models.MyAdPageLocationVm
import classifieds.yalla.features.ad.page.my.recommend.CompletenessScreen
import classifieds.yalla.features.ad.postingv2.params.models.PostingMultiChoiceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingSingleChoiceParamVM
import classifieds.yalla.features.payment.ppv.model.ads.BasicAdViewsCampaign
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogBundle
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogCell
import alertlist.AlertListDialogScreen

/**
 * Passes the base dependencies up to FillAdPresenter and implements the seller ad page, campaign,
 * views-limited renderer and rejected-status listener callbacks, so the view's renderers call
 * straight into this presenter. Helper blocks and collectors such as EditAdBlock or
 * CityParamCollector receive this presenter as their argument, and most of the work of loading,
 * saving and event handling runs inside them.
 */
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
    val postingAnalytics: PostingAnalytics,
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

    // Null until the details are loaded.
    var baseModels: MyAdDetails? = null

    // The list the view shows. setEditAd, updateViewModels and updateAdapterDataSet replace it
    // with a new list rather than changing it in place, and onAttachView reads it back to redraw
    // without reloading.
    var viewModels: List<Identifiable> = ArrayList()

    // Set from the picked-images event. getDetails passes it into initPostingData and then resets
    // it to null, so each pick is applied once. A value still present when setEditAd runs enables
    // the save button.
    var pickedImages: PickedImagesEvent? = null

    // Ids of required params that publishAd found without a value. The view reads them through
    // getShowRequiredParamIds to mark those params, and they are cleared whenever setEditAd or
    // validateCity shows a fresh model list.
    internal val showRequiredParamIds = hashSetOf<Long>()
    // Set to true by onEditEnabled when anything changes, and only ever set to true in this class.
    // It decides whether back exits at once and whether the save button is active for an ad that
    // is not deactivated.
    private var shouldSaveUpdates: Boolean = false
    // onDescriptionEditEnded reports description input only when this is true.
    var isDescriptionChanged: Boolean = false
    // Passed to checkLocationSettings. Any permission or settings answer sets it to false, so
    // later map setups pass false.
    private var shouldAskForLocation = true
    // Holds the id of an input param whose earlier value was changed. trackParamFulfill sets it in
    // place of tracking a first selection.
    private var inputParamChangedId: String? = null
    // Must be assigned before the view attaches or any handler runs, because reading a lateinit
    // earlier throws UninitializedPropertyAccessException. bundle.ad also serves as the value of
    // ad until baseModels load.
    lateinit var bundle: AdPageBundle
    // Becomes true in the first setEditAd that has a view attached. Together with a non-empty
    // viewModels it lets onAttachView redraw the cached list instead of reloading.
    private var isAdLoaded = false
    // Forces the next onAttachView to reload details even when cached models exist. onAttachView
    // resets it to false.
    var triggerAdReloadOnAttach = false

    // Activates the ad using the id from the bundle, not from the loaded model. Any failure is
    // shown as an error toast, and the job is cancelled with viewScope.
    fun activateAd() {
        viewScope.launch {
            exceptionsHandler(
                { adOperations.activateAd(requireNotNull(bundle).ad.id) },
                { toaster.showError(it) }
            )
        }
    }

    // Runs in presenterScope, so the check goes on after the view detaches. The work on success
    // and on error is done by CheckCampaignLimitsBlock and CheckCampaignLimitsErrorBlock.
    private fun checkCampaignLimits(flowId: Int) {
        presenterScope.launch {
            exceptionsHandler(
                { CheckCampaignLimitsBlock(this@AdEditPresenter, flowId)() },
                { CheckCampaignLimitsErrorBlock(this@AdEditPresenter)(it) }
            )
        }
    }

    fun clearRequiredParams() {
        showRequiredParamIds.clear()
    }

    // Removes the ad's photos, then continues with activation when requested
    private fun deletePhotos(isActivationFlow: Boolean, isExit: Boolean = false) {
        viewScope.launch {
            // isExit is passed to DeletePhotosBlock along with the activation flag: exitEdit
            // passes true, and publishAd passes false.
            exceptionsHandler(
                { DeletePhotosBlock(this@AdEditPresenter, isExit, isActivationFlow)() },
                { DeletePhotosErrorBlock(this@AdEditPresenter)(it) }
            )
        }
    }

    // Saves an ad that is not deactivated. publishAd reaches it only after every check passed and
    // no photo deletions are pending.
    fun editAd() {
        viewScope.launch {
            exceptionsHandler(
                { EditAdBlock(this@AdEditPresenter)() },
                { AdEditPresenterEditAdError(this@AdEditPresenter)(it) }
            )
        }
    }

    // The loaded ad once details arrive, otherwise the ad from the bundle. Any getter that reads
    // ad may therefore see bundle data before loadDetails finishes.
    val ad: AdModel get() = baseModels?.adModel ?: bundle.ad

    // Flow id depends on the ad's payment state and whether its seller is a business.
    private val advertiseFlowId: Int
        get() {
            val isBusiness = ad.businessModel?.isBusiness == true

            // Pending payment is checked before PPV. An ad that is both pending and PPV gets
            // 300033 for a business seller or 300032 otherwise.
            return if (ad.isPendingPayment) {
                if (isBusiness) 300033 else 300032
            } else if (ad.isPPV) {
                if (isBusiness) 300127 else 300107
            } else {
                if (isBusiness) 300027 else 300007
            }
        }

    // Id of the current business profile's package, or null when there is no profile or no
    // package. It is only sent to analytics for business ads.
    private val businessType: Long?
        get() {
            return businessOperations.getCurrentProfile()?.businessPackage?.id
        }

    // Fetches the editable ad and merges it with the picked images, optional loyalty data and the
    // country's phone code through initPostingData, then maps the result into view models. It
    // suspends, so the caller supplies the scope and handles failures.
    suspend fun getDetails(): MyAdModels {
        // True when the business feature is on or the ad is not pending payment. Loyalty
        // micro-market data is fetched only when both are false, for example when the feature is
        // off and the ad awaits payment; otherwise null is passed.
        val isSingleGoodsEnabled =
            businessOperations.isEnabled().let { it || !ad.isPendingPayment }

        // The ad id comes from the bundle, but the user id comes from ad, which may already be the
        // loaded model.
        val baseDetails =
            postingOperations.initPostingData(
                adOperations.getMyAdForEdit(bundle.ad.id, ad.userId),
                pickedImages,
                if (isSingleGoodsEnabled) null else loyaltyMapper.mapToLoyaltyData(
                    loyaltyGetLoyaltyMicroMarketByIdUseCase.execute(ad.categoryId.id)
                ),
                countryManager.getCurrentCountryPhoneCodeSuspend()
            )
        // Cleared after initPostingData has taken the images, so a later reload does not apply the
        // same pick again.
        pickedImages = null
        return mapDetailsToViewModels(baseDetails)
    }

    // The flag is read on every call, so a change shows the next time the bottom panel or the
    // options list is built.
    private fun isPpvOneDayExperiment() = flagResolver.isEnabled(FeatureFlag.ONE_DAY_PPV)

    // Runs in presenterScope, so loading survives a view detach. The progress block and the error
    // block decide how the result reaches the view.
    fun loadDetails() {
        presenterScope.launch {
            exceptionsHandler(
                { AdEditPresenterLoadDetailsProgress(this@AdEditPresenter)() },
                { e -> AdEditPresenterLoadDetailsError(this@AdEditPresenter)(e) }
            )
        }
    }

    fun loadParams() {
        // Does nothing when no category has been selected yet. Otherwise it reloads params for the
        // last selected category id.
        postingStorage.selectedCategoryFlow.lastOrNull()?.categoryId?.id?.let { categoryId ->
            presenterScope.launch {
                exceptionsHandler(
                    { AdEditPresenterLoadParamsCategory(this@AdEditPresenter, categoryId)() },
                    { e -> AdEditPresenterLoadParamsError(this@AdEditPresenter)(e) }
                )
            }
        }
    }

    // The parameter shadows the baseModels property, so the reducer gets the details passed in,
    // not the stored ones. The work runs on the background dispatcher: categories and params are
    // built at the same time with async and both are awaited before reduceMyV3 combines them. If
    // either block throws, the withContext scope fails and the exception reaches the caller.
    suspend fun mapDetailsToViewModels(baseModels: MyAdDetails): MyAdModels =
        withContext(coroutineDispatchers.background) {
            val categoriesDeferred = async { AdEditPresenterPostingCategories(this@AdEditPresenter)() }
            val paramsDeferred = async { AdEditPresenterMapParams(this@AdEditPresenter)() }
            adPageFeedReducer.reduceMyV3(
                baseModels,
                categoriesDeferred.await().values,
                paramsDeferred.await()
            )
        }

    private fun navigateToEditParam(param: PostingParam) {
        // Opens the param chooser in EDIT mode, keyed only by the param id.
        router.navigateToScreen(ChooseParamScreen(ChooseParamBundle(PostingMode.EDIT, param.id)))
    }

    // Swaps the matching item into viewModels and redraws that position with payload 1. When no
    // item has the same id, position 0 is redrawn instead.
    fun notifyUIChanged(param: Identifiable) {
        val index = updateAdapterDataSet(param)
        view?.notifyItemChanged(index,1 )
    }

    // Handles the result of the ad deletion dialog.
    private fun onDeletionDialogResult(result: Any?) {
        if (result is AlertDialogResult) {
            val extra = result.extra
            // Deletion starts only when the dialog was confirmed and its extra carries the ad id.
            // Cancel or any other result is ignored.
            if (extra is AdIdExtra && result.status) {
                onDeletionConfirmed(extra.adId)
            }
        }
    }

    // The result value is ignored, so any result delivered on request code 83 starts deactivation.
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

    private fun onConfirmedAdDeactivation() {
        // Bound to viewScope, so detaching the view cancels the request. Errors go to
        // handleDeactivationError.
        viewScope.launch {
            exceptionsHandler(
                { AdEditPresenterConfirmDeactivation(this@AdEditPresenter)() },
                { handleDeactivationError(it) }
            )
        }
    }

    private fun onDeletionConfirmed(adId: Long) {
        // Deletion runs in presenterScope, so it is not cancelled when the dialog closes or the
        // view detaches.
        presenterScope.launch {
            exceptionsHandler(
                { adDeletionConfirmed(adId) },
                { adDeletionConfirmedError(it) }
            )
        }
    }

    // The one entry point for marking the ad as edited. It sets shouldSaveUpdates and activates
    // the action button when a view is attached.
    internal fun onEditEnabled() {
        shouldSaveUpdates = true
        view?.setActionButtonActive()
    }

    // Always tracks the advertise button, and tracks the promote-ad event only when trackAnalytics
    // is true. It then opens the campaign builder. isPaidPosting sends -1 as paidPostingId;
    // otherwise null is sent.
    internal suspend fun onStartAdViewCampaign(
        isUpdateProfile: Boolean = false,
        isPaidPosting: Boolean = false,
        flowId: Int?,
        trackAnalytics: Boolean = true
    ) {
        ppvAnalytics.trackAdvertiseButton()

        if (trackAnalytics) {
            // The business flag here comes from bundle.ad, while the other fields come from ad,
            // which may be the loaded model.
            val bizPackageId =
                if (bundle.ad.businessModel?.isBusiness == true) businessOperations.getCurrentProfile()?.businessPackage?.id else null
            ppvAnalytics.trackPromoteAdButton(
                screen = "my_ad",
                optFields = ad.optFields(),
                isBp = bundle.ad.businessModel?.isBusiness == true,
                isPpvActive = ad.isPPV,
                bpType = bizPackageId,
                isPendingPayment = ad.isPendingPayment
            )
        }

        router.navigateToScreen(
            CampaignBuilderScreen(
                CampaignBuilderBundle(
                    adId = bundle.ad.id,
                    paidPostingId = if (isPaidPosting) -1L else null,
                    optFields = ad.optFields(),
                    isDeactivated = ad.isDeactivated,
                    isPpvActive = ad.isPPV,
                    flowId = flowId,
                    fromMyAd = true,
                    isUpdateProfile = isUpdateProfile
                )
            )
        )
    }

    // Checks the posting for save or activate. Each check shows and tracks its error and then
    // returns, in this order: empty content, description, city in Greece, username, phone,
    // required params. Only when all pass does it delete removed photos, activate the ad or save
    // it.
    private suspend fun publishAd() {
        // Without an attached view nothing is checked or sent.
        val v = view ?: return

        v.hideKeyboard()

        val deactivated = ad.isDeactivated
        // Activation is tracked before the checks run, so it is recorded even when a check then
        // fails.
        if (deactivated) {
            val adOption = ad.optFields()
            val isBusinessType = ad.businessModel?.isBusiness == true
            adAnalytics.trackAdActivation(adOption, isBusinessType)
        }

        val description = postingStorage.description
        val formattedText = HtmlUtils.trimWhitespace(description)
        val filteredText = HtmlUtils.getFilteredSpaceString(formattedText)
        postingValidator.validateDescription(filteredText).also { errorMsg ->
            if ((description.isNullOrEmpty()) && uploadImageOperations.uploads().isEmpty()) {
                showValidationError(resStorage.getString(StringResources.posting_content_can_not_be_empty))
                return
            }
            // The description validator's error counts only when the raw description is not empty,
            // so empty text with photos skips it.
            if (!description.isNullOrEmpty() && errorMsg != null) {
                showValidationError(errorMsg)
                return
            }

            // In Greece a city is required. validateCity rebuilds and shows the models, and
            // publishing stops here without tracking a publish error.
            if (countryManager.isGreeceCurrent() && postingStorage.cityId == null) {
                //post validate city errors
                validateCity()
                return
            }
        }

        //validate name and phone
        val isNeedToValidateUsername = userStorage.getUserSuspend()?.upgradeUsername == true

        if (isNeedToValidateUsername) {
            postingStorage.username?.let { username ->
                authValidator.validateName(username)?.let { errorMessage ->
                    v.showErrorMsg(errorMessage)
                    trackingPublishError(errorMessage)
                    return
                }
            }
        }

        // The phone is checked whenever one is stored. A null phone skips the check.
        postingStorage.phone?.let { phone ->
            authValidator.validatePhone(phone)?.let { errorMessage ->
                v.showErrorMsg(errorMessage)
                trackingPublishError(errorMessage)
                return
            }
        }

        //validate req params
        val reqParamsError = postingStorage.params.values.fold(false) { acc, param ->
            if (param.isRequired && !param.hasSelectedValue()) {
                showRequiredParamIds.add(param.id)
                true
            } else {
                showRequiredParamIds.remove(param.id)
                acc
            }
        }

        if (reqParamsError) {
            // Lets the view redraw with the updated required set before the error message shows.
            v.notifyParamsChanged()
            showValidationError(resStorage.getString(StringResources.posting_choose_required_params))
            return
        }

        val user = userStorage.getUserSuspend()
        // Compares the stored user's mobile to the entered phone. A missing user counts as changed
        // unless the phone is also null.
        val phoneIsChanged = user?.mobile != postingStorage.phone

        if (phoneIsChanged) {
            postingAnalytics.trackPhoneApply(!ad.isDeactivated, postingStorage.optFields)
        }

        // Photos removed during editing are deleted first. The deactivated flag goes to
        // DeletePhotosBlock, and this call returns without activating or saving.
        if (uploadImageOperations.isAllUploadsDeleted().not()) {
            deletePhotos(deactivated)
            return
        }

        // Deactivated ads are reactivated instead of saved. Both calls launch on viewScope and
        // return at once.
        if (deactivated) activateAd()
        else editAd()
    }

    // Holds extension functions on AdEditPresenter that onCreate registers as result listeners.
    companion object {
        private fun AdEditPresenter.onCreateAlertListResult(result: AlertListDialogResult) {
            // onAlertListResult suspends, so the list dialog result is handled inside
            // presenterScope.
            presenterScope.launch {
                onAlertListResult(result)
            }
        }

        private fun AdEditPresenter.onCreateDialogResult(result: AlertDialogResult) {
            // A positive answer on the request-403 dialog tracks the published ad as non-PPV with
            // the first campaign's id. A negative answer stops the running promotion.
            if (result.status) {
                // tracking when user published ad
                ppvAnalytics.trackPublishedAd(
                    isPpv = false,
                    fill = ad.optFields(),
                    campaignId = ad.campaign?.firstOrNull()?.id
                )
            } else {
                stopPromotion()
            }
        }

    }

    private fun setBottomPanel() {
        // The country lookup suspends, hence the launch. Payment is offered only when the ad can
        // be deactivated and the current country supports payment. Arguments in order: can
        // deactivate, can pay, rejected or deactivated, deactivated, one-day PPV experiment on a
        // PPV ad, and pending payment.
        viewScope.launch {
            with(ad) {
                val canPay = canDeactivate() && countryManager.resolveCurrentCountry()?.isSupportPayment == true
                view?.setBottomPanel(
                    canDeactivate(),
                    canPay,
                    isRejected || isDeactivated,
                    isDeactivated,
                    isPpvOneDayExperiment() && ad.isPPV,
                    isPendingPayment
                )
            }
        }
    }

    fun reloadParams(oldLocation: LatLng?, newLocation: LatLng?, city: String?) {
        presenterScope.launch {
            // reloadParamsFor takes the new location before the old one, the reverse of this
            // method's parameters.
            exceptionsHandler({ reloadParamsFor(newLocation, oldLocation, city) }, { reloadParamsError(it) })
        }
    }

    suspend fun reloadParamsAndRecommendations(categoryId: Long): MyAdDetails {
        // Params and recommendations load at the same time in viewScope, so a detach cancels both.
        // Params are stored before the wait for recommendations. The call throws when
        // recommendations come back null or when baseModels are not loaded yet.
        val deferredParams = viewScope.async {
            paramsOperations.getParams(postingStorage.buildPostingAd())
        }

        val deferredRecommends = viewScope.async {
            adOperations.getRecommendations(categoryId)
        }

        val params = deferredParams.await()
        postingStorage.setParams(params)

        return baseModels?.copy(recommends = deferredRecommends.await()!!)
            ?: fail("baseModels are empty")
    }

    fun setEditAd(list: List<Identifiable>) {
        // Returns without effect when no view is attached, so isAdLoaded stays false. Otherwise it
        // marks the ad as loaded, clears required markers, shows the list, refreshes the toolbar
        // and bottom panel, tracks the recommendations view and starts the location lookup.
        val view = view ?: return
        isAdLoaded = true

        clearRequiredParams()

        if (pickedImages != null) {
            onEditEnabled()
        }
        // Copied, so later changes to the caller's list do not change viewModels.
        viewModels = list.toList()
        view.setModel(viewModels)

        setToolbar()
        setBottomPanel()

        postingAnalytics.trackRecommendationsClick("view")

        setupMapIfLocationFeatureAvailable()
    }

    suspend fun setLocation(location: LatLng) {
        // Builds the location models off the main thread, then stores the location and shows the
        // list with a forced update, which also counts as an edit. The empty error handler ignores
        // failures, and the old location is kept.
        exceptionsHandler({
            val list = withContext(coroutineDispatchers.default) { setLocationViewModels(location) }
            postingStorage.location = location
            updateViewModels(true, list)
        }, {
        })
    }

    private fun setToolbar() {
        // A deactivated ad always gets an active button with the promo_code_button title. Any
        // other ad shows the save title, and its button becomes active only after an edit.
        if (ad.isDeactivated) {
            view?.setActionButtonTitle(resStorage.getString(StringResources.promo_code_button))
            view?.setActionButtonActive()
        } else {
            view?.setActionButtonTitle(resStorage.getString(StringResources.all_save))
            if (shouldSaveUpdates) {
                view?.setActionButtonActive()
            }
        }
        view?.setShareVisibility(ad.canShare())
    }

    @SuppressLint("MissingPermission")
    private fun setupMapIfLocationFeatureAvailable() {
        // Skipped when the posting already has a location. The chain asks for permission, then
        // checks location settings, then fetches the location. Each false answer is filtered out,
        // and only a location outside the current country is applied.
        if (postingStorage.location != null) {
            return
        }

        // Any answer, granted or denied, stops further asking.
        val onLocationAccessResult: (Boolean) -> Unit = { shouldAskForLocation = false }

        val permissionGranted = rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(onLocationAccessResult)
            .filter { it }

        // Built once up front, so shouldAskForLocation is read when the chain is set up
        val locationSettingsEnabled = locationOperations.checkLocationSettings(router, shouldAskForLocation)
            .asObservable(coroutineDispatchers.io)
            .doOnNext { shouldAskForLocation = false }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(onLocationAccessResult)
            .filter { it }

        // switchMap drops an earlier settings check when permission emits again. The subscription
        // goes into viewScopeDisposables.
        addTo(viewScopeDisposables, permissionGranted
            .switchMap { locationSettingsEnabled }
            .switchMapSingle { rxSingle { fetchPostingLocation() } }
            .filter { !it.isCurrentCountry }
            .map(CountryLocation::location)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewScope.launch { setLocation(it) }
            }, {
                viewScope.launch { logSetLocationError(it) }
            }))
    }

    private fun shareAd(element: String) {
        // The keyboard is hidden even when sharing is not possible. An ad without a URL is neither
        // tracked nor shared. element tells analytics which control was tapped.
        val view = view ?: return
        view.hideKeyboard()
        if (ad.canShare()) {
            val url = ad.url ?: return
            adAnalytics.trackShare("my_ad", element, "tap", bundle.filter, ad.optFields())
            val shareBundle = ShareBundle(url)
            router.openScreen(ShareScreen(shareBundle, resStorage))
        }
    }

    private suspend fun showValidationError(validationMsg: String) {
        // Every message shown here is also tracked as a publish error.
        view?.showErrorMsg(validationMsg)
        trackingPublishError(validationMsg)
    }

    private fun speedUpLoyalty(microMarket: LoyaltyLevelModel) {
        viewScope.launch {
            // The same id goes to analytics and to the upgrade screen bundle
            val eventId = 300058
            loyaltyAnalytics.trackSpeedUpOnDetails("tap", eventId)
            router.popToScreen(
                LoyaltyUpgradeLevelScreen(
                    LoyaltyUpgradeLevelBundle(
                        mode = LoyaltyLevelMode.BUY,
                        currentLevel = microMarket.level,
                        categoryId = microMarket.categoryId,
                        flowId = eventId,
                        isLevelPaid = microMarket.isLevelPaid
                    )
                )
            )
        }
    }

    private fun stopPromotion() {
        // Does nothing when the ad has no views campaign. Otherwise the campaign is stopped in
        // presenterScope.
        val adViewsCampaignId = ad.adViewsCampaign?.id ?: return
        presenterScope.launch {
            exceptionsHandler(
                { stopPromotionBlock(adViewsCampaignId) },
                { stopPromotionFailed(it) }
            )
        }
    }

    private fun subscribeEvents() {
        // Called on every attach. All seven subscriptions launch in viewScope, so they end when
        // the view detaches, and the view-bound ones are skipped when no view is attached.
        subscribeToDescriptionChanges()
        subscribeToCategoryUpdated()
        subscribeToPriceChanges()
        subscribeToParamsUpdated()
        subscribeToInputParamChanges()
        subscribeToPhoneChanges()
        subscribeToNameChanges()
    }

    private fun subscribeToCategoryUpdated() {
        viewScope.launch {
            // Observes the CATEGORY_UPDATED_EVENT queue. Only WalletBalanceChangedEvent items pass
            // filterIsInstance and reach the collector.
            eventBus.observe(QueueRegistry.key("CATEGORY_UPDATED_EVENT", WalletBalanceChangedEvent::class.java))
                .filterIsInstance<WalletBalanceChangedEvent>().collect(CategoryUpdatedCollector(this@AdEditPresenter))
        }
    }

    private fun subscribeToCityParam() {
        // Subscribed apart from subscribeEvents, after onAttachView has started loading or
        // redrawing.
        viewScope.launch {
            eventBus.observe(QueueRegistry.key("AD_CHOOSE_CITY_EVENT", AdChooseCityEvent::class.java)).filterIsInstance<AdChooseCityEvent>().collect(CityParamCollector(this@AdEditPresenter))
        }
    }

    private fun subscribeToDescriptionChanges() {
        // The description, input-param, name, phone and price subscriptions need the view and are
        // skipped when none is attached.
        val view = view ?: return
        viewScope.launch {
            with(DescriptionChangesSubscriber(view, this@AdEditPresenter)) { invoke() }
        }
    }

    private fun subscribeToInputParamChanges() {
        val view = view ?: return
        viewScope.launch {
            InputParamChangesSubscription(view, this@AdEditPresenter).run()
        }
    }

    private fun subscribeToNameChanges() {
        val view = view ?: return
        viewScope.launch {
            NameChangesSubscription(view, this@AdEditPresenter).run()
        }
    }

    private fun subscribeToParamsUpdated() {
        viewScope.launch {
            // Same pattern as the category subscription: the PARAM_UPDATED_EVENT queue, filtered
            // to WalletBalanceChangedEvent, goes to ParamsUpdatedCollector.
            eventBus.observe(QueueRegistry.key("PARAM_UPDATED_EVENT", WalletBalanceChangedEvent::class.java))
                .filterIsInstance<WalletBalanceChangedEvent>().collect(ParamsUpdatedCollector(this@AdEditPresenter))
        }
    }

    private fun subscribeToPhoneChanges() {
        val view = view ?: return
        viewScope.launch {
            PhoneChangesSubscription(view, this@AdEditPresenter).run()
        }
    }

    private fun subscribeToPriceChanges() {
        val view = view ?: return
        viewScope.launch {
            PriceChangesSubscription(view, this@AdEditPresenter).run()
        }
    }

    private fun subscribeToSetLocationResult() {
        // Registered once in onCreate in presenterScope, so location results that arrive while the
        // view is detached are still handled. Request code 458 matches the one onMapClick sends.
        presenterScope.launch {
            eventBus.observe(QueueRegistry.key("EDIT_LOCATION_EVENT", EditLocationEvent::class.java))
                // Only results of this screen's location request
                .collectReplayQueue({ event -> (event as EditLocationEvent).requestCode == 458 }) {
                    SetLocationResultCollector(this@AdEditPresenter).emit(it as EditLocationEvent)
                }
        }
    }

    fun trackParamFulfill(paramId: Long, newValue: String?) {
        // paramId must belong to an input param; any other type makes the cast throw
        // ClassCastException. A changed value enables saving. A first value tracks a select event,
        // and a change to an existing value only records the param id.
        val param = postingStorage.getParam(paramId) as PostingInputParamVM
        val oldValue = param.selectedValue
        if (newValue != oldValue) {
            onEditEnabled()
        }
        if (newValue != null) {
            if (oldValue == null) {
                postingAnalytics.trackParamSelect(
                    !ad.isDeactivated, newValue, paramId.toString(),
                    optFields = postingStorage.optFields)
            } else inputParamChangedId = paramId.toString()
        }
    }

    suspend fun trackPublishSuccess(ad: PostingAd) {
        // Runs on the io dispatcher. The first block reads the presenter's ad and the second reads
        // the posted ad parameter, which shadows it inside with(ad), so each field is sent as a
        // plain pair and as an edit pair.
        withContext(coroutineDispatchers.io()) {
            val fields = arrayListOf<AnalyticsTrackingInfo>()
            with(this@AdEditPresenter.ad) {
                fields.add(AnalyticsTrackingInfo("photo", images.size.toString()))
                fields.add(AnalyticsTrackingInfo("description", description.length.toString()))
                fields.add(AnalyticsTrackingInfo("price", price.toString()))
                fields.add(AnalyticsTrackingInfo("currency", currency.toString()))
                // A null params list counts as 0.
                fields.add(AnalyticsTrackingInfo("params", params?.size?.toString() ?: 0.toString()))
                fields.add(AnalyticsTrackingInfo("mobile", mobile.toString()))
                fields.add(AnalyticsTrackingInfo("location", cityId.toString()))
            }
            with(ad) {
                fields.add(AnalyticsTrackingInfo("editPhoto", images.size.toString()))
                fields.add(AnalyticsTrackingInfo("editDescription", description?.length?.toString() ?: 0.toString()))
                fields.add(AnalyticsTrackingInfo("editPrice", price.toString()))
                fields.add(AnalyticsTrackingInfo("editCurrency", currency.toString()))
                fields.add(AnalyticsTrackingInfo("editParams", params.size.toString()))
                fields.add(AnalyticsTrackingInfo("editMobile", mobile.toString()))
                fields.add(AnalyticsTrackingInfo("editLocation", cityId.toString()))
            }
            // Tips come from the current viewModels. Each description, photo or parameters tip
            // adds 1 when completed and 0 when not; other tip types add nothing, and no
            // completeness item means no recommendation fields.
            val completeness = viewModels.find { it is RecommendsCompleteVm } as? RecommendsCompleteVm
            completeness?.tips?.forEach {
                when (it.tipType) {
                    "description" -> fields.add(
                        AnalyticsTrackingInfo("recommendationDescription",
                            if (it.isCompleted) "1" else "0"))
                    "photo" -> fields.add(
                        AnalyticsTrackingInfo("recommendationPhoto",
                            if (it.isCompleted) "1" else "0"))
                    "parameters" -> fields.add(
                        AnalyticsTrackingInfo("recommendationParams",
                            if (it.isCompleted) "1" else "0"))
                }
            }
            // The business flag comes from the presenter's ad. bpType is sent only for business
            // ads.
            val isBMBPession = this@AdEditPresenter.ad.businessModel?.isBusiness ?: false
            postingAnalytics.publishAd(
                isActivateMode = this@AdEditPresenter.ad.isDeactivated,
                isEdit = !this@AdEditPresenter.ad.isDeactivated,
                isTextLink = false,
                errorBody = null,
                optFields = AnalyticsOptFields(
                    adId = ad.id,
                    categoryId = ad.categoryId,
                    price = ad.price?.toDoubleOrNull(),
                    oldPrice = ad.oldPrice?.toDoubleOrNull(),
                    currency = ad.currency,
                    trackingInfos = fields
                ),

                mobile = postingStorage.phoneCode + postingStorage.phone,
                isBusiness = isBMBPession,
                bpType = if (isBMBPession) businessType else null
            )
        }
    }

    suspend fun trackingPublishError(errorMessage: String?) {
        // Uses the last selected category and the posting's ad id rather than the loaded ad, and
        // sends the message as errorBody.
        val categoryId =
            postingStorage.lastSelectedCategory?.categoryId?.toCategoryIdModel()?.id
        val isBmbPosition = ad.businessModel?.isBusiness ?: false
        postingAnalytics.publishAd(
            isActivateMode = ad.isDeactivated,
            isEdit = !ad.isDeactivated,
            isTextLink = false,
            errorBody = errorMessage,
            optFields = AnalyticsOptFields(postingStorage.adId(), null, categoryId),
            isBusiness = isBmbPosition,
            bpType = if (isBmbPosition) businessType else null,
            mobile = postingStorage.phoneCode + postingStorage.phone,

            )
    }

    // Replaces the item with the same id; returns its position, or 0 if there is none
    private fun updateAdapterDataSet(itemModel: Identifiable): Int {
        var position = 0
        if (viewModels.isEmpty()) return 0
        var found = false
        for (i in viewModels.indices) {
            if (itemModel.id() == viewModels[i].id()) {
                position = i
                found = true
                break
            }
        }
        // Position 0 also means not found, so callers cannot tell a miss from a match on the first
        // item.
        if (!found) return 0
        // A new list is assigned instead of changing the old one, because viewModels may be
        // read-only.
        viewModels = viewModels.toMutableList().apply { set(position, itemModel) }
        return position
    }

    fun updateCompleteness(
        type: String, list: List<Identifiable>,
    ): List<Identifiable> {
        // Changes the matching tip inside the list in place and recalculates completion. The same
        // list is returned either way, unchanged when it has no RecommendsCompleteVm or no tip of
        // that type.
        val recommends = list.find { it is RecommendsCompleteVm } as? RecommendsCompleteVm
        if (recommends != null) {
            recommends.tips.find { it.tipType == type }?.let {
                it.isCompleted = recommendsReducer.isCompleted(it.tipType, it.minCount, ad)
            }
            recommendsReducer.recalculateCompletion(recommends)
            return list
        }
        return list
    }

    suspend fun updateImages(imageUploads: List<UploadImageInfo>) {
        withContext(coroutineDispatchers.io()) {
            // Runs EditImagesUpdate on the io dispatcher. Errors are shown from viewScope.
            exceptionsHandler({ EditImagesUpdate(this@AdEditPresenter, imageUploads).apply() }, { viewScope.launch { toaster.showError(it) } })
        }
    }

    fun updateViewModels(isForceUpdate: Boolean, list: List<Identifiable>) {
        // Any update counts as an edit. viewModels keeps a mutable copy; a forced update calls
        // setModel with it, and otherwise setSilently receives the original list.
        onEditEnabled()
        viewModels = list.toMutableList()
        if (isForceUpdate) view?.setModel(viewModels) else view?.setSilently(
            list
        )
    }

    private fun userIconClick(ad: AdModel) {
        // Opens the seller profile only while a view is attached.
        view?.let {
            router.navigateToScreen(SellerProfileScreen(SellerProfileBundle(userId = ad.userId)))
        }
    }

    private fun validateCity() {
        // Rebuilds the models through modelsBlock on the default dispatcher, clears required
        // markers and shows the result with a forced update, which also enables saving.
        viewScope.launch {
            val models = withContext(coroutineDispatchers.default()) {
                modelsBlock()
            }
            clearRequiredParams()
            updateViewModels(true, models)
        }
    }

    override fun copyAdIdToClipboard() {
        clipboardHelper.copyToClipboard("${bundle.ad.id}",
            resStorage.getString(StringResources.ad_page_id_copied))
    }

    override fun exitEdit(withSaving: Boolean) {
        // Temporary uploads are removed first. When other uploads still need deleting,
        // deletePhotos runs with isExit true instead of leaving at once.
        uploadImageOperations.deleteTemporaryUploaded()
        if (uploadImageOperations.isAllUploadsDeleted()) {
            router.exit()
        } else {
            deletePhotos(false, true)
        }
    }

    // Returns the live set, not a copy.
    fun getShowRequiredParamIds(): HashSet<Long> {
        return showRequiredParamIds
    }

    // Same path as onPublishAd: both run publishAd on viewScope.
    fun onActivateClick() {
        viewScope.launch {
            publishAd()
        }
    }

    

    override fun onHidePhoneChecked(checked: Boolean) {
        // Toggling hide-phone counts as an edit.
        onEditEnabled()
        postingStorage.hidePhone = checked
    }
    
    override fun onMapClick(location: LatLng) {
        view?.hideKeyboard()
        commonAnalytics.trackMapScreen("edit_ad")
        val adLocation = postingStorage.location
        val router = router
        // The editor opens at the stored posting location, not the tapped point. It uses request
        // code 458, which subscribeToSetLocationResult filters on.
        router.navigateToScreen(EditLocationScreen(EditLocationBundle(
            adLocation, 458
        )))
    }
    
    override fun onBackPressed(): Boolean {
        view?.hideKeyboard()

        // With no edits, back exits and the press is consumed. With edits the base presenter
        // handles it.
        return if (shouldSaveUpdates.not()) {
            router.exit()
            true
        } else
            super.onBackPressed()
    }
    
    override fun onAdRejectedLinkClick() {
        viewScope.launch {
            adAnalytics.openAdRejectedLink("my_ad")
            router.navigateToScreen(InternalWebScreen(InternalWebBundle(adRejectedInfoLinkStorage.getAdRejectedLinkUrl())))
        }
    }
    
    override fun onDescriptionEditEnded() {
        // Description input is tracked only when a change was recorded.
        if (isDescriptionChanged) {
            postingAnalytics.trackDescriptionInput(isEdit = true)
        }
    }
    
    fun onDeleteClick() {
        // Request code 93 and the AdIdExtra are what onDeletionDialogResult checks before
        // deleting.
        router.navigateToScreen(AlertDialogScreen(AlertDialogBundle(
            requestCode = 93,
            extra = AdIdExtra(bundle.ad.id),
            title = resStorage.getString(StringResources.ad_deletion__are_you_sure_you_want_to_delete_this_item),
            message = resStorage.getString(StringResources.ad_deletion__you_cant_back_it),
            iconResId = DrawableIds.ic_warning,
            noButtonTitle = resStorage.getString(StringResources.all_cancel),
            yesButtonTitle = resStorage.getString(StringResources.all_delete),
            isCancelable = true
        )))
    }
    
    override fun onAllBusinessProfileAdsClicked() {
        userIconClick(ad)
    }
    
    override fun onFreePushUpClick(isFreePushUp: Boolean) {
        // Only a free push-up is tracked and run; any other click does nothing here.
        if (isFreePushUp) {
            adAnalytics.trackFreeVasPushUp(ad.optFields())
            viewScope.launch {
                exceptionsHandler(
                    { freePushUp() },
                    { freePushUpError(it) }
                )
            }
        }
    }
    
    // Registers for the whole life of the presenter, not the view: the router modal subscription,
    // MY_ADS_CHANGED events through AdEditPresenterAdFilterFlow, location results, dialog results
    // 402 and 403, and picked-image events.
    override fun onCreate() {
        super.onCreate()
        adAnalytics.clearMyAdSession()
        addTo(presenterSubsScope2, modalCommunicationOperations.subscribeRouter(router))
        presenterScope.launch {
            AdEditPresenterAdFilterFlow(eventBus.observe(QueueRegistry.get("MY_ADS_CHANGED", AdModelEvent::class.java)).filterIsInstance<AdModelEvent>(), this@AdEditPresenter)
                .collect(AdEditPresenterAdEventCollector(this@AdEditPresenter))
        }
        subscribeToSetLocationResult()
        resultHandler.setResultListener<AlertListDialogResult>(requestCode = 402) { onCreateAlertListResult(it) }
        resultHandler.setResultListener<AlertDialogResult>(requestCode = 403) { onCreateDialogResult(it) }
        presenterScope.launch {
            eventBus.observe(QueueRegistry.get("EDIT_POSTING_IMAGES_EVENT", PickedImagesEvent::class.java))
                .collectReplayQueue { AdEditPresenterPickedImagesCollector(this@AdEditPresenter).emit(it as PickedImagesEvent) }
        }
    }
    
    override fun onDestroy() {
        // Removes only the listeners that onCreate added. 93, 83 and 319 are removed in
        // onDetachView.
        resultHandler.removeResultListener(402)
        resultHandler.removeResultListener(403)
        super.onDestroy()
    }
    
    fun onCategoryClick(category: PostingCategoryVM) {
        view?.hideKeyboard()
        // A locked category shows an info dialog instead of the chooser.
        if (ad.isCategoryLocked) {
            router.navigateToScreen(AlertDialogScreen(AlertDialogBundle(
                title = resStorage.getString(StringResources.ad_edit_fixed_category),
                iconResId = DrawableIds.ic_warning,
                okButtonTitle = resStorage.getString(StringResources.cart__got_it),
                isCancelable = true
            )))
        } else {
            router.navigateToScreen(
                ChooseCategoryScreen(ChooseCategoryBundle(PostingMode.EDIT, category.categoryId)))
        }
    }
    
    override fun onDetachView() {
        super.onDetachView()
        resultHandler.removeResultListener(319)
        resultHandler.removeResultListener(93)
        resultHandler.removeResultListener(83)
    }

    override fun onBuyBpClick() {
        // 300096 for business ads and 300097 otherwise. It is tracked before the loyalty or
        // campaign path is chosen.
        val flowId = if (ad.businessModel?.isBusiness == true) 300096 else 300097
        ppvAnalytics.trackBuyBpClick(ad.optFields(), flowId)
        // A micromarket on the ad routes the purchase to the loyalty speed-up instead of the campaign flow
        baseModels?.micromarket?.let {
            speedUpLoyalty(it)
            return
        }
        checkCampaignLimits(flowId)
    }

    override fun onBuyBpViewed() {
        viewScope.launch {
            // Tracked only when a micro-market exists, matching the speed-up path of onBuyBpClick.
            if (baseModels?.micromarket != null) {
                loyaltyAnalytics.trackSpeedUpOnDetails("view", 300058)
            }
        }
    }

    override fun onDailyStatsClicked() {
        ppvAnalytics.trackDailyStatsClick()
        val router = router
        // The id comes from bundle.ad, while the campaign and states come from ad.
        val id = bundle.ad.id
        val campaignId = ad.adViewsCampaign?.id
        val deactivated = ad.isDeactivated
        val ppv = ad.isPPV
        val isBusiness = ad.businessModel?.isBusiness == true
        router.navigateToScreen(EfficiencyAdStatisticsScreen(
            EfficiencyAdStatisticsBundle(id, campaignId, deactivated, ppv, isBusiness)))
    }

    fun onDeactivateClick() {
        val router = router
        val id = bundle.ad.id
        // Request code 83 brings the result back to onDeactivationDialogResult.
        router.navigateToScreen(MyAdDeactivationDialogScreen(MyAdDeactivationDialogBundle(
            "my_ad", id, ad.categoryId, 83,
            price = ad.price?.toDouble(),
            oldPrice = ad.oldPrice?.toDouble()
        )))
    }

    override fun onImageClick(position: Int) {
        val ad = ad
        // Opens only when the ad has an image. The gallery is built from
        // uploadImageOperations.images, the images currently in the editor.
        if (ad.hasImage()) {
            val imageViewerBundle = ImageViewerBundle(position,
                mediaMapper.mapGalleryItems(uploadImageOperations.images), ad.title)
            router.navigateToScreen(ImageViewerScreen(imageViewerBundle))
        }
    }

    override fun onImageEditClick(element: String?) {
        // element is tracked only when given. Navigation needs a posting ad id, converted to Long;
        // without one nothing opens.
        if (element != null) {
            postingAnalytics.trackMyAdTap("recommendation_photo", element)
        }
        val adId = postingStorage.adId()
        if (adId != null) {
            router.navigateToScreen(PickImageScreen(PickImageBundle(adId.toLong())))
        }
    }

    fun onPromotionClick(isSellFasterClick: Boolean = false, flowId: Int? = null) {
        viewScope.launch {
            val isBusiness = bundle.ad.businessModel?.isBusiness == true
            // A sell-faster click tracks its source: pending, the update button for PPV ads, or
            // plain sell_faster, plus the ids of features that have an until date.
            if (isSellFasterClick) {
                val businessPackage =
                    if (isBusiness) businessOperations.getCurrentProfile()?.businessPackage else null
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
            // Used when the caller gives no flowId, chosen like advertiseFlowId but with other
            // ids. For example, a business ad that is neither pending nor PPV gets 300046. The
            // promote event is not tracked again.
            val defaultFlowId = if (ad.isPendingPayment) {
                if (isBusiness) 300019 else 300012
            } else if (ad.isPPV) {
                if (isBusiness) 300146 else 300145
            } else {
                if (isBusiness) 300046 else 300045
            }
            onStartAdViewCampaign(flowId = flowId ?: defaultFlowId, trackAnalytics = false)
        }
    }

    override fun trackPromoButtonViewed() {
        ppvAnalytics.trackAdvertiseButtonView(
            isBusiness = bundle.ad.businessModel?.isBusiness == true,
            isBoost = ad.isPPV
        )
    }

    override fun onPageElementShareClicked() {
        shareAd("bottom_button")
    }

    override fun onAttachView(view: AdEditView) {
        super.onAttachView(view)
        modalCommunicationOperations.onScreenChanged("my_ad")

        // 93: delete confirmation, 83: deactivation dialog, 319: retry dialog of a failed load.
        resultHandler.addListener(93) { onDeletionDialogResult(it) }
        resultHandler.addListener(83) { onDeactivationDialogResult(it) }
        resultHandler.addTypedListener<AlertDialogResult>(319) { onAdDialogResult(it) }
        subscribeEvents()
        // Cached models are reused only when the ad was loaded, no reload was requested and the
        // list is not empty. Otherwise details are reloaded.
        if (isAdLoaded && !triggerAdReloadOnAttach && viewModels.isNotEmpty()) {
            setEditAd(viewModels)
        } else {
            triggerAdReloadOnAttach = false
            loadDetails()
        }
        subscribeToCityParam()
    }

    override fun onRetry() {
        // A retry reloads only params, not the whole ad.
        loadParams()
    }

    override fun onRetryPaymentClicked(campaign: BasicAdViewsCampaign) {
        // Builds a bundle with no flowId or paidPostingId, unlike onStartAdViewCampaign.
        val bndl = CampaignBuilderBundle(adId = bundle.ad.id, fromMyAd = true,
            optFields = ad.optFields(), isDeactivated = ad.isDeactivated,
            isPpvActive = ad.isPPV)

        router.navigateToScreen(CampaignBuilderScreen(bndl))
    }

    fun onParamClick(param: PostingParam) {
        view?.hideKeyboard()
        // Only single and multi choice params open the chooser; other param types are ignored
        // here.
        when (param) {
            is PostingSingleChoiceParamVM -> navigateToEditParam(param)
            is PostingMultiChoiceParamVM -> navigateToEditParam(param)
        }
    }

    fun onPriceFieldClick() {
        postingAnalytics.trackPriceFieldClick(!ad.isDeactivated, optFields = postingStorage.optFields)
    }

    fun onPublishAd() {
        viewScope.launch { publishAd() }
    }

    override fun onSelectCityClick(param: MyAdPageLocationVm) {
        val locationId = param.selectedValue?.id
        router.navigateToScreen(AdChooseCityScreen(AdChooseCityBundle(locationId)))
    }

    override fun onPostingInSewingCategoryChecked(checked: Boolean) {
        // The stored value is inverted: checked means the ad is not private.
        postingStorage.isPrivateAd = !checked
    }

    override fun onMoreOptionsClicked(campaign: BasicAdViewsCampaign) {
        val options = mutableListOf<AlertListDialogCell>()
        val optFields = ad.optFields()
        val campaignId = ad.campaign?.firstOrNull()?.id
        ppvAnalytics.trackEditCampaign(campaignId, ad.id, optFields)
        // The budget option appears only under the one-day PPV flag, and stop promotion is always
        // offered. Request code 402 sends the choice to onCreateAlertListResult.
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
            requestCode = 402, items = options)))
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

        val categoryId = postingStorage.selectedCategoryFlow.lastOrNull()?.categoryId?.id
        // The tap is tracked even when no category is selected, in which case nothing opens. The
        // bundle carries the count of uploaded images, the description length (0 when null), the
        // selected params and whether the ppv tip is complete.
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

    override fun onCallClicked(phone: String?) {}

    override fun onUserClicked() {}

    override fun trackTipView(section: String) {
        // Each section is tracked at most once for the life of this presenter.
        if (!trackedTips.contains(section)) {
            trackedTips.add(section)
            postingAnalytics.trackEditAdView(section)
        }
    }

    override fun trackTipClick(section: String) {
        postingAnalytics.trackMyAdTap(section, "text_link")
    }

    // Declared after its use but set up at construction, before any callback can run.
    private var trackedTips = mutableListOf<String>()
    override fun getConfirmExitDialogRequestCodes(): Int {
        return 600
    }

    override fun onStartAdViewCampaignClicked() {
        viewScope.launch {
            // Uses advertiseFlowId, so the flow id follows the pending, PPV and business split,
            // and the promote-ad event is tracked.
            onStartAdViewCampaign(flowId = advertiseFlowId)
        }
    }
}
