/*
 * Gives presenters a hook that runs whenever a ReloadAction arrives on the
 * account-configuration-changed queue of the event bus. onCreate first runs the base onCreate,
 * then launches a coroutine in presenterScope that collects that queue, and each event is passed
 * through handleConfigChange to the subclass's onAccountConfigurationChanged.
 */
package classifieds.yalla.shared.conductor

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.presentation_base.model.ReloadAction
import kotlinx.coroutines.launch

/**
 * Presenter that is able to react on the account configuration changed event from [eventBus]
 */
abstract class AccountChangePresenter<V>(
    protected val eventBus: EventBus,
) : BasePresenter<V>() {

    override fun onCreate() {
        super.onCreate()
        subscribeToAccountConfigurationChange()
    }

    /**
     * Runs once for each received event, inside the collecting coroutine.
     */
    abstract fun onAccountConfigurationChanged()

    private fun subscribeToAccountConfigurationChange() {
        presenterScope.launch {
            eventBus
                .observe(QueueRegistry.getOrCreateQueue(
                    "ACCOUNT_CONFIGURATION_CHANGED_EVENT",
                    ReloadAction::class.java
                ))
                .collect { handleConfigChange(it) }
        }
    }

    /**
     * The event value is ignored; only its arrival triggers the callback.
     */
    private fun handleConfigChange(set: EventTarget) {
        onAccountConfigurationChanged()
    }
}
