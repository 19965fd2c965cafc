/*
 * Gives view models a suspending reload that runs whenever a ReloadAction arrives on the
 * account-configuration-changed queue of the event bus. onCreate first runs the base onCreate,
 * then launches a coroutine in presenterScope that collects that queue and calls reloadAccountData
 * for each event through handleConfigChange.
 */
package classifieds.yalla.shared.conductor

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import kotlinx.coroutines.launch

/**
 * View model that is able to react on the account configuration changed event from [eventBus]
 */
abstract class AccountChangeViewModel(
    protected val eventBus: EventBus,
) : BaseViewModel() {

    override fun onCreate() {
        super.onCreate()
        subscribeToAccountConfigurationChange()
    }

    /**
     * Runs inside the collecting lambda, so handling of the next event waits until this reload
     * returns.
     */
    abstract suspend fun reloadAccountData()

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
     * The event value is ignored; only its arrival starts a reload.
     */
    private suspend fun handleConfigChange(set: EventTarget) {
        reloadAccountData()
    }
}
