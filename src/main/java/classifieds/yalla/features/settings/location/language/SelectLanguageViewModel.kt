/*
 * Drives a language picker. On attach it loads the stored languages, keeps only those whose codes
 * appear in the bundle's country languages (or else the current country's), and publishes them
 * while toggling a loading flag. Picking a language that differs from the current one stores it,
 * clears language-dependent cache and refreshes translations; if the bundle carries a new country
 * code, the country is then switched, API-dependent cache cleared and the stored messaging token
 * updated before navigating. A blocking flag is raised during the country and token updates, and
 * back presses pop nothing while it is set. setBundle must run before attach or any pick, because
 * bundle is lateinit.
 */
package classifieds.yalla.features.settings.location.language

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.main.TabMenuScreen
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.notification.fcm.FCMOperations
import classifieds.yalla.features.settings.ChangeBroadcaster
import classifieds.yalla.features.settings.SettingsAnalytics
import classifieds.yalla.features.settings.SettingsControllerScreen
import classifieds.yalla.shared.CacheInspector
import classifieds.yalla.shared.addTo
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocaleStorage
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.TabMenuBundle
import classifieds.yalla.translations.domain.usecases.UpdateTranslationsUseCase
import dispatchers.CoroutineDispatchers
import homeevents.ScrollToTopEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import locale.LocaleModel
import toast.Toaster

class SelectLanguageViewModel(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val router: AppRouter,
    private val cacheInspector: CacheInspector,
    private val analytics: SettingsAnalytics,
    private val localBroadcastManager: ChangeBroadcaster,
    private val countryManager: CountryManager,
    private val localeStorage: LocaleStorage,
    private val fcmOperations: FCMOperations,
    private val eventBus: EventBus,
    private val toaster: Toaster,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val updateTranslationsUseCase: UpdateTranslationsUseCase,
) : BaseViewModel(), BackPressHandler {

    /**
     * Assigned only in setBundle; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: SelectLanguageBundle
    /**
     * Starts empty and is filled once onAttachView finishes loading; the view reads it through the
     * read-only languages flow.
     */
    private val mutableLanguages = MutableStateFlow<List<LocaleModel>>(emptyList())
    val languages: StateFlow<List<LocaleModel>> = mutableLanguages
    private val mutableLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = mutableLoading
    // Blocks back navigation while the country or the token is being updated
    private val mutableBlocking = MutableStateFlow(false)
    val blocking: StateFlow<Boolean> = mutableBlocking

    override fun onAttachView() {
        super.onAttachView()
        modalCommunicationOperations.onScreenChanged("language")
        analytics.trackLanguageScreen()
        viewScope.launch {
            exceptionsHandler({
                mutableLoading.value = true
                // Example: stored en, ar and fr with country languages en and ar give en and ar;
                // if neither the bundle nor the current country supplies languages, every stored
                // language is shown.
                val languages = withContext(coroutineDispatchers.io()) {
                    val languages = localeStorage.getLanguages()
                    val countryLanguages =
                        bundle.countryLanguages ?: countryManager.currentCountrySuspend()?.languages
                    val languageCodes = countryLanguages?.map { it.language }
                    return@withContext if (languageCodes != null) {
                        languages.filter { languageCodes.contains(it.code) }
                    } else {
                        languages
                    }
                }
                mutableLoading.value = false
                mutableLanguages.value = languages
            }, {
                // On failure the list keeps its previous value; only a BaseApiException shows its
                // message as a toast.
                mutableLoading.value = false
                RxErrorReporter.logThrowable(it, RxCrimeScene.default())
                if (it is BaseApiException) {
                    toaster.show(it.errorMessage)
                }
            })
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The modal subscription is added to presenterSubsScope2 through addTo.
        addTo(presenterSubsScope2, modalCommunicationOperations.subscribe(router))
    }

    fun setBundle(bundle: SelectLanguageBundle) {
        this.bundle = bundle
    }

    /**
     * While blocking, nothing is popped and true is returned, so an in-flight country or token
     * update is not left behind.
     */
    override fun onBackPressed(): Boolean {
        // Both branches return true, so the press is always reported as handled.
        return if (mutableBlocking.value) {
            true
        } else {
            router.popToRoot()
            true
        }
    }

    /**
     * Mode 1 goes through onBackPressed, mode 3 opens settings, and mode 4 pops this screen and
     * queues a scroll-to-top event for the home feed. Any other value pushes the tab menu with the
     * bundle's deepLinkUrl and link.
     */
    private fun navigate() {
        viewScope.launch {
            when (bundle.mode) {
                1 -> onBackPressed()
                3 -> {
                    router.navigateToScreenClass(SettingsControllerScreen::class)
                }
                4 -> {
                    router.popScreen()
                    eventBus.register(
                        QueueRegistry.getQueue(
                            "SCROLL_HOME_FEED_TO_TOP_EVENT",
                            ScrollToTopEvent::class.java,
                            true
                        ),
                        ScrollToTopEvent()
                    )
                }
                else -> {
                    router.pushScreen(TabMenuScreen(TabMenuBundle(deepLinkUrl = bundle.deepLinkUrl, link = bundle.link)))
                }
            }
        }
    }

    /**
     * Sets blocking and leaves it set on success, because updateToken(true) clears it after the
     * token update, navigation and broadcast; here it is cleared only on failure.
     */
    private fun setCountryAndLanguage(newCountryCode: String) {
        viewScope.launch {
            exceptionsHandler({
                mutableBlocking.value = true
                withContext(coroutineDispatchers.io()) {
                    countryManager.setCountry(newCountryCode)
                    cacheInspector.clearApiDependentCache()
                }
                // Read after setCountry, so analytics receives the id of the newly selected
                // country.
                val countryId = countryManager.currentCountryIdSuspend()
                analytics.selectCountry(false, countryId.toString())
                updateToken(true)
            }, {
                mutableBlocking.value = false
                RxErrorReporter.logThrowable(it, RxCrimeScene.default())
                if (it is BaseApiException) {
                    toaster.show(it.errorMessage)
                }
            })
        }
    }

    /**
     * isCountryChanged only decides which broadcast follows navigation: a country change or a
     * language change.
     */
    private fun updateToken(isCountryChanged: Boolean) {
        viewScope.launch {
            exceptionsHandler({
                mutableBlocking.value = true
                withContext(coroutineDispatchers.io()) {
                    fcmOperations.updateStoredToken()
                }
                navigate()
                if (isCountryChanged) {
                    localBroadcastManager.sendCountryChanged()
                } else {
                    localBroadcastManager.sendLanguageChanged()
                }
                // Cleared only after the token update, navigation and broadcast have all been
                // started.
                mutableBlocking.value = false
            }, {
                mutableBlocking.value = false
                RxErrorReporter.logThrowable(it, RxCrimeScene.default())
                if (it is BaseApiException) {
                    toaster.show(it.errorMessage)
                }
            })
        }
    }

    /**
     * Runs inside onLanguagePicked's Dispatchers.Default block; if the use case throws, the flag
     * stays true until onLanguagePicked's error handler resets it.
     */
    private suspend fun updateTranslations() {
        mutableLoading.value = true
        withContext(coroutineDispatchers.io()) {
            updateTranslationsUseCase.updateTranslations(true)
        }
        mutableLoading.value = false
    }

    fun onLanguagePicked(language: LocaleModel) {
        viewScope.launch {
            val currentLanguageCode = localeStorage.getLanguageCodeSuspend()
            // Same language: nothing is stored and no cache is cleared; only a pending country
            // switch or plain navigation follows.
            if (currentLanguageCode == language.code) {
                bundle.newCountryCode
                    ?.let {
                        setCountryAndLanguage(it)
                        // Ends the coroutine so navigate below is skipped, since
                        // setCountryAndLanguage reaches navigate through updateToken.
                        return@launch
                    }
                navigate()
            } else {
                exceptionsHandler({
                    // The language is stored before the cache is cleared and translations are
                    // refreshed, so the refresh happens after the new code is in storage.
                    withContext(Dispatchers.Default) {
                        localeStorage.setLanguage(language.code)
                        cacheInspector.clearLanguageDependentCache()
                        analytics.logLanguageSelected(language.name)
                        updateTranslations()
                    }
                    val newCountryCode = bundle.newCountryCode
                    if (newCountryCode != null) {
                        setCountryAndLanguage(newCountryCode)
                    } else {
                        // Modes 1 and 3 go through updateToken(false), which navigates and then
                        // broadcasts after updating the token. Other modes broadcast first and
                        // navigate without a token update.
                        if (bundle.mode != 1 && bundle.mode != 3) {
                            localBroadcastManager.sendLanguageChanged()
                            navigate()
                        } else {
                            updateToken(false)
                        }
                    }
                }, {
                    mutableLoading.value = false
                    RxErrorReporter.logThrowable(it, RxCrimeScene.default())
                    if (it is BaseApiException) {
                        toaster.show(it.errorMessage)
                    }
                })
            }
        }
    }
}
