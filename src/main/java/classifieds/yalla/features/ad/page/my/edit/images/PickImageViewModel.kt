/*
 * Drives the screen where an ad's images are picked, uploaded, retried, deleted and saved.
 * onCreate wires three paths: gallery picks are uploaded for the ad in the bundle, the upload list
 * is mapped into adapter items exposed through images, and dialog results are routed back to
 * retry, delete or the app settings. Both continue buttons go through onSaveClicked, which retries
 * any unfinished uploads and exits only once every upload is complete. Leaving without saving
 * restores preview storage, then either pops to the root or submits pending deletions and saves.
 * setBundle must be called before any upload or retry runs, because those read bundle.adId.
 */
package classifieds.yalla.features.ad.page.my.edit.images

import results.ResultHandler
import app.permission.ReactivePermissionRequester
import app.resources2.DrawableIds
import app.resources4.StringResources
import settings.AppSettingsScreen
import toast.Toaster
import common.model.LoadingUiState
import dispatchers.CoroutineDispatchers
import gallery.storage.GalleryCleaner
import com.lalafo.R.id as ActionResIds
import alertlist.AlertListDialogScreen
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.postingv2.PostingViewModel
import classifieds.yalla.features.ad.postingv2.firstpage.UploadImageInfoExtra
import classifieds.yalla.features.ad.postingv2.image.AttachImageDialogTitleHelper
import classifieds.yalla.features.ad.postingv2.image.PostingUploadImageOperations
import classifieds.yalla.features.ad.postingv2.image.UploadImageInfo
import classifieds.yalla.features.ad.postingv2.image.UploadImageItem
import classifieds.yalla.features.ad.postingv2.image.ViewType
import classifieds.yalla.features.gallery.FullScreenGalleryScreen
import classifieds.yalla.features.gallery.GalleryBundle
import classifieds.yalla.features.gallery.models.GalleryItemVM
import classifieds.yalla.features.tracking.analytics.PostingAnalytics
import classifieds.yalla.shared.awaitStoragePermission
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logError
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogBundle
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogResult
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

class PickImageViewModel @Inject constructor(
    private val eventBus: EventBus,
    private val rxPermissions: ReactivePermissionRequester,
    private val uploadImageOperations: PostingUploadImageOperations,
    private val attachImageDialogTitleHelper: AttachImageDialogTitleHelper,
    private val postingAnalytics: PostingAnalytics,
    resStorage: LocalizedResources,
    router: AppRouter,
    resultHandler: ResultHandler,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val toaster: Toaster,
    private val scanGalleryUseCase: GalleryCleaner,
) : PostingViewModel(resultHandler, router, resStorage), BackPressHandler {

    /**
     * Read for its adId by uploads and retries; reading it before setBundle throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: PickImageBundle

    /**
     * Starts false and becomes true only when requestPermissionAndShowGallery gets storage
     * permission.
     */
    private val _galleryVisibility = MutableStateFlow(false)
    val galleryVisibility: StateFlow<Boolean> = _galleryVisibility

    /**
     * Only loadingDialog is changed here, set true around delete calls and reset on both success
     * and failure.
     */
    private val _loadingState = MutableStateFlow(LoadingUiState())
    val loadingState: StateFlow<LoadingUiState> = _loadingState

    /**
     * Stays empty until subscribeToImagePicks emits its initial placeholder model.
     */
    private val _images = MutableStateFlow(emptyList<UploadImageItem>())
    val images: StateFlow<List<UploadImageItem>> = _images

    fun setBundle(bundle: PickImageBundle) {
        this.bundle = bundle
    }

    /**
     * Permission is checked again on every attach, so granting it in settings and returning shows
     * the gallery.
     */
    override fun onAttachView() {
        super.onAttachView()
        requestPermissionAndShowGallery()
    }

    override fun onCreate() {
        super.onCreate()

        // Each batch of picks is uploaded for bundle.adId inside onEach. The gallery tap is
        // tracked once, before collection starts. Because catch comes after onEach, a failed
        // upload is logged and ends this collection, so later picks are not uploaded while the
        // screen lives.
        presenterScope.launch {
            uploadImageOperations.imagePicks()
                .onEach { picks ->
                    uploadImageOperations.upload(picks, bundle.adId)
                }
                .onStart {
                    postingAnalytics.trackGalleryTap(true)
                }
                .catch {
                    logError(it, RxCrimeScene.create())
                }
                .collect()
        }

        // Answers the dialog opened by onImageClick, whose extra is always an
        // UploadImageInfoExtra. Cells other than retry and delete are ignored, and a result of
        // another type fails the cast.
        resultHandler.registerListener(
            RC_NAVIGATE_TO_IMAGE_DIALOG
        ) { result ->
            result as AlertListDialogResult
            val selectedCell = result.selectedCell

            when (selectedCell.id) {
                ActionResIds.action_retry -> onImageAttachDialogRetryClick((result.extra as UploadImageInfoExtra).uploadImageInfo)
                ActionResIds.action_delete -> onImageAttachDialogDeleteClick((result.extra as UploadImageInfoExtra).uploadImageInfo)
            }
        }

        // Answers the permission dialog built in navigateToGallery, where true is its
        // go-to-settings button.
        resultHandler.registerListener(
            RC_ALERT_DIALOG
        ) { result ->
            result as AlertDialogResult
            // The app settings open only when the permission dialog returns a true status.
            if (result.status) {
                router.openScreen(AppSettingsScreen())
            }
        }

        subscribeToImagePicks()
    }

    /**
     * Both request codes are unregistered so a dialog result arriving after destruction reaches no
     * stale listener.
     */
    override fun onDestroy() {
        resultHandler.unregisterListener(RC_NAVIGATE_TO_IMAGE_DIALOG)
        resultHandler.unregisterListener(RC_ALERT_DIALOG)
        super.onDestroy()
    }

    /**
     * Both continue buttons share the same save check.
     */
    fun onFooterContinueClicked() {
        onSaveClicked()
    }

    fun onHeaderContinueClicked() {
        onSaveClicked()
    }

    /**
     * A null item does nothing. No dialog opens when the helper returns no cells for this upload's
     * state.
     */
    fun onImageClick(uploadImageInfo: UploadImageInfo?) {
        if (uploadImageInfo == null) return

        val dialogCells =
            attachImageDialogTitleHelper.getDialogCells(uploadImageInfo, hasGalleryAlready = true, hasDelete = true)
        if (dialogCells.isNotEmpty()) {
            router.navigateToScreen(
                AlertListDialogScreen(
                    AlertListDialogBundle(
                        extra = UploadImageInfoExtra(uploadImageInfo),
                        requestCode = RC_NAVIGATE_TO_IMAGE_DIALOG,
                        items = dialogCells
                    )
                )
            )
        }
    }

    /**
     * The retry runs in presenterScope with no error handler in this method.
     */
    private fun onImageAttachDialogRetryClick(uploadImageInfo: UploadImageInfo) {
        presenterScope.launch { uploadImageOperations.retry(uploadImageInfo, bundle.adId) }
    }

    /**
     * The loading dialog is shown only while the delete call runs. On failure it is hidden again,
     * the error is logged, and a toast appears only for BaseApiException; other errors are only
     * logged.
     */
    private fun onImageAttachDialogDeleteClick(uploadImageInfo: UploadImageInfo) {
        presenterScope.launch {
            exceptionsHandler(
                {
                    _loadingState.update { it.copy(loadingDialog = true) }
                    uploadImageOperations.delete(uploadImageInfo)
                    _loadingState.update { it.copy(loadingDialog = false) }
                },
                {
                    _loadingState.update { it.copy(loadingDialog = false) }
                    logError(it, RxCrimeScene.create())
                    if (it is BaseApiException) {
                        toaster.show(it.errorMessage)
                    }
                }
            )
        }
    }

    /**
     * Mapping runs on the background dispatcher through flowOn, while _images is updated in the
     * collector's context.
     */
    private fun subscribeToImagePicks() {
        presenterScope.launch {
            // Placeholders are shown until the first list of uploads arrives
            uploadImageOperations.images()
                .map { ViewType.mapInfoToAdapterModelWithEditPlaceHolders(it) }
                .onStart { emit(ViewType.initialEditPlaceHolderModel()) }
                .flowOn(coroutineDispatchers.background())
                .collect { items ->
                    _images.update { items }
                }
        }
    }

    /**
     * onSaveClicked calls this with true only after every upload is complete; the event carries
     * the current uploads list.
     */
    fun exitEdit(withSaving: Boolean) {
        if (withSaving) {
            // The current uploads are posted to the queue named by this key and event class before
            // returning to the edit page.
            val event = PickedImagesEvent(uploadImageOperations.uploads())
            eventBus.register(
                QueueRegistry.getQueue(
                    "EDIT_POSTING_IMAGES_EVENT",
                    PickedImagesEvent::class.java, true
                ),
                event
            )

            router.back()
        } else {
            // Preview storage is restored before the deletion check, so that check sees the
            // restored state.
            uploadImageOperations.restorePreviewStorage()

            if (uploadImageOperations.isAllUploadsDeleted()) {
                router.popToRoot()
            } else {
                deletePhotos()
            }
        }
    }

    /**
     * Order matters: pending deletions are submitted, the loading dialog is hidden, the deletion
     * list is cleared, then onSaveClicked may exit through exitEdit(true). If submitting fails,
     * the list is not cleared and the screen stays open.
     */
    private fun deletePhotos() {
        presenterScope.launch {
            exceptionsHandler(
                {
                    _loadingState.update { it.copy(loadingDialog = true) }
                    uploadImageOperations.submitDeleteImages()
                    _loadingState.update { it.copy(loadingDialog = false) }
                    uploadImageOperations.clearDeletionList()
                    onSaveClicked()
                },
                {
                    _loadingState.update { it.copy(loadingDialog = false) }
                    logError(it, RxCrimeScene.create())
                    if (it is BaseApiException) {
                        toaster.show(it.errorMessage)
                    }
                }
            )
        }
    }

    /**
     * The current uploads are passed so the gallery opens with them already selected.
     */
    fun onAddImageClick() {
        navigateToGallery(uploadImageOperations.images)
    }

    /**
     * The gallery is cleared only after permission is granted. A denial leaves the gallery hidden
     * and shows no dialog here.
     */
    private fun requestPermissionAndShowGallery() {
        presenterScope.launch {
            val hasPermission = awaitStoragePermission(rxPermissions)
            _galleryVisibility.value = hasPermission

            if (hasPermission) scanGalleryUseCase.clearGallery()
        }
    }

    /**
     * Without permission, an alert with RC_ALERT_DIALOG is shown; its go-to-settings answer is
     * handled by the listener registered in onCreate.
     */
    private fun navigateToGallery(currentUploads: List<GalleryItemVM>) {
        presenterScope.launch {
            val hasPermission = awaitStoragePermission(rxPermissions)
            if (hasPermission) {
                router.navigateToScreen(
                    FullScreenGalleryScreen(
                        GalleryBundle(
                            mode = 7,
                            selectedImages = currentUploads
                        )
                    )
                )

            } else {
                router.navigateToScreen(
                    AlertDialogScreen(
                        AlertDialogBundle(
                            requestCode = RC_ALERT_DIALOG,
                            title = resStorage.getString(StringResources.title_permission_gallery_dialog),
                            message = resStorage.getString(StringResources.message_permission_gallery_dialog),
                            yesButtonTitle = resStorage.getString(StringResources.all_go_to_settings),
                            noButtonTitle = resStorage.getString(StringResources.all_cancel),
                            iconResId = DrawableIds.ic_warning,
                            showFullScreen = true
                        )
                    )
                )
            }
        }
    }

    /**
     * When some upload is unfinished, a toast is shown and each incomplete upload is retried in
     * its own child coroutine, so the retries run concurrently and the screen stays open. The user
     * must press continue again after they finish.
     */
    private fun onSaveClicked() {
        if (uploadImageOperations.isAllUploadsCompleted().not()) {
            toaster.show(resStorage.getString(StringResources.posting_images_not_uploaded_yet))

            // Retry every upload that has not finished yet
            presenterScope.launch {
                uploadImageOperations.uploads().forEach {
                    if (it.isComplete.not()) {
                        launch { uploadImageOperations.retry(it, bundle.adId) }
                    }
                }
            }

        } else exitEdit(true)
    }


    /**
     * Request codes tell apart the results that resultHandler routes to the listeners registered
     * in onCreate.
     */
    companion object {
        private const val RC_ALERT_DIALOG = 622
        private const val RC_NAVIGATE_TO_IMAGE_DIALOG = 294
    }
}
