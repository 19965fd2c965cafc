/*
 * Drives a business-profile management screen: it loads profile data once, turns it into a list of
 * UI items, and exposes that list together with loading, error and phone-validation state as
 * flows. Item clicks go to navigation through appRouter, and some of them also send analytics.
 * Results from other screens come back through screenResultHandler listeners under keys 299 and
 * 602, which are registered in onCreate and removed in onDestroy. A callback form, taken from the
 * loaded items, collects a phone number and submits it. After an account change, reloadAccountData
 * clears the cached data so that the next load fetches it again.
 */
package classifieds.yalla.features.profile.my.business.management

import app.auth.validation.PhoneValidator
import app.campaign.CampaignCallBackVM
import dispatchers.CoroutineDispatchers
import app.resources4.StringResources
import results.ResultHandler
import app.screens.OpenWebsiteScreen
import app.screens.PhoneCallCommand
import toast.Toaster
import classifieds.yalla.callback.domain.use_case.CallbackSetCallbackFormUseCase
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.features.ad.page.business.model.BusinessPhoneNumber
import classifieds.yalla.features.business.bundle.WebsiteBundle
import classifieds.yalla.features.payment.ppv.LoyaltyInfoUrlFactory
import classifieds.yalla.features.payment.ppv.PPVAnalytics
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.BusinessProfileTracker
import classifieds.yalla.features.profile.my.business.management.categoty_limit.child.ProfileChildCategoriesLimitBundle
import classifieds.yalla.features.profile.my.business.management.categoty_limit.child.ProfileChildCategoriesLimitScreen
import classifieds.yalla.features.profile.my.business.management.categoty_limit.top.ProfileTopCategoriesLimitBundle
import classifieds.yalla.features.profile.my.business.management.categoty_limit.top.ProfileTopCategoriesLimitScreen
import classifieds.yalla.features.profile.my.business.management.data.ProfileManagementOperations
import classifieds.yalla.features.profile.my.business.management.models.ProfileButtonType
import classifieds.yalla.features.profile.my.business.management.reducer.ProfileManagementReducer
import classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanScreen
import classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanSelectionBundle
import classifieds.yalla.features.profile.promo.PromoCodesBundle
import classifieds.yalla.features.profile.promo.PromoCodesScreen
import classifieds.yalla.platform.Connectivity
import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.conductor.AccountChangeViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.PhoneCallBundle
import classifieds.yalla.shared.phone.code.SelectPhoneCodeBundle
import classifieds.yalla.shared.phone.code.SelectPhoneCodeScreen
import classifieds.yalla.shared.phone.code.models.SelectPhoneCodeResult
import common.model.LoadingUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import promocode.PromoCodeAnalytics
import app.business.validation.ValidationResult
import profile.limit.ProfileCategoryLimitVM
import profile.viewmodels.ProfileBusinessLevelVM
import profile.viewmodels.ProfileButtonVM
import profile.viewmodels.ProfileInfoLinkVM
import profile.viewmodels.ProfileSeeAllVM
import profile.viewmodels.ProfileState

/**
 * Extends AccountChangeViewModel and passes it the eventBus, so that base class can call
 * reloadAccountData when the account changes.
 */
class ProfileManagementViewModel(
    private val reducer: ProfileManagementReducer,
    private val businessAnalytics: BusinessProfileTracker,
    private val connectivity: Connectivity,
    private val businessOperations: BusinessOperations,
    private val profileManagementOperations: ProfileManagementOperations,
    private val appRouter: AppRouter,
    private val promoCodesAnalytics: PromoCodeAnalytics,
    private val resStorage: LocalizedResources,
    private val screenResultHandler: ResultHandler,
    private val ppvStorage: LoyaltyInfoUrlFactory,
    private val phoneValidator: PhoneValidator,
    private val userStorage: UserStorage,
    private val callbackSetCallbackFormUseCase: CallbackSetCallbackFormUseCase,
    private val toaster: Toaster,
    private val ppvAnalytics: PPVAnalytics,
    eventBus: EventBus,
    private val coroutineDispatchers: CoroutineDispatchers
) : AccountChangeViewModel(eventBus) {

    /**
     * Caches the loaded profile data; null means nothing has been fetched yet, and
     * reloadAccountData resets it to null to force a new fetch.
     */
    private var formData = MutableStateFlow<ProfileState?>(null)

    /**
     * The list of UI items built by the reducer; the previous value is handed back to the reducer
     * on each load.
     */
    private val _categories = MutableStateFlow<List<ProfileListItem>>(emptyList())
    val categories: StateFlow<List<ProfileListItem>> = _categories
    private val _loadingFlow = MutableStateFlow(LoadingUiState())
    val loadingFlow: StateFlow<LoadingUiState> = _loadingFlow
    /**
     * 0 means no error; loadForm sets 1 for a NetworkException and 3 for a BaseApiException.
     */
    private val _errorCodeFlow = MutableStateFlow(0)
    val errorCodeFlow: StateFlow<Int> = _errorCodeFlow
    /**
     * Holds the first CampaignCallBackVM found in the categories, or null if there is none, in
     * which case the phone-editing and send actions do nothing.
     */
    private val _phoneForm = MutableStateFlow<CampaignCallBackVM?>(null)
    private val phoneForm: StateFlow<CampaignCallBackVM?> = _phoneForm
    /**
     * Starts as Valid(null), so the form counts as valid until the first phone edit runs the
     * validator.
     */
    private val _sendState = MutableStateFlow<ValidationResult?>(ValidationResult.Valid(null))
    val sendStateFlow: StateFlow<ValidationResult?> = _sendState


    private fun openPhoneCall(phone: String) {
        appRouter.openScreen(PhoneCallCommand(PhoneCallBundle(phone)))
    }

    /**
     * Fetches from profileManagementOperations only while the cache is empty, and on the io
     * dispatcher; later calls return the cached state.
     */
    private suspend fun getData(): ProfileState {
        return withContext(coroutineDispatchers.io) {
            if (formData.value == null) {
                formData.value = profileManagementOperations.getData()
            }
            formData.value!!
        }
    }

    /**
     * Clears the error code and sets loading, then maps the data to items and picks out the phone
     * form; on failure it clears loading, logs the throwable and records an error code.
     */
    private fun loadForm() {
        presenterScope.launch {
            exceptionsHandler(
                {
                    _errorCodeFlow.value = 0
                    _loadingFlow.value = _loadingFlow.value.copy(loading = true)
                    // The current items are passed in with the new data, so the reducer can take
                    // the previous list into account when it builds the next one.
                    _categories.value = withContext(coroutineDispatchers.io) {
                        reducer.mapToUiModel(getData(), _categories.value)
                    }
                    // The phone form is picked out again after each load, which replaces any
                    // unsent edits with the item the reducer just produced.
                    _phoneForm.value = _categories.value.filterIsInstance<CampaignCallBackVM>().firstOrNull()
                    _loadingFlow.value = _loadingFlow.value.copy(loading = false)
                },
                { throwable ->
                    _loadingFlow.value = _loadingFlow.value.copy(loading = false)
                    RxErrorReporter.logThrowable(throwable, RxCrimeScene.create())
                    // Throwables that match neither type leave the error code at 0, even though
                    // loading has stopped.
                    when (throwable) {
                        is NetworkException -> _errorCodeFlow.value = 1
                        is BaseApiException -> _errorCodeFlow.value = 3
                    }
                }
            )
        }
    }

    private fun dialBusinessPhone(data: BusinessPhoneNumber) {
        openPhoneCall(data.formattedPhone)
    }

    /**
     * Called through the 602 listener; it updates only the phone code and leaves the typed number
     * as it is.
     */
    private fun applySelectedPhoneCode(data: SelectPhoneCodeResult) {
        _phoneForm.value = _phoneForm.value?.copy(phoneCode = data.selectedPhoneCode)
    }


    /**
     * Only PROMO_CODE is handled; other button types fall through and nothing happens.
     */
    fun onPromoCodeClick(item: ProfileButtonVM) {
        when (item.type) {
            ProfileButtonType.PROMO_CODE -> {
                promoCodesAnalytics.trackPromoCodeScreen("manage_profile")
                appRouter.navigateToScreen(PromoCodesScreen(PromoCodesBundle()))
            }
        }
    }

    /**
     * Passes the tapped limit's id and name so the child screen can show that category.
     */
    fun onCategoryLimitClick(item: ProfileCategoryLimitVM) {
        appRouter.navigateToScreen(
            ProfileChildCategoriesLimitScreen(
                ProfileChildCategoriesLimitBundle(
                    item.id,
                    item.name
                )
            )
        )
    }

    /**
     * The URL comes from ppvStorage.buildInfoUrl and is opened with false as the second
     * WebsiteBundle argument, all inside viewScope.
     */
    fun onLinkClick(item: ProfileInfoLinkVM) {
        viewScope.launch {
            appRouter.openScreen(
                OpenWebsiteScreen(
                    WebsiteBundle(
                        ppvStorage.buildInfoUrl(), false
                    )
                )
            )
        }
    }

    /**
     * Key 602 matches the listener registered in onCreate, so the chosen code comes back through
     * applySelectedPhoneCode.
     */
    fun onEditPhoneCodeClick() {
        _phoneForm.value?.let {
            appRouter.navigateToScreen(SelectPhoneCodeScreen(SelectPhoneCodeBundle(602, it.phoneCode)))
        }
    }

    /**
     * Validates the full number made of code and digits; for example, code "+1" with number
     * "5550100" is checked as "+15550100".
     */
    fun onPhoneChanged(phone: String) {
        _phoneForm.value = _phoneForm.value?.copy(phoneNumber = phone)
        _phoneForm.value?.let {
            _sendState.value = phoneValidator.validatePhone(it.phoneCode.code + it.phoneNumber)
        }
    }

    fun onTopCategoriesLimitClick(item: ProfileSeeAllVM) {
        appRouter.navigateToScreen(ProfileTopCategoriesLimitScreen(ProfileTopCategoriesLimitBundle()))
    }

    /**
     * The phone string is built before the coroutine starts, so edits made during the request do
     * not change what is sent.
     */
    fun onSendClicked() {
        _phoneForm.value?.let {
            val phone = it.phoneCode.code + it.phoneNumber
            presenterScope.launch {
                exceptionsHandler(
                    {
                        // loadingDialog is separate from the loading flag that loadForm uses, so a
                        // submit does not hide the list.
                        _loadingFlow.value = _loadingFlow.value.copy(loadingDialog = true)
                        // fetchAll runs first, but its result goes after fetchOne's
                        val fetchedAll = userStorage.fetchAll()
                        val fetchedOne = userStorage.fetchOne()
                        callbackSetCallbackFormUseCase.setCallbackForm(
                            "manage_profile",
                            phone,
                            fetchedOne,
                            fetchedAll,
                            businessOperations.isEnabled(),
                            businessOperations.isUpgradeAvailable(),
                            null
                        )

                        // User data is read again after the form has been submitted, and these
                        // fresh values go to the analytics call in the same order as before.
                        val trackedAll = userStorage.fetchAll()
                        val trackedOne = userStorage.fetchOne()
                        ppvAnalytics.trackCallBack(
                            "manage_profile",
                            phone,
                            trackedOne,
                            trackedAll,
                            businessOperations.isEnabled(),
                            businessOperations.isUpgradeAvailable()
                        )
                        // Cleared only after both the submit and the tracking call succeed; a
                        // failure in either of them takes the error branch.
                        _loadingFlow.value = _loadingFlow.value.copy(loadingDialog = false)
                        toaster.showMessage(resStorage.getString(StringResources.ppv__thanks_our_manager))
                    },
                    { throwable ->
                        _loadingFlow.value = _loadingFlow.value.copy(loadingDialog = false)
                        RxErrorReporter.logThrowable(throwable, RxCrimeScene.create())
                        // Only an API error that has a non-empty message is shown to the user;
                        // every other failure is just logged, and the dialog closes.
                        if (throwable is BaseApiException && CharSequenceUtils.isNotEmpty(throwable.message)) {
                            toaster.showError(throwable.message)
                        }
                    })
            }
        }
    }


    /**
     * The same value 300092 is used both for the tracking call and as the flowId of the plan
     * screen.
     */
    fun onPlanSelectionClick(item: ProfileBusinessLevelVM) {
        businessAnalytics.trackScreenMenu("manage_profile", 300092)
        appRouter.navigateToScreen(
            BusinessProfilePlanScreen(
                BusinessProfilePlanSelectionBundle(
                    isAlreadyBusiness = businessOperations.isEnabled(),
                    flowId = 300092
                )
            )
        )
    }

    /**
     * Always returns true to report the back press as handled, after popping the navigation stack
     * to its root.
     */
    fun onBackPressed(): Boolean {
        appRouter.popToRoot()
        return true
    }

    /**
     * The listeners are registered before loadForm starts, so results arriving under 299 or 602
     * are handled as soon as the screen exists.
     */
    override fun onCreate() {
        super.onCreate()
        // The result is cast to BusinessPhoneNumber, so a value of any other type sent under 299
        // throws a ClassCastException.
        screenResultHandler.listen(299) {
            dialBusinessPhone(
                it as BusinessPhoneNumber
            )
        }

        screenResultHandler.listen(602) {
            applySelectedPhoneCode(
                it as SelectPhoneCodeResult,
            )
        }
        loadForm()
    }

    /**
     * Removes the same two keys that onCreate registered, so this instance no longer receives
     * results.
     */
    override fun onDestroy() {
        super.onDestroy()
        screenResultHandler.unlisten(299)
        screenResultHandler.unlisten(602)
    }

    /**
     * Reloads only when a connection exists; when offline, the call does nothing and the current
     * error code stays.
     */
    fun onRetry() {
        if (connectivity.isConnected()) {
            loadForm()
        }
    }


    /**
     * Only clears state; it does not call loadForm, so the UI stays empty until a load runs again,
     * and that load then fetches fresh data.
     */
    override suspend fun reloadAccountData() {
        _categories.value = emptyList()
        formData.value = null
    }

}
