/*
 * Holds the current phone-call confirmation context and combines it with events from the event
 * bus. setConfirmationData fills the state and clear resets it. The two stream functions turn each
 * bus event into a data object. Each object is built from whatever state is stored when the event
 * is emitted, not when the stream is subscribed, so the data must be set before events arrive.
 */
package classifieds.yalla.features.auth.confirmation.phone

import auth.confirmation.data.CallConfirmedData
import auth.confirmation.data.CallConfirmedEvent
import auth.confirmation.data.CheckCallConfirmationData
import auth.confirmation.data.CheckPhoneCallStatusEvent
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.confirmation.sms.models.PhoneConfirmationFlow
import classifieds.yalla.shared.presentation.model.Extra
import kotlinx.coroutines.flow.map

class PhoneCallConfirmationStorage(private val eventBus: EventBus) {

    /**
     * Stays Default until setConfirmationData is called, and returns to Default after clear.
     */
    private var flow: PhoneConfirmationFlow = PhoneConfirmationFlow.Default
    private var phone: String? = null
    private var authBundle: AuthBundle? = null
    private var resendToken: String? = null
    private var extra: Extra? = null

    fun setConfirmationData(
        flow: PhoneConfirmationFlow,
        phone: String?,
        authBundle: AuthBundle?,
        resendToken: String,
        extra: Extra?,
    ) {
        this.flow = flow
        this.phone = phone
        this.authBundle = authBundle
        this.resendToken = resendToken
        this.extra = extra
    }

    fun clear() {
        flow = PhoneConfirmationFlow.Default
        phone = null
        authBundle = null
        resendToken = null
        extra = null
    }

    /**
     * Each CallConfirmedEvent becomes a CallConfirmedData whose user comes from the event; the
     * stored phone is passed in the password field.
     */
    fun onVerifyUserByCallStream() = eventBus.observe(
        QueueRegistry.getQueue("PHONE_CALL_CONFIRMATION_EVENT", CallConfirmedEvent::class.java)
    ).map {
        CallConfirmedData(
            user = (it as CallConfirmedEvent).user,
            flow = flow,
            password = phone,
            authBundle = authBundle,
            extra = extra
        )
    }

    /**
     * The event's contents are ignored; the output is built entirely from stored state.
     */
    fun onCheckVerificationStatusUserByCallStream() = eventBus.observe(
        QueueRegistry.getQueue("CHECK_PHONE_CALL_CONFIRMATION_EVENT", CheckPhoneCallStatusEvent::class.java)
    ).map {
        CheckCallConfirmationData(
            flow = flow,
            password = phone,
            authBundle = authBundle,
            resendToken = resendToken!!,
            extra = extra,
        )
    }
}
