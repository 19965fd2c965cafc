/*
 * Click handler that shows the password by setting the shared visibility state, then reporting
 * true to the listener.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.runtime.MutableState

class PasswordVisibilityOn(
    private val onPasswordVisibilityChange: (Boolean) -> Unit,
    private val passwordVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Set before the callback, so the listener already sees true.
        passwordVisible.value = true
        onPasswordVisibilityChange.invoke(true)
    }
}
