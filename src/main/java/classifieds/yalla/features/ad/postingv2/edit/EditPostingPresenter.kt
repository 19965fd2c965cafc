/*
 * Runs the screen that both publishes a new ad and edits an existing one, keeping the draft in
 * PostingInMemStorage and the image list in the upload operations inherited from FillAdPresenter.
 * onAttachView either loads the ad through RequestEditAdFlow or calls setupAd, which fills the
 * view and starts the text, image, param, category, city and location subscriptions. Results of
 * child screens and dialogs come back through resultHandler listeners keyed by request codes, and
 * through event-bus queues. A tap on either publish button runs onPublish, which validates the
 * draft in a fixed order and then calls publishAd, editAd or deletePhotos. After a save, the
 * presenter sends analytics and reload events and then moves to the campaign builder, a thank-you
 * page or back.
 */
package classifieds.yalla.features.ad.postingv2.edit

import com.lalafo.R.id as ActionResIds
import alertlist.AlertListDialogScreen
import android.annotation.SuppressLint
import category.CategoryId
import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.categories_presentation.model.toPresentationCategory
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.data.model.AnalyticsTrackingInfo
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.page.my.edit.city.AdChooseCityBundle
import classifieds.yalla.features.ad.page.my.edit.city.AdChooseCityEvent
import classifieds.yalla.features.ad.page.my.edit.city.AdChooseCityScreen
import classifieds.yalla.features.ad.page.my.edit.city.models.CityVM
import classifieds.yalla.features.ad.page.my.edit.models.MyAdPageLocationVm
import classifieds.yalla.features.ad.postingv2.FillAdPresenter
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.PostingOperations
import classifieds.yalla.features.ad.postingv2.PostingValidator
import classifieds.yalla.features.ad.postingv2.categories.ChooseCategoryBundle
import classifieds.yalla.features.ad.postingv2.categories.ChooseCategoryScreen
import classifieds.yalla.features.ad.postingv2.categories.PostingCategoryVM
import classifieds.yalla.features.ad.postingv2.categories.mappers.CategoryMapper
import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationBundle
import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationEvent
import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationScreen
import classifieds.yalla.features.ad.postingv2.firstpage.UploadImageInfoExtra
import classifieds.yalla.features.ad.postingv2.image.AttachImageDialogTitleHelper
import classifieds.yalla.features.ad.postingv2.image.PostingUploadImageOperations
import classifieds.yalla.features.ad.postingv2.image.UploadImageInfo
import classifieds.yalla.features.ad.postingv2.image.UploadImageItem
import classifieds.yalla.features.ad.postingv2.image.UploadStatus
import classifieds.yalla.features.ad.postingv2.params.ChooseParamBundle
import classifieds.yalla.features.ad.postingv2.params.ChooseParamScreen
import classifieds.yalla.features.ad.postingv2.params.ParamsOperations
import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import classifieds.yalla.features.ad.postingv2.params.models.PostingMultiChoiceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import classifieds.yalla.features.ad.postingv2.params.models.PostingSingleChoiceParamVM
import classifieds.yalla.features.auth.AuthValidator
import classifieds.yalla.features.cv.CVBuilderAnalytics
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations
import classifieds.yalla.features.gallery.FullScreenGalleryScreen
import classifieds.yalla.features.gallery.GalleryBundle
import classifieds.yalla.features.gallery.GalleryColumnCalculator
import classifieds.yalla.features.gallery.GalleryStorage
import classifieds.yalla.features.gallery.models.GalleryItemVM
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.location.LocationOperations
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderBundle
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderScreen
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.tracking.analytics.CommonAnalytics
import classifieds.yalla.features.tracking.analytics.PostingAnalytics
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.PagingConfigs
import classifieds.yalla.shared.RandomUtils
import classifieds.yalla.shared.addTo
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogBundle
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogResult
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.AdIdExtra
import classifieds.yalla.shared.phone.code.SelectPhoneCodeBundle
import classifieds.yalla.shared.phone.code.SelectPhoneCodeScreen
import classifieds.yalla.shared.phone.code.models.SelectPhoneCodeResult
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import classifieds.yalla.shared.awaitLocationPermission
import classifieds.yalla.shared.awaitStoragePermission
import classifieds.yalla.features.ad.postingv2.image.ViewType
import classifieds.yalla.shared.utils.HtmlUtils
import com.google.android.gms.maps.model.LatLng
import dispatchers.CoroutineDispatchers
import app.resources2.DrawableIds
import experiments.ExperimentsResolver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import app.permission.ReactivePermissionRequester
import app.factory.store.PhoneCodeLookup
import results.ResultHandler
import app.scope.AppCoroutineScope
import settings.AppSettingsScreen
import app.resources4.StringResources
import app.events.ShowThankYouPageEvent
import toast.Toaster
import app.subscription.event.WalletBalanceChangedEvent

/**
 * Six of the dependencies go to the FillAdPresenter base, which then exposes them as router,
 * resStorage, resultHandler and uploadImageOperations. Many of the others are internal so that
 * helper classes such as PublishAdFlow, RequestEditAdFlow and the change subscriptions can reach
 * them through the presenter instance they receive.
 */
class EditPostingPresenter @Inject constructor(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val eventBus: EventBus,
    internal val postingOperations: PostingOperations,
    uploadImageOperations: PostingUploadImageOperations,
    internal val locationOperations: LocationOperations,
    internal val postingStorage: PostingInMemStorage,
    private val countryManager: CountryManager,
    private val userStorage: UserStorage,
    private val attachImageDialogTitleHelper: AttachImageDialogTitleHelper,
    internal val authValidator: AuthValidator,
    private val postingValidator: PostingValidator,
    resStorage: LocalizedResources,
    internal val paramsOperations: ParamsOperations,
    internal val categoryMapper: CategoryMapper,
    internal val getSelectedCategoriesUseCase: GetSelectedCategoriesUseCase,
    private val codeOperations: PhoneCodeLookup,
    router: AppRouter,
    private val postingAnalytics: PostingAnalytics,
    private val commonAnalytics: CommonAnalytics,
    resultHandler: ResultHandler,
    galleryStorage: GalleryStorage,
    internal val cvBuilderAnalytics: CVBuilderAnalytics,
    internal val cvSelectionOperations: CVSelectionOperations,
    private val toaster: Toaster,
    private val rxPermissions: ReactivePermissionRequester,
    private val galleryCellInfo: GalleryColumnCalculator,
    internal val businessOperations: BusinessOperations,
    private val experimentsResolver: ExperimentsResolver,
    internal val coroutineDispatchers: CoroutineDispatchers,
    appScope: AppCoroutineScope,
) : FillAdPresenter<EditPostingView>(
    resultHandler,
    router,
    resStorage,
    uploadImageOperations,
    galleryStorage,
    appScope
) {

    // Must be assigned through setBundle before onCreate or onAttachView run, because both read
    // isEditMode from it and a lateinit read before assignment throws.
    internal lateinit var bundle: EditPostingBundle

    // onAttachView reads this flag, so while it is false in edit mode each attach asks for the ad
    // again instead of calling setupAd.
    internal var isAdLoaded = false

    // Starts with only a random id, and setupSelectCity later replaces it with a fully filled
    // value. Helper collectors write it as well, and onPublish copies it to show the missing-city
    // error.
    internal val _selectCityParam = MutableStateFlow(
        MyAdPageLocationVm(RandomUtils.randomUuidHashCode())
    )
    val selectCityParam: StateFlow<MyAdPageLocationVm> = _selectCityParam
    // Holds the ids of required params that had no value at the last publish attempt. onPublish
    // adds and removes ids, setupSelectedParams clears the set, and the view reads it through
    // getShowRequiredParamIds.
    internal val showRequiredParamIds = hashSetOf<Long>()

    // Each boolean pushed here reaches subscribeToImageProgressChanges, which refreshes the
    // progress indicator.
    private val imageProgressSubject = PublishProcessor.create<Boolean>()

    // Becomes false after the first result of the location-settings check, so a later setup of the
    // map does not prompt for settings again.
    private var shouldAskForLocation = true

    // Kept up to date by NameChangesSubscription and checked with authValidator.validateName only
    // when the user has upgradeUsername set.
    internal var username: String = ""

    private fun checkImageUploadStatus(images: List<UploadImageItem>) {
        for ((_, item) in images) {
            if (item == null) {
                continue
            }
            if (item.status == UploadStatus.COMPLETE) {
                imageProgressSubject.onNext(true)
                break
            }
            imageProgressSubject.onNext(false)
        }
    }

    // Used on the edit path when some uploads are not yet deleted. It first submits the pending
    // image deletions and only then saves the ad through editAd. If the deletion fails, the edit
    // is not sent: the error is logged and only a BaseApiException message reaches the view.
    private suspend fun deletePhotos(isHeaderButtonClicked: Boolean) {
        exceptionsHandler(
            block = {
                showProgressDialog()
                uploadImageOperations.submitDeleteImages()
                router.navigateBack()
                editAd(isHeaderButtonClicked)
            },
            onError = { exception ->
                router.navigateBack()
                RxErrorReporter.logThrowable(exception, RxCrimeScene.create())
                if (exception is BaseApiException) {
                    view?.showErrorMsg(exception.firstErrorMsg)
                }
            })
    }

    // Saves the edited ad. The business profile is fetched first, presumably so that later calls
    // to isEnabled and getCurrentProfile in the analytics see current data. navigateBack follows
    // showProgressDialog on both the success and the error path. Non-API errors are only logged,
    // while API errors are also tracked and shown.
    private suspend fun editAd(isHeaderButtonClicked: Boolean) {
        exceptionsHandler(
            block = {
                showProgressDialog()
                businessOperations.getBusinessProfile()
                val editedAd = postingOperations.editAd()
                router.navigateBack()
                if (editedAd == null) {
                    // A null result from editAd ends the flow after the progress step, with no
                    // analytics, no reload events and no navigation.
                    return@exceptionsHandler
                } else {
                    // Price strings that do not parse become null, so a price of "12,5" sends a
                    // null price while "12.5" sends 12.5.
                    val analyticsInfo = AnalyticsOptFields(
                        adId = editedAd.id,
                        categoryId = editedAd.categoryId,
                        price = editedAd.price?.toDoubleOrNull(),
                        oldPrice = editedAd.oldPrice?.toDoubleOrNull(),
                        currency = editedAd.currency,
                        trackingInfos = getPublishSuccessEventDetails(editedAd)
                    )
                    tackPublishButton(isHeaderButtonClicked, analyticsInfo)
                    // Posts ReloadAction to both the selling and the sold queues, so that lists
                    // observing either queue can refresh after an edit.
                    eventBus.register(
                        QueueRegistry.queue("SELLING_CHANGED", ReloadAction::class.java, true),
                        ReloadAction()
                    )
                    eventBus.register(
                        QueueRegistry.queue("SOLD_CHANGED", ReloadAction::class.java, true),
                        ReloadAction()
                    )
                    // A null list of campaign types is treated as empty, which sets
                    // shouldOpenCampaignBuilder to false below.
                    val availableCampaignTypes = editedAd.availableCampaignTypes.orEmpty()
                    // The campaign builder is offered unless a views campaign is already active
                    var shouldOpenCampaignBuilder = true
                    // Example: types ["adViews"] with a campaign of type "ADVIEWS" (the match
                    // ignores case) and status "started" gives false, so the screen pops. A status
                    // of "finished", or no matching campaign at all, keeps true and opens the
                    // campaign builder.
                    if (availableCampaignTypes.contains("adViews") || availableCampaignTypes.contains("adViewsDaily")) {
                        val campaignStatus = editedAd.campaigns.orEmpty()
                            .firstOrNull { "adViews".equals(it.type, true) || "adViewsDaily".equals(it.type, true) }
                            ?.status
                        // A matching campaign with a null status leaves the default of true in
                        // place.
                        if (campaignStatus != null) {
                            shouldOpenCampaignBuilder = when (campaignStatus) {
                                "created", "started", "continued" -> false
                                else -> true
                            }
                        }
                    } else {
                        shouldOpenCampaignBuilder = false
                    }
                    if (shouldOpenCampaignBuilder) {
                        // Without an ad id, the builder cannot open and the screen is not popped
                        // either.
                        val adId = editedAd.id ?: return@exceptionsHandler
                        navigateToPPV(
                            adId,
                            editedAd.categoryId?.let { PagingConfigs.createPagingConfig(it) },
                            isHeaderButtonClicked,
                        )
                    } else {
                        // popScreen closes the edit screen itself; the progress dialog was already
                        // dismissed by navigateBack above.
                        router.popScreen()
                    }
                }
            },
            onError = { exception ->
                router.navigateBack()
                RxErrorReporter.logThrowable(exception, RxCrimeScene.create())
                if (exception !is BaseApiException) return@exceptionsHandler
                val error = exception.firstErrorMsg
                trackingPublishError(error, isHeaderButtonClicked)
                view?.showErrorMsg(error)
            })
    }

    // Returns null when there is no current business profile or it has no package.
    private fun getBusinessType(): Long? {
        return businessOperations.getCurrentProfile()?.businessPackage?.id
    }

    // Builds seven name/value pairs for the success analytics event. Description sends its length,
    // with "0" when it is null. Fields that are null, such as price, become the text "null"
    // through Kotlin's toString on nullable values, and photo and params send list and map sizes.
    private fun getPublishSuccessEventDetails(postingAd: PostingAd): List<AnalyticsTrackingInfo> {
        val postingInfo = arrayListOf<AnalyticsTrackingInfo>()
        postingInfo.add(
            AnalyticsTrackingInfo(
                name = "photo",
                value = postingAd.images.size.toString()
            )
        )
        postingInfo.add(
            AnalyticsTrackingInfo(
                name = "description",
                value = postingAd.description?.length?.toString() ?: "0"
            )
        )
        postingInfo.add(
            AnalyticsTrackingInfo(
                name = "price",
                value = postingAd.price.toString()
            )
        )
        postingInfo.add(
            AnalyticsTrackingInfo(
                name = "currency",
                value = postingAd.currency.toString()
            )
        )
        postingInfo.add(
            AnalyticsTrackingInfo(
                name = "params",
                value = postingAd.params.size.toString()
            )
        )
        postingInfo.add(
            AnalyticsTrackingInfo(
                name = "mobile",
                value = postingAd.mobile.toString()
            )
        )
        postingInfo.add(
            AnalyticsTrackingInfo(
                name = "location",
                value = postingAd.cityId.toString()
            )
        )
        return postingInfo
    }

    // Runs in presenterScope, so loading continues while the view is detached; onRetry calls this
    // after a failure has been handled by handleLoadParamsError.
    fun loadParams() {
        presenterScope.launch {
            exceptionsHandler(
                block = { loadParamsFromStorage() },
                onError = { exception -> handleLoadParamsError(exception) })
        }
    }

    private fun navigateToEditCategory(categoryId: CategoryIdModel) {
        router.navigateToScreen(
            ChooseCategoryScreen(
                ChooseCategoryBundle(
                    mode = PostingMode.EDIT,
                    categoryId = categoryId
                )
            )
        )
    }

    private fun navigateToEditParam(param: PostingParam) {
        router.navigateToScreen(
            ChooseParamScreen(
                ChooseParamBundle(
                    mode = PostingMode.EDIT,
                    editParamId = param.id
                )
            )
        )
    }

    // Waits for the storage permission before opening the gallery in mode 7 with the current
    // uploads preselected. If permission is refused, an alert with request code 622 is shown
    // instead. Its result goes to onSettingsDialogResult, which opens the app settings on a yes
    // answer.
    private fun navigateToGallery(currentUploads: List<GalleryItemVM>) {
        viewScope.launch {
            if (awaitStoragePermission(rxPermissions)) {
                val galleryBundle = GalleryBundle(
                    mode = 7,
                    selectedImages = currentUploads
                )
                router.navigateToScreen(FullScreenGalleryScreen(galleryBundle))
            } else {
                val alertDialogBundle = AlertDialogBundle(
                    requestCode = 622,
                    title = resStorage.getString(StringResources.title_permission_gallery_dialog),
                    message = resStorage.getString(StringResources.message_permission_gallery_dialog),
                    iconResId = DrawableIds.ic_warning,
                    yesButtonTitle = resStorage.getString(StringResources.all_go_to_settings),
                    noButtonTitle = resStorage.getString(StringResources.all_cancel)
                )
                router.navigateToScreen(AlertDialogScreen(alertDialogBundle))
            }
        }
    }

    // Opens the campaign builder for a saved ad. flowId encodes two flags: whether the publish
    // came from the header and whether business operations are enabled. For example, a header tap
    // with business enabled gives 300117, and a footer tap with business disabled gives 300014.
    private fun navigateToPPV(adId: Long, categoryId: CategoryId?, isLinkClick: Boolean) {
        // Same rule as isPublishMode in onPublish: in edit state it is true only when the bundle
        // carries a link, otherwise always true. fromMyAd is its inverse.
        val rePosting =
            if (postingStorage.isEditState()) bundle.link != null else true
        val isAvailable = businessOperations.isEnabled()
        val screenCustomEventId = if (isLinkClick) {
            if (isAvailable) {
                300117
            } else {
                300114
            }
        } else {
            if (isAvailable) {
                300017
            } else {
                300014
            }
        }
        val analyticsData = AnalyticsOptFields(
            adId = adId,
            categoryId = categoryId?.id
        )
        val bundle = CampaignBuilderBundle(
            adId = adId,
            isEditAd = false,
            flowId = screenCustomEventId,
            optFields = analyticsData,
            fromMyAd = !rePosting,
        )
        router.navigateToScreen(CampaignBuilderScreen(bundle))
    }

    // Answers the dialog with request code 315. Yes retries loading the ad whose id is carried in
    // an AdIdExtra, doing nothing if the extra has another type. No leaves the flow by popping to
    // the root screen.
    private fun onEditAdDialogResult(data: AlertDialogResult) {
        if (data.status) {
            (data.extra as? AdIdExtra)?.let { adIdExtra -> requestEditAd(adIdExtra.adId) }
        } else {
            router.popToRoot()
        }
    }

    // Routes the chosen cell of the image dialog opened by onImageClick with request code 294.
    // Retry and delete use the UploadImageInfo stored in the dialog extra, and ids not listed here
    // are ignored.
    private fun onImageAttachDialogResult(data: AlertListDialogResult) {
        when (data.selectedCell.id) {
            ActionResIds.action_retry -> {
                onImageAttachDialogRetryClick((data.extra as UploadImageInfoExtra).uploadImageInfo)
            }

            ActionResIds.action_open_gallery -> {
                onImageAttachDialogGalleryClick()
            }

            ActionResIds.action_delete -> {
                onImageAttachDialogDeleteClick((data.extra as UploadImageInfoExtra).uploadImageInfo)
            }
        }
    }

    // Stores the code picked on the phone-code screen (request 602) and redraws the phone field
    // with it.
    private fun onPhoneCodeResult(data: SelectPhoneCodeResult) {
        postingStorage.countryCallingCode = data.selectedPhoneCode
        view?.let { setPhone(it) }
    }

    // Only a positive answer opens the system app settings; cancel does nothing.
    private fun onSettingsDialogResult(data: AlertDialogResult) {
        if (data.status) {
            router.openScreen(AppSettingsScreen())
        }
    }

    private fun onImageAttachDialogDeleteClick(uploadImageInfo: UploadImageInfo) {
        viewScope.launch {
            exceptionsHandler(
                block = { deleteImage(uploadImageInfo) },
                onError = { exception -> handleDeleteImageError(exception) })
        }
    }

    private fun onImageAttachDialogGalleryClick() {
        navigateToGallery(uploadImageOperations.images)
    }

    // A retry needs the ad id that uploads are attached to; with no id in storage nothing happens.
    private fun onImageAttachDialogRetryClick(uploadImageInfo: UploadImageInfo) {
        viewScope.launch {
            postingStorage.adId()?.let { adId -> uploadImageOperations.retry(uploadImageInfo, adId) }
        }
    }

    // Does nothing without a view. The location screen gets request code 458, which is the only
    // code that subscribeToSetLocationResult accepts back. The analytics label depends on edit
    // mode.
    fun onMapClicked(zoomToCountry: Boolean = false) {
        view ?: return
        commonAnalytics.trackMapScreen(if (bundle.isEditMode) "edit_ad" else "posting")
        router.navigateToScreen(
            EditLocationScreen(
                EditLocationBundle(
                    postingStorage.location,
                    458,
                    zoomToCountry
                )
            )
        )
    }

    // Checks run in this order and the first failure stops the publish: content present,
    // description valid, city set when isGreeceCurrent, username valid when required, phone valid,
    // uploads finished, and required params filled. Most failures are shown and tracked as publish
    // errors. After that, the publish or edit path is chosen.
    private suspend fun onPublish(isHeaderButtonClicked: Boolean) {
        val view = view ?: return
        view.hideKeyboard()
        val description = postingStorage.description
        val trimmedDescription =
            HtmlUtils.getFilteredSpaceString(HtmlUtils.trimWhitespace(description))
        val descriptionErrorMsgId = postingValidator.validateDescription(trimmedDescription)
        when {
            // Content counts as empty only when the raw description is null or empty and there are
            // no images at all. A description of only spaces passes here and is judged by the
            // validator through the trimmed text.
            description.isNullOrEmpty() && uploadImageOperations.images.isEmpty() -> {
                showValidationError(
                    StringResources.posting_content_can_not_be_empty,
                    isHeaderButtonClicked
                )
                return
            }

            // The validator only gets a say when something was typed; its message id, if any, is
            // shown and tracked.
            !description.isNullOrEmpty() && descriptionErrorMsgId != null -> {
                showValidationError(descriptionErrorMsgId, isHeaderButtonClicked)
                return
            }
        }
        // Turns a null errorText into an empty string and stops without a message. If errorText
        // already holds a value, the copy is equal to the current one and StateFlow, which
        // compares by equality, emits nothing new.
        if (countryManager.isGreeceCurrent() && postingStorage.cityId == null) {
            _selectCityParam.value =
                _selectCityParam.value.copy(errorText = selectCityParam.value.errorText ?: "")
            return
        }
        // When the user must upgrade the username, a bad name stops the publish. A valid name
        // starts publishProfile in its own coroutine, and the ad publish goes on without waiting
        // for it.
        if (userStorage.getUserSuspend()?.upgradeUsername == true) {
            val nameErrorMsgId = authValidator.validateName(username)
            if (nameErrorMsgId != null) {
                view.showNameError(nameErrorMsgId)
                trackingPublishError(nameErrorMsgId, isHeaderButtonClicked)
                return
            } else {
                // Runs side by side with the rest of onPublish, so the profile save and the ad
                // save can finish in either order.
                viewScope.launch {
                    publishProfile()
                }
            }
        }
        // A null message id means the phone is valid. Only then are uploads and required params
        // checked; otherwise the phone error is shown and tracked.
        val phoneErrorMsgId = authValidator.validatePhone(postingStorage.phone)
        when {
            phoneErrorMsgId == null -> {
                when {
                    // With unfinished uploads, the publish stops with a message. PublishUploads is
                    // then started on this presenter in the view scope.
                    !uploadImageOperations.isAllUploadsCompleted() -> {
                        showValidationError(
                            StringResources.posting_images_not_uploaded_yet,
                            isHeaderButtonClicked
                        )
                        // The coroutine scope is handed to PublishUploads.run, so its work ends
                        // when the view scope is cancelled.
                        viewScope.launch {
                            PublishUploads(this@EditPostingPresenter).run(this)
                        }
                        return
                    }

                    else -> {
                        // Every param is visited, not just the first empty one, so all missing
                        // required params get marked at once and params filled since the last
                        // attempt are unmarked. notifyDataSetChanged then redraws them.
                        var requiredAreNotFilled = false
                        postingStorage.params.values.forEach { item: PostingParam ->
                            if (item.isRequired && !item.hasSelectedValue()) {
                                requiredAreNotFilled = true
                                showRequiredParamIds.add(item.id)
                            } else {
                                showRequiredParamIds.remove(item.id)
                            }
                        }
                        if (requiredAreNotFilled) {
                            view.notifyDataSetChanged()
                            showValidationError(
                                StringResources.posting_choose_required_params,
                                isHeaderButtonClicked
                            )
                            return
                        }
                    }
                }
            }

            else -> {
                view.showPhoneError(phoneErrorMsgId)
                trackingPublishError(phoneErrorMsgId, isHeaderButtonClicked)
                return
            }
        }

        // The phone-apply event is tracked only when the phone sent differs from the mobile saved
        // on the user, including when no user is loaded.
        if (userStorage.getUserSuspend()?.mobile != postingStorage.phone) {
            postingAnalytics.trackPhoneApply(bundle.isEditMode, postingStorage.optFields)
        }

        // Example: in edit state with no link in the bundle this is false, so the ad is edited;
        // with a link, or outside edit state, it is published as new.
        val isPublishMode = if (postingStorage.isEditState()) bundle.link != null else true

        // On the edit path, any upload not yet deleted sends the flow through deletePhotos, which
        // removes the images before it calls editAd.
        if (isPublishMode || uploadImageOperations.isAllUploadsDeleted()) {
            postAd(isPublishMode, isHeaderButtonClicked)
        } else {
            deletePhotos(isHeaderButtonClicked)
        }
    }

    // Chooses between creating a new ad and saving changes to the existing one, from the mode
    // worked out in onPublish.
    private suspend fun postAd(isPublishMode: Boolean, isHeaderButtonClicked: Boolean) {
        if (isPublishMode) {
            publishAd(isHeaderButtonClicked)
        } else {
            editAd(isHeaderButtonClicked)
        }
    }

    // Posts a thank-you-page event on its queue with the new ad id, then closes this screen so the
    // page can be shown elsewhere.
    private fun postThankYouPageAfterPosting(adId: Long) {
        val thankYouPageEvent = ShowThankYouPageEvent(1, adId)
        eventBus.register(
            QueueRegistry.queue("SHOW_THANK_YOU_PAGE", ShowThankYouPageEvent::class.java, true),
            thankYouPageEvent
        )
        router.popScreen()
    }

    // Publishes through PublishAdFlow on the IO dispatcher, which returns the ad and whether this
    // was a CV application. After success, the branches go in this order: CV application (toast
    // and close), views campaigns available (campaign builder), otherwise a thank-you page only
    // for a resolved country without payment support. In any other case, the screen stays open.
    private suspend fun publishAd(isHeaderButtonClicked: Boolean) {
        exceptionsHandler(
            block = {
                showProgressDialog()
                val (adPublished, isCVInterest) = withContext(coroutineDispatchers.io()) { PublishAdFlow(this@EditPostingPresenter).run() }
                router.navigateBack()

                val adId: Long = adPublished.id ?: return@exceptionsHandler

                val analyticsInfo = AnalyticsOptFields(
                    adId,
                    null,
                    postingStorage.lastSelectedCategory?.categoryId?.id,
                    trackingInfos = getPublishSuccessEventDetails(adPublished)
                )
                tackPublishButton(isHeaderButtonClicked, analyticsInfo)

                eventBus.register(
                    QueueRegistry.queue("SELLING_CHANGED", ReloadAction::class.java, true),
                    ReloadAction()
                )

                val adCampaigns = adPublished.availableCampaignTypes.orEmpty()
                when {
                    // A CV application skips both the campaign builder and the thank-you page.
                    isCVInterest -> {
                        toaster.show(resStorage.getString(StringResources.cv_sent_successful))
                        router.popScreen()
                    }

                    // Unlike editAd, existing campaign statuses are not checked here; the presence
                    // of either campaign type is enough.
                    adCampaigns.contains("adViews") || adCampaigns.contains("adViewsDaily") -> {
                        navigateToPPV(
                            adId,
                            adPublished.categoryId?.let { PagingConfigs.createPagingConfig(it) },
                            isHeaderButtonClicked
                        )
                    }

                    else -> {
                        // When the current country cannot be resolved, or it supports payment, no
                        // navigation happens after the publish.
                        countryManager.resolveCurrentCountry()?.run {
                            if (!isSupportPayment) {
                                postThankYouPageAfterPosting(adId)
                            }
                        }
                    }
                }
            },
            onError = { exception ->
                router.navigateBack()
                postingStorage.postingAd?.let { ad ->
                    cvBuilderAnalytics.onApplyCVClickedFromPosting(
                        postingAd = ad,
                        optFields = postingStorage.optFields,
                        throwable = exception,
                        fromScreen = postingStorage.fromScreenForCV
                    )
                }
                RxErrorReporter.logThrowable(exception, RxCrimeScene.create())
                if (exception !is BaseApiException) return@exceptionsHandler
                val error = exception.firstErrorMsg
                trackingPublishError(error, isHeaderButtonClicked)
                view?.showErrorMsg(error)
            })
    }

    // Starts in presenterScope so it outlives a detach. The flow takes the new location before the
    // old one, which is the reverse of this method's parameter order.
    fun reloadParams(oldLocation: LatLng?, newLocation: LatLng) {
        presenterScope.launch {
            exceptionsHandler(
                block = { ReloadParamsFlow(this@EditPostingPresenter, newLocation, oldLocation).run() },
                onError = { exception -> ReloadParamsErrorHandler(this@EditPostingPresenter).run(exception) })
        }
    }

    // Runs in viewScope, so a detach cancels the load; the next attach asks again while isAdLoaded
    // is still false.
    private fun requestEditAd(adId: Long) {
        viewScope.launch {
            exceptionsHandler(
                block = { RequestEditAdFlow(this@EditPostingPresenter, adId).run() },
                onError = { RequestEditAdErrorHandler(this@EditPostingPresenter, adId).run(it) })
        }
    }

    // Only the description is pushed here; a null description leaves the field as it is.
    private fun setAdData(view: EditPostingView) {
        postingStorage.description?.let { view.setDescription(it) }
    }

    // Walks the selected categories in order and, once the category with id 4533 has been seen,
    // writes each later category's name into both the view and the storage. Example: categories A,
    // 4533, B, C end with the description C. If nothing follows 4533, the description is left
    // unchanged.
    private fun setCVDescription() {
        val view = view ?: return
        var cvCategory: CategoryModel? = null
        for (category in postingStorage.selectedCategoryFlow) {
            if (cvCategory != null) {
                view.setDescription(category.name)
                postingStorage.description = category.name
            }
            if (category.categoryId.id == 4533L) {
                cvCategory = category.toPresentationCategory()
            }
        }
    }

    // Sets the country code on the phone view when one is known, then splits the stored phone and
    // phone code into the entry that the view shows.
    private fun setPhone(view: EditPostingView) {
        postingStorage.countryCallingCode?.let { view.setupPhoneView(it) }
        val codeAndPhone = codeOperations.lookupEntry(postingStorage.phone.orEmpty(), postingStorage.phoneCode)
        view.setPhone(codeAndPhone)
    }

    private fun setUserName(view: EditPostingView) {
        postingStorage.username?.let { view.setUsername(it) }
    }

    // Order matters here: categories and params are pushed before the subscriptions that update
    // them start, and progress is computed last. The name field is shown, and its changes
    // observed, only when the user must upgrade the username.
    fun setupAd() {
        val view = view ?: return
        setupSelectedCategory()
        setupSelectedParams()
        setAdData(view)
        val isNameVisible = userStorage.getUser()?.upgradeUsername ?: false
        view.setNameVisibility(isNameVisible)

        when {
            isNameVisible -> subscribeToNameChanges(view)
        }

        setUserName(view)
        subscribeToPhoneChanges(view)
        setPhone(view)
        setupPublishButtonText(view)
        setupCVMode()
        setupMapIfLocationFeatureAvailable()
        subscribeToImageProgressChanges()
        subscribeToImageUploadsAndGalleryEvents()
        subscribeToParamsUpdated()
        subscribeToCategoryUpdated()
        subscribeToInputParamChanges()
        subscribeToPriceChanges()
        subscribeToDescriptionTextChanges()
        subscribeToCityParam()
        updateProgress()
    }

    // The checkbox appears only when category 4533 is selected, and its checked state is the
    // inverse of isPrivateAd, which matches setPostingInSewingCategoryChecked. CV mode also needs
    // an ad id to apply to and no edit mode; it hides the header publish button and swaps the
    // texts. Activate mode takes priority over CV mode for the button text.
    private fun setupCVMode() {
        val view = view ?: return
        val ids = postingStorage.selectedCategoryFlow.map { it.categoryId.id }.toHashSet()
        val cvCategorySelected = ids.any { it == 4533L }
        view.setPostingInSewingCategoryCheckBoxVisibility(cvCategorySelected)

        when {
            cvCategorySelected -> view.setPostingInSewingCategoryChecked(postingStorage.isPrivateAd.not())
        }
        val shouldApplyCvMode =
            cvCategorySelected && postingStorage.adIdToApplyCV != null && bundle.isEditMode.not()
        view.setHeaderPublishButtonVisibility(shouldApplyCvMode.not())

        when {
            bundle.isActivateMode -> {
                view.setPublishButtonText(resStorage.getString(StringResources.promo_code_button))
            }

            shouldApplyCvMode -> {
                view.setPublishButtonText(resStorage.getString(StringResources.cv_apply_job_long))
                view.setDescriptionHint(resStorage.getString(StringResources.ad_desc))
                setCVDescription()
            }

            else -> {
                view.setDescriptionHint(resStorage.getString(StringResources.posting_describe_your_item))
            }
        }
    }

    // A location that is already stored is used at once. Otherwise the permission is requested,
    // then location settings are checked, and a found position is resolved. Refusal at either step
    // stores a default position from SetupMapIfFalseLatLngBlock, and the filter then stops the
    // chain without calling setLocation.
    @SuppressLint("MissingPermission")
    private fun setupMapIfLocationFeatureAvailable() {
        if (postingStorage.location != null) {
            setLocation()
            return
        }
        // Without a permission or enabled location settings a default location is used
        val setupMapIfFalse: (Boolean) -> Unit = { granted ->
            if (!granted) {
                // runBlocking waits for the suspend block so the lambda, which Rx calls
                // synchronously, can assign the result before it returns.
                postingStorage.location = runBlocking { SetupMapIfFalseLatLngBlock(this@EditPostingPresenter).invoke() }
            }
        }
        // The permission result is emitted once; only true passes on to the settings check.
        val locationPermission = rxSingle { awaitLocationPermission(rxPermissions) }.toObservable()
            .doOnNext(setupMapIfFalse)
            .filter { it }
        // Settings are checked on the IO dispatcher, and only an enabled state reaches the
        // position lookup.
        val locationSettings = locationOperations.checkLocationSettings(router, shouldAskForLocation)
            .asObservable(coroutineDispatchers.io())
            .doOnNext { shouldAskForLocation = false }
            .doOnNext(setupMapIfFalse)
            .filter { it }
        // Disposed with the view scope. setLocation runs only when the resolved position is
        // outside the current country, and the position is stored either way. On any error a
        // fallback position from SetupMapLatLngBlock is stored and shown.
        addTo(viewScopeDisposables, locationPermission
            .flatMap { locationSettings }
            .flatMapSingle {
                // Converts the suspend lookup into a Single so it fits the Rx chain; its result
                // carries both the position and an isCurrentCountry flag.
                rxSingle { SetupMapPostingLocationBlock(this@EditPostingPresenter).invoke() }
            }
            .doOnNext { postingStorage.location = it.location }
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.isCurrentCountry.not() }
            .subscribe(
                { setLocation() },
                { throwable ->
                    RxErrorReporter.logThrowable(throwable, RxCrimeScene.create())
                    postingStorage.location =
                        runBlocking { SetupMapLatLngBlock(this@EditPostingPresenter).invoke() }
                    setLocation()
                }
            ))
    }

    // The first matching case sets the text: activate mode, then any selected category among the
    // four listed ids, then edit mode. Example: editing an ad in category 2116 shows the
    // payment-continue text, not the update text.
    private fun setupPublishButtonText(view: EditPostingView) {
        val hasPublishNonFreeCategory = setOf<Long>(2114L, 2116L, 4563L, 2132L).let { ids ->
            postingStorage.selectedCategoryFlow.any { category -> ids.contains(category.categoryId.id) }
        }
        when {
            bundle.isActivateMode -> view.setupPublishButtonText(
                resStorage.getString(StringResources.promo_code_button)
            )

            hasPublishNonFreeCategory -> view.setupPublishButtonText(
                resStorage.getString(StringResources.payment_continue)
            )

            bundle.isEditMode -> view.setupPublishButtonText(
                resStorage.getString(StringResources.force_update_button)
            )

            else -> view.setupPublishButtonText(resStorage.getString(StringResources.posting_publish))
        }
    }

    // Rebuilds the city field from storage. The position comes from the stored location or,
    // failing that, from the current country. A missing city id is replaced by a random one, and a
    // missing city name by an empty string.
    private suspend fun setupSelectCity() {
        val latlng = postingStorage.location?.let {
            LatLng(it.latitude, it.longitude)
        } ?: countryManager.currentCountryLatLngSuspend()
        val localArea = postingStorage.city.orEmpty()
        val city = CityVM(
            id = postingStorage.cityId ?: RandomUtils.randomUuidHashCode(),
            name = localArea,
            alias = localArea,
            selected = true,
        )

        // A fresh random id goes into each value, so a rebuild is not collapsed into the previous
        // one when the StateFlow compares values.
        _selectCityParam.value = MyAdPageLocationVm(
            RandomUtils.randomUuidHashCode(),
            latlng,
            false,
            emptyList(),
            city,
            BlockKind.Map,
            "",
            resStorage.getString(StringResources.buy_now__choose_city),
            resStorage.getString(StringResources.edit_business_profile_field_required),
            localArea,
            180.0f
        )
        view?.showSelectCity()
    }

    // Runs in viewScope; errors from SelectedCategoryBlock go to SelectedCategoryErrorBlock, so
    // the rest of setupAd keeps running.
    internal fun setupSelectedCategory() {
        viewScope.launch {
            exceptionsHandler(
                block = { SelectedCategoryBlock(this@EditPostingPresenter).invoke() },
                onError = { exception -> SelectedCategoryErrorBlock().invoke(exception) })
        }
    }

    // Clearing first drops the highlights from an earlier failed publish before the params are
    // sent to the view again.
    internal fun setupSelectedParams() {
        showRequiredParamIds.clear()
        view?.setParams(postingStorage.params.values.toList())
    }

    // Turns a string resource id into text and then shows and tracks it like any other validation
    // message.
    private suspend fun showValidationError(validationMsgId: Int, isHeaderButton: Boolean) {
        showValidationError(resStorage.getString(validationMsgId), isHeaderButton)
    }

    private suspend fun showValidationError(validationMsg: String, isHeaderButton: Boolean) {
        view?.showErrorMsg(validationMsg)
        trackingPublishError(validationMsg, isHeaderButton)
    }

    // Each replayed or new event on this queue runs CategoryUpdatedCollector; the cast follows the
    // event type the queue is declared with.
    private fun subscribeToCategoryUpdated() {
        viewScope.launch {
            eventBus.observe(QueueRegistry.queue("CATEGORY_UPDATED_EVENT", WalletBalanceChangedEvent::class.java))
                .collectReplayQueue { CategoryUpdatedCollector(this@EditPostingPresenter).emit(it as WalletBalanceChangedEvent) }
        }
    }

    // City choices made on the city list screen arrive here and are handled by CityParamCollector,
    // which works on the presenter's city state.
    private fun subscribeToCityParam() {
        viewScope.launch {
            eventBus.observe(QueueRegistry.queue("AD_CHOOSE_CITY_EVENT", AdChooseCityEvent::class.java))
                .collectReplayQueue { CityParamCollector(this@EditPostingPresenter).emit(it as AdChooseCityEvent) }
        }
    }

    private fun subscribeToDescriptionTextChanges() {
        val view = view ?: return
        viewScope.launch {
            DescriptionTextChangesBlock(view, this@EditPostingPresenter).invoke()
        }
    }

    // distinctUntilChanged skips repeated values, and onBackpressureLatest keeps only the newest
    // value when values arrive faster than the main thread takes them.
    private fun subscribeToImageProgressChanges() {
        addTo(
            viewScopeDisposables,
            imageProgressSubject.onBackpressureLatest().distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateProgress() }
        )
    }

    // Maps each image list to adapter items on the IO dispatcher and hands them to
    // ImageUploadsCollector.
    private fun subscribeToImageUploadsAndGalleryEvents() {
        viewScope.launch {
            uploadImageOperations.images()
                .map { images -> ViewType.mapInfoToAdapterModelWithEditPlaceHolders(images) }
                .onStart {
                    // Placeholders are emitted before the first real list, so the image row is
                    // never blank while uploads load.
                    val startItems = ViewType.initialEditPlaceHolderModel()
                    emit(startItems)
                }
                .flowOn(coroutineDispatchers.io())
                .collect(ImageUploadsCollector(this@EditPostingPresenter))
        }
    }

    private fun subscribeToInputParamChanges() {
        val view = view ?: return
        viewScope.launch {
            InputParamChangesSubscription(view, this@EditPostingPresenter).subscribe()
        }
    }

    private fun subscribeToNameChanges(view: EditPostingView) {
        viewScope.launch {
            NameChangesSubscription(view, this@EditPostingPresenter).subscribe()
        }
    }

    private fun subscribeToParamsUpdated() {
        viewScope.launch {
            eventBus.observe(QueueRegistry.queue("PARAM_UPDATED_EVENT", WalletBalanceChangedEvent::class.java))
                .collectReplayQueue { ParamsUpdatedCollector(this@EditPostingPresenter).emit(it as WalletBalanceChangedEvent) }
        }
    }

    private fun subscribeToPhoneChanges(view: EditPostingView) {
        viewScope.launch {
            PhoneChangesSubscription(view, this@EditPostingPresenter).subscribe()
        }
    }

    private fun subscribeToPriceChanges() {
        val view = view ?: return
        viewScope.launch {
            PriceChangesSubscription(view, this@EditPostingPresenter).subscribe()
        }
    }

    // Launched in presenterScope from onCreate, so location results can arrive while the view is
    // detached; events with request codes other than 458 are ignored.
    private fun subscribeToSetLocationResult() {
        presenterScope.launch {
            eventBus.observe(QueueRegistry.queue("EDIT_LOCATION_EVENT", EditLocationEvent::class.java))
                .collectReplayQueue({ event -> (event as EditLocationEvent).requestCode == 458 }) {
                    LocationResultCollector(this@EditPostingPresenter).emit(it as EditLocationEvent)
                }
        }
    }

    // Success event for publish and edit alike: errorBody is null, and the mobile is the stored
    // code joined directly to the phone. bpType is sent only when business is enabled.
    private suspend fun tackPublishButton(isTextLink: Boolean, analyticsInfo: AnalyticsOptFields) {
        val isAvailable = businessOperations.isEnabled()
        val stringNumber = postingStorage.phoneCode + postingStorage.phone
        postingAnalytics.publishAd(
            isActivateMode = bundle.isActivateMode,
            isEdit = bundle.isEditMode,
            isTextLink = isTextLink,
            errorBody = null,
            mobile = stringNumber,
            optFields = analyticsInfo,
            isBusiness = isAvailable,
            bpType = if (isAvailable) getBusinessType() else null
        )
    }

    // Failure counterpart of tackPublishButton. Its fields are built from storage instead of a
    // saved ad: the current ad id, a null second field and the last selected category.
    private suspend fun trackingPublishError(errorMessage: String, isTextLink: Boolean) {
        val analyticsData = AnalyticsOptFields(
            postingStorage.adId(),
            null,
            postingStorage.lastSelectedCategory?.categoryId?.id
        )
        val stringNumber = postingStorage.phoneCode + postingStorage.phone
        val isAvailable = businessOperations.isEnabled()
        postingAnalytics.publishAd(
            isActivateMode = bundle.isActivateMode,
            isEdit = bundle.isEditMode,
            isTextLink = isTextLink,
            errorBody = errorMessage,
            mobile = stringNumber,
            optFields = analyticsData,
            isBusiness = isAvailable,
            bpType = if (isAvailable) getBusinessType() else null
        )
    }

    // The view shows whatever share postingStorage.getProgress reports; it is called after setup
    // and after image progress changes.
    fun updateProgress() {
        view?.setProgress(postingStorage.getProgress())
    }

    fun onAddImageClick() {
        view?.hideKeyboard()
        navigateToGallery(uploadImageOperations.images)
    }

    fun onCategoryClick(category: PostingCategoryVM) {
        view?.hideKeyboard()
        navigateToEditCategory(category.categoryId)
    }

    // Sets the calling code from the current country and, for a new ad, prefills the phone from
    // the user's mobile split into code and number. It also registers the 602 and 622 result
    // listeners and starts the location-result and image-pick subscriptions, which live as long as
    // the presenter.
    override fun onCreate() {
        super.onCreate()
        addTo(presenterSubsScope2, modalCommunicationOperations.subscribe(router))
        postingAnalytics.trackEditAdScreen()
        // This is the value onPhoneCodeClicked later hands to the phone-code screen.
        postingStorage.countryCallingCode = countryManager.getCurrentCountryPhoneCode()

        // In edit mode the phone comes from the loaded ad, so the user's mobile must not overwrite
        // it.
        if (!bundle.isEditMode) {
            userStorage.getUser()?.let { user ->
                when (user.hasMobile()) {
                    true -> {
                        val codePhone = codeOperations.lookupEntry(
                            user.mobile.orEmpty(),
                            postingStorage.phoneCode
                        )
                        postingStorage.phone = codePhone.phone
                        postingStorage.phoneCode = codePhone.code
                    }

                    false -> {}
                }
            }
        }
        subscribeToSetLocationResult()
        // Listeners 602 and 622 belong to the presenter's lifetime and are removed in onDestroy,
        // while 315 follows the view.
        resultHandler.setListener(602) { data ->
            onPhoneCodeResult(data as SelectPhoneCodeResult)
        }
        resultHandler.setListener(622) { data ->
            onSettingsDialogResult(data as AlertDialogResult)
        }
        // Picks are dropped until storage has an ad to attach them to. Uploads run on the IO
        // dispatcher. The first error is logged, and catch then completes the flow, so later picks
        // are not collected.
        presenterScope.launch {
            uploadImageOperations.imagePicks()
                .filter { pick ->
                    postingStorage.hasAd()
                }
                .onEach { pick -> uploadImages(pick) }
                .flowOn(coroutineDispatchers.io())
                .catch { error: Throwable ->
                    logUploadImagesError(
                        error
                    )
                }
                .collect()
        }
    }

    // Removes the two listeners registered in onCreate.
    override fun onDestroy() {
        super.onDestroy()
        resultHandler.removeListener(602)
        resultHandler.removeListener(622)
    }

    // Removes the edit-ad dialog listener that onAttachView registers each time.
    override fun onDetachView() {
        super.onDetachView()
        resultHandler.removeListener(315)
    }

    override fun onRetry() {
        loadParams()
    }

    fun onFooterPublish() {
        viewScope.launch {
            onPublish(false)
        }
    }

    fun onHeaderPublish() {
        viewScope.launch {
            onPublish(true)
        }
    }

    fun onHidePhoneChecked(checked: Boolean) {
        postingStorage.hidePhone = checked
    }

    // Opens the image action dialog only when the helper returns at least one cell for this
    // upload; the dialog result comes back under request code 294.
    fun onImageClick(uploadImageInfo: UploadImageInfo?) {
        view ?: return
        uploadImageInfo ?: return
        val dialogCells = attachImageDialogTitleHelper.getDialogCells(
            uploadImageInfo,
            hasGalleryAlready = false,
            hasDelete = true
        )
        if (dialogCells.isEmpty().not()) {
            router.navigateToScreen(
                AlertListDialogScreen(
                    AlertListDialogBundle(
                        extra = UploadImageInfoExtra(uploadImageInfo),
                        requestCode = 294,
                        items = dialogCells
                    )
                )
            )
        }
    }

    fun onParamClick(param: PostingParam) {
        view?.hideKeyboard()

        val postingType = postingStorage.selectedCategoryFlow.firstOrNull()?.postingType

        when (param) {
            is PostingSingleChoiceParamVM -> navigateToEditParam(param)
            is PostingMultiChoiceParamVM -> navigateToEditParam(param)
        }
    }

    // Passes request code 602 so that the selection returns through onPhoneCodeResult.
    fun onPhoneCodeClicked() {
        router.navigateToScreen(
            SelectPhoneCodeScreen(
                SelectPhoneCodeBundle(
                    602, postingStorage.countryCallingCode!!
                )
            )
        )
    }

    fun onPriceFieldClick() {
        postingAnalytics.trackPriceFieldClick(
            isEdit = bundle.isEditMode,
            optFields = postingStorage.optFields
        )
    }

    // For isGreeceCurrent, a city is picked from a list with the current selection preselected;
    // every other country picks the place on the map.
    fun onSelectCityClick(param: MyAdPageLocationVm) {
        viewScope.launch {
            when {
                countryManager.isGreeceCurrent() -> {
                    router.navigateToScreen(
                        AdChooseCityScreen(AdChooseCityBundle(param.selectedValue?.id))
                    )
                }

                else -> {
                    onMapClicked()
                }
            }
        }
    }

    fun setBundle(bundle: EditPostingBundle) {
        this.bundle = bundle
    }

    // When isGreeceCurrent, the map is hidden. Otherwise the marker is set and the city name comes
    // from reverse geocoding, and cityId is cleared because that name no longer matches a chosen
    // city. setupSelectCity runs even when the view or location is missing.
    fun setLocation() {
        viewScope.launch {
            val view = view
            val location = postingStorage.location
            if (view != null && location != null) {
                if (countryManager.isGreeceCurrent()) {
                    view.hideMap()
                } else {
                    view.setLocationMarker(location)
                    // An exception from reverseGeocode ends this coroutine before cityId is
                    // cleared and before setupSelectCity runs.
                    postingStorage.city = locationOperations.reverseGeocode(location).locality
                    postingStorage.cityId = null
                }
            }
            setupSelectCity()
        }
    }

    // The stored flag is the inverse of the checkbox, as in setupCVMode.
    fun setPostingInSewingCategoryChecked(enable: Boolean) {
        postingStorage.isPrivateAd = enable.not()
    }

    fun getHidePhoneChecked(): Boolean {
        return postingStorage.hidePhone
    }

    // Returns the live set, so the view sees later changes made by onPublish and
    // setupSelectedParams.
    fun getShowRequiredParamIds(): HashSet<Long> {
        return showRequiredParamIds
    }

    // Each attach registers the listeners for request codes 315 and 294 and reports the screen. In
    // edit mode the ad is loaded until isAdLoaded is true; otherwise setupAd fills the view from
    // storage right away.
    override fun onAttachView(view: EditPostingView) {
        super.onAttachView(view)
        modalCommunicationOperations.onScreenChanged("edit_ad")
        resultHandler.setListener(315) { data ->
            onEditAdDialogResult(
                data as AlertDialogResult
            )
        }
        resultHandler.setListener(294) { data ->
            onImageAttachDialogResult(
                data as AlertListDialogResult
            )
        }
        if (bundle.isEditMode && isAdLoaded.not()) {
            requestEditAd(bundle.adId)
        } else {
            setupAd()
        }
    }

    // The base presenter uses this code for the confirm-exit dialog.
    override fun getConfirmExitDialogRequestCodes(): Int {
        return 600
    }
}
