/*
 * Drives the edit-profile screen: it keeps the screen's state in one MutableStateFlow, exposed
 * read-only as uiState, and every change goes through EditProfileReducer as a copied state. Dialog
 * and crop results come back through ResultHandler by request code, so the handlers registered in
 * onCreate must be removed in onDestroy. The avatar path is a chain: a photo click opens either
 * the edit/delete sheet or the storage-permission check and then the gallery. The picked image
 * arrives as an event-bus GalleryEvent and goes to the crop screen, whose result ends in
 * updateAvatar. Saving validates the fields, sends analytics, posts the name and about text, then
 * pops to root.
 */
package classifieds.yalla.features.profile.my.edit

import com.lalafo.R.id as ActionResIds
import analytics.events.AttrIds
import business.gallery.edit.EditProfileAvatar
import app.alert.screen.AlertListBottomSheetScreen
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonsListDialogScreen
import classifieds.yalla.alert_dialog_presentation.ui.bottom_sheet_list.AlertListBottomSheetDialogResult
import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.gallery.FullScreenGalleryScreen
import classifieds.yalla.features.gallery.GalleryBundle
import classifieds.yalla.features.gallery.models.GalleryEvent
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.profile.ProfileOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.model3.apirequests.UpdateProfileInfoBody
import classifieds.yalla.profile_presentation.analytics.ProfileAnalytics
import classifieds.yalla.shared.addTo
import classifieds.yalla.shared.awaitStoragePermission
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.crop.ImageCropBundle
import classifieds.yalla.shared.crop.ImageCropExtra
import classifieds.yalla.shared.crop.ImageCropResult
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonList
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonsListDialogBundle
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonsListDialogResult
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import classifieds.yalla.shared.utils.TranscodeImageException
import com.canhub.cropper.CropImageView
import android.graphics.Point
import classifieds.yalla.shared.crop.ImageCropScreen
import app.resources2.DrawableIds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.permission.ReactivePermissionRequester
import results.ResultHandler
import settings.AppSettingsScreen
import app.resources4.StringResources
import toast.Toaster

/**
 * Apart from the injected collaborators, the only state is stateFlow; uiState is the same object,
 * typed read-only.
 */
class EditProfilePresenter(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val router: AppRouter,
    private val userStorage: UserStorage,
    private val eventBus: EventBus,
    private val profileOperations: ProfileOperations,
    private val resStorage: LocalizedResources,
    private val resultHandler: ResultHandler,
    private val profileAnalytics: ProfileAnalytics,
    private val toaster: Toaster,
    private val rxPermissions: ReactivePermissionRequester,
    private val reducer: EditProfileReducer,
) : BasePresenter<ViewMarker>(), BackPressHandler {
    /**
     * Starts from a default EditProfileUiState. Handlers read value, copy it with changed fields
     * and write it back, and never mutate it in place.
     */
    private val stateFlow: MutableStateFlow<EditProfileUiState> = MutableStateFlow(value = EditProfileUiState())
    /**
     * The cast means attaching any ViewMarker that is not an EditProfileView throws
     * ClassCastException.
     */
    override fun onAttachView(view: ViewMarker) = attachView(view = view as EditProfileView)
    /**
     * Both branches return true, so the back press is always consumed. With unsaved edits the
     * leave dialog decides whether to go; otherwise the screen pops straight to root.
     */
    override fun onBackPressed(): Boolean {
        if (stateFlow.value.isChanged) {
            showLeaveConfirmation()
        } else {
            router.popToRoot()
        }
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // Hooks modal communication to this router and adds the returned subscription to
        // presenterSubsScope2.
        addTo(presenterSubsScope2, modalCommunicationOperations.subscribeRouter(router = router))
        // Each request code maps to exactly one handler, and the result is cast to the type its
        // screen returns. A code reused for a screen with a different result type would fail that
        // cast.
        with(receiver = resultHandler) {
            register(requestCode = REQUEST_CODE_HANDLE_PHOTO_CLICK) {
                onBottomSheetResult(data = it as AlertListBottomSheetDialogResult)
            }
            register(requestCode = REQUEST_CODE_DELETE_POSTS_BACK) {
                onDeletePhotoConfirmed(result = it as AlertDialogResult)
            }
            register(requestCode = REQUEST_CODE_CROP) {
                onImageCropped(result = it as ImageCropResult)
            }
            register(requestCode = REQUEST_CODE_LEAVE_DIALOG) {
                onButtonsListResult(result = it as AlertButtonsListDialogResult)
            }
            register(requestCode = REQUEST_CODE_EXIT_CONFIRM) {
                onExitConfirmed(data = it as AlertDialogResult)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the five registrations in onCreate, so no handler that closes over this
        // presenter outlives it.
        with(receiver = resultHandler) {
            unregister(requestCode = REQUEST_CODE_HANDLE_PHOTO_CLICK)
            unregister(requestCode = REQUEST_CODE_DELETE_POSTS_BACK)
            unregister(requestCode = REQUEST_CODE_CROP)
            unregister(requestCode = REQUEST_CODE_LEAVE_DIALOG)
            unregister(requestCode = REQUEST_CODE_EXIT_CONFIRM)
        }
    }

    /**
     * A status of true (the "go to settings" button) opens the app settings; false is ignored.
     */
    private fun onExitConfirmed(data: AlertDialogResult) {
        if (data.status) router.openScreen(AppSettingsScreen())
    }

    /**
     * The reducer builds the next state from the current value, so each edit, including the
     * isChanged flag checked on back press, accumulates on top of earlier ones.
     */
    fun onInputParamChanged(item: InputVM) {
        viewScope.launch {
            stateFlow.value = reducer.inputParamReduce(uiState = stateFlow.value, param = item)
        }
    }

    fun updateProfile() {
        viewScope.launch {
            // Loading is raised before validation, so the validated state passed to the reducer
            // already has isLoading true.
            stateFlow.value = stateFlow.value.copy(isLoading = true)
            val validation = reducer.validate(uiState = uiState.value)
            // Invalid input returns the reducer's state, which holds its field errors, with
            // loading cleared, and stops before any analytics or network call.
            if (validation.invalid) {
                stateFlow.value = validation.uiState.copy(isLoading = false)
                return@launch
            }
            // The user can be null. Then null != validation.userName is true, so "Name" is
            // tracked. A stored "Ann" validated as "Ann" tracks nothing.
            val user = userStorage.getUserSuspend()
            if (user?.username != validation.userName) {
                profileAnalytics.trackEditField("Name")
            }
            // "About" is tracked only when the validated value differs from the stored one; a null
            // stored "about" is shown, and validated, as an empty field.
            val editAbout = user?.about.orEmpty() != validation.about
            if (editAbout) {
                profileAnalytics.trackEditField("About")
            }
            // The flags describe the stored user as read above, before the update is sent, not the
            // values being saved.
            profileAnalytics.profileStatusEvent(
                "edit_profile",
                "edit_profile",
                "back_button",
                !user?.avatar.isNullOrEmpty(),
                !user?.about.isNullOrEmpty(),
                !user?.email.isNullOrEmpty(),
                !user?.mobile.isNullOrEmpty()
            )

            // exceptionsHandler runs the first block and passes any failure to the second. On
            // success isLoading is left true because the screen pops to root.
            exceptionsHandler({
                profileOperations.updateProfileField(
                    body = UpdateProfileInfoBody(
                        username = validation.userName,
                        about = validation.about,
                    ),
                )
                toaster.showResource(resId = StringResources.ad_edit_auto_save)
                router.popToRoot()
            }, {
                stateFlow.value = stateFlow.value.copy(isLoading = false)
                RxErrorReporter.logThrowable(it, RxCrimeScene.scene())
                // Only API errors produce a toast; any other failure is just logged and the form
                // stays editable.
                if (it is BaseApiException) toaster.showError(message = it.errorMessage)
            })
        }
    }

    /**
     * Binds the view, reports the screen name to modal communication, and fills params from the
     * cached user when getUser returns one. If it returns null, params keep their defaults.
     */
    fun attachView(view: EditProfileView) {
        super.onAttachView(view = view)
        modalCommunicationOperations.onScreenChanged("edit_profile")
        userStorage.getUser()?.let { user ->
            viewScope.launch {
                stateFlow.value =
                    stateFlow.value.copy(params = reducer.reduce(user = user, uiState = stateFlow.value))
            }
        }

        // Only GalleryEvents that are not cleared and whose mode equals the mode
        // navigateToChangePhoto passes to the gallery get through the filter. Other users of this
        // queue are therefore not handled here.
        viewScope.launch {
            eventBus.observe(
                QueueRegistry.getQueue(
                    key = "GALLERY_IMAGES_PICKED_RESULT",
                    itemClass = EventTarget::class.java
                )
            ).collectReplayQueue({ it is GalleryEvent && !it.cleared && it.mode == 4 }) { event ->
                if (event is GalleryEvent) {
                    // The gallery is opened with maxPhotosForSelect = 1, so only the first image
                    // is used. An empty list leads to no navigation.
                    val cropItem = event.images.firstOrNull()
                    if (cropItem != null) {
                        // Crops to an oval with a 1:1 ratio and carries the original event in
                        // extra. The result returns under REQUEST_CODE_CROP to onImageCropped.
                        router.navigateToScreen(
                            screen = ImageCropScreen(
                                bundle = ImageCropBundle(
                                    requestCode = REQUEST_CODE_CROP,
                                    sourceUri = cropItem.contentUri,
                                    extra = ImageCropExtra(galleryEvent = event),
                                    cropShape = CropImageView.CropShape.OVAL,
                                    aspectRatio = Point(1, 1)
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The cropped image's uri, not the gallery original, is what gets uploaded.
     */
    private fun onImageCropped(result: ImageCropResult) {
        updateAvatar(selectedImageUri = result.uri)
    }

    /**
     * An existing avatar first offers edit/delete; with none the user goes straight to the
     * permission check and gallery.
     */
    fun onPhotoItemClicked(item: EditProfileAvatar) {
        if (item.hasAvatar) {
            router.navigateToScreen(
                screen = AlertListBottomSheetScreen(
                    bundle = EditProfileDialogs.createEditDeleteSheet(
                        resStorage = resStorage,
                        actionId = REQUEST_CODE_HANDLE_PHOTO_CLICK
                    )
                )
            )
        } else {
            navigateToChangePhoto()
        }
    }

    private fun onBottomSheetResult(data: AlertListBottomSheetDialogResult) {
        // Ids other than the two actions fall through the when and do nothing. Delete asks for
        // confirmation, which returns to onDeletePhotoConfirmed.
        when (data.selectedItem.id) {
            ActionResIds.action_edit -> navigateToChangePhoto()
            ActionResIds.action_delete -> router.navigateToScreen(
                screen = AlertDialogScreen(
                    bundle = EditProfileDialogs.createDeleteDialog(
                        resStorage = resStorage,
                        actionId = REQUEST_CODE_DELETE_POSTS_BACK,
                        title = resStorage.getString(StringResources.edit_profile_delete_photo_dialog)
                    )
                )
            )
        }
    }

    /**
     * The answer arrives under REQUEST_CODE_LEAVE_DIALOG. Only the Edit button, labelled "leave",
     * discards the edits.
     */
    private fun showLeaveConfirmation() {
        router.navigateToScreen(
            screen = AlertButtonsListDialogScreen(
                bundle = AlertButtonsListDialogBundle(
                    requestCode = REQUEST_CODE_LEAVE_DIALOG,
                    title = resStorage.getString(StringResources.profile__are_you_sure_to_leave),
                    message = resStorage.getString(StringResources.profile__information_will_not_be_saved),
                    iconResId = DrawableIds.ic_warning,
                    buttons = listOf(
                        AlertButtonList.Cancel(
                            title = resStorage.getString(StringResources.profile__stay),
                            styleId = AttrIds.lalafoRoundGreenCornerButtonStyle
                        ),
                        AlertButtonList.Edit(
                            title = resStorage.getString(StringResources.profile__leave),
                            styleId = AttrIds.lalafoRoundPinkCornerButtonStyle
                        )
                    )
                )
            )
        )
    }

    /**
     * Cancel ("stay") or any other button leaves the screen and its unsaved edits in place.
     */
    private fun onButtonsListResult(result: AlertButtonsListDialogResult) {
        if (result.button is AlertButtonList.Edit) {
            router.popToRoot()
        }
    }

    /**
     * A false status, a declined confirmation, does nothing. The deletion runs in presenterScope,
     * unlike the view-driven calls that use viewScope.
     */
    private fun onDeletePhotoConfirmed(result: AlertDialogResult) {
        if (result.status) {
            presenterScope.launch {
                stateFlow.value = stateFlow.value.copy(isLoading = true)
                exceptionsHandler({
                    val user = profileOperations.deleteAvatar()
                    profileAnalytics.trackEditField("Photo")
                    toaster.showMessage(message = resStorage.getString(StringResources.edit_profile_photo_deleted))
                    // The returned user is reduced into params, so the avatar cell reflects the
                    // deletion without reloading.
                    stateFlow.value = stateFlow.value.copy(
                        isLoading = false,
                        params = reducer.reduce(user = user, uiState = stateFlow.value)
                    )
                }, {
                    // Loading is cleared and the error logged for every failure. Network and API
                    // failures then show a toast, and any other throwable shows nothing.
                    stateFlow.value = stateFlow.value.copy(isLoading = false)
                    RxErrorReporter.logThrowable(it, RxCrimeScene.scene())
                    when (it) {
                        is NetworkException -> toaster.showError(
                            message = resStorage.getLocaleTag()
                        )
                        is BaseApiException -> toaster.showError(
                            message = resStorage.getDefaultLocale()
                        )
                    }
                })
            }
        }
    }

    /**
     * awaitStoragePermission suspends until the permission request settles. The gallery opens with
     * the same mode that the event-bus filter in attachView expects.
     */
    private fun navigateToChangePhoto() {
        viewScope.launch {
            if (awaitStoragePermission(rxPermissions)) {
                router.navigateToScreen(
                    screen = FullScreenGalleryScreen(
                        args = GalleryBundle(mode = 4, maxPhotosForSelect = 1)
                    )
                )
            } else {
                // The denial dialog reuses REQUEST_CODE_EXIT_CONFIRM. Its positive answer is
                // therefore handled by onExitConfirmed, which opens the app's system settings.
                router.navigateToScreen(
                    screen = AlertDialogScreen(
                        bundle = AlertDialogBundle(
                            requestCode = REQUEST_CODE_EXIT_CONFIRM,
                            title = resStorage.getString(StringResources.title_permission_gallery_dialog),
                            message = resStorage.getString(StringResources.message_permission_gallery_dialog),
                            noButtonTitle = resStorage.getString(StringResources.all_cancel),
                            yesButtonTitle = resStorage.getString(StringResources.all_go_to_settings),
                            iconResId = DrawableIds.ic_warning,
                            isCancelable = true,
                        )
                    )
                )
            }
        }
    }

    /**
     * Runs in presenterScope. On success the params are rebuilt from the user returned by the
     * server and the auto-save toast is shown.
     */
    private fun updateAvatar(selectedImageUri: String) {
        presenterScope.launch {
            stateFlow.value = stateFlow.value.copy(isLoading = true)
            exceptionsHandler({
                val user = profileOperations.updateAvatar(selectedImageUri = selectedImageUri)
                profileAnalytics.trackEditField("Photo")
                stateFlow.value = stateFlow.value.copy(
                    isLoading = false,
                    params = reducer.reduce(user = user, uiState = stateFlow.value)
                )
                toaster.showResource(resId = StringResources.ad_edit_auto_save)
            }, {
                // Loading is cleared and the exception recorded before the type is checked. API
                // and transcode failures become toasts, and anything else is rethrown through
                // rethrowUnchecked.
                stateFlow.value = stateFlow.value.copy(isLoading = false)
                RxErrorReporter.recordException(it, RxCrimeScene.scene())
                when (it) {
                    is BaseApiException -> toaster.showError(message = it.errorMessage)
                    is TranscodeImageException -> toaster.showError(
                        message = resStorage.getString(StringResources.posting_fail_resize_image)
                    )
                    else -> RxErrorReporter.rethrowUnchecked(it)
                }
            })
        }
    }

    /**
     * stateFlow is declared earlier in the class, so it is initialised before this alias.
     * updateProfile reads the alias and sees the same value.
     */
    val uiState: StateFlow<EditProfileUiState> = stateFlow

    /**
     * Each code must differ from the others, because ResultHandler dispatches solely by code to
     * the handlers registered in onCreate.
     */
    companion object {
        private const val REQUEST_CODE_HANDLE_PHOTO_CLICK = 317
        private const val REQUEST_CODE_DELETE_POSTS_BACK = 318
        private const val REQUEST_CODE_CROP = 595
        private const val REQUEST_CODE_LEAVE_DIALOG = 221
        private const val REQUEST_CODE_EXIT_CONFIRM = 622
    }
}
