/*
 * Click handler that hides the password by clearing the shared visibility state, then reporting
 * false to the listener.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.runtime.MutableState

class PasswordVisibilityOff(
    private val onPasswordVisibilityChange: (Boolean) -> Unit,
    private val passwordVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Set before the callback, so the listener already sees false.
        passwordVisible.value = false
        onPasswordVisibilityChange.invoke(false)
    }
}
