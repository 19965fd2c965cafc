/*
 * Presenter for creating or editing a profile photo gallery, keeping an ordered list of image
 * entries that the view shows below a title entry. Images picked in the full-screen gallery arrive
 * through an event-bus queue and either replace the whole list, replace one entry or are appended.
 * Each pick starts uploads whose statuses stream back by id and are merged into the entries. Save,
 * gallery deletion, leaving and image deletion go through alert dialogs whose results come back
 * via request-code listeners registered in onCreate and removed in onDestroy.
 */
package classifieds.yalla.features.profile.photogallery.create_and_edit

import analytics.events.AttrIds
import classifieds.yalla.shared.dialog.progress.ProgressDialogScreen
import app.resources2.DrawableIds
import app.resources4.StringResources
import results.ResultHandler
import settings.AppSettingsScreen
import app.subscription.event.WalletBalanceChangedEvent
import toast.Toaster
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.gallery.FullScreenGalleryScreen
import classifieds.yalla.features.gallery.GalleryBundle
import classifieds.yalla.features.gallery.models.GalleryEvent
import classifieds.yalla.features.main.TabMenuScreen
import classifieds.yalla.features.profile.photogallery.PhotogalleryOperations
import classifieds.yalla.features.profile.photogallery.image_upload.ImageUploadStatus
import classifieds.yalla.features.profile.photogallery.image_upload.PhotogalleryImageUploadOperations
import classifieds.yalla.features.profile.photogallery.image_upload.PhotogalleryUpload
import classifieds.yalla.features.profile.photogallery.image_viewer.PhotoGalleryBundle
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.dialog.progress.ProgressDialogBundle
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import kotlinx.coroutines.launch

class EditPhotogalleryPresenter(
    private val appRouter: AppRouter,
    private val eventBus: EventBus,
    private val photogalleryOperations: PhotogalleryOperations,
    private val photogalleryImageUploadOperations: PhotogalleryImageUploadOperations,
    private val resStorage: LocalizedResources,
    private val screenResultHandler: ResultHandler,
    private val toaster: Toaster
) : BasePresenter<EditPhotogalleryView>() {

    /**
     * Must be set through setBundle before onAttachView, which reads isEditMode; reading an
     * uninitialized lateinit throws.
     */
    private lateinit var bundle: PhotoGalleryBundle
    /**
     * Starts with one empty entry, so the view has a slot to tap before any image is picked.
     */
    private val items = mutableListOf<EditPhotogalleryVM>(EditPhotogalleryVM())

    /**
     * Gallery title; setDescription updates it, updateView shows it as the first row and save
     * sends it.
     */
    private var description = ""
    /**
     * Zero-based index of the entry the next single pick will overwrite, or -1 when picks should
     * append.
     */
    private var replacePosition = -1
    /**
     * While true, the next pick replaces the whole list; it turns false after the first pick or on
     * loading an existing gallery, and true again once the list is emptied.
     */
    private var pickMultiple = true

    override fun onAttachView(view: EditPhotogalleryView) {
        super.onAttachView(view)
        // In edit mode a progress indicator is shown from the start; existing images come from the
        // bundle, not from uploads.
        view.setProgressVisible(bundle.isEditMode)
        updateView()
        viewScope.launch {
            eventBus.observe(
                QueueRegistry.getQueue("GALLERY_IMAGES_PICKED_RESULT", GalleryEvent::class.java)
            ).collectReplayQueue({
                // Only uncleared events in this presenter's gallery mode are handled; other picker
                // modes share the queue.
                it is GalleryEvent && !it.cleared && it.mode == GALLERY_MODE_PHOTOGALLERY
            }) {
                if (it !is GalleryEvent || it.images.isEmpty()) return@collectReplayQueue
                // First pick: the placeholder and any entries are dropped; the first picked image
                // becomes main, e.g. three picks give main, not main, not main.
                if (pickMultiple) {
                    items.clear()
                    items.addAll(it.images.mapIndexed { index, vm ->
                        EditPhotogalleryVM(
                            imageUri = vm.contentUri,
                            id = vm.id.toString(),
                            isMain = index == 0
                        )
                    })
                    pickMultiple = false
                } else if (replacePosition != -1) {
                    if (replacePosition == 1 && items.size == 1) return@collectReplayQueue
                    // The old entry's upload is cancelled so its status no longer matches any
                    // shown entry.
                    val replacedItem = items[replacePosition]
                    replacedItem.photogalleryUpload?.let { photogalleryImageUploadOperations.cancelUpload(it.id) }
                    val vm = it.images[0]
                    // Only the first picked image is used, the old description is kept, and the
                    // entry is main only at index 0.
                    items[replacePosition] = EditPhotogalleryVM(
                        description = replacedItem.description,
                        imageUri = vm.contentUri,
                        id = vm.id.toString(),
                        isMain = replacePosition == 0,
                    )
                    // Reset so the following pick appends again.
                    replacePosition = -1
                } else {
                    // Appended images are never main; the main flag only comes from index 0 at
                    // list creation or replacement.
                    items.addAll(it.images.map { vm ->
                        EditPhotogalleryVM(
                            imageUri = vm.contentUri,
                            id = vm.id.toString(),
                            isMain = false
                        )
                    })
                }
                // Each picked image is uploaded; the subscription is tied to the view scope and
                // disposed with it.
                viewScopeDisposables.add(
                    photogalleryImageUploadOperations.uploadImages(it.images)
                        .subscribe()
                )
                updateView()
            }
        }
        // Upload progress for all images arrives as one map keyed by id and is merged into the
        // entries on every emission.
        viewScopeDisposables += photogalleryImageUploadOperations.uploadsObservable
            .subscribe {
                applyUploadStatuses(it)
            }
    }

    /**
     * Rebuilds each entry with the upload found under its id, so an entry whose id is absent from
     * the map gets a null upload; the list is refilled in place because other methods hold indices
     * into it.
     */
    private fun applyUploadStatuses(uploads: Map<String, PhotogalleryUpload>) {
        val updatedItems = items.map {
            it.copy(photogalleryUpload = uploads[it.id])
        }
        items.clear()
        items.addAll(updatedItems)
        updateView()
    }

    /**
     * Asks the view for storage permission, which leads to the picker flow.
     */
    fun refreshSelection() {
        view?.requestStoragePermission()
    }
    fun showLeaveDialog() {
        appRouter.navigateToScreen(
            AlertDialogScreen(
                AlertDialogBundle(
                    requestCode = REQUEST_CODE_LEAVE_SCREEN,
                    title = resStorage.getString(StringResources.photogallery_sure_to_leave),
                    iconResId = DrawableIds.ic_warning,
                    yesButtonTitle = resStorage.getString(StringResources.all_dialog_yes),
                    noButtonTitle = resStorage.getString(StringResources.all_cancel),
                    isCancelable = true
                )
            )
        )
    }

    fun showDeleteGalleryDialog() {
        appRouter.navigateToScreen(
            AlertDialogScreen(
                AlertDialogBundle(
                    requestCode = REQUEST_CODE_DELETE_GALLERY,
                    title = resStorage.getString(StringResources.photogallery_sure_to_delete),
                    iconResId = DrawableIds.ic_warning,
                    yesButtonTitle = resStorage.getString(StringResources.all_dialog_yes),
                    noButtonTitle = resStorage.getString(StringResources.all_cancel),
                    isCancelable = true
                )
            )
        )
    }

    /**
     * The shown position travels in the dialog extra so onDeleteImageResult knows which entry to
     * remove.
     */
    fun showDeleteImageDialog(position: Int) {
        appRouter.navigateToScreen(
            AlertDialogScreen(
                AlertDialogBundle(
                    requestCode = REQUEST_CODE_DELETE_IMAGE,
                    title = resStorage.getString(StringResources.profile_photogallery__delete_image),
                    message = resStorage.getString(StringResources.all_cannot_undone),
                    iconResId = DrawableIds.ic_warning,
                    yesButtonTitle = resStorage.getString(StringResources.all_delete),
                    noButtonStyle = AttrIds.lalafoRoundPinkCornerButtonStyle,
                    noButtonTitle = resStorage.getString(StringResources.all_cancel),
                    yesButtonStyle = AttrIds.lalafoRoundGreenCornerButtonStyle,
                    isCancelable = true,
                    extra = PositionExtra(position)
                )
            )
        )
    }

    fun setDescription(description: String) {
        this.description = description
    }
    fun showGalleryPermissionDialog() {
        appRouter.navigateToScreen(
            AlertDialogScreen(
                AlertDialogBundle(
                    requestCode = REQUEST_CODE_PERMISSION_CAMERA_DENIED_PERMANENTLY,
                    title = resStorage.getString(StringResources.title_permission_gallery_dialog),
                    message = resStorage.getString(StringResources.message_permission_gallery_dialog),
                    iconResId = DrawableIds.ic_warning,
                    yesButtonTitle = resStorage.getString(StringResources.all_go_to_settings),
                    noButtonTitle = resStorage.getString(StringResources.all_cancel),
                    isCancelable = true
                )
            )
        )
    }

    /**
     * position counts the title row, so shown position 3 maps to entry 2.
     */
    fun onPhotoClicked(position: Int) {
        viewScope.launch {
            val itemPosition = position.toZeroBasedIndex()
            val item = items[itemPosition]
            // A failed upload is retried instead of opening the picker, and replacePosition is
            // left unchanged.
            if (item.photogalleryUpload?.imageUploadStatus == ImageUploadStatus.ERROR) {
                photogalleryImageUploadOperations.retryUpload(item.id)
                return@launch
            } else if (!item.hasNoImageUri()) {
                // Tapping an entry that already has an image marks it for replacement; an empty
                // placeholder leaves replacePosition at -1, so the pick fills the list.
                replacePosition = itemPosition
            }
            refreshSelection()
        }
    }

    fun onSaveClicked() {
        // An entry counts as ready when it came from an existing gallery or its upload is COMPLETE
        // with an uploaded image; e.g. one entry in ERROR blocks saving with a toast.
        val someLoading = items.any {
            !(it.isEditMode || it.photogalleryUpload?.imageUploadStatus == ImageUploadStatus.COMPLETE && it.photogalleryUpload?.imageUploaded != null)
        }
        if (someLoading) {
            toaster.show(resStorage.getString(StringResources.photogallery_not_all_images_loaded))
            return
        }
        // The progress dialog is shown first; after a successful create or update, navigateBack
        // runs, a change event is posted to the PHOTOGALLERIES_CHANGED queue and navigation leaves
        // the screen.
        presenterScope.launch {
            exceptionsHandler(block = {
                showProgressDialog()
                if (!bundle.isEditMode) {
                    // New gallery: after the change event the app returns to the root screen.
                    photogalleryOperations.createGallery(items, description)
                    appRouter.navigateBack()
                    eventBus.register(
                        QueueRegistry.getQueue("PHOTOGALLERIES_CHANGED", WalletBalanceChangedEvent::class.java, true),
                        WalletBalanceChangedEvent()
                    )
                    appRouter.popToRoot()
                } else {
                    // Existing gallery: updated by its id, then the app goes to the tab menu
                    // screen.
                    photogalleryOperations.updateGallery(items, description, bundle.galleryId)
                    appRouter.navigateBack()
                    eventBus.register(
                        QueueRegistry.getQueue("PHOTOGALLERIES_CHANGED", WalletBalanceChangedEvent::class.java, true),
                        WalletBalanceChangedEvent()
                    )
                    appRouter.navigateToScreenClass(TabMenuScreen::class)
                }
            }, onError = {
                appRouter.navigateBack()
                RxErrorReporter.logThrowable(it, RxCrimeScene.get())
                if (it is BaseApiException) {
                    view?.showMessage(it.errorMessage)
                }
            })
        }
    }

    /**
     * In edit mode the existing images fill the list, flagged isEditMode so they pass the ready
     * check in onSaveClicked without uploading; thumbnail URLs serve as image URIs.
     */
    fun setBundle(bundle: PhotoGalleryBundle) {
        this.bundle = bundle
        if (bundle.isEditMode) {
            items.clear()
            items.addAll(
                bundle.images.mapIndexed { index, image ->
                    EditPhotogalleryVM(
                        description = image.description,
                        imageUri = image.thumbnailUrl,
                        id = image.id.toString(),
                        isMain = index == 0,
                        isEditMode = true
                    )
                }
            )
            // Loaded galleries never take a whole-list replacement, only single replacements or
            // appends.
            pickMultiple = false
            description = bundle.galleryTitle
        }
    }

    /**
     * Each dialog's result is matched by request code; onDestroy removes the same four listeners.
     */
    override fun onCreate() {
        super.onCreate()
        screenResultHandler.addResultListener(REQUEST_CODE_DELETE_IMAGE) {
            onDeleteImageResult(it)
        }
        screenResultHandler.addResultListener(REQUEST_CODE_DELETE_GALLERY) {
            onDeleteGalleryResult(it)
        }
        screenResultHandler.addResultListener(REQUEST_CODE_LEAVE_SCREEN) {
            onLeaveResult(it)
        }
        screenResultHandler.addAlertResultListener(REQUEST_CODE_PERMISSION_CAMERA_DENIED_PERMANENTLY) {
            onPermissionResult(it as AlertDialogResult)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        screenResultHandler.removeResultListener(REQUEST_CODE_DELETE_IMAGE)
        screenResultHandler.removeResultListener(REQUEST_CODE_DELETE_GALLERY)
        screenResultHandler.removeResultListener(REQUEST_CODE_LEAVE_SCREEN)
        screenResultHandler.removeResultListener(REQUEST_CODE_PERMISSION_CAMERA_DENIED_PERMANENTLY)
    }

    /**
     * At MAX_PHOTO_COUNT entries only a replacement may open the picker; once the first pick is
     * done the picker allows one photo at a time.
     */
    fun onAddPhotoClicked() {
        if (items.size == MAX_PHOTO_COUNT && replacePosition == -1) {
            toaster.show(resStorage.getString(StringResources.photogallery_cant_add_more_than_20))
        } else {
            appRouter.navigateToScreen(
                FullScreenGalleryScreen(
                    GalleryBundle(
                        mode = GALLERY_MODE_PHOTOGALLERY,
                        maxPhotosForSelect = if (pickMultiple) MAX_PHOTO_COUNT else 1,
                        showCamera = false
                    )
                )
            )
        }
    }

    /**
     * Builds the shown list as the title row followed by all entries, which is why shown positions
     * are one higher than list indices.
     */
    private fun updateView() {
        val items = mutableListOf<Any>(PhotoDescription(description), *this.items.toTypedArray())
        val hasImages = this.items.size != MAX_PHOTO_COUNT
        // Uploading is enabled only when the first entry holds an image, so the lone empty
        // placeholder keeps it off.
        view?.setUploadEnabled(
            (this.items.isNotEmpty() && !this.items[0].hasNoImageUri())
        )
        view?.setSaveEnabled(hasImages)
        view?.showImages(items)
    }

    /**
     * Only a confirmed dialog that still carries its PositionExtra removes an image.
     */
    private fun onDeleteImageResult(result: Any?) {
        val resultBundle = result as? AlertDialogResult
        if (resultBundle == null || !resultBundle.status || resultBundle.extra !is PositionExtra)
            return
        removeItem((resultBundle.extra as PositionExtra).position)
    }

    /**
     * Deletion runs only when the dialog result has status true; a missing or other result does
     * nothing.
     */
    private fun onDeleteGalleryResult(result: Any?) {
        val resultBundle = result as? AlertDialogResult
        if (resultBundle?.status != true)
            return
        deleteGallery()
    }

    /**
     * Confirming leave goes to the root screen without saving.
     */
    private fun onLeaveResult(result: Any?) {
        val resultBundle = result as? AlertDialogResult
        if (resultBundle?.status != true)
            return
        appRouter.popToRoot()
    }

    /**
     * Confirming opens the app settings screen, where gallery permission can be granted.
     */
    private fun onPermissionResult(it: AlertDialogResult) {
        if (it.status) {
            appRouter.openScreen(AppSettingsScreen())
        }
    }

    /**
     * The entry's upload is cancelled by id so later status maps no longer refer to it.
     */
    private fun removeItem(position: Int) {
        val itemPosition = position.toZeroBasedIndex()
        val removed = items.removeAt(itemPosition)
        photogalleryImageUploadOperations.cancelUpload(removed.id)
        updateView()
        // An emptied list is not refilled with a placeholder; the next pick replaces the list
        // again.
        if (items.isEmpty()) pickMultiple = true
    }

    /**
     * Same flow as saving an existing gallery: progress dialog, delete by id, change event, then
     * the tab menu; errors are logged and API messages shown.
     */
    private fun deleteGallery() {
        presenterScope.launch {
            exceptionsHandler(block = {
                showProgressDialog()
                photogalleryOperations.deleteGallery(bundle.galleryId)
                appRouter.navigateBack()
                eventBus.register(
                    QueueRegistry.getQueue("PHOTOGALLERIES_CHANGED", WalletBalanceChangedEvent::class.java, true),
                    WalletBalanceChangedEvent()
                )
                appRouter.navigateToScreenClass(TabMenuScreen::class)
            }, onError = {
                appRouter.navigateBack()
                RxErrorReporter.logThrowable(it, RxCrimeScene.get())
                if (it is BaseApiException) {
                    view?.showMessage(it.errorMessage)
                }
            })
        }
    }

    // Shown positions are shifted by the description entry placed before the images
    private fun Int.toZeroBasedIndex(): Int {
        return this - 1
    }

    /**
     * Not cancelable, so it stays until the following navigateBack.
     */
    private fun showProgressDialog() {
        appRouter.navigateToScreen(
            ProgressDialogScreen(
                ProgressDialogBundle(
                    StringResources.all_loading,
                    isCancelable = false
                )
            )
        )
    }

    /**
     * Request codes tie each dialog to its result listener; MAX_PHOTO_COUNT caps the entries and
     * the picker's selection count.
     */
    companion object {
        private const val REQUEST_CODE_DELETE_GALLERY = 323
        private const val REQUEST_CODE_LEAVE_SCREEN = 324
        private const val REQUEST_CODE_DELETE_IMAGE = 601
        private const val REQUEST_CODE_PERMISSION_CAMERA_DENIED_PERMANENTLY = 622
        private const val MAX_PHOTO_COUNT = 20
        private const val GALLERY_MODE_PHOTOGALLERY = 2
    }
}
