package app.location2

import kotlinx.coroutines.CoroutineScope

/** Shows the force/flexible update banners and dialogs of a screen while the scope lives. */
interface ForceUpdateDialogDisposerProvider {
    fun handleForceUpdate(scope: CoroutineScope)
}
