/*
 * Runs the first posting step, where the user attaches images and types a description, then
 * continues to category choice. onCreate tracks the screen, ensures a temp ad exists, uploads
 * every image pick once an ad id is known, and registers the retry result of the image action
 * dialog. onAttachView maps the upload list into adapter items, then asks for storage permission
 * (which shows the gallery) and then for location. onContinue validates the text, saves it to the
 * temp ad, submits pending image deletions and opens ChooseCategoryScreen. The screen reads its
 * state from the exposed StateFlows.
 */
package classifieds.yalla.features.ad.postingv2.firstpage

import com.lalafo.R.id as ActionResIds
import android.annotation.SuppressLint
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.features.ad.postingv2.FillAdViewModel
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.PostingOperations
import classifieds.yalla.features.ad.postingv2.PostingValidator
import classifieds.yalla.features.ad.postingv2.categories.ChooseCategoryBundle
import classifieds.yalla.features.ad.postingv2.categories.ChooseCategoryScreen
import classifieds.yalla.features.ad.postingv2.image.AttachImageDialogTitleHelper
import classifieds.yalla.features.ad.postingv2.image.PostingUploadImageOperations
import classifieds.yalla.features.ad.postingv2.image.UploadImageInfo
import classifieds.yalla.features.ad.postingv2.image.UploadImageItem
import classifieds.yalla.features.ad.postingv2.image.ViewType
import classifieds.yalla.features.gallery.GalleryStorage
import classifieds.yalla.features.location.CountryLocation
import classifieds.yalla.features.location.LocationOperations
import classifieds.yalla.features.location.ResolveLocationApiExceptionScreen
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.features.tracking.analytics.PostingAnalytics
import classifieds.yalla.shared.RandomUtils
import classifieds.yalla.shared.addTo
import classifieds.yalla.shared.awaitLocationPermission
import classifieds.yalla.shared.awaitStoragePermission
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogBundle
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogResult
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.utils.HtmlUtils
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import alertlist.AlertListDialogScreen
import dispatchers.CoroutineDispatchers
import gallery.storage.GalleryCleaner
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import common.model.LoadingUIState
import app.permission.ReactivePermissionRequester
import app.resources4.StringResources
import results.ResultHandler
import app.scope.AppCoroutineScope
import toast.Toaster

class AttachImagePostingViewModel @Inject constructor(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val rxPermissions: ReactivePermissionRequester,
    private val postingOperations: PostingOperations,
    uploadImageOperations: PostingUploadImageOperations,
    private val postingValidator: PostingValidator,
    private val postingStorage: PostingInMemStorage,
    private val attachImageDialogTitleHelper: AttachImageDialogTitleHelper,
    resStorage: LocalizedResources,
    private val locationOperations: LocationOperations,
    router: AppRouter,
    private val postingAnalytics: PostingAnalytics,
    resultHandler: ResultHandler,
    private val toaster: Toaster,
    galleryStorage: GalleryStorage,
    private val coroutineDispatchers: CoroutineDispatchers,
    appScope: AppCoroutineScope,
    private val scanGalleryUseCase: GalleryCleaner
) : FillAdViewModel(resultHandler, router, resStorage, uploadImageOperations, galleryStorage, appScope) {

    /**
     * Stays false until the storage permission result arrives in requestPermissionAndShowGallery,
     * which then sets it to that result.
     */
    private val _galleryVisibility = MutableStateFlow(false)
    val galleryVisibility: StateFlow<Boolean>
        get() = _galleryVisibility

    /**
     * Starts true and is set to false on the first emission of checkLocationSettings, so any later
     * call from this view model passes false.
     */
    private val _shouldAskForLocation = MutableStateFlow(true)
    /**
     * Only isLoadingDialog is changed here: set around the save steps of onContinue and cleared on
     * both success and failure.
     */
    private val _loadingState = MutableStateFlow(LoadingUIState())
    /**
     * Holds adapter items, attach placeholders included, built by subscribeToImagePicks rather
     * than raw upload infos.
     */
    private val _images = MutableStateFlow<List<UploadImageItem>>(emptyList())
    /**
     * Seeded with a random id, the localized hint and an empty value. onDescriptionValueChanged
     * replaces the whole object and onContinue reads its value.
     */
    private val _inputVm = MutableStateFlow(
        InputVM(
            RandomUtils.randomUuidHashCode().toString(),
            resStorage.getString(StringResources.posting_describe_your_item),
            "",
            false,
            "",
            6000,
            null,
            true,
            BlockKind.Input,
            BlockType.Text,
            KeyboardActionType.Default
        )
    )
    val loadingState: StateFlow<LoadingUIState>
        get() = _loadingState

    val images: StateFlow<List<UploadImageItem>>
        get() = _images

    val inputVm: StateFlow<InputVM>
        get() = _inputVm

    /**
     * The image subscription starts before the permission prompts, so the placeholder list is
     * published while the dialogs are open.
     */
    override fun onAttachView() {
        super.onAttachView()
        modalCommunicationOperations.onScreenChanged("posting")
        subscribeToImagePicks()
        requestPermissionAndShowGallery()
    }

    override fun onCreate() {
        super.onCreate()

        // Ties modal communication to this router for the lifetime of presenterSubsScope2.
        addTo(presenterSubsScope2, modalCommunicationOperations.subscribe(router))

        // 294 is the request code of the image action dialog
        resultHandler.register(294) { any ->
            when (any) {
                is AlertListDialogResult -> {
                    // Only the retry cell triggers an action; every other selection from the
                    // dialog is ignored.
                    if (any.selectedCell.id == ActionResIds.action_retry) {
                        // The extra is the UploadImageInfoExtra that onImageClick put into the
                        // dialog bundle under the same request code.
                        val info = (any.extra as UploadImageInfoExtra).uploadImageInfo
                        this.onImageAttachDialogRetryClick(info)
                    }
                }
            }
        }

        presenterScope.launch {
            postingAnalytics.trackPostingScreen()
            // tempAd runs before picks are collected, so an ad id is normally available for
            // uploads.
            postingOperations.tempAd()

            // Each pick batch is uploaded against the current ad id. A batch that arrives while
            // adId is null is dropped, not queued, and errors are only logged.
            uploadImageOperations.imagePicks()
                .onEach { picks ->
                    val adId = postingStorage.adId()
                    if (adId != null) {
                        uploadImageOperations.upload(picks, adId)
                    }
                }
                .catch { RxErrorReporter.logThrowable(it, RxCrimeScene.crimeScene()) }
                .collect()
        }
    }

    fun onDescriptionValueChanged(inputVM: InputVM) {
        _inputVm.value = inputVM
    }

    override fun onDestroy() {
        resultHandler.unregister(294)
        super.onDestroy()
    }

    /**
     * Null infos are ignored, and no dialog opens when the helper returns no cells for this image.
     */
    fun onImageClick(uploadImageInfo: UploadImageInfo?) {
        if (uploadImageInfo == null) return
        val cells = attachImageDialogTitleHelper.getDialogCells(uploadImageInfo, true, false)
        if (cells.isNotEmpty()) router.navigateToScreen(
            AlertListDialogScreen(
                AlertListDialogBundle(
                    UploadImageInfoExtra(
                        uploadImageInfo
                    ), 294, cells
                )
            )
        )
    }

    fun onFooterContinueClicked() {
        onContinue()
    }

    fun onHeaderContinueClicked() {
        onContinue()
    }

    /**
     * Header and footer continue share this path. Validation errors return early without touching
     * the loading state.
     */
    private fun onContinue() {
        viewScope.launch {
            exceptionsHandler(
                continueBlock@{
                    // The raw value is used for the emptiness checks. The trimmed,
                    // blank-line-collapsed text is what gets validated and saved.
                    val originInput = inputVm.value.value
                    val filledDescription = HtmlUtils.collapseBlankLines(HtmlUtils.trimWhitespace(originInput))

                    val validationMsg = postingValidator.validateDescription(filledDescription!!)
                    // The empty-content check comes first. With no text and no images the user
                    // sees the "can not be empty" message. With no text but some images the
                    // validator's message is ignored, because it only applies when text was typed.
                    if (originInput.isEmpty() && uploadImageOperations.images.isEmpty()) {
                        showValidationError(resStorage.getString(StringResources.posting_content_can_not_be_empty))
                        return@continueBlock
                    }
                    if (originInput.isNotEmpty() && validationMsg != null) {
                        showValidationError(validationMsg)
                        return@continueBlock
                    }
                    // The description event is tracked only when some text was entered.
                    if (originInput.isNotEmpty()) {
                        postingAnalytics.trackDescriptionInput(false)
                    }

                    _loadingState.value = loadingState.value.copy(isLoadingDialog = true)

                    // tempAd is called again so the description update has an ad to apply to.
                    postingOperations.tempAd()
                    postingOperations.updateTempAdAndAskForPredictions(filledDescription!!)
                    with(uploadImageOperations) {
                        // Pending deletions are submitted only when not every upload has already
                        // been deleted.
                        if (!isAllUploadsDeleted()) {
                            submitDeleteImages()
                        }
                    }

                    // Cleared here only after the save steps succeed. A failure clears it in the
                    // error lambda instead.
                    _loadingState.value = loadingState.value.copy(isLoadingDialog = false)

                    trackSuccessfulContinue()

                    // Description and image changes are saved, move on to choosing a category
                    router.navigateToScreen(
                        ChooseCategoryScreen(
                            ChooseCategoryBundle(
                                PostingMode.ADD, CategoryModel.rootCategory()
                            )
                        )
                    )
                },
                { throwable ->
                    _loadingState.value = loadingState.value.copy(isLoadingDialog = false)
                    // Every failure is logged, but only BaseApiException messages are shown to the
                    // user and tracked as validation errors.
                    RxErrorReporter.logThrowable(throwable, RxCrimeScene.crimeScene())
                    if (throwable is BaseApiException) {
                        val errorMessage = throwable.errorMessage
                        toaster.show(errorMessage)
                        trackValidationError(errorMessage!!)
                    }
                }
            )
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun requestLocationForPosting() {
        // Nothing is requested when the storage already has a location, for example on a second
        // attach.
        if (postingStorage.hasLocation()) return

        // If location permission is refused, the posting fallback location is stored and no
        // settings check is made.
        if (!awaitLocationPermission(rxPermissions)) {
            setDefaultLocation(locationOperations.getLocationForPosting())
            return
        }

        locationOperations.checkLocationSettings(router, _shouldAskForLocation.value)
            .onEach {
                // Each settings result first stores the fallback location. A true result then
                // fetches the posting location, which overwrites it in collect.
                _shouldAskForLocation.value = false

                setDefaultLocation(locationOperations.getLocationForPosting())
            }
            .filter { it }
            .flatMapConcat {
                // Only reached for true emissions. A false result keeps the fallback set just
                // above.
                flowOf(locationOperations.getPostingLocation())
            }
            .flowOn(coroutineDispatchers.io())
            .catch { t ->
                if (t is ResolvableApiException) {
                    // A resolvable settings error opens the resolution screen. Any error is logged
                    // and followed by the fallback location, so the storage still gets a value.
                    router.openScreen(ResolveLocationApiExceptionScreen(t as ApiException))
                }
                RxErrorReporter.logThrowable(t, RxCrimeScene.crimeScene())

                emit(locationOperations.getLocationForPosting())
            }
            .collect { countryLocation ->
                setDefaultLocation(countryLocation)
            }
    }

    /**
     * Storage and location are asked in sequence in one coroutine, and location is requested
     * whatever the storage result.
     */
    private fun requestPermissionAndShowGallery() {
        viewScope.launch {
            val hasPermission = awaitStoragePermission(rxPermissions)
            _galleryVisibility.value = hasPermission

            if (hasPermission) {
                // The gallery is cleared only when storage permission was granted.
                scanGalleryUseCase.clearGallery()
            }

            requestLocationForPosting()
        }
    }

    private fun onImageAttachDialogRetryClick(uploadImageInfo: UploadImageInfo) {
        viewScope.launch {
            // The retry is skipped when no ad id exists yet.
            val adId = postingStorage.adId() ?: return@launch
            uploadImageOperations.retry(uploadImageInfo, adId)
        }
    }

    private fun subscribeToImagePicks() {
        viewScope.launch {
            uploadImageOperations.images()
                .map {
                    // Each new upload list is rebuilt into adapter items with attach placeholders
                    // added.
                    ViewType.mapInfosToAdapterModelWithAttachPlaceHolders(it)
                }
                .onStart {
                    // An initial placeholder model is emitted before the first upload list, so the
                    // screen never starts from the empty default.
                    emit(ViewType.initialAttachPlaceHolderModel())
                }
                .flowOn(coroutineDispatchers.io())
                .collect {
                    _images.value = it
                }
        }
    }

    private fun showValidationError(validationMsg: String) {
        toaster.show(validationMsg)
        trackValidationError(validationMsg)
    }

    private fun trackSuccessfulContinue() {
        postingAnalytics.trackAddItemTap(false)
    }

    private fun trackValidationError(error: String) {
        postingAnalytics.trackAddItemTap(false, error)
    }

    /**
     * Both the location and the current-country flag are overwritten together, so they always
     * describe the same CountryLocation.
     */
    private fun setDefaultLocation(data: CountryLocation) {
        postingStorage.location = data.location
        postingStorage.isCurCountryLocation = data.isCurrentCountry
    }
}
