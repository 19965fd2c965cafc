/*
 * Drives the business profile edit screen through a single state flow that the view reads. User
 * edits, picker results and loaded data are all folded into new params by the reducer. Other
 * screens answer back in two ways. Request codes are registered with resultHandler in onCreate and
 * unregistered in onDestroy. Event bus queues are collected while the view is attached. Picking an
 * image flows from the gallery, through the crop screen, to an upload and then into params. Save
 * runs validation first, then sends one of two requests depending on whether a package is
 * selected.
 */
package classifieds.yalla.features.profile.my.business.edit

import com.lalafo.R.id as ActionResIds
import app.alert.screen.AlertListBottomSheetScreen
import classifieds.yalla.alert_dialog_presentation.ui.bottom_sheet_list.AlertListBottomSheetDialogResult
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationBundle
import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationEvent
import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationScreen
import classifieds.yalla.features.gallery.FullScreenGalleryScreen
import classifieds.yalla.features.gallery.GalleryBundle
import classifieds.yalla.features.gallery.models.GalleryEvent
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.modals.models.InputAndroidViewVM
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.BusinessProfileTracker
import classifieds.yalla.features.profile.my.business.edit.data.ui.WorkDay
import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM
import classifieds.yalla.features.profile.my.business.edit.models.SocialProfileLinkVM
import classifieds.yalla.features.profile.my.edit.EditProfileDialogs
import classifieds.yalla.features.profile.photogallery.PhotogalleryOperations
import classifieds.yalla.features.profile.photogallery.create_and_edit.CreatePhotogalleryScreen
import classifieds.yalla.features.profile.photogallery.image_viewer.PhotoGalleryBundle
import classifieds.yalla.shared.addTo
import classifieds.yalla.shared.awaitStoragePermission
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logError
import classifieds.yalla.shared.crop.ImageCropBundle
import classifieds.yalla.shared.crop.ImageCropExtra
import classifieds.yalla.shared.crop.ImageCropResult
import classifieds.yalla.shared.crop.ImageCropScreen
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.phone.code.SelectPhoneCodeBundle
import classifieds.yalla.shared.phone.code.SelectPhoneCodeScreen
import classifieds.yalla.shared.phone.code.models.SelectPhoneCodeResult
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import app.resources2.DrawableIds
import app.subscription.event.WalletBalanceChangedEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.blocks.MapItem
import app.permission.ReactivePermissionRequester
import business.gallery.edit.AddPhoneParamVM
import business.gallery.edit.AddSocialLinkParamVM
import business.gallery.edit.EditBusinessProfileCover
import business.gallery.edit.EditProfileAvatar
import business.gallery.edit.PhotoGalleryVM
import business.gallery.edit.UniqueNameItemVM
import business.gallery.edit.WebsiteLinkItemVM
import results.ResultHandler
import settings.AppSettingsScreen
import app.resources4.StringResources
import com.lalafo.R.style as StyleAttrs
import workhours.ChangeTimeBundle
import toast.Toaster

/**
 * Presenter for the business profile edit screen. Local edits only rebuild params through the
 * reducer and send nothing. The server is called only to load, to upload images, to delete a
 * saved phone or link, and to save; a deleted image is only cleared here and goes with the save.
 * Every change replaces the whole state with a copy of the latest value.
 */
class EditBusinessProfilePresenter(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    internal val router: AppRouter,
    private val resultHandler: ResultHandler,
    internal val eventBus: EventBus,
    internal val businessOperations: BusinessOperations,
    internal val businessAnalytics: BusinessProfileTracker,
    private val rxPermissions: ReactivePermissionRequester,
    internal val resStorage: LocalizedResources,
    internal val photogalleryOperations: PhotogalleryOperations,
    internal val toaster: Toaster,
    internal val reducer: EditBusinessProfileReducer,
) : BaseViewModel() {

    // UI state
    internal val _uiState = MutableStateFlow(EditBusinessProfileUiState())
    /**
     * Read-only view for the screen; every write goes through _uiState, which is internal rather
     * than private.
     */
    val uiState: StateFlow<EditBusinessProfileUiState> = _uiState

    /**
     * Both collectors run in viewScope, so each attach of the view starts them again.
     */
    override fun onAttachView() {
        super.onAttachView()

        // The string key identifies this screen to the modal operations.
        modalCommunicationOperations.saveScreenAndNotify("edit_pro_profile")

        viewScope.launch {
            eventBus.observe(QueueRegistry.queue("GALLERY_IMAGES_PICKED_RESULT", EventTarget::class.java))
                .collectReplayQueue({ event ->
                    // Only single pictures picked for the avatar (8) or the company image (5)
                    event is GalleryEvent && !event.cleared &&
                            (event.mode == 8 || event.mode == 5)
                }) { event ->
                    val galleryEvent = event as GalleryEvent
                    // The whole GalleryEvent travels inside ImageCropExtra, so the crop result
                    // handler (594) can still read the mode and tell avatar from cover. Only the
                    // first picked image is used; changeImage asks the gallery for at most one.
                    router.navigateToScreen(
                        ImageCropScreen(
                            ImageCropBundle(594, galleryEvent.images.first().contentUri, ImageCropExtra(galleryEvent))
                        )
                    )
                }
        }

        viewScope.launch {
            eventBus.observe(QueueRegistry.queue("PHOTOGALLERIES_CHANGED", WalletBalanceChangedEvent::class.java))
                .collectReplayQueue {
                    // Any event on this queue reloads the full gallery list rather than patching
                    // it.
                    loadAndRenderGalleries()
                }
        }
    }

    /**
     * Back pops the router to its root instead of exiting a single screen; returning true marks
     * the press as handled.
     */
    fun onBackPressed(): Boolean {
        router.popToRoot()
        return true
    }

    override fun onCreate() {
        super.onCreate()

        // The router subscription is added to presenterSubsScope2, so it is held with the
        // presenter's other subscriptions.
        addTo(presenterSubsScope2, modalCommunicationOperations.subscribeRouter(router))

        presenterScope.launch {
            // The loader flag is set before the request and cleared on both success and failure.
            _uiState.value = _uiState.value.copy(isLoading = true)
            exceptionsHandler({
                val profile = businessOperations.getBusinessFeaturesForEdit()
                // Params are built from the server features and the current state in one step; the
                // galleries are fetched only after this succeeds.
                _uiState.value = _uiState.value.copy(isLoading = false, params = reducer.reduceParams(profile.features, _uiState.value))
                // loadAndRenderGalleries has its own error branch, so gallery failures are handled
                // there rather than by the outer handler.
                loadAndRenderGalleries()
            }, { e ->
                _uiState.value = _uiState.value.copy(isLoading = false)
                e.logError(RxCrimeScene.create())
                // Only API errors reach the user as a toast; any other exception is logged and
                // nothing is shown.
                if (e is BaseApiException) {
                    toaster.show(e.errorMessage)
                }
            })
        }

        presenterScope.launch {
            // Only events carrying 457, the code onLocationClick sends to the location screen, are
            // taken; a null location name becomes an empty string.
            eventBus.observe(QueueRegistry.queue("EDIT_LOCATION_EVENT", EditLocationEvent::class.java))
                .collectReplayQueue({ event -> event is EditLocationEvent && event.requestCode == 457 }) { event ->
                    _uiState.value = _uiState.value.copy(params = reducer.reduceLocation((event as EditLocationEvent).location, event.locationName.orEmpty(), _uiState.value.params))
                }
        }

        // Company image actions sheet
        resultHandler.register(551) { data: AlertListBottomSheetDialogResult ->
            val id = data.selectedItem.id
            // Edit reopens the picker in cover mode 5. Delete asks for confirmation, which answers
            // on request code 452.
            if (id == ActionResIds.action_edit) {
                changeImage(5)
            } else if (id == ActionResIds.action_delete) {
                router.navigateToScreen(
                    AlertDialogScreen(
                        EditProfileDialogs.createDeleteDialog(
                            resStorage,
                            452,
                            resStorage.getString(StringResources.edit_business_delete_image)
                        )
                    )
                )
            }
        }
        // Gallery permission dialog
        resultHandler.register(622) { data: AlertDialogResult ->
            if (data.status) {
                // A positive answer to the permission dialog from showGalleryPermissionDialog
                // opens the app settings screen.
                router.openScreen(AppSettingsScreen())
            }
        }
        // Avatar actions sheet
        resultHandler.register(453) { data: AlertListBottomSheetDialogResult ->
            val id = data.selectedItem.id
            // Same flow as the cover sheet, but in avatar mode 8, with deletion confirmed on
            // request code 454.
            if (id == ActionResIds.action_edit) {
                changeImage(8)
            } else if (id == ActionResIds.action_delete) {
                router.navigateToScreen(
                    AlertDialogScreen(
                        EditProfileDialogs.createDeleteDialog(
                            resStorage,
                            454,
                            resStorage.getString(StringResources.edit_business_delete_image)
                        )
                    )
                )
            }
        }
        // Company image deletion confirmed
        resultHandler.register(452) { result: AlertDialogResult ->
            if (result.status) {
                // No server call is made here: the cover is cleared in params, and the save sends
                // it without an image.
                presenterScope.launch {
                    // The loading flag is raised and cleared within the same pass, since no
                    // request is made between the two writes.
                    _uiState.value = _uiState.value.copy(isDialogLoading = true)
                    exceptionsHandler({
                        _uiState.value = _uiState.value.copy(
                            isDialogLoading = false,
                            params = reducer.reduceCompanyImage(_uiState.value.params, null)
                        )
                    }, { e ->
                        _uiState.value = _uiState.value.copy(isDialogLoading = false)
                        e.logError(RxCrimeScene.create())
                        if (e is BaseApiException) {
                            toaster.show(e.errorMessage)
                        }
                    })
                }
            }
        }
        // Avatar deletion confirmed
        resultHandler.register(454) { result: AlertDialogResult ->
            if (result.status) {
                presenterScope.launch {
                    // As with the cover, passing null to reduceCompanyAvatar clears the avatar in
                    // params; nothing reaches the server until save.
                    _uiState.value = _uiState.value.copy(isDialogLoading = true)
                    exceptionsHandler({
                        _uiState.value = _uiState.value.copy(
                            isDialogLoading = false,
                            params = reducer.reduceCompanyAvatar(_uiState.value.params, null)
                        )
                    }, { e ->
                        _uiState.value = _uiState.value.copy(isDialogLoading = false)
                        e.logError(RxCrimeScene.create())
                        if (e is BaseApiException) {
                            toaster.show(e.errorMessage)
                        }
                    })
                }
            }
        }
        // Social link deletion confirmed
        resultHandler.register(605) { result: AlertDialogResult ->
            if (result.status) {
                presenterScope.launch {
                    // The extra is the link item that onDeleteSocialLinkClick placed in the dialog
                    // bundle.
                    val socialLink = result.extra as SocialProfileLinkVM
                    _uiState.value = _uiState.value.copy(isDialogLoading = true)
                    exceptionsHandler({
                        // The block is given this presenter and the link. The dialog loader is
                        // cleared once invoke returns; if it throws, the error branch clears it
                        // instead.
                        DeleteSocialLinkBlock(this@EditBusinessProfilePresenter, socialLink).invoke()
                        _uiState.value = _uiState.value.copy(isDialogLoading = false)
                    }, { e ->
                        _uiState.value = _uiState.value.copy(isDialogLoading = false)
                        e.logError(RxCrimeScene.create())
                        if (e is BaseApiException) {
                            toaster.show(e.errorMessage)
                        }
                    })
                }
            }
        }
        // Phone deletion confirmed
        resultHandler.register(606) { result: AlertDialogResult ->
            if (result.status) {
                presenterScope.launch {
                    // The extra is the phone item that deletePhone placed in the dialog bundle.
                    val phoneItem = result.extra as ProfilePhoneItemVM
                    _uiState.value = _uiState.value.copy(isDialogLoading = true)
                    exceptionsHandler({
                        // The loader is cleared only after deletePhoneFromProfile returns without
                        // throwing.
                        deletePhoneFromProfile(phoneItem)
                        _uiState.value = _uiState.value.copy(isDialogLoading = false)
                    }, { e ->
                        _uiState.value = _uiState.value.copy(isDialogLoading = false)
                        e.logError(RxCrimeScene.create())
                        if (e is BaseApiException) {
                            toaster.show(e.errorMessage)
                        }
                    })
                }
            }
        }
        // The Boolean payload is ignored; any result on 400 closes this screen.
        resultHandler.register(400) { _: Boolean ->
            closeScreen()
        }
        resultHandler.register(594) { result: ImageCropResult ->
            val extra = result.extra
            // Results whose extra is not an ImageCropExtra are dropped. The cropped URI is used,
            // not the one originally picked from the gallery.
            if (extra is ImageCropExtra) {
                onGalleryImageSelected(extra.galleryEvent, result.uri)
            }
        }
        resultHandler.register(602) { result: SelectPhoneCodeResult ->
            presenterScope.launch {
                // The extra is the phone row passed by onPhoneCodeClick, so the reducer knows
                // which row gets the selected code.
                _uiState.value = _uiState.value.copy(params = reducer.reduceMobileParam(_uiState.value.params, result.selectedPhoneCode, result.extra as ProfilePhoneItemVM))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The package selection is reset whenever the presenter is destroyed, whether or not a
        // save happened.
        businessOperations.resetSelection()

        // Each of the ten codes registered in onCreate is released here; a new registration needs
        // a matching line.
        resultHandler.unregister(551)
        resultHandler.unregister(453)
        resultHandler.unregister(452)
        resultHandler.unregister(454)
        resultHandler.unregister(400)
        resultHandler.unregister(594)
        resultHandler.unregister(602)
        resultHandler.unregister(605)
        resultHandler.unregister(606)
        resultHandler.unregister(622)
    }

    fun onSaveClicked() {
        // Unlike the uploads and the loads, which use presenterScope, save runs in viewScope.
        viewScope.launch {
            // The loading flag is set before validation, so the state returned by validateState
            // already carries it.
            val beforeValidationState = _uiState.value.copy(isDialogLoading = true)
            _uiState.value = beforeValidationState

            // Validation returns the state to show, the indexes of invalid rows and the request to
            // send.
            val validation = reducer.validateState(beforeValidationState)

            if (validation.errorIndexes.isNotEmpty()) {
                val stateWithErrors = validation.state.copy(
                    isDialogLoading = false,
                    scrollToPosition = validation.errorIndexes.first()
                )
                _uiState.value = stateWithErrors
                // Returning here shows the errors and sends nothing.
                return@launch
            }

            // A selected package turns the save into an activation of that package; with no
            // selection, the features are edited in place.
            val packageId = businessOperations.getSelectedPackageId()
            exceptionsHandler({
                if (packageId != null) businessOperations.activateBusinessProfile(packageId, validation.request)
                else businessOperations.editBusinessFeatures(validation.request)
                // Tracking runs only after the request has returned without throwing.
                businessAnalytics.trackProfileFields("edit_profile", validation.state.params, null)
                _uiState.value = validation.state.copy(isDialogLoading = false)
                router.exit()
            }, { e ->
                _uiState.value = validation.state.copy(isDialogLoading = false)
                e.logError(RxCrimeScene.create())
                if (e is BaseApiException) {
                    toaster.show(e.errorMessage)
                }
            })
        }
    }

    fun resetScrollToPosition() {
        viewScope.launch {
            // Clears the scroll target that onSaveClicked set after validation errors.
            _uiState.value = _uiState.value.copy(scrollToPosition = null)
        }
    }

    fun addPhoneButtonClick(param: AddPhoneParamVM) {
        viewScope.launch {
            // The reducer adds the new phone row to the current params.
            _uiState.value = _uiState.value.copy(params = reducer.addPhone(param, _uiState.value.params))
        }
    }

    fun addSocialLinkButtonClick(param: AddSocialLinkParamVM) {
        viewScope.launch {
            // The reducer adds the new social link row to the current params.
            _uiState.value = _uiState.value.copy(params = reducer.addSocialLink(param, _uiState.value.params))
        }
    }

    /**
     * With a non-empty avatar, an edit/delete sheet opens on code 453. A null or empty avatar goes
     * straight to the picker in mode 8.
     */
    fun onAvatarClick(param: EditProfileAvatar) {
        val image = param.image
        if (!image.isNullOrEmpty()) {
            router.navigateToScreen(AlertListBottomSheetScreen(EditProfileDialogs.createEditDeleteSheet(resStorage, 453)))
        } else {
            changeImage(8)
        }
    }

    /**
     * Same choice for the cover: the sheet answers on 551, and an empty cover goes straight to
     * mode 5.
     */
    fun onCompanyImageClick(param: EditBusinessProfileCover) {
        val image = param.image
        if (!image.isNullOrEmpty()) {
            router.navigateToScreen(AlertListBottomSheetScreen(EditProfileDialogs.createEditDeleteSheet(resStorage, 551)))
        } else {
            changeImage(5)
        }
    }

    fun deletePhone(param: ProfilePhoneItemVM) {
        // An empty number is removed from params locally. A filled one needs confirmation first,
        // and the 606 handler then calls deletePhoneFromProfile with the item carried as extra.
        if (param.phone.value.isEmpty()) {
            // An empty phone is removed without confirmation
            viewScope.launch {
                exceptionsHandler({
                    _uiState.value = _uiState.value.copy(params = reducer.removePhone(param, _uiState.value.params))
                }, { e ->
                    e.logError(RxCrimeScene.create())
                    if (e is BaseApiException) {
                        toaster.show(e.errorMessage)
                    }
                })
            }
        } else {
            router.navigateToScreen(
                AlertDialogScreen(
                    AlertDialogBundle(
                        requestCode = 606,
                        extra = param,
                        title = resStorage.getString(StringResources.edit_business_profile__delete_phone),
                        message = resStorage.getString(StringResources.all_cannot_undone),
                        iconResId = DrawableIds.ic_warning,
                        yesButtonTitle = resStorage.getString(StringResources.all_delete),
                        yesButtonStyle = StyleAttrs.lalafoRoundPinkCornerButtonStyle,
                        noButtonTitle = resStorage.getString(StringResources.all_cancel),
                        noButtonStyle = StyleAttrs.lalafoRoundGreenCornerButtonStyle,
                        isCancelable = true
                    )
                )
            )
        }
    }

    fun onDeleteSocialLinkClick(param: SocialProfileLinkVM) {
        // An empty link is removed from params locally. A filled one needs confirmation first, and
        // the 605 handler then runs DeleteSocialLinkBlock with the item carried as extra.
        if (param.input.value.isEmpty()) {
            // An empty link is removed without confirmation
            viewScope.launch {
                exceptionsHandler({
                    _uiState.value = _uiState.value.copy(params = reducer.removeSocialLink(param, _uiState.value.params))
                }, { e ->
                    e.logError(RxCrimeScene.create())
                    if (e is BaseApiException) {
                        toaster.show(e.errorMessage)
                    }
                })
            }
        } else {
            router.navigateToScreen(
                AlertDialogScreen(
                    AlertDialogBundle(
                        requestCode = 605,
                        extra = param,
                        title = resStorage.getString(StringResources.edit_business_profile__delete_social_link),
                        message = resStorage.getString(StringResources.all_cannot_undone),
                        iconResId = DrawableIds.ic_warning,
                        yesButtonTitle = resStorage.getString(StringResources.all_delete),
                        yesButtonStyle = StyleAttrs.lalafoRoundPinkCornerButtonStyle,
                        noButtonTitle = resStorage.getString(StringResources.all_cancel),
                        noButtonStyle = StyleAttrs.lalafoRoundGreenCornerButtonStyle,
                        isCancelable = true
                    )
                )
            )
        }
    }

    fun onGalleryItemClick(photoGallery: PhotoGalleryVM) {
        presenterScope.launch {
            // The gallery's images are fetched before navigation, so a failed fetch keeps the user
            // here and shows a toast for API errors.
            exceptionsHandler({
                router.navigateToScreen(CreatePhotogalleryScreen(PhotoGalleryBundle(photogalleryOperations.getGalleryImages(photoGallery.id), true, photoGallery.title, photoGallery.id, true)))
            }, { e ->
                e.logError(RxCrimeScene.create())
                if (e is BaseApiException) {
                    toaster.show(e.errorMessage)
                }
            })
        }
    }

    /**
     * Each overload hands its item type to the matching inputParamReduce overload on the reducer.
     */
    fun onInputParamChanged(item: InputAndroidViewVM) {
        viewScope.launch {
            _uiState.value = _uiState.value.copy(params = reducer.inputParamReduce(_uiState.value.params, item))
        }
    }

    fun onInputParamChanged(item: InputVM) {
        viewScope.launch {
            _uiState.value = _uiState.value.copy(params = reducer.inputParamReduce(_uiState.value.params, item))
        }
    }

    fun onInputParamChanged(item: SocialProfileLinkVM) {
        viewScope.launch {
            _uiState.value = _uiState.value.copy(params = reducer.inputParamReduce(_uiState.value.params, item))
        }
    }

    fun onInputParamChanged(item: UniqueNameItemVM) {
        viewScope.launch {
            _uiState.value = _uiState.value.copy(params = reducer.inputParamReduce(_uiState.value.params, item))
        }
    }

    fun onInputParamChanged(item: WebsiteLinkItemVM) {
        viewScope.launch {
            _uiState.value = _uiState.value.copy(params = reducer.inputParamReduce(_uiState.value.params, item))
        }
    }

    fun onLocationClick(param: MapItem) {
        // Request code 457 is the one the EDIT_LOCATION_EVENT collector in onCreate filters on.
        router.navigateToScreen(EditLocationScreen(EditLocationBundle(param.location, 457)))
    }

    fun onMobileInputParamChanged(item: ProfilePhoneItemVM) {
        viewScope.launch {
            // Phone text goes through mobileParamReduce here, while onPhoneParamChanged uses
            // reducePhone.
            _uiState.value = _uiState.value.copy(params = reducer.mobileParamReduce(_uiState.value.params, item))
        }
    }

    fun onAddGalleryClick() {
        // Opens gallery creation with no images, an empty title and id 0, and passes false where
        // onGalleryItemClick passes true.
        router.navigateToScreen(CreatePhotogalleryScreen(PhotoGalleryBundle(emptyList(), true, "", 0, false)))
    }

    fun onPhoneCodeClick(param: ProfilePhoneItemVM, code: CountryPhoneCode) {
        // The row is passed as extra so the 602 handler can apply the chosen code to that row.
        router.navigateToScreen(SelectPhoneCodeScreen(SelectPhoneCodeBundle(602, code, param)))
    }

    fun onPhoneParamChanged(param: ProfilePhoneItemVM) {
        viewScope.launch {
            // The whole phone item is handed to reducePhone together with the current params.
            _uiState.value = _uiState.value.copy(params = reducer.reducePhone(param, _uiState.value.params))
        }
    }

    fun onTimeChanged(bundle: ChangeTimeBundle, hourOfDay: Int, minute: Int) {
        viewScope.launch {
            // The bundle tells the reducer which time field the picked hour and minute belong to.
            _uiState.value = _uiState.value.copy(
                params = reducer.onTimeChanged(_uiState.value.params, hourOfDay, minute, bundle)
            )
        }
    }

    fun onWorkDayCheckClick(workDay: WorkDay, isChecked: Boolean) {
        viewScope.launch {
            // The checked flag for the given day is folded into params by the reducer.
            _uiState.value = _uiState.value.copy(
                params = reducer.onWorkDayCheckClick(_uiState.value.params, workDay, isChecked)
            )
        }
    }

    private fun closeScreen() {
        // Exits one screen, unlike onBackPressed, which pops to the root.
        router.exit()
    }

    /**
     * Stores the loaded galleries in galleryItems; on failure the previous list is kept.
     */
    internal suspend fun loadAndRenderGalleries() {
        exceptionsHandler({
            val galleries = photogalleryOperations.getMyGalleriesVM()
            _uiState.value = _uiState.value.copy(galleryItems = galleries)
        }, { e ->
            if (e !is BaseApiException || !e.isNotFound()) {
                e.logError(RxCrimeScene.create())
            }
            if (e is BaseApiException && !e.isNotFound()) {
                toaster.show(e.errorMessage)
            }
        })
    }

    /**
     * The mode travels in the GalleryBundle and comes back in GalleryEvent.mode, where both the
     * attach filter and onGalleryImageSelected read it.
     */
    private fun changeImage(mode: Int) {
        presenterScope.launch {
            // Suspends until the permission request answers.
            val isGranted = awaitStoragePermission(rxPermissions)

            if (isGranted) {
                router.navigateToScreen(
                    FullScreenGalleryScreen(
                        GalleryBundle(
                            mode = mode,
                            maxPhotosForSelect = 1
                        )
                    )
                )
            } else {
                showGalleryPermissionDialog()
            }
        }
    }

    private fun showGalleryPermissionDialog() {
        // Request code 622 links this dialog to the handler that opens settings.
        router.navigateToScreen(
            AlertDialogScreen(
                AlertDialogBundle(
                    requestCode = 622,
                    title = resStorage.getString(StringResources.title_permission_gallery_dialog),
                    message = resStorage.getString(StringResources.message_permission_gallery_dialog),
                    iconResId = DrawableIds.ic_warning,
                    yesButtonTitle = resStorage.getString(StringResources.all_go_to_settings),
                    noButtonTitle = resStorage.getString(StringResources.all_cancel)
                )
            )
        )
    }

    private fun onGalleryImageSelected(event: GalleryEvent, selectedImageUri: String) {
        // Mode 8 means avatar; anything else is treated as the cover, and the attach filter lets
        // through only 8 and 5.
        if (event.mode == 8) {
            updateAvatar(selectedImageUri)
        } else {
            updateCompanyImage(selectedImageUri)
        }
    }

    private fun updateAvatar(selectedImageUri: String) {
        presenterScope.launch {
            _uiState.value = _uiState.value.copy(isDialogLoading = true)
            exceptionsHandler({
                // The upload finishes first, and params change only once the returned avatar is in
                // hand; a failed upload leaves the old avatar in params.
                val avatar = businessOperations.uploadAvatar(selectedImageUri)
                _uiState.value = _uiState.value.copy(
                    isDialogLoading = false,
                    params = reducer.reduceCompanyAvatar(_uiState.value.params, avatar)
                )
            }, { e ->
                _uiState.value = _uiState.value.copy(isDialogLoading = false)
                e.logError(RxCrimeScene.create())
                if (e is BaseApiException) {
                    toaster.show(e.errorMessage)
                }
            })
        }
    }

    private fun updateCompanyImage(selectedImageUri: String) {
        presenterScope.launch {
            _uiState.value = _uiState.value.copy(isDialogLoading = true)
            exceptionsHandler({
                // The cover is uploaded first, and its result goes to reduceCompanyImage; on
                // failure the previous cover stays in params.
                val image = businessOperations.uploadCover(selectedImageUri)
                _uiState.value = _uiState.value.copy(
                    isDialogLoading = false,
                    params = reducer.reduceCompanyImage(_uiState.value.params, image)
                )
            }, { e ->
                _uiState.value = _uiState.value.copy(isDialogLoading = false)
                e.logError(RxCrimeScene.create())
                if (e is BaseApiException) {
                    toaster.show(e.errorMessage)
                }
            })
        }
    }
}
