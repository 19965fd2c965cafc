/*
 * Base Compose controller for posting screens. It registers the posting view model with the
 * controller along with any extra view models, and offers two dialog composables. Each draws an
 * AlertDialog only while its state's show flag is set, so a dialog is hidden by clearing that
 * flag.
 */
package classifieds.yalla.features.ad.postingv2

import androidx.compose.runtime.Composable
import classifieds.yalla.shared.compose.widgets.AlertDialogState
import classifieds.yalla.shared.compose.widgets.AlertDialog
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.bluelinelabs.conductor.ControllerArgs

abstract class PostingComposeController(args: ControllerArgs? = null,
                                        val postingViewModel: PostingViewModel,
                                        vararg viewModels: BaseViewModel) : ViewModelController(
    args,
    *viewModels,
    postingViewModel
) {

    @Composable
    fun ConfirmExitDialog(state: AlertDialogState,
                          leftClick: (() -> Unit)? = {},
                          middleClick: (() -> Unit)? = {},
                          rightClick: (() -> Unit)? = {},
                          closeClick: (() -> Unit)? = {},
                          extraClick: (() -> Unit)? = {}
    ) {
        if (state.show) {
            // Null callbacks become empty lambdas so AlertDialog always gets a handler; extraClick
            // is the one wired to dismissal.
            AlertDialog(
                state,
                onDismissRequest = extraClick ?: {},
                onCloseClick = closeClick ?: {},
                onLeftClick = leftClick ?: {},
                onRightClick = rightClick ?: {},
                onMiddleClick = middleClick ?: {}
            )
        }
    }

    @Composable
    fun InfoDialog(state: AlertDialogState) {
        if (state.show) {
            // Only the middle button is wired here, and it calls the view model's retry.
            AlertDialog(state, onMiddleClick = {
                postingViewModel.onRetry()
            })
        }
    }
}
