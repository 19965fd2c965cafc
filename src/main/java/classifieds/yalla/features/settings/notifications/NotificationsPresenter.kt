/*
 * Backs the notification settings screen. When the view attaches it sets loading, fetches the
 * settings list from NotificationSettingsOperations into a state flow, then clears loading. A
 * switch toggle goes to analytics, is saved through the operations, and is then written back into
 * the list. The view reads items and loading from these flows instead of being pushed updates.
 * Back presses always go to the router, and modal observation is registered in onCreate.
 */
package classifieds.yalla.features.settings.notifications

import routing.AppRouter
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.settings.SettingsAnalytics
import classifieds.yalla.shared.DisposableUtils
import classifieds.yalla.shared.conductor.Presenter
import db.NotificationItem
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class NotificationsPresenter @Inject constructor(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val router: AppRouter,
    private val operations: NotificationSettingsOperations,
    private val settingsAnalytics: SettingsAnalytics
) : Presenter<NotificationsView>() {

    /**
     * The writable flows stay private; the view only gets the read-only items and loading below.
     */
    private val mutableItems = MutableStateFlow<List<FeedItem>>(emptyList())
    private val mutableLoading = MutableStateFlow(false)

    val items: StateFlow<List<FeedItem>> = mutableItems
    val loading: StateFlow<Boolean> = mutableLoading

    override fun onAttachView(view: NotificationsView) {
        super.onAttachView(view)
        modalCommunicationOperations.setScreen("notifications")
        viewScope.launch {
            mutableLoading.value = true
            val data = operations.loadSettings()
            mutableItems.value = data
            mutableLoading.value = false
        }
    }

    fun onSwitch(item: NotificationItem) {
        viewScope.launch {
            settingsAnalytics.trackNotificationSwitch(item.key, item.enabled)
            operations.updateSetting(item.key, item.enabled)
            // Works on a copied list and puts item at the index of the entry equal to it, then
            // publishes the copy as the new value.
            mutableItems.value = items.value.toMutableList().apply {
                set(indexOf(item), item)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        router.back()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        DisposableUtils.add(presenterSubsScope2, modalCommunicationOperations.observeModals(router))
    }

}
