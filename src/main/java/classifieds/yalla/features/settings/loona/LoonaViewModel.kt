/*
 * Runs the night-mode settings screen. On creation it starts help-center setup and fills the UI
 * state with three theme options, each marked selected when it equals the stored mode. Choosing an
 * option saves the mode, reports it to analytics and applies it app-wide. It then posts a
 * WalletBalanceChangedEvent on the "CHANGE_APP_THEME" queue and rebuilds the options so the mark
 * follows storage. Back press pops to the root, and feedback opens a new help-center ticket after
 * tracking.
 */
package classifieds.yalla.features.settings.loona

import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.helpcenter.HelpCenterOperations
import classifieds.yalla.features.settings.HelpCenterNewTicketScreen
import classifieds.yalla.features.settings.loona.tools.LoonaAnalytics
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import app.subscription.event.WalletBalanceChangedEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import classifieds.yalla.features.helpcenter.HelpCenterBundleFactory
import dagger.Lazy
import app.resources4.StringResources
import feature.provider.LoonaStorage
import app.ui.state.LoonaUiState
import app.ui.state.NightModeType

class LoonaViewModel(
    private val appRouter: AppRouter,
    private val loonaStorage: LoonaStorage,
    private val stringResStorage: LocalizedResources,
    private val analytics: LoonaAnalytics,
    private val helpCenterOperations: HelpCenterOperations,
    private val helpCenterBundleFactory: Lazy<HelpCenterBundleFactory>,
    private val eventBus: EventBus,
) : BaseViewModel(), BackPressHandler {

    private val mutableUiState = MutableStateFlow(LoonaUiState())
    /**
     * The view gets the same MutableStateFlow upcast to StateFlow, so only this class assigns
     * values.
     */
    val uiState = mutableUiState as StateFlow<LoonaUiState>

    private fun buildOptions(): List<NightModeType> {
        // From Android Q the third choice follows the system theme, and older versions offer
        // battery-saver mode in its place.
        val appOptions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            listOf(
                AppCompatDelegate.MODE_NIGHT_YES,
                AppCompatDelegate.MODE_NIGHT_NO,
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
            )
        } else {
            listOf(
                AppCompatDelegate.MODE_NIGHT_YES,
                AppCompatDelegate.MODE_NIGHT_NO,
                AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY,
            )
        }
        // Storage is read for each option, and if the stored mode is not in the list, no option is
        // marked.
        return appOptions.map {
            NightModeType(
                it,
                toLabel(it),
                it == loonaStorage.getNightMode()
            )
        }
    }

    /**
     * Only the four AppCompat night modes map to an analytics value, and any other int reaches
     * fail().
     */
    private fun toSettingValue(mode: Int): String = when (mode) {
        AppCompatDelegate.MODE_NIGHT_YES -> "on"
        AppCompatDelegate.MODE_NIGHT_NO -> "off"
        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> "system"
        AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY -> "battery"
        else -> fail()
    }

    /**
     * This covers the same four modes as toSettingValue, with each resolved to a localized label.
     */
    private fun toLabel(mode: Int): String = stringResStorage.getString(
        when (mode) {
            AppCompatDelegate.MODE_NIGHT_YES -> StringResources.loona_on
            AppCompatDelegate.MODE_NIGHT_NO -> StringResources.loona_off
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> StringResources.loona_system_default
            AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY -> StringResources.loona_battery_saver
            else -> fail()
        }
    )

    /**
     * Returning true marks the back press as handled once the router has popped to the root.
     */
    override fun onBackPressed(): Boolean {
        appRouter.popToRoot()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // Help-center setup runs in presenterScope without blocking, so the options are built
        // before it finishes.
        presenterScope.launch { helpCenterOperations.init() }
        mutableUiState.value = mutableUiState.value.copy(
            values = buildOptions()
        )
    }

    fun selectOption(type: NightModeType) {
        // This must be saved first because buildOptions below reads storage to decide which option
        // is marked.
        loonaStorage.setNightMode(type.mode)
        analytics.trackModeSelected(toSettingValue(type.mode))
        // Applies the mode to the whole app, and AppCompat may recreate started activities to show
        // it.
        AppCompatDelegate.setDefaultNightMode(type.mode)
        // The queue is fetched or created by name and event type, then a fresh event goes to its
        // observers.
        eventBus.observe(
            QueueRegistry.getOrCreateQueue(
                "CHANGE_APP_THEME",
                WalletBalanceChangedEvent::class.java
            )
        ).postEvent(WalletBalanceChangedEvent())
        mutableUiState.value = mutableUiState.value.copy(
            values = buildOptions()
        )
    }

    fun onSendFeedback() {
        // The tracking call suspends on the io dispatcher before the screen opens, and the bundle
        // factory is only resolved here.
        viewScope.launch {
            analytics.trackLoonaContact()
            appRouter.openScreen(
                HelpCenterNewTicketScreen(
                    helpCenterBundleFactory.get().create()
                )
            )
        }
    }
}
