/*
 * Shows a single short snackbar for a message, which can be swiped away in either direction, and
 * reports when it goes away. SnackbarView owns the host state: an effect keyed on the message
 * shows the snackbar and then calls onDismiss. The swipe box never settles into a dismissed
 * position. Instead it dismisses the current snackbar data, which ends the waiting showSnackbar
 * call. SnackbarWidget draws what the host shows: a tick badge next to the message text.
 */
package classifieds.yalla.shared

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Snackbar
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppDimens
import com.lalafo.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SnackbarView(message: String, onDismiss: () -> Unit = {}) {

    // The host state is remembered so it outlives recompositions. Without this, each recomposition
    // would drop the snackbar being shown.
    val snackbarHostState = remember { SnackbarHostState() }

    // The effect is keyed on the message, so a new message cancels the previous showSnackbar,
    // which removes its snackbar, and shows the new one. onDismiss is then skipped for the
    // cancelled message.
    LaunchedEffect(message) {
        // showSnackbar suspends until the snackbar times out or is dismissed, so onDismiss runs
        // only after it has disappeared.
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
                // Dismissing the data resumes the suspended showSnackbar above, which leads to
                // onDismiss.
                snackbarHostState.currentSnackbarData?.dismiss()
                // Returning false keeps the box Settled, so it stays centred and ready for the
                // next snackbar rather than staying swiped off-screen.
                false
            } else {
                false
            }
        }
    )

    // The empty background means nothing is revealed behind the snackbar while it is dragged.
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

// The shown snackbar: a done icon in a round badge, then the message in white.
@Composable
private fun SnackbarWidget(message: String) {
    // Horizontal and bottom padding are applied before fillMaxWidth, so the card is inset from the
    // screen edges. The navigation bar padding keeps it above the system bar.
    Snackbar(
        modifier = Modifier
            .animateContentSize()
            .padding(start = AppDimens.horizontalSpacing(), end = AppDimens.horizontalSpacing(), bottom = AppDimens.bottomSpacing())
            .fillMaxWidth()
            .defaultMinSize(minHeight = 64.dp)
            .navigationBarsPadding(),
        shape = RoundedCornerShape(8.dp),
        containerColor = colorResource(R.color.notification_bg),
    ) {
        Row(modifier = Modifier.wrapContentWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The end padding comes before size, so the spacing sits outside the 40dp badge.
            // RoundedCornerShape(50) is 50 percent, which gives a circle, and the inner padding
            // shrinks the glyph inside it.
            Icon(
                painter = painterResource(R.drawable.ic_done_toast),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = AppDimens.horizontalSpacing())
                    .size(40.dp)
                    .background(colorResource(R.color.toast_message), RoundedCornerShape(50))
                    .padding(AppDimens.iconPadding()),
                tint = Color.White
            )
            Text(message, color = Color.White, style = MaterialTheme.typography.body2)
        }
    }
}
