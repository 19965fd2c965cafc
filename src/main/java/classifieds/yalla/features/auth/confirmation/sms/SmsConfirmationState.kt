package classifieds.yalla.features.auth.confirmation.sms

import app.factory.storage.TimerState

/** What the SMS code screen shows: the five code digits, the error, the phone number and both timers. */
data class SmsConfirmationState(
    val digit1: String = "",
    val digit2: String = "",
    val digit3: String = "",
    val digit4: String = "",
    val digit5: String = "",
    val isConfirmEnabled: Boolean = false,
    val errorMessage: String = "",
    val isCallAvailable: Boolean = false,
    val mobile: String = "",
    val callTimer: TimerState = TimerState(),
    val smsTimer: TimerState = TimerState(),
) {
    fun code(): String = digit1 + digit2 + digit3 + digit4 + digit5

    // The call timer runs only when the confirmation offers a call source.
    fun canStartCallTimer(): Boolean = isCallAvailable
}
