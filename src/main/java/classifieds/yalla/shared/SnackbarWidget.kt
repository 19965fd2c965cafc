package classifieds.yalla.shared

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SnackbarView(message: String, onDismiss: () -> Unit = {}) {

    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on message: a new message cancels the pending show and starts over, so onDismiss runs
    // only for the latest message, after its snackbar times out or is dismissed.
    LaunchedEffect(message) {
        snackbarHostState.showSnackbar(message, duration = SnackbarDuration.Short)
        onDismiss()
    }

    // A swipe in either direction dismisses the current snackbar
    val dismissState = rememberSwipeToDismissBoxState(
        initialValue = SwipeToDismissBoxValue.Settled,
        confirmValueChange = { dismissValue ->
            if (dismissValue == SwipeToDismissBoxValue.StartToEnd ||
                dismissValue == SwipeToDismissBoxValue.EndToStart
            ) {
                // Dismissing makes showSnackbar above return, so a swipe also triggers onDismiss.
                snackbarHostState.currentSnackbarData?.dismiss()
                true
            } else {
                // Returning false keeps the box settled for any other target value.
                false
            }
        }
    )

    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {},
        modifier = Modifier.fillMaxWidth(),
        enableDismissFromStartToEnd = true,
        enableDismissFromEndToStart = true,
        content = {
            SnackbarHost(
                hostState = snackbarHostState,
            ) { data ->
                SnackbarWidget(data.visuals.message)
            }
        }
    )
}
