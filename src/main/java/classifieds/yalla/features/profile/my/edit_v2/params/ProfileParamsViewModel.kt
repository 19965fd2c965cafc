/*
 * Drives one block of the profile edit screen by keeping a single ProfileParamsUIState in a
 * MutableStateFlow, which handlers replace with copies or reducer results. applyBundle seeds the
 * block type and business data. onCreate and onAttachView then subscribe to event-bus queues and
 * register result listeners keyed by request codes, and refreshParams asks ProfileParamsReducer
 * for the title and item list. Edits pass the current items through ProfileParamsReducer or
 * EditBusinessProfileReducer, wrap the result with toBlockList and usually set isChanged, which
 * decides whether back-press asks before leaving. Saving either updates the email or phone field,
 * possibly opening SMS or call confirmation, or validates and sends business features. Social
 * linking, cover uploads and gallery loading go through the injected interactors and operations.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import com.lalafo.R.id as ActionResIds
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonsListDialogScreen
import app.alert.screen.AlertListBottomSheetScreen
import classifieds.yalla.alert_dialog_presentation.ui.bottom_sheet_list.AlertListBottomSheetDialogResult
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationBundle
import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationEvent
import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationScreen
import classifieds.yalla.features.auth.AuthAnalytics
import classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationBundle
import classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationOperations
import classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationScreen
import classifieds.yalla.features.auth.confirmation.sms.SmsConfirmationBundle
import classifieds.yalla.features.auth.confirmation.sms.SmsConfirmationScreen
import classifieds.yalla.features.auth.confirmation.sms.SmsConfirmationViewState
import classifieds.yalla.features.auth.confirmation.sms.models.PhoneConfirmationFlow
import classifieds.yalla.features.auth.social.facebook.FacebookInteractor
import classifieds.yalla.features.auth.social.google.GoogleAuthInteractor
import classifieds.yalla.features.auth.social.odnoklasniki.OKInteractor
import classifieds.yalla.features.auth.social.vk.VKInteractor
import classifieds.yalla.features.gallery.FullScreenGalleryScreen
import classifieds.yalla.features.gallery.GalleryBundle
import classifieds.yalla.features.gallery.models.GalleryEvent
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.MobileInputVM
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.features.profile.ProfileOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.BusinessProfileTracker
import classifieds.yalla.features.profile.my.business.edit.EditBusinessProfileReducer
import classifieds.yalla.features.profile.my.business.edit.data.ui.WorkDay
import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM
import classifieds.yalla.features.profile.my.business.edit.models.SocialProfileLinkVM
import classifieds.yalla.features.profile.my.edit.EditProfileDialogs
import classifieds.yalla.features.profile.my.edit_v2.models.ProfileBlockType
import classifieds.yalla.features.profile.photogallery.PhotogalleryOperations
import classifieds.yalla.features.profile.photogallery.create_and_edit.CreatePhotogalleryScreen
import classifieds.yalla.features.profile.photogallery.image_viewer.PhotoGalleryBundle
import classifieds.yalla.model3.User
import classifieds.yalla.model3.UserConfirmationSource
import classifieds.yalla.profile_presentation.analytics.ProfileAnalytics
import classifieds.yalla.shared.addTo
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.model3.apirequests.UpdateProfileEmailBody
import classifieds.yalla.model3.apirequests.UpdateProfilePhoneBody
import profile2.ProfileMainValidateResult
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.crop.ImageCropExtra
import classifieds.yalla.shared.crop.ImageCropResult
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonList
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonsListDialogBundle
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonsListDialogResult
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.phone.code.SelectPhoneCodeBundle
import classifieds.yalla.shared.phone.code.SelectPhoneCodeScreen
import classifieds.yalla.shared.phone.code.models.SelectPhoneCodeResult
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import classifieds.yalla.shared.awaitStoragePermission
import com.lalafo.R as CoreUIR
import app.subscription.event.WalletBalanceChangedEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import com.lalafo.R as LanguageR
import app.blocks.MapItem
import business.gallery.edit.AddPhoneParamVM
import business.gallery.edit.AddSocialLinkParamVM
import business.gallery.edit.EditBusinessProfileCover
import business.gallery.edit.PhotoGalleryVM
import business.gallery.edit.UniqueNameItemVM
import business.gallery.edit.WebsiteLinkItemVM
import app.permission.ReactivePermissionRequester
import results.ResultHandler
import settings.AppSettingsScreen
import signin.SignInResult
import auth.confirmation.data.CallConfirmedData
import classifieds.yalla.features.auth.navigateAfterAuth
import classifieds.yalla.features.profile.my.business.edit.reduceCompanyImage
import classifieds.yalla.features.profile.my.business.edit.addPhone
import classifieds.yalla.features.profile.my.business.edit.addSocialLink
import photogallery.PhotoGalleryEvent
import profile2.EditBusinessValidateResult
import classifieds.yalla.presentation_base.model.ReloadAction
import blocks.toBlockList
import com.lalafo.R as ThemeR
import toast.Toaster
import workhours.ChangeTimeBundle

/**
 * Implements BackPressHandler so onBackPressed, which always consumes back, can route through the
 * leave dialog. Members marked internal, including state, are visible to the whole module, not
 * only to this class.
 */
class ProfileParamsViewModel(
    internal val googleAuthInteractor: GoogleAuthInteractor,
    internal val OKInteractor: OKInteractor,
    internal val vkInteractor: VKInteractor,
    internal val facebookInteractor: FacebookInteractor,
    internal val router: AppRouter,
    private val reducer: ProfileParamsReducer,
    internal val editBusinessReducer: EditBusinessProfileReducer,
    internal val toaster: Toaster,
    private val userStorage: UserStorage,
    internal val resultHandler: ResultHandler,
    internal val profileOperations: ProfileOperations,
    internal val photogalleryOperations: PhotogalleryOperations,
    internal val businessOperations: BusinessOperations,
    private val businessAnalytics: BusinessProfileTracker,
    private val rxPermissions: ReactivePermissionRequester,
    private val resStorage: LocalizedResources,
    private val eventBus: EventBus,
    private val modalCommunicationOperations: ModalCommunicationOperations,
    internal val phoneConformationAnalytics: SmsConfirmationViewState,
    private val phoneCallConfirmationOperations: PhoneCallConfirmationOperations,
    internal val authAnalytics: AuthAnalytics,
    internal val profileAnalytics: ProfileAnalytics,
) : BaseViewModel(),
    BackPressHandler {

    private var bundle: ProfileParamsBundle? = null
    /**
     * Starts on ProfileBlockType.Initial until applyBundle sets the real block. StateFlow
     * conflates values, so a slow collector may skip short-lived intermediate states such as a
     * brief isLoading true.
     */
    internal val state = MutableStateFlow(ProfileParamsUIState(paramType = ProfileBlockType.Initial))
    /**
     * Same flow as state, typed read-only so callers outside the module cannot assign to it.
     */
    val uiState: StateFlow<ProfileParamsUIState> = state

    /**
     * Seeds paramType, businessProfile and socialAuth but does not build params; refreshParams in
     * onAttachView does that. onCreate branches on paramType for Phone verification and Gallery
     * loading, so this must run before onCreate or those setups are skipped.
     */
    fun applyBundle(bundle: ProfileParamsBundle) {
        this.bundle = bundle
        state.value = state.value.copy(
            paramType = bundle.type,
            businessProfile = bundle.business,
            socialAuth = bundle.socialAuth
        )
    }

    /**
     * Rebuilds only params from the whole current state and leaves title and isLoading alone. It
     * launches and returns at once, so callers such as the location listener and
     * loadAndRenderGalleries carry on before the new params are written.
     */
    private fun reduceParams() {
        presenterScope.launch {
            state.value = state.value.copy(params = reducer.reduce(state.value))
        }
    }

    private fun refreshParams() {
        // Recomputes both title and item list on viewScope, whereas reduceParams runs on
        // presenterScope.
        viewScope.launch {

            // Both reducer calls below read a state whose isLoading is already true; loading is
            // cleared in the same copy that delivers the new title and params.
            state.value = state.value.copy(isLoading = true)

            state.value = state.value.copy(
                isLoading = false,
                title = reducer.getBlockTitle(state.value),
                params = reducer.reduce(state.value)
            )
        }
    }

    fun showContactsBlock() {
        // Switching block resets isChanged, so edits made in the previous block no longer trigger
        // the leave dialog; refreshParams then builds title and params for Contacts.
        state.value = state.value.copy(paramType = ProfileBlockType.Contacts, isChanged = false)
        refreshParams()
    }

    override fun onAttachView() {
        super.onAttachView()

        modalCommunicationOperations.saveScreen("edit_profile")

        viewScope.launch {
            // The filter admits uncleared events of mode 8 or 5, but only mode 5, the same number
            // changeImage passes first to GalleryBundle, uploads a cover. The upload takes the
            // first image, so the event must carry at least one; first() throws on an empty list.
            eventBus.observe(QueueRegistry.queue("GALLERY_IMAGES_PICKED_RESULT", GalleryEvent::class.java))
                .collectReplayQueue({ it is GalleryEvent && !it.cleared && (it.mode == 8 || it.mode == 5) }) {
                    val event = it as GalleryEvent
                    if (event.mode == 5) {
                        updateCompanyImage(event.images.first().contentUri)
                    }
                }
        }

        // A null user from storage leaves state.user as it was. Loading the user before
        // refreshParams lets the reducer see it.
        userStorage.getUser()?.let {
            state.value = state.value.copy(user = it)
        }

        refreshParams()

        viewScope.launch {
            // Each event on this queue reloads the galleries, and loadAndRenderGalleries then
            // launches reduceParams with the new galleryItems.
            eventBus.observe(QueueRegistry.queue("PHOTOGALLERIES_CHANGED", WalletBalanceChangedEvent::class.java))
                .collectReplayQueue {
                    loadAndRenderGalleries()
                }
        }
    }

    override fun onCreate() {
        super.onCreate()

        addTo(presenterSubsScope2, modalCommunicationOperations.subscribeRouter(router))

        businessOperations.resetSelection()

        // Call verification starts only when the Phone block is already set at creation time.
        if (state.value.paramType == ProfileBlockType.Phone) setupMobileVerification()

        presenterScope.launch {
            eventBus.observe(QueueRegistry.queue("EDIT_LOCATION_EVENT", EditLocationEvent::class.java))
                .collectReplayQueue({ it is EditLocationEvent && it.requestCode == 457 }) {
                    val event = it as EditLocationEvent
                    // Rebuilds params with the new location, clears loading and marks the form changed.
                    state.value = state.value.copy(
                        isLoading = false,
                        params = editBusinessReducer.reduceLocation(event.location, event.locationName.orEmpty(), state.value.params.items).toBlockList(),
                        isChanged = true
                    )
                    // After the location-based params are written, a full reduce is launched from
                    // the updated state, so params are written a second time once that reducer
                    // returns.
                    reduceParams()
                }
        }

        // Results of the dialogs and screens opened from here, keyed by request code
        resultHandler.addListener(551) {
            // 551 matches the edit/delete bottom sheet opened by onChangeImageClick. Each listener
            // casts its result, so a result of another type under the same code throws
            // ClassCastException.
            onImageActionSelected(it as AlertListBottomSheetDialogResult)
        }

        // 452 is the delete-image confirmation opened from onImageActionSelected.
        resultHandler.addListener(452) {
            onSaveDialogConfirmed(it as AlertDialogResult)
        }

        // 602 comes from onCountryCodeClick, which opens the code picker without an extra.
        resultHandler.addListener(602) {
            onPhoneCodeSelected(it as SelectPhoneCodeResult)
        }

        // 622 is the storage-permission dialog shown by changeImage.
        resultHandler.addListener(622) {
            onExitConfirmed(it as AlertDialogResult)
        }

        // 603 comes from onPhoneCodeChanged, whose extra carries the ProfilePhoneItemVM being
        // edited.
        resultHandler.addListener(603) {
            onPhoneCodeSelectedForDelete(it as SelectPhoneCodeResult)
        }

        // 605 and 606 are the delete confirmations from onDeleteSocialLinkClick and deletePhone.
        resultHandler.addListener(605) {
            onDeleteSocialConfirmed(it as AlertDialogResult)
        }

        resultHandler.addListener(606) {
            onDeletePhoneConfirmed(it as AlertDialogResult)
        }

        // 221 is the leave dialog built by showLeaveDialog.
        resultHandler.addListener(221) {
            onLeaveButtonSelected(it as AlertButtonsListDialogResult)
        }

        // Crop results act only when their extra is an ImageCropExtra; see onImageCropped.
        resultHandler.addListener(594) {
            onImageCropped(it as ImageCropResult)
        }

        // Galleries load at creation only for the Gallery block; later reloads come from the
        // PHOTOGALLERIES_CHANGED queue observed in onAttachView.
        if (state.value.paramType == ProfileBlockType.Gallery) {
            presenterScope.launch {
                loadAndRenderGalleries()
            }
        }
    }

    /**
     * Removes each of the nine codes registered in onCreate, so none of these listeners stays
     * registered after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()

        resultHandler.removeListener(602)
        resultHandler.removeListener(551)
        resultHandler.removeListener(221)
        resultHandler.removeListener(622)
        resultHandler.removeListener(603)
        resultHandler.removeListener(606)
        resultHandler.removeListener(605)
        resultHandler.removeListener(594)
        resultHandler.removeListener(452)
    }

    fun onSaveClicked() {
        // Email and Phone save their single field through updateMainProfileField; every other
        // block, Initial included, goes through business validation.
        if (state.value.paramType == ProfileBlockType.Email || state.value.paramType == ProfileBlockType.Phone) {
            updateMainProfileField()
            return
        }

        saveBusinessParams()
    }

    private fun saveBusinessParams() {
        viewScope.launch {
            state.value = state.value.copy(isLoading = true)
            val validateData = reducer.validate(state.value)
            // When validation reports error indexes, the state it returns replaces the screen
            // state with loading cleared, and no request is sent.
            if (validateData.errorIndexes.isNotEmpty()) {
                state.value = validateData.state.copy(isLoading = false)
                return@launch
            }
            // exceptionsHandler sends any throw from the save to saveBusinessParamsError together
            // with the same validation result.
            exceptionsHandler({
                saveBusinessParamsAction(validateData)
            }, {
                saveBusinessParamsError(validateData, it)
            })
        }
    }

    /**
     * Analytics, the reload event and back navigation run only if the save returns without
     * throwing.
     */
    private suspend fun saveBusinessParamsAction(result: EditBusinessValidateResult) {
        // Sends the request built during validation, not the raw items from state.
        businessOperations.editBusinessFeatures(result.request)
        businessAnalytics.trackProfileFields("edit_profile", result.state.params.items, null)
        // Posts a ReloadAction on the account-configuration queue so listeners of that queue are
        // told to reload.
        eventBus.register(
            QueueRegistry.getQueue("ACCOUNT_CONFIGURATION_CHANGED_EVENT", ReloadAction::class.java, true),
            ReloadAction(),
        )
        // isLoading is not cleared on success; the screen is simply left with goBack.
        router.goBack()
    }

    private fun saveBusinessParamsError(result: EditBusinessValidateResult, error: Throwable) {
        // Tracks the same fields as the success path, this time passing the error.
        businessAnalytics.trackProfileFields("edit_profile", result.state.params.items, error)
        // Restores the validated state, not the state from before the save, so the user's edits
        // stay on screen. Every error is logged, but only a BaseApiException shows a toast.
        state.value = result.state.copy(isLoading = false)
        RxErrorReporter.logThrowable(error, RxCrimeScene.create())
        if (error is BaseApiException) {
            toaster.show(error.errorMessage)
        }
    }

    //Основной
    private fun updateMainProfileField() {
        viewScope.launch {
            state.value = state.value.copy(isLoading = true)
            // Same shape as saveBusinessParams but uses validateMainInfoField: an invalid result
            // puts its uiState on screen with loading off.
            val validationResult = reducer.validateMainInfoField(state.value)
            if (validationResult.invalid) {
                state.value = validationResult.uiState.copy(isLoading = false)
                return@launch
            }
            exceptionsHandler({
                updateMainProfileAction(validationResult)
            }, {
                updateMainProfileError(validationResult, it)
            })
        }
    }

    private suspend fun updateMainProfileAction(result: ProfileMainValidateResult) {
        // Any param type other than Phone goes through the email update.
        val profile = if (state.value.paramType != ProfileBlockType.Phone) {
            profileOperations.updateProfileField(UpdateProfileEmailBody(result.email))
        } else {
            profileOperations.updateProfileField(UpdateProfilePhoneBody(result.phone))
        }
        if (state.value.paramType == ProfileBlockType.Phone) {
            // Analytics gets verify and confirmation from the updated profile before deciding
            // whether to stay on the screen.
            phoneConformationAnalytics.trackPhoneChange(result.phone.orEmpty(), profile.verify, profile.confirmation)
            // Only a "waiting" status keeps the screen open and starts confirmation.
            if (profile.verify == "waiting") {
                // Stores the returned profile as user so state carries its waiting status, then
                // opens SMS or call confirmation with the entered phone.
                state.value = state.value.copy(isLoading = false, user = profile)
                openConfirmation(profile, result.phone.orEmpty())
            } else {
                router.goBack()
            }
        } else {
            router.goBack()
        }
    }

    private fun updateMainProfileError(result: ProfileMainValidateResult, e: Throwable) {
        // Unlike the business error path, state is not swapped for a validated copy; only loading
        // is cleared, so the entered text stays.
        state.value = state.value.copy(isLoading = false)
        RxErrorReporter.logThrowable(e, RxCrimeScene.create())
        if (e is BaseApiException) {
            toaster.showError(e.firstErrorMsg)
            // Phone analytics records the first API error message; non-API errors reach only the
            // logger.
            if (state.value.paramType == ProfileBlockType.Phone) phoneConformationAnalytics.trackPhoneChange(result.phone.orEmpty(), e.firstErrorMsg)
        }
    }

    fun onContactInputChanged(item: WebsiteLinkItemVM) {
        viewScope.launch {

            // Each input handler gives a reducer the current items and the edited item, wraps the
            // result with toBlockList and marks the form changed, so back-press shows the leave
            // dialog.
            state.value = state.value.copy(
                params = editBusinessReducer.reduceSiteLinkParam(
                    state.value.params.items,
                    item
                ).toBlockList(),
                isChanged = true
            )
        }
    }

    fun onProfileInputChanged(item: UniqueNameItemVM) {
        viewScope.launch {

            // Same pattern for the dedicated URL item, through reduceDedicatedUrlParam.
            state.value = state.value.copy(
                params = editBusinessReducer.reduceDedicatedUrlParam(
                    state.value.params.items,
                    item
                ).toBlockList(),
                isChanged = true
            )
        }
    }

    fun onSocialInputParamChanged(item: SocialProfileLinkVM) {
        viewScope.launch {

            // Social links go through EditBusinessProfileReducer, while the mobile and generic
            // inputs below use ProfileParamsReducer.
            state.value = state.value.copy(
                params = editBusinessReducer.reduceSocialProfileLinkParam(
                    state.value.params.items,
                    item
                ).toBlockList(),
                isChanged = true
            )
        }
    }

    fun onMobileInputParamChanged(item: MobileInputVM) {
        viewScope.launch {
            // Here the reducer returns the whole state, so whether isChanged is set depends on
            // mobileParamReduce, not on this handler.
            state.value = reducer.mobileParamReduce(state.value, item)
        }
    }

    fun onInputParamChanged(item: InputVM) {
        viewScope.launch {

            // Generic inputs use ProfileParamsReducer.inputParamReduce, which gets only the item
            // list and the edited item.
            state.value = state.value.copy(
                params = reducer.inputParamReduce(
                    state.value.params.items,
                    item
                ).toBlockList(),
                isChanged = true
            )
        }
    }

    fun onPhoneParamChanged(param: ProfilePhoneItemVM) {
        viewScope.launch {

            // reducePhoneList takes the item first and the list second, the reverse order of
            // reducePhoneParam below.
            state.value = state.value.copy(
                params = editBusinessReducer.reducePhoneList(
                    param,
                    state.value.params.items
                ).toBlockList(),
                isChanged = true
            )
        }
    }

    fun onMobilePhoneChanged(item: ProfilePhoneItemVM) {
        viewScope.launch {

            state.value = state.value.copy(
                params = editBusinessReducer.reducePhoneParam(
                    state.value.params.items,
                    item
                ).toBlockList(),
                isChanged = true
            )
        }
    }

    fun onWorkDayCheckClick(
        workDay: WorkDay,
        isChecked: Boolean
    ) {
        viewScope.launch {

            // The toggled day and its new checked flag pass straight to the reducer along with the
            // current items.
            state.value = state.value.copy(
                params = editBusinessReducer.onWorkDayCheckClick(
                    workDay,
                    isChecked,
                    state.value.params.items
                ).toBlockList(),
                isChanged = true
            )
        }
    }

    fun addPhoneButtonClick(param: AddPhoneParamVM) {
        viewScope.launch {

            // Leaves isChanged as it was, unlike addSocialLinkButtonClick, so adding a phone row
            // alone does not make back-press ask before leaving.
            state.value = state.value.copy(
                params = editBusinessReducer.addPhone(
                    param,
                    state.value.params.items
                ).toBlockList()
            )
        }
    }

    fun addSocialLinkButtonClick(param: AddSocialLinkParamVM) {
        viewScope.launch {

            state.value = state.value.copy(
                params = editBusinessReducer.addSocialLink(
                    param,
                    state.value.params.items
                ).toBlockList(), isChanged = true
            )
        }
    }

    fun deletePhone(param: ProfilePhoneItemVM) {
        // A phone with no entered text is removed at once without asking. Otherwise a confirmation
        // with request code 606 carries the item as extra to onDeletePhoneConfirmed.
        if (param.phone.value.length == 0) {
            viewScope.launch {

                // Without a business profile or its contactPhones, the empty row stays and nothing
                // changes.
                val contactPhones =
                    state.value.businessProfile?.features?.contactPhones ?: return@launch
                state.value = state.value.copy(
                    params = editBusinessReducer.deletePhone(
                        param,
                        state.value.params.items,
                        contactPhones
                    ).toBlockList(), isChanged = true
                )
            }
            return
        }

        router.navigateToScreen(
            AlertDialogScreen(
                bundle = AlertDialogBundle(
                    requestCode = 606,
                    extra = param,
                    title = resStorage.getString(LanguageR.string.edit_business_profile__delete_phone),
                    message = resStorage.getString(LanguageR.string.all_cannot_undone),
                    iconResId = CoreUIR.drawable.ic_warning,
                    yesButtonTitle = resStorage.getString(LanguageR.string.all_delete),
                    yesButtonStyle = ThemeR.attr.lalafoRoundPinkCornerButtonStyle,
                    noButtonTitle = resStorage.getString(LanguageR.string.all_cancel),
                    noButtonStyle = ThemeR.attr.lalafoRoundGreenCornerButtonStyle,
                    isCancelable = true
                )
            )
        )
    }

    fun onEditLocationClick(param: MapItem) {
        // 457 is the code the onCreate listener filters on, which ties the returned location to
        // this screen.
        router.navigateToScreen(
            EditLocationScreen(
                args = EditLocationBundle(param.location, 457)
            )
        )
    }

    fun onDeleteSocialLinkClick(param: SocialProfileLinkVM) {
        // Mirrors deletePhone: empty input deletes at once, and filled input asks through dialog
        // 605 with the link as extra.
        if (param.input.value.length == 0) {
            viewScope.launch {
                val socialLinks =
                    state.value.businessProfile?.features?.socialLinks ?: return@launch
                state.value = state.value.copy(
                    params = editBusinessReducer.deleteSocialLink(
                        param,
                        state.value.params.items,
                        socialLinks
                    ).toBlockList(), isChanged = true
                )
            }
            return
        }

        router.navigateToScreen(
            AlertDialogScreen(
                bundle = AlertDialogBundle(
                    requestCode = 605,
                    extra = param,
                    title = resStorage.getString(LanguageR.string.edit_business_profile__delete_social_link),
                    message = resStorage.getString(LanguageR.string.all_cannot_undone),
                    iconResId = CoreUIR.drawable.ic_warning,
                    yesButtonTitle = resStorage.getString(LanguageR.string.all_delete),
                    yesButtonStyle = ThemeR.attr.lalafoRoundPinkCornerButtonStyle,
                    noButtonTitle = resStorage.getString(LanguageR.string.all_cancel),
                    noButtonStyle = ThemeR.attr.lalafoRoundGreenCornerButtonStyle,
                    isCancelable = true
                )
            )
        )
    }

    private fun updateCompanyImage(image: String) {
        // Reached from mode 5 picked-image events and from crop results. Loading is set before the
        // upload; success writes the new cover into params and marks the form changed, and a
        // failure goes to reportCompanyImageError.
        presenterScope.launch {
            state.value = state.value.copy(isLoading = true)
            exceptionsHandler({
                uploadCompanyImage(image)
            }, {
                reportCompanyImageError(it)
            })
        }
    }

    /**
     * If the upload throws, state is left untouched here, so isLoading stays set until
     * reportCompanyImageError clears it.
     */
    private suspend fun uploadCompanyImage(image: String) {
        val uploadResult = businessOperations.uploadCover(image)
        // Builds the copy from one read of state taken after the upload returns, so loading,
        // params and isChanged come from the same snapshot.
        state.value = state.value.let { current ->
            current.copy(
                isLoading = false,
                params = editBusinessReducer.reduceCompanyImage(uploadResult, current.params.items).toBlockList(),
                isChanged = true
            )
        }
    }

    private fun reportCompanyImageError(e: Throwable) {
        // Clears loading and logs every error, and toasts only API errors with their errorMessage.
        // Params and the existing cover stay unchanged.
        state.value = state.value.copy(isLoading = false)
        RxErrorReporter.logThrowable(e, RxCrimeScene.create())
        if (e is BaseApiException) {
            toaster.show(e.errorMessage)
        }
    }

    private fun onImageCropped(result: ImageCropResult) {
        // Results whose extra is not an ImageCropExtra, null included, are ignored.
        val cropExtra = result.extra

        if (cropExtra is ImageCropExtra) {
            handleGalleryEvent(cropExtra.galleryEvent, result.uri)
        }
    }

    private fun handleGalleryEvent(event: GalleryEvent, path: String) {
        // Only mode 5 leads to an upload, the same mode the onAttachView listener acts on.
        if (event.mode == 5) {
            updateCompanyImage(path)
        }
    }

    fun onChangeImageClick(param: EditBusinessProfileCover) {
        // With a current image the user first picks edit or delete in sheet 551; with a null or
        // empty image the picker opens directly.
        if (!param.image.isNullOrEmpty()) {
            router.navigateToScreen(
                AlertListBottomSheetScreen(
                    bundle = EditProfileDialogs.createEditDeleteSheet(
                        resStorage,
                        551
                    )
                )
            )
        } else {
            changeImage()
        }
    }

    // Opens the gallery when permission is granted, otherwise offers to open the app settings
    private fun changeImage() {
        viewScope.launch {
            // The permission check's result picks the path. A denial leads to dialog 622, whose
            // confirm opens the app settings through onExitConfirmed.
            if (awaitStoragePermission(rxPermissions)) {
                router.navigateToScreen(
                    FullScreenGalleryScreen(
                        GalleryBundle(5, 1)
                    )
                )
            } else {
                router.navigateToScreen(
                    AlertDialogScreen(
                        bundle = AlertDialogBundle(
                            requestCode = 622,
                            title = resStorage.getString(LanguageR.string.title_permission_gallery_dialog),
                            message = resStorage.getString(LanguageR.string.message_permission_gallery_dialog),
                            iconResId = CoreUIR.drawable.ic_warning,
                            yesButtonTitle = resStorage.getString(LanguageR.string.all_go_to_settings),
                            noButtonTitle = resStorage.getString(LanguageR.string.all_cancel)
                        )
                    )
                )
            }
        }
    }

    private fun onImageActionSelected(data: AlertListBottomSheetDialogResult) {
        // Edit reopens the picker and delete asks for confirmation 452; any other item id does
        // nothing.
        when (data.selectedItem.id) {
            ActionResIds.action_edit -> changeImage()
            ActionResIds.action_delete -> router.navigateToScreen(
                AlertDialogScreen(
                    bundle = EditProfileDialogs.createDeleteDialog(
                        resStorage,
                        452,
                        resStorage.getString(LanguageR.string.edit_business_delete_image)
                    )
                )
            )
        }
    }

    internal suspend fun updateSocial(user: User) {
        // socialAuth is recomputed from the linked user, and params are rebuilt only after that
        // write, so the reducer sees the new link state. Each verifyBy path calls this after a
        // successful link.
        state.value = state.value.copy(
            user = user,
            socialAuth = reducer.reduceSocialAuth(user)
        )

        state.value = state.value.copy(params = reducer.reduce(state.value))
    }

    internal fun openConfirmation(
        user: User,
        message: String,
    ) {
        // Without confirmation data, or with no sources, nothing opens.
        val confirmation = user.confirmation ?: return

        // Prefers the source flagged isLast and falls back to the last list entry. For sources
        // [sms, call] with neither flagged, call is chosen.
        val source = confirmation.sources.find(UserConfirmationSource::isLast)
            ?: confirmation.sources.lastOrNull()
            ?: return

        // Only call and sms types navigate; any other type does nothing. Both paths need tmpToken,
        // and !! throws if it is null. message is passed as the phone number.
        if (source.type == "call") {
            router.navigateToScreen(
                PhoneCallConfirmationScreen(
                    PhoneCallConfirmationBundle(
                        PhoneConfirmationFlow.Default,
                        user.confirmation,
                        user.tmpToken!!,
                        message
                    )
                )
            )
        } else if (source.type == "sms") {
            router.navigateToScreen(
                SmsConfirmationScreen(
                    SmsConfirmationBundle(
                        flow = PhoneConfirmationFlow.Default,
                        confirmation = user.confirmation,
                        resendToken = user.tmpToken!!,
                        mobile = message,
                    )
                )
            )
        }
    }

    private suspend fun loadAndRenderGalleries() {
        exceptionsHandler({
            // On success the items are stored and params are re-reduced in a separate launch.
            val items = photogalleryOperations.getMyGalleriesVM()
            state.value = state.value.copy(galleryItems = items)
            reduceParams()
        }, {
            // Non-API errors make error null: they are logged but never toasted.
            val error = it as? BaseApiException

            // Not-found API errors are neither logged nor shown, so the screen keeps its previous
            // galleryItems. Other API errors are logged and toasted.
            if (!(error?.isNotFound == true)) {
                RxErrorReporter.logThrowable(
                    it, RxCrimeScene.create()
                )

            }
            if (error != null && !error.isNotFound) {
                toaster.show(error.errorMessage)
            }
        })
    }

    fun onPhoneCodeChanged(
        param: ProfilePhoneItemVM,
        code: CountryPhoneCode,
    ) {
        // The edited phone item travels as extra so the 603 listener knows which row gets the new
        // code.
        router.navigateToScreen(
            SelectPhoneCodeScreen(
                SelectPhoneCodeBundle(
                    requestCode = 603,
                    selectedCode = code,
                    extra = param
                )
            )
        )
    }

    private fun onPhoneCodeSelectedForDelete(result: SelectPhoneCodeResult) {
        presenterScope.launch {
            changePhoneCodeForDelete(result)
        }
    }

    private fun onDeletePhoneConfirmed(result: AlertDialogResult) {
        // A dialog answered with status false leaves the row in place.
        if (!result.status) return

        presenterScope.launch {
            confirmPhoneDeletion(result)
        }
    }

    private fun onDeleteSocialConfirmed(result: AlertDialogResult) {
        if (!result.status) return

        presenterScope.launch {
            confirmSocialDeletion(result)
        }
    }

    /**
     * Returns without touching state when there is no business profile or it has no contact
     * phones. The dialog's extra must be the ProfilePhoneItemVM; the form is marked changed.
     */
    private suspend fun confirmPhoneDeletion(result: AlertDialogResult) {
        val contactPhones = state.value.businessProfile?.features?.contactPhones ?: return
        state.value = state.value.copy(
            params = editBusinessReducer.deletePhone(
                result.extra as ProfilePhoneItemVM,
                state.value.params.items,
                contactPhones
            ).toBlockList(),
            isChanged = true
        )
    }

    /**
     * With no business profile or social links, state is left untouched. extra must be the
     * SocialProfileLinkVM.
     */
    private suspend fun confirmSocialDeletion(result: AlertDialogResult) {
        val socialLinks = state.value.businessProfile?.features?.socialLinks ?: return
        state.value = state.value.copy(
            params = editBusinessReducer.deleteSocialLink(
                result.extra as SocialProfileLinkVM,
                state.value.params.items,
                socialLinks
            ).toBlockList(),
            isChanged = true
        )
    }

    /**
     * Applies the selected code to the phone item carried in extra (it must be the
     * ProfilePhoneItemVM); `changed` is left as it was.
     */
    private suspend fun changePhoneCodeForDelete(result: SelectPhoneCodeResult) {
        state.value = state.value.copy(
            params = editBusinessReducer.reduceMobileParam(
                state.value.params.items,
                result.selectedPhoneCode,
                result.extra as ProfilePhoneItemVM
            ).toBlockList()
        )
    }

    /**
     * Applies the selected code to the mobile input and marks the form changed.
     */
    private suspend fun changePhoneCode(data: SelectPhoneCodeResult) {
        state.value = state.value.copy(
            params = reducer.mobileParamReduce(state.value.params.items, data.selectedPhoneCode).toBlockList(),
            isChanged = true
        )
    }

    fun onCountryCodeClick(code: CountryPhoneCode) {
        // No extra is sent. The 602 result goes through ProfileParamsReducer.mobileParamReduce to
        // the mobile input, not to a business phone row.
        router.navigateToScreen(
            SelectPhoneCodeScreen(
                SelectPhoneCodeBundle(
                    requestCode = 602,
                    selectedCode = code
                )
            )
        )
    }

    private fun onPhoneCodeSelected(data: SelectPhoneCodeResult) {
        presenterScope.launch {
            changePhoneCode(data)
        }
    }

    /**
     * The reducer gets a null image, which clears the cover, and the form is marked changed.
     */
    private suspend fun confirmDeleteImage() {
        state.value = state.value.copy(
            params = editBusinessReducer.reduceCompanyImage(state.value.params.items, null).toBlockList(),
            isChanged = true
        )
    }

    private fun onSaveDialogConfirmed(result: AlertDialogResult) {
        // Registered under 452, this handles the delete-image confirmation; a false status keeps
        // the cover.
        if (!result.status) return

        presenterScope.launch {
            confirmDeleteImage()
        }
    }

    private fun onExitConfirmed(data: AlertDialogResult) {
        // Only a positive answer to the permission dialog opens the app settings.
        if (data.status) router.openScreen(AppSettingsScreen())
    }

    private fun onLeaveButtonSelected(result: AlertButtonsListDialogResult) {
        // The Edit button carries the leave label, so it pops to root and drops unsaved edits;
        // Cancel, labelled stay, does nothing.
        if (result.button is AlertButtonList.Edit) router.popToRoot()
    }

    override fun onBackPressed(): Boolean {
        // Always returns true, so back is never passed on. With unsaved changes the leave dialog
        // decides; otherwise the stack pops to root, not just one screen.
        if (state.value.isChanged)
            showLeaveDialog()
        else router.popToRoot()

        return true
    }

    fun onVerifyByFbClick() {
        // Each verify handler runs in presenterScope. A throw from sign-in or from the link call
        // is caught and sent to the matching error method, which clears loading.
        presenterScope.launch {
            exceptionsHandler({
                verifyByFacebook()
            }, {
                verifyByFacebookError(it)
            })
        }
    }

    fun onVerifyByVkClick() {
        presenterScope.launch {
            exceptionsHandler({
                verifyByVk()
            }, {
                verifyByVkError(it)
            })
        }
    }

    fun onVerifyByOkClick() {
        presenterScope.launch {
            exceptionsHandler({
                verifyByOk()
            }, {
                verifyByOkError(it)
            })
        }
    }

    fun onVerifyByGoogleClick() {
        presenterScope.launch {
            exceptionsHandler({
                verifyByGoogle()
            }, {
                verifyByGoogleError(it)
            })
        }
    }

    private suspend fun verifyByFacebook() {
        // Loading turns on only after the credential arrives, so the sign-in UI itself runs
        // without the loading state.
        val credential = facebookInteractor.awaitCredential()
        state.value = state.value.copy(isLoading = true)
        // A credential is linked to the profile, a failure shows its error, and any other result
        // just clears loading. Both early returns skip updateSocial and analytics.
        val user: User = when (credential) {
            is SignInResult.Credential -> {
                profileOperations.linkFbToProfile(facebookInteractor.toSocialBody(credential))
            }
            is SignInResult.Failure -> {
                state.value = state.value.copy(isLoading = false)
                facebookInteractor.showError(credential.error)
                return
            }
            else -> {
                state.value = state.value.copy(isLoading = false)
                return
            }
        }
        updateSocial(user)
        state.value = state.value.copy(isLoading = false)
        profileAnalytics.trackEditField("Socia")
    }

    private fun verifyByFacebookError(e: Throwable) {
        // Reached when awaiting or linking throws. Loading is cleared because the throw may come
        // after it was set.
        state.value = state.value.copy(isLoading = false)
        facebookInteractor.showError(e)
    }

    private suspend fun verifyByVk() {
        val result = vkInteractor.awaitSignInResult()
        state.value = state.value.copy(isLoading = true)
        // Same outcomes as verifyByFacebook, except that VK reports failures through reportError.
        when (result) {
            is SignInResult.Credential -> {
                val user = profileOperations.linkVkToProfile(vkInteractor.toSocialBody(result))
                updateSocial(user)
                state.value = state.value.copy(isLoading = false)
                profileAnalytics.trackEditField("Socia")
            }
            SignInResult.Empty, SignInResult.Canceled -> {
                state.value = state.value.copy(isLoading = false)
            }
            is SignInResult.Failure -> {
                state.value = state.value.copy(isLoading = false)
                vkInteractor.reportError(result.error)
            }
        }
    }

    private fun verifyByVkError(e: Throwable) {
        state.value = state.value.copy(isLoading = false)
        vkInteractor.reportError(e)
    }

    private suspend fun verifyByOk() {
        val result = OKInteractor.awaitSignIn()
        state.value = state.value.copy(isLoading = true)
        when (result) {
            is SignInResult.Credential -> {
                val user = profileOperations.linkOkToProfile(OKInteractor.buildSocialBody(result))
                updateSocial(user)
                state.value = state.value.copy(isLoading = false)
                profileAnalytics.trackEditField("Socia")
            }
            SignInResult.Empty, SignInResult.Canceled -> {
                state.value = state.value.copy(isLoading = false)
            }
            is SignInResult.Failure -> {
                state.value = state.value.copy(isLoading = false)
                OKInteractor.showError(result.error)
            }
        }
    }

    private fun verifyByOkError(e: Throwable) {
        state.value = state.value.copy(isLoading = false)
        OKInteractor.showError(e)
    }

    private suspend fun verifyByGoogle() {
        val credential = googleAuthInteractor.beginSignInByFlag(false)
        state.value = state.value.copy(isLoading = true)
        val user: User = when (credential) {
            is SignInResult.Credential -> {
                profileOperations.linkGoogleToProfile(googleAuthInteractor.toSocialBody(credential))
            }
            is SignInResult.Failure -> {
                // Google failures are both logged and shown to the user, here and in
                // verifyByGoogleError.
                state.value = state.value.copy(isLoading = false)
                googleAuthInteractor.logError(credential.error)
                googleAuthInteractor.showAuthError(credential.error)
                return
            }
            else -> {
                state.value = state.value.copy(isLoading = false)
                return
            }
        }
        updateSocial(user)
        state.value = state.value.copy(isLoading = false)
        profileAnalytics.trackEditField("Socia")
    }

    private fun verifyByGoogleError(e: Throwable) {
        state.value = state.value.copy(isLoading = false)
        googleAuthInteractor.logError(e)
        googleAuthInteractor.showAuthError(e)
    }

    private fun showLeaveDialog() {
        // Dialog 221 lists Cancel, then Edit; onLeaveButtonSelected acts only on Edit.
        router.navigateToScreen(
            AlertButtonsListDialogScreen(
                bundle = AlertButtonsListDialogBundle(
                    requestCode = 221,
                    title = resStorage.getString(LanguageR.string.profile__are_you_sure_to_leave),
                    message = resStorage.getString(LanguageR.string.profile__information_will_not_be_saved),
                    iconResId = CoreUIR.drawable.ic_warning,
                    buttons = listOf(
                        AlertButtonList.Cancel(
                            resStorage.getString(LanguageR.string.profile__stay),
                            ThemeR.attr.lalafoRoundGreenCornerButtonStyle
                        ),
                        AlertButtonList.Edit(
                            resStorage.getString(LanguageR.string.profile__leave),
                            ThemeR.attr.lalafoRoundPinkCornerButtonStyle
                        )
                    )
                )
            )
        )
    }

    fun onTimeChanged(bundle: ChangeTimeBundle, hourOfDay: Int, minute: Int) {
        viewScope.launch {

            // The time bundle, hour and minute go straight to the reducer with the current items;
            // they are not range-checked here.
            state.value = state.value.copy(
                params = editBusinessReducer.onTimeChanged(
                    bundle,
                    hourOfDay,
                    minute,
                    state.value.params.items
                ).toBlockList(),
                isChanged = true
            )
        }
    }

    fun onGalleryClick() {
        // Opens CreatePhotogalleryScreen with an empty image list; no result is read back here.
        router.navigateToScreen(
            CreatePhotogalleryScreen(
                bundle = PhotoGalleryBundle(emptyList(), true, "", 0, false)
            )
        )
    }

    fun onGalleryItemClick(photoGallery: PhotoGalleryVM) {
        // The gallery's images are fetched before navigating, so the next screen opens with them.
        // A failure goes to galleryItemError.
        presenterScope.launch {
            exceptionsHandler({
                deleteOrEditGallery(photoGallery)
            }, {
                galleryItemError(it)
            })
        }
    }

    /**
     * Loading is cleared before navigating, so it covers only the image fetch and not the gallery
     * screen; if the fetch throws, galleryItemError clears it.
     */
    private suspend fun deleteOrEditGallery(photoGallery: PhotoGalleryVM) {
        state.value = state.value.copy(isLoading = true)
        val images = photogalleryOperations.getGalleryImages(photoGallery.id)
        state.value = state.value.copy(isLoading = false)
        router.navigateToScreen(
            PhotoGalleryEvent(PhotoGalleryBundle(images, true, photoGallery.title, photoGallery.id, true))
        )
    }

    private fun galleryItemError(e: Throwable) {
        // Clears the loading set by deleteOrEditGallery and logs the error; only API errors are
        // toasted.
        state.value = state.value.copy(isLoading = false)
        RxErrorReporter.logThrowable(e, RxCrimeScene.create())
        if (e is BaseApiException) {
            toaster.show(e.errorMessage)
        }
    }

    /**
     * Registration and Cart confirmations must carry an auth bundle (the assertion throws
     * otherwise); any other flow only confirms the saved data and leaves.
     */
    private suspend fun onPhoneVerified(data: CallConfirmedData) {
        authAnalytics.confirmedByCall("edit_profile", data.user.mobile)
        // The success toast shows for every flow, before the branch below.
        toaster.showSuccess(LanguageR.string.phone_verify__phone_successfully_verified)
        when (data.flow) {
            PhoneConfirmationFlow.Registration,
            PhoneConfirmationFlow.Cart -> {
                navigateAfterAuth(router, resultHandler, data.authBundle!!)
            }
            else -> {
                toaster.showMessage(LanguageR.string.edit_profile__your_data_has_been_saved_successfully)
                router.exit()
            }
        }
    }

    private fun onPhoneVerificationError(error: Throwable) {
        // Only logs and toasts; loading and the rest of state are left alone.
        RxErrorReporter.logThrowable(error, RxCrimeScene.create())
        if (error is BaseApiException) {
            toaster.show(error.message)
        }
    }

    //Телефон мобильный
    private fun setupMobileVerification() {
        presenterScope.launch {
            // startVerifyByCall runs first, then each confirmation the stream emits is handled by
            // onPhoneVerified. catch ends the flow after the first upstream error, so later
            // confirmations are not collected.
            with(phoneCallConfirmationOperations) {
                startVerifyByCall()
                onVerifyUserByCallStream()
                    .catch { onPhoneVerificationError(it) }
                    .collect { onPhoneVerified(it) }
            }
        }
    }
}
