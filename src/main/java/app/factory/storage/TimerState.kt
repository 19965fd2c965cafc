/*
 * Immutable pair of the resend-button flag and the label text, defaulting to disabled and empty.
 */
package app.factory.storage

data class TimerState(
    val resendButtonEnable: Boolean = false,
    val text: String = ""
)
