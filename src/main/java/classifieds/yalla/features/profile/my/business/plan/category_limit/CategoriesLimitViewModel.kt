/*
 * Drives a screen where a business user picks a free-ads limit through tabs and sees a category
 * list that also holds a callback-request item with a phone field. loadForm runs on create and on
 * every tab switch, and it rebuilds the tabs, phone text, category cache and list one step after
 * another through categoriesLimitsOperations. setBundle must run before onCreate, because loading,
 * sending and submitting all read the bundle. Choosing a phone code is a round trip:
 * onPhoneCodeClicked opens the picker with request code 602, and the listener registered in
 * onCreate writes the result back into the callback item. submitResult pops the stack and sends
 * the chosen plan back under the bundle's request code.
 */
package classifieds.yalla.features.profile.my.business.plan.category_limit

import app.campaign.CampaignCallBackVM
import classifieds.yalla.callback.domain.use_case.CallbackSetCallbackFormUseCase
import classifieds.yalla.features.payment.ppv.PPVAnalytics
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.management.categoty_limit.child.ProfileChildCategoriesLimitBundle
import classifieds.yalla.features.profile.my.business.management.categoty_limit.child.ProfileChildCategoriesLimitScreen
import classifieds.yalla.features.profile.my.business.plan.category_limit.models.CategoriesLimitResult
import classifieds.yalla.features.profile.my.business.plan.category_limit.models.CategoriesLimitTabVM
import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.phone.code.SelectPhoneCodeBundle
import classifieds.yalla.shared.phone.code.SelectPhoneCodeScreen
import classifieds.yalla.shared.phone.code.models.SelectPhoneCodeResult
import classifieds.yalla.shared.utils.EditTextUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import profile.limit.ProfileCategoryLimitVM
import app.business.validation.ValidationResult
import common.model.Identifiable
import common.model.LoadingUiState
import app.resources4.StringResources
import results.ResultHandler
import toast.Toaster
import app.auth.validation.PhoneValidator

/**
 * Mutable state stays private, and the UI only reads it through the StateFlow getters below.
 */
class CategoriesLimitViewModel(
    private val appRouter: AppRouter,
    private val categoriesLimitsOperations: CategoriesLimitsOperations,
    private val toaster: Toaster,
    private val resStorage: LocalizedResources,
    private val userStorage: UserStorage,
    private val ppvAnalytics: PPVAnalytics,
    private val businessOperations: BusinessOperations,
    private val phoneValidator: PhoneValidator,
    private val resultHandler: ResultHandler,
    private val callbackSetCallbackFormUseCase: CallbackSetCallbackFormUseCase
) : BaseViewModel() {

    /**
     * Starts with no tabs and no selected tab, so selectedTab can be null until a load or a tab
     * tap fills it.
     */
    data class CategoriesLimitTabsState(
        val tabs: List<CategoriesLimitTabVM> = emptyList(),
        val selectedTab: CategoriesLimitTabVM? = null
    ) {
        fun withTabs(tabs: List<CategoriesLimitTabVM>, selectedTab: CategoriesLimitTabVM?) =
            copy(tabs = tabs, selectedTab = selectedTab)
    }

    private val tabsState = MutableStateFlow(CategoriesLimitTabsState())

    /**
     * Starts as an OK result, so no phone error shows before the first edit.
     */
    private val phoneState: MutableStateFlow<ValidationResult> =
        MutableStateFlow(ValidationResult.PriceValidationOk())

    private val phoneInput: MutableStateFlow<String> = MutableStateFlow("")

    private val categories: MutableStateFlow<List<Identifiable>> = MutableStateFlow(emptyList())

    /**
     * Passed into getCategoriesFeeds on each load and replaced by its second result, so a number
     * typed through onPhoneChanged reaches the next load.
     */
    private val selectedPhoneCodeState = MutableStateFlow<CampaignCallBackVM?>(null)

    /**
     * Reading a lateinit property before setBundle throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: CategoriesLimitBundle

    /**
     * Handed to getCategoriesLimit on each load, and the map it returns replaces this one.
     */
    private val categoriesCache = MutableStateFlow<Map<Long, List<ProfileCategoryLimitVM>>>(mutableMapOf())

    /**
     * Two flags share this state: loading covers form loads, and loadingDialog covers the send
     * request.
     */
    private val loading = MutableStateFlow(LoadingUiState())

    /**
     * The order matters: each step after reduceState reads the tabsState value that reduceState
     * has just written.
     */
    private fun loadForm() {
        presenterScope.launch {
            exceptionsHandler(
                block = {
                    loading.value = loading.value.copy(loading = true)
                    tabsState.value = categoriesLimitsOperations.reduceState(tabsState.value, bundle)
                    phoneInput.value = categoriesLimitsOperations.formatState(tabsState.value)
                    categoriesCache.value = categoriesLimitsOperations.getCategoriesLimit(tabsState.value, categoriesCache.value, bundle)
                    val feed = categoriesLimitsOperations.getCategoriesFeeds(selectedPhoneCodeState.value)
                    categories.value = feed.first
                    selectedPhoneCodeState.value = feed.second
                    loading.value = loading.value.copy(loading = false)
                },
                onError = { ex ->
                    loading.value = loading.value.copy(loading = false)
                    ex.logThrowable(RxCrimeScene.create())
                }
            )
        }
    }

    /**
     * Uses the first CampaignCallBackVM in the list; if the list has none, the picked code is
     * dropped.
     */
    private fun applySelectedPhoneCode(data: SelectPhoneCodeResult) {
        val item = categories.value.find { it is CampaignCallBackVM } as? CampaignCallBackVM
            ?: return
        replaceCategory(item.copy(phoneCode = data.selectedPhoneCode))
    }

    /**
     * Items are matched by id(). For example, in [A(id 1), B(id 2)], replacing with a new id 2
     * item writes index 1.
     */
    private fun replaceCategory(category: Identifiable) {
        if (categories.value.isEmpty()) {
            return
        }
        // find gives null when no id matches, so indexOf(null) yields -1 and the method returns
        // without change.
        val index = categories.value.indexOf(categories.value.find { it.id() == category.id() })
        if (index == -1) {
            return
        }
        // Builds a new list and assigns it, because StateFlow compares values with equals and
        // would not emit if the old list were changed in place.
        val categories = this.categories.value.toMutableList()
        categories[index] = category
        this.categories.value = categories
    }

    fun getCategoriesFlow(): StateFlow<List<Identifiable>> {
        return categories
    }

    fun getPhoneInputFlow(): StateFlow<String> {
        return phoneInput
    }

    fun openSubcategories(category: ProfileCategoryLimitVM) {
        // Taps on leaf categories do nothing; only categories with children open the child-limits
        // screen.
        if (category.children.isNotEmpty()) {
            appRouter.navigateToScreen(
                ProfileChildCategoriesLimitScreen(
                    ProfileChildCategoriesLimitBundle(
                        categoryId = category.id,
                        parentCategoryName = category.name,
                        showInfoButton = false,
                    )
                )
            )
        }
    }

    fun getTabsFlow(): StateFlow<CategoriesLimitTabsState> {
        return tabsState
    }

    fun getPhoneStateFlow(): StateFlow<ValidationResult> {
        return phoneState
    }

    fun onPhoneChanged(phoneNumber: String) {
        // The safe call leaves the state null when no callback item has loaded yet, and validation
        // still runs.
        selectedPhoneCodeState.value = selectedPhoneCodeState.value?.copy(phoneNumber = phoneNumber)
        updatePhoneState(phoneNumber)
    }

    fun onPhoneCodeClicked(item: CountryPhoneCode) {
        // Request code 602 must match the listener registered in onCreate, or the picked code is
        // never applied.
        appRouter.navigateToScreen(
            SelectPhoneCodeScreen(
                SelectPhoneCodeBundle(
                    requestCode = 602,
                    selectedCode = item
                )
            )
        )
    }

    /**
     * With an empty number, phone is just the country code, and no stripping happens.
     */
    fun onSendClicked(item: CampaignCallBackVM) {

        var phone: String = (item.phoneCode.code + item.phoneNumber)

        if (CharSequenceUtils.isNotNullOrEmpty(item.phoneNumber)) {
            phone = item.run {
                phoneCode.code + phoneNumber
            }

            // Formatting is stripped when the validator finds characters other than digits;
            // a digit-only string is sent as is.
            if (!phoneValidator.isDigitsOnly(phone)) {
                // The !! throws if stripPhoneFormatting returns null.
                phone = EditTextUtils.stripPhoneFormatting(phone)!!
            }
        }

        presenterScope.launch {
            exceptionsHandler(
                block = {

                    loading.value = loading.value.copy(loadingDialog = true)

                    callbackSetCallbackFormUseCase.setCallbackForm(
                        bundle.screen,
                        phone,
                        userStorage.fetchOne(),
                        userStorage.fetchAll(),
                        businessOperations.isEnabled(),
                        businessOperations.isUpgradeAvailable(),
                        null
                    )

                    ppvAnalytics.trackCallBack(
                        screen = bundle.screen,
                        phone = phone,
                        username = userStorage.fetchOne(),
                        email = userStorage.fetchAll(),
                        isBusiness = businessOperations.isEnabled(),
                        isUpgrade = businessOperations.isUpgradeAvailable()
                    )

                    loading.value = loading.value.copy(loadingDialog = false)
                    replaceCategory(item.copy(isSent = true))

                    toaster.showSuccess(resStorage.getString(StringResources.ppv__thanks_our_manager))
                },
                onError = { ex ->
                    loading.value = loading.value.copy(loadingDialog = false)

                    ex.logThrowable(RxCrimeScene.create())

                    if (ex is BaseApiException) {
                        if (CharSequenceUtils.isNotNullOrEmpty(ex.message)) {
                            toaster.showError(ex.message)
                        }
                    }
                }
            )
        }
    }

    fun isLoading(): StateFlow<LoadingUiState> {
        return loading
    }

    /**
     * The !! throws when no tab is selected. selectedFreeAdsLimit becomes the plan model whose id
     * equals the selected tab's id, or null if the plan has no freeAdsLimit or no model matches.
     */
    fun submitResult() {
        ppvAnalytics.trackFreeAdsLimitSelect(bundle.screen, tabsState.value.selectedTab!!.id)
        val selectedPlanCopy: BusinessPlanVM = bundle.plan.copy(
            selectedFreeAdsLimit = bundle.plan.freeAdsLimit?.models?.firstOrNull {
                val selected = tabsState.value.selectedTab
                selected != null && it.id == selected.id
            }
        )
        // The stack is popped first, and then the result goes to the listener registered for
        // bundle.requestCode.
        appRouter.popToRoot()
        resultHandler.sendResult(bundle.requestCode, CategoriesLimitResult(selectedPlanCopy))
    }

    /**
     * Returning true marks back as handled, and it pops to root, not just one screen.
     */
    fun onBackPressed(): Boolean {
        appRouter.popToRoot()
        return true
    }

    fun setBundle(bundle: CategoriesLimitBundle) {
        this.bundle = bundle
    }

    fun onTabSelected(tab: CategoriesLimitTabVM) {
        // Tapping the selected tab again skips the state update and the reload.
        if (tab == tabsState.value.selectedTab) {
            return
        }
        val updatedSelectedTab = tab.copy(isSelected = true)
        tabsState.value = tabsState.value.copy(
            tabs = tabsState.value.tabs.map {
                it.copy(isSelected = it.id == updatedSelectedTab.id)
            },
            selectedTab = updatedSelectedTab
        )
        // Reloads the form so the cache and list match the new tab.
        loadForm()
    }

    /**
     * Public so the UI can check a number without changing selectedPhoneCodeState, unlike
     * onPhoneChanged.
     */
    fun updatePhoneState(phoneNumber: String) {
        val validationResult = phoneValidator.validatePhone(phoneNumber)
        phoneState.value = validationResult
    }

    override fun onCreate() {
        super.onCreate()

        // 602 is the request code of the phone code selection screen
        resultHandler.registerListener(602) { result ->
            applySelectedPhoneCode(result as SelectPhoneCodeResult)
        }

        loadForm()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the 602 listener so results after destroy no longer reach this view model.
        resultHandler.unregisterListener(602)
    }

}
