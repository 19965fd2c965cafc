/*
 * Drives the notification settings screen. On attach it reports the screen name to the modal
 * layer, then loads rows into items while isLoading is true. A toggle logs analytics, persists the
 * new value, then replaces the matching row by key. Back press always navigates back and is
 * reported as handled.
 */
package classifieds.yalla.features.settings.notifications

import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.settings.SettingsAnalytics
import classifieds.yalla.shared.addTo
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import settingsitems.SettingsSwitchItem

class NotificationsViewModel(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val router: AppRouter,
    private val operations: NotificationSettingsOperations,
    private val settingsAnalytics: SettingsAnalytics
) : BaseViewModel(), BackPressHandler {

    private val itemsMutable = MutableStateFlow<List<Any>>(emptyList())
    val items = itemsMutable as StateFlow<List<Any>>

    private val loading = MutableStateFlow(false)
    val isLoading = loading as StateFlow<Boolean>

    override fun onAttachView() {
        super.onAttachView()
        modalCommunicationOperations.onScreenChanged("notifications")

        // Reloads on every attach, so the rows show the currently stored values each time.
        viewScope.launch {
            loading.value = true
            itemsMutable.value = operations.getSettings()
            loading.value = false
        }
    }

    override fun onBackPressed(): Boolean {
        router.navigateBack()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        addTo(presenterSubsScope2, modalCommunicationOperations.subscribe(router))
    }

    fun onSwitch(item: SettingsSwitchItem) {
        viewScope.launch {
            settingsAnalytics.setTurnOffOnNotification(item.key, item.checked)
            operations.setNotificationTurnOn(item.key, item.checked)

            items.value.toMutableList().apply {
                set(indexOfFirst { it is SettingsSwitchItem && it.key == item.key }, item)
                itemsMutable.value = this
            }
        }
    }

}
