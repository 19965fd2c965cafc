/*
 * Drives the settings screen by exposing three state flows: visibility flags and labels, a loading
 * flag, and the list of remote settings pages. It also turns user taps into router navigation. On
 * creation it starts the help center, registers the handler for the logout dialog's result and
 * loads the remote pages, reloading them whenever a ReloadAction arrives on the account
 * configuration queue. Each view attach recomputes the visibility flags and the language and
 * location labels. Logout is a two-step flow: showLogoutDialog opens a confirmation dialog, and
 * its result comes back through the handler registered in onCreate under the same request code.
 */
package classifieds.yalla.features.settings

import classified.yalla.settings.domain.use_case.GetPagesByTypeUseCase
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.FlagResolverHolder
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.business.bundle.WebsiteBundle
import classifieds.yalla.features.helpcenter.HelpCenterOperations
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.profile.UserOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.settings.change_password.ChangePasswordScreen
import classifieds.yalla.features.settings.location.country.SelectCountryScreen
import classifieds.yalla.features.settings.location.country.SelectCountryBundle
import classifieds.yalla.features.settings.location.language.SelectLanguageAction
import classifieds.yalla.features.settings.location.language.SelectLanguageBundle
import classifieds.yalla.features.settings.loona.LoonaScreen
import classifieds.yalla.features.settings.notifications.NotificationsScreen
import classifieds.yalla.features.settings.sub_menu.SettingsSubMenuBundle
import classifieds.yalla.features.settings.sub_menu.SettingsSubMenuScreen
import classifieds.yalla.features.tracking.analytics.CommonAnalytics
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.CacheInspector
import classifieds.yalla.shared.RandomUtils
import classifieds.yalla.shared.addTo
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable
import classifieds.yalla.shared.core.rx.sendToCrash
import classifieds.yalla.shared.data.storage.LocaleStorage
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.NavigationListener
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import dispatchers.CoroutineDispatchers
import app.resources2.DrawableIds
import classifieds.yalla.features.helpcenter.HelpCenterBundleFactory
import dagger.Lazy
import app.invite.InviteFriendsScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import remotepages.PageTarget
import remotepages.RemotePage
import remotepages.RemotePageMapper
import results.ResultHandler
import app.resources4.StringResources
import toast.Toaster
import app.screens.OpenWebsiteScreen

/**
 * Holds no view reference; the UI reads the public StateFlows, and every update replaces the whole
 * state object through copy so that the other fields keep their values.
 */
internal class SettingsViewModel(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val eventBus: EventBus,
    private val cacheInspector: CacheInspector,
    private val userStorage: UserStorage,
    private val userOperations: UserOperations,
    private val countryManager: CountryManager,
    private val helpCenterOperations: HelpCenterOperations,
    private val localeStorage: LocaleStorage,
    private val settingsAnalytics: SettingsAnalytics,
    private val router: AppRouter,
    private val commonAnalytics: CommonAnalytics,
    private val resultHandler: ResultHandler,
    private val stringResStorage: LocalizedResources,
    private val helpCenterBundleFactory: Lazy<HelpCenterBundleFactory>,
    private val devSettingNavigation: NavigationListener,
    private val toaster: Toaster,
    private val flagResolver: CompositeFlagStateResolver,
    private val settingsGetPagesUseCase: GetPagesByTypeUseCase,
    private val coroutineDispatchers: CoroutineDispatchers,
) : BaseViewModel(), BackPressHandler {

    /**
     * Starts with every entry visible and empty labels until onAttachView and initHelpCenter
     * overwrite the fields.
     */
    private val _screenState = MutableStateFlow(SettingsScreenState())
    val screenState: StateFlow<SettingsScreenState> = _screenState
    private val _loadingState = MutableStateFlow(LoadingState())
    val loadingState: StateFlow<LoadingState> = _loadingState
    /**
     * Empty until the first successful getRemoteSettingsPages run; a failed load leaves the
     * previous list in place.
     */
    private val _remotePages = MutableStateFlow<List<RemotePage>>(emptyList())
    val remotePages: StateFlow<List<RemotePage>> = _remotePages

    data class SettingsScreenState(
        val notificationsSettingsVisibility: Boolean = true,
        val logoutVisibility: Boolean = true,
        val devSettingsVisibility: Boolean = true,
        val loonaSettingsVisibility: Boolean = true,
        val helpCenterVisibility: Boolean = true,
        val language: String = "",
        val location: String = "",
    )

    data class LoadingState(
        val isLoading: Boolean = false,
    )

    /**
     * The handler for code 350 must be registered here before showLogoutDialog can deliver a
     * result, and the number must match the one passed to AlertDialogBundle there.
     */
    override fun onCreate() {
        super.onCreate()
        addTo(presenterSubsScope2, modalCommunicationOperations.subscribe(router))
        initHelpCenter()
        resultHandler.handleResult(350) {
            onLogOutDialogResult(it as AlertDialogResult)
        }

        /**
         * Each ReloadAction on this named queue triggers a fresh page load; the direct call below
         * performs the first load.
         */
        presenterScope.launch {
            val queue = QueueRegistry.getOrCreateQueue("ACCOUNT_CONFIGURATION_CHANGED_EVENT", ReloadAction::class.java)
            eventBus.observe(queue).collectReplayQueue {
                getRemoteSettingsPages()
            }
        }

        getRemoteSettingsPages()
    }

    /**
     * Builds the page list from the use case's sections. The main_menu section's pages are mapped
     * directly, and every other section with pages becomes one synthetic entry that targets a
     * sub-menu for that section's id. For example, sections [A, main_menu(p1, p2), B(empty), C]
     * give [A, C, p1, p2]. If there is no main_menu section, only the synthetic entries remain.
     */
    private fun getRemoteSettingsPages() {
        presenterScope.launch {
            exceptionsHandler(
                block = {
                    _loadingState.value = _loadingState.value.copy(isLoading = true)
                    val settings = settingsGetPagesUseCase.execute()
                    val mainMenu = settings.find { it.section.id == "main_menu" }
                    val main = mainMenu?.pages?.map { RemotePageMapper.run { it.toRemotePage() } } ?: emptyList<RemotePage>()
                    val newList = main.toMutableList()
                    val others = settings.filter { it.section.id != "main_menu" }
                    // Sections with pages are put before the main menu pages, in their original order
                    for (item in others.filter { it.pages.isNotEmpty() }.reversed()) {
                        // Inserting at index 0 while walking the reversed list keeps the sections
                        // in their original order. The ids come from a random UUID hash, so they
                        // change on every reload.
                        newList.add(
                            0,
                            RemotePage(
                                id = RandomUtils.randomUuidHashCode().toInt(),
                                title = item.section.title,
                                target = PageTarget.SubMenu(item.section.id)
                            )
                        )
                    }
                    _remotePages.value = newList
                    _loadingState.value = _loadingState.value.copy(isLoading = false)
                },
                onFinally = {
                    _loadingState.value = _loadingState.value.copy(isLoading = false)
                }
            )
        }
    }

    /**
     * The help center entry stays visible only if init succeeds; a failure hides it and reports
     * the error instead of propagating it.
     */
    private fun initHelpCenter() {
        presenterScope.launch {
            exceptionsHandler(block = {
                helpCenterOperations.init()
                _screenState.value = _screenState.value.copy(helpCenterVisibility = true)
            }, onError = {
                _screenState.value = _screenState.value.copy(helpCenterVisibility = false)
                it.sendToCrash(RxCrimeScene.create())
            })
        }
    }

    /**
     * A false status (the no button) does nothing, so the user stays on the screen.
     */
    private fun onLogOutDialogResult(data: AlertDialogResult) {
        if (data.status) onLogOutConfirmed()
    }

    /**
     * Clears local user data and logs out off the main thread, then hides the logout entry and
     * refreshes the help center user. Finally it pops to root through onBackPressed. On failure
     * the loading flag is reset, the error is logged, and a toast is shown only for
     * BaseApiException, which carries a server message.
     */
    private fun onLogOutConfirmed() {
        viewScope.launch {
            exceptionsHandler(
                block = {
                    _loadingState.value = _loadingState.value.copy(isLoading = true)
                    withContext(coroutineDispatchers.ioContext) {
                        // Cache clearing runs before logOut, so local data is already gone if
                        // logOut throws.
                        cacheInspector.clearUserData()
                        userOperations.logOut()
                    }

                    _screenState.value = _screenState.value.copy(logoutVisibility = false)
                    _loadingState.value = _loadingState.value.copy(isLoading = false)
                    helpCenterOperations.refreshUser()
                    onBackPressed()
                },
                onError = {
                    _loadingState.value = _loadingState.value.copy(isLoading = false)
                    it.logThrowable(RxCrimeScene.create())
                    if (it is BaseApiException) toaster.show(message = it.errorMessage)
                }
            )
        }
    }

    /**
     * Runs on every attach, so flag changes, login state and a newly chosen language or country
     * show up when the user returns to this screen.
     */
    override fun onAttachView() {
        super.onAttachView()
        modalCommunicationOperations.onScreenChanged("settings")
        viewScope.launch {
            settingsAnalytics.trackSettingsScreen()
            // devSettingsVisibility is set to false on each attach, overriding the default of
            // true; openDevSettings is still public.
            _screenState.value = _screenState.value.copy(
                notificationsSettingsVisibility = flagResolver.isEnabled(FeatureFlag.NOTIFICATIONS_SETTINGS),
                logoutVisibility = userStorage.loadTop(),
                devSettingsVisibility = false,
                loonaSettingsVisibility = FlagResolverHolder.isEnabled(FeatureFlag.LOONA),
                language = localeStorage.getSelectedLanguage().name,
                location = countryManager.currentCountryName()
            )
        }
    }

    fun openChangePassword() {
        router.navigateToScreen(ChangePasswordScreen())
    }

    fun openAccountSettings() {
        router.navigateToScreen(InviteFriendsScreen())
    }

    fun openDevSettings() {
        devSettingNavigation.navigate(router)
    }

    /**
     * The bundle factory is injected lazily and is only built on the first tap.
     */
    fun onHelpCenterClicked() {
        viewScope.launch {
            commonAnalytics.trackSupportScreen()
            val homeBundle = helpCenterBundleFactory.get().create()
            router.openScreen(HelpCenterScreen(homeBundle))
        }
    }

    fun openLanguageSelection() {
        router.navigateToScreen(SelectLanguageAction(SelectLanguageBundle(1)))
    }

    fun openCountrySelection() {
        router.navigateToScreen(SelectCountryScreen(SelectCountryBundle(1)))
    }

    /**
     * The result code 350 here is what routes the answer to onLogOutDialogResult; isCancelable
     * false means the dialog cannot be dismissed without one of its buttons.
     */
    fun showLogoutDialog() {
        router.navigateToScreen(AlertDialogScreen(AlertDialogBundle(
            350,
            iconResId = DrawableIds.ic_warning,
            title = stringResStorage.getString(StringResources.settings_logout_dialog_title),
            yesButtonTitle = stringResStorage.getString(StringResources.log_out_button),
            noButtonTitle = stringResStorage.getString(StringResources.all_cancel),
            isCancelable = false,
        )))
    }

    fun openNotificationSettings() {
        settingsAnalytics.logManageNotifications()
        router.navigateToScreen(NotificationsScreen())
    }

    /**
     * Only Website targets open a web view. Every other target, including the synthetic SubMenu
     * entries built in getRemoteSettingsPages, opens a sub-menu keyed by target.value.
     */
    fun onRemotePageClicked(page: RemotePage) {
        viewScope.launch {
            when (page.target) {
                is PageTarget.Website -> router.openScreen(OpenWebsiteScreen(WebsiteBundle(page.target.value)))
                else -> router.navigateToScreen(SettingsSubMenuScreen(SettingsSubMenuBundle(page.target.value)))
            }
        }
    }

    fun openLoona() {
        router.navigateToScreen(LoonaScreen())
    }

    /**
     * Always consumes the back press and returns to the root screen, rather than popping just this
     * screen; logout reuses this for its final navigation.
     */
    override fun onBackPressed(): Boolean {
        router.popToRoot()
        return true
    }
}
