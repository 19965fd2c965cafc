/*
 * Holds, as StateFlows, whether a profile snackbar is shown and which type it has. showSnackbar
 * sets both values, but dismissSnackbar clears only the flag. The last type therefore stays in
 * place, and currentSnackbarCount still reflects it after a dismissal.
 */
package classifieds.yalla.profile_presentation.delegate

import classifieds.yalla.profile_presentation.model.ProfileSnackbarType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.lalafo.R

class ProfileSnackbarDelegateImpl : ProfileSnackbarDelegate {

    private val _showSnackbar = MutableStateFlow(false)
    private val showSnackbar: StateFlow<Boolean> = _showSnackbar
    private val _snackbarType = MutableStateFlow(ProfileSnackbarType.DEFAULT)
    private val snackbarType: StateFlow<ProfileSnackbarType> = _snackbarType

    override fun showSnackbar(action: ProfileSnackbarType) {
        _showSnackbar.value = true
        _snackbarType.value = action
    }

    override fun dismissSnackbar() {
        _showSnackbar.value = false
    }

    override fun observeSnackbar(): StateFlow<Boolean> = showSnackbar

    /**
     * Maps the current type to a string resource id. Any other type, including DEFAULT, yields 0.
     */
    override fun currentSnackbarCount(): Int {
        return when (snackbarType.value) {
            ProfileSnackbarType.ACTIVATE -> R.string.profile_snackbar_activation_message
            ProfileSnackbarType.DELETE -> R.string.profile_snackbar_deleting_message
            ProfileSnackbarType.ARCHIVE -> R.string.profile_snackbar_archiving_message
            else -> 0
        }
    }
}
