/*
 * Drives the edit-profile screen: on each view attach it loads the stored user and editable
 * business features, merges them through the reducer into a single UI state flow, and toggles its
 * loading flag around the work. Block and row clicks record an analytics name and then navigate to
 * the right editor. A locked block opens an upsell dialog instead. The dialog results come back
 * through request-code subscriptions that are registered in onCreate and removed in onDestroy.
 * Those results drive either an upgrade navigation or account deletion, and leaving the screen
 * reports which profile fields are filled.
 */
package classifieds.yalla.features.profile.my.edit_v2

import app.resources2.DrawableIds
import app.resources4.StringResources
import analytics.events.AttrIds
import experiments.ExperimentsResolver
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.profile.ProfileOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.management.greeting_message.GreetingMessageScreen
import classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanScreen
import classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanSelectionBundle
import classifieds.yalla.features.profile.my.edit.AccountDeleteDialogs
import classifieds.yalla.features.profile.my.edit.EditProfileScreen
import classifieds.yalla.features.profile.my.edit_v2.models.ProfileBlockType
import classifieds.yalla.features.profile.my.edit_v2.params.ProfileParamsBundle
import classifieds.yalla.features.profile.my.edit_v2.params.ProfileParamsScreen
import classifieds.yalla.features.profile.seller.SellerProfileScreen
import classifieds.yalla.loyalty_presentation.ui.club.LoyaltyClubBundle
import classifieds.yalla.profile_presentation.analytics.ProfileAnalytics
import classifieds.yalla.shared.addTo
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonList
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonsListDialogBundle
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonsListDialogResult
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import classifieds.yalla.shared.navigation.bundles.SellerProfileBundle
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonsListDialogScreen
import dispatchers.CoroutineDispatchers
import app.loyaltyclub.LoyaltyClubScreen
import results.ResultHandler
import toast.Toaster
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EditProfilePresenter(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val router: AppRouter,
    private val tabMenuRouter: TabMenuRouter,
    private val countryManager: CountryManager,
    private val userStorage: UserStorage,
    private val profileOperations: ProfileOperations,
    private val resStorage: LocalizedResources,
    private val businessOperations: BusinessOperations,
    private val reducer: EditProfileInfoReducer,
    private val screenResultHandler: ResultHandler,
    private val toaster: Toaster,
    private val profileAnalytics: ProfileAnalytics,
    private val experimentsResolver: ExperimentsResolver,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter<EditProfileControllerBinding>(), BackPressHandler {

    /**
     * The only writable copy of screen state, and every handler below writes it. Each update
     * copies the current value, so unchanged fields carry over.
     */
    private val state = MutableStateFlow(EditProfileUIState())

    /**
     * Read-only view of the same flow for the UI, so the view can observe state but cannot write
     * it.
     */
    val uiState: StateFlow<EditProfileUIState> = state


    /**
     * Always consumes the back press and returns to the router's root. The field report runs in a
     * separately launched coroutine, so navigation does not wait for it.
     */
    override fun onBackPressed(): Boolean {
        viewScope.launch {
            trackProfileFields()
        }
        router.popToRoot()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // Ties the modal router subscription to presenterSubsScope2 so it shares that scope's
        // lifetime.
        addTo(presenterSubsScope2, modalCommunicationOperations.subscribeRouter(router))
        // 405: buy business profile dialog, 291: account deletion dialog
        screenResultHandler.subscribe(405) {
            // The cast assumes code 405 only ever carries list-dialog results; any other result
            // type would throw here.
            handleBuyBusinessResult(it as AlertButtonsListDialogResult)
        }
        screenResultHandler.subscribe(291) {
            handleAlertDialogResult(it as AlertDialogResult)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the two subscriptions from onCreate, so results for these codes stop being
        // handled once the presenter is destroyed.
        screenResultHandler.unsubscribe(405)
        screenResultHandler.unsubscribe(291)
    }

    /**
     * Tracking is awaited before navigating, so the analytics call on the IO dispatcher finishes
     * first. AutoReplies gets its own screen. Every other type opens the shared params editor with
     * the business profile and socialAuth from the current state snapshot.
     */
    private fun openParamEdit(type: ProfileBlockType) {
        viewScope.launch {
            trackEvent(type)
            if (type == ProfileBlockType.AutoReplies) {
                openGreetingMessageScreen()
            } else {
                router.navigateToScreen(
                    ProfileParamsScreen(
                        ProfileParamsBundle(
                            type = type,
                            business = state.value.businessProfile,
                            socialAuth = state.value.socialAuth
                        )
                    )
                )
            }
        }
    }

    /**
     * A locked block never opens its editor; the upgrade popup is shown instead.
     */
    fun onBlockClick(blockType: ProfileBlockType, isProfilePlanActionsLocked: Boolean) {
        if (isProfilePlanActionsLocked) showBuyBusinessPopup()
        else openParamEdit(blockType)
    }

    /**
     * Reloads on every attach, not just once. The reducer combines the stored user and the
     * business features (fetched with true) with the existing state. isLoading is then cleared in
     * a separate write, so it ends false whatever the reducer returned. On failure the flag is
     * cleared too and the error is logged. A toast appears only for API exceptions, so other
     * errors show nothing to the user.
     */
    override fun onAttachView(view: EditProfileControllerBinding) {
        super.onAttachView(view)
        modalCommunicationOperations.saveScreen("edit_profile")
        viewScope.launch {
            state.value = state.value.copy(isLoading = true)
            exceptionsHandler(
                {
                    val user = userStorage.getUser()
                    val businessProfile = businessOperations.getBusinessFeaturesForEdit(true)
                    val updatedState = reducer.reduceState(user, businessProfile, state.value)
                    state.value = updatedState
                    state.value = state.value.copy(isLoading = false)
                },
                {
                    state.value = state.value.copy(isLoading = false)
                    RxErrorReporter.logThrowable(it, RxCrimeScene.create())
                    if (it is BaseApiException) {
                        toaster.show(it.errorMessage)
                    }
                }
            )
        }
    }

    /**
     * isBuyProfileAction is true when the user is missing or is not a business profile. For
     * example, a null user yields true. The experiment flag picks between the rewards wording and
     * the business-upgrade wording for the title and subtitle. The dialog uses request code 405,
     * so its answer reaches handleBuyBusinessResult.
     */
    private fun showBuyBusinessPopup() {
        viewScope.launch {
            val user = state.value.user
            val isBuyProfileAction = user?.businessProfile != true
            val isLoyaltyRewardsNaming = experimentsResolver.resolve().fetchRewardsNaming()
            val titleRes =
                if (isLoyaltyRewardsNaming) StringResources.loyalty_unlock_rewards
                else StringResources.bp_push__get_more_opportunities_for_business_with_an_upgraded_profile
            val descriptionRes =
                if (isLoyaltyRewardsNaming) StringResources.loyalty_unlock_rewards_subtitle
                else StringResources.edit_profile_blocked_option
            val alertTitle = resStorage.getString(titleRes)
            val alertSubtitle = resStorage.getString(descriptionRes)
            val alertButtons =
                buildAlertButtons(isLoyaltyRewardsNaming, isBuyProfileAction)

            val bundle = AlertButtonsListDialogBundle(
                requestCode = 405,
                title = alertTitle,
                message = alertSubtitle,
                iconResId = DrawableIds.ic_warning,
                buttons = alertButtons,
                dismissOnResult = true
            )

            router.navigateToScreen(
                AlertButtonsListDialogScreen(bundle)
            )
        }
    }

    /**
     * Button order depends on the experiment. With rewards naming, Edit comes first and Cancel
     * second. Otherwise Cancel comes first. The result handler checks the button type rather than
     * its position, so the order only affects layout. The Edit label also depends on whether this
     * is a buy action or an upgrade of an existing business profile.
     */
    private fun buildAlertButtons(
        isLoyaltyRewardsNaming: Boolean,
        isBuyProfileAction: Boolean
    ): List<AlertButtonList> =
        if (isLoyaltyRewardsNaming) {
            val primaryButton = AlertButtonList.Edit(
                title = resStorage.getString(
                    if (isBuyProfileAction) {
                        StringResources.loyalty_increase_level
                    } else {
                        StringResources.ppv__upgrade_profile
                    }
                ),
                styleId = AttrIds.submitButtonStyle
            )
            val secondaryButton = AlertButtonList.Cancel(
                title = resStorage.getString(StringResources.all_cancel),
                styleId = AttrIds.lalafoRoundGreenCornerButtonStyle
            )
            listOf(primaryButton, secondaryButton)
        } else {
            val primaryButton = AlertButtonList.Cancel(
                title = resStorage.getString(StringResources.all_cancel),
                styleId = AttrIds.lalafoRoundGreenCornerButtonStyle
            )
            val secondaryButton = AlertButtonList.Edit(
                title = resStorage.getString(
                    if (isBuyProfileAction) {
                        StringResources.loyalty_speed_up_growth
                    } else {
                        StringResources.ppv__upgrade_profile
                    }
                ),
                styleId = AttrIds.submitButtonStyle
            )
            listOf(primaryButton, secondaryButton)
        }

    private fun openGreetingMessageScreen() {
        router.navigateToScreen(GreetingMessageScreen())
    }

    fun onEmailClick() {
        openParamEdit(ProfileBlockType.Email)
    }

    fun onPhoneClick() {
        openParamEdit(ProfileBlockType.Phone)
    }

    fun onVerificationClick() {
        openParamEdit(ProfileBlockType.Verification)
    }

    /**
     * Does nothing beyond analytics until a user is loaded into state. It opens the seller profile
     * in preview mode for the current user's id.
     */
    fun onPreviewProfileClick() {
        viewScope.launch {
            profileAnalytics.onEditParamClick("preview_profile")
            val user = state.value.user
            if (user != null) {
                router.navigateToScreen(SellerProfileScreen(SellerProfileBundle(userId = user.id, isPreviewMode = true)))
            }
        }
    }

    fun onEditMainInfoClick() {
        viewScope.launch {
            profileAnalytics.onEditParamClick("personal_information")
            router.navigateToScreen(EditProfileScreen())
        }
    }

    /**
     * Maps each block type to its analytics name and runs off the main thread via the IO
     * dispatcher.
     */
    private suspend fun trackEvent(type: ProfileBlockType) {
        withContext(coroutineDispatchers.io()){
            val name = when (type) {
                ProfileBlockType.Email -> "personal_email"
                ProfileBlockType.Phone -> "personal_phone"
                ProfileBlockType.Verification -> "verify_profile"
                ProfileBlockType.UniqueName -> "bp_url"
                ProfileBlockType.Socials -> "bp_social"
                ProfileBlockType.Contacts -> "bp_contacts"
                ProfileBlockType.WorkHours -> "bp_workhours"
                ProfileBlockType.Branding -> "bp_branding"
                ProfileBlockType.Gallery -> "bp_photogallery"
                ProfileBlockType.Banner -> "bp_banner"
                ProfileBlockType.AutoReplies -> "bp_greetings_message"
                else -> ""
            }
            profileAnalytics.onEditParamClick(name)
        }
    }

    /**
     * Only the Edit button acts; Cancel and dismissals are ignored. Users whose businessProfile is
     * true go to plan selection as existing businesses. Users who are null or non-business go to
     * the loyalty club. Both paths use the same flowId. The work runs in presenterScope rather
     * than viewScope.
     */
    private fun handleBuyBusinessResult(result: AlertButtonsListDialogResult) {
        if (result.button is AlertButtonList.Edit) {
            presenterScope.launch {
                profileAnalytics.trackUpgradeClick(300091)
                if (state.value.user?.businessProfile == true) {
                    router.navigateToScreen(
                        BusinessProfilePlanScreen(
                            BusinessProfilePlanSelectionBundle(
                                isAlreadyBusiness = true,
                                flowId = 300091
                            )
                        )
                    )
                } else {
                    router.navigateToScreen(LoyaltyClubScreen(args = LoyaltyClubBundle(flowId = 300091)))
                }
            }
        }
    }

    /**
     * The delete dialog content depends on whether the current country is enabled. Its
     * confirmation is handled by handleAlertDialogResult.
     */
    fun openAlertDialog() {
        router.navigateToScreen(
            AlertDialogScreen(
                AccountDeleteDialogs.createAccountDeleteDialog(resStorage, countryManager.isCurrentCountryEnabled())
            )
        )
    }

    /**
     * Only a positive status triggers deletion. On success the loading flag is cleared before
     * popping this screen and switching to the home tab. On failure the flag is cleared and the
     * error is logged, and the toast text depends on whether the exception is a network or an API
     * error.
     */
    private fun handleAlertDialogResult(result: AlertDialogResult) {
        if (result.status) {
            presenterScope.launch {
                state.value = state.value.copy(isLoading = true)
                exceptionsHandler(
                    {
                        profileOperations.deleteProfile()
                        state.value = state.value.copy(isLoading = false)
                        router.popScreen()
                        tabMenuRouter.showTab("home_tab")
                    },
                    {
                        state.value = state.value.copy(isLoading = false)
                        RxErrorReporter.logThrowable(it, RxCrimeScene.create())
                        when (it) {
                            is NetworkException -> toaster.show(resStorage.getLocaleTag())
                            is BaseApiException -> toaster.show(resStorage.getDefaultLocale())
                        }
                    }
                )
            }
        }
    }

    /**
     * Reads one state snapshot and turns it into presence flags. Because the chains are null-safe,
     * a missing user, business profile or feature yields null, and isNullOrEmpty then reports it
     * as absent (false). For example, a user with no business features reports every business
     * field as false.
     */
    private suspend fun trackProfileFields() {
        withContext(coroutineDispatchers.io()){
            val currentState = state.value
            val features = currentState.businessProfile?.features
            val user = currentState.user
            profileAnalytics.trackBackButton(
                lastScreen = "edit_profile",
                lastButton = "edit_profile",
                clickedButton = "back_button",
                isPhotoExist = !currentState.avatar.isNullOrEmpty(),
                isAboutExist = !user?.about.isNullOrEmpty(),
                isEmailExist = !user?.email.isNullOrEmpty(),
                isPhoneExist = !user?.mobile.isNullOrEmpty(),
                uniqueLink = !features?.dedicatedUrl?.model?.path.isNullOrEmpty(),
                socialMedia = !features?.socialLinks?.model?.socialLinks.isNullOrEmpty(),
                contactNumbers = !features?.contactPhones?.model?.contacts.isNullOrEmpty(),
                contactEmail = !features?.contactEmail?.model?.value.isNullOrEmpty(),
                websiteUrl = !features?.siteLink?.model?.url.isNullOrEmpty(),
                locationOfOffices = !features?.location?.model?.locations.isNullOrEmpty(),
                bannerPhoto = !features?.cover?.model?.imageUrl.isNullOrEmpty(),
            )
        }
    }
}
