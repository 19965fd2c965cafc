/*
 * Shows one message as a styled snackbar inside a horizontally swipeable box, with an optional
 * tinted icon tile and an optional close button. Each new message starts an effect that suspends
 * in showSnackbar until the snackbar times out or is dismissed, then calls onDismiss. Swiping and
 * tapping close both dismiss the current snackbar data, which ends that suspension, so these
 * dismissals reach onDismiss through the same effect.
 */
package classifieds.yalla.presentation_base.widget

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Snackbar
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import com.lalafo.R

@Composable
fun SnackbarView(
    modifier: Modifier = Modifier,
    message: String,
    @DrawableRes icon: Int? = null,
    color: Color? = null,
    onDismiss: () -> Unit = {},
    duration: SnackbarDuration = SnackbarDuration.Short,
    dismissable: Boolean = false
) {
    // The host state is remembered so it survives recomposition. It shows one snackbar at a time,
    // and further showSnackbar calls wait for the current one to finish.
    val state = remember { SnackbarHostState() }

    // Keyed on message: a new message cancels the previous coroutine, so onDismiss is skipped for
    // the replaced snackbar. Passing the same message again does not relaunch the effect.
    LaunchedEffect(key1 = message) {
        // The built-in dismiss action is turned off because the close icon below is drawn by hand.
        // This call returns only after the duration elapses or the data is dismissed.
        state.showSnackbar(message = message, withDismissAction = false, duration = duration)
        onDismiss()
    }

    // A horizontal swipe in either direction dismisses the current snackbar
    val swipeState = rememberSwipeToDismissBoxState(
        initialValue = SwipeToDismissBoxValue.Settled,
        confirmValueChange = {
            if (it == SwipeToDismissBoxValue.StartToEnd || it == SwipeToDismissBoxValue.EndToStart) {
                // When nothing is showing, currentSnackbarData is null and nothing is dismissed,
                // but the swipe is still accepted.
                state.currentSnackbarData?.dismiss()
                true
            } else {
                false
            }
        }
    )
    // A new message brings the swipe state back to settled so the next snackbar is on screen.
    LaunchedEffect(key1 = message) {
        swipeState.reset()
    }
    // The empty background means nothing is drawn behind the snackbar while it is dragged.
    SwipeToDismissBox(state = swipeState, backgroundContent = {}, modifier = modifier.fillMaxWidth()) {
        SnackbarHost(hostState = state) {
            // Inside this lambda, it is the SnackbarData being shown. The text and the close
            // action both come from it, not from the message parameter.
            Snackbar(
                modifier = Modifier
                    .animateContentSize()
                    .padding(start = Spacing.medium, end = Spacing.medium, bottom = Spacing.large)
                    .fillMaxWidth()
                    .defaultMinSize(minWidth = 64.dp),
                shape = RoundedCornerShape(8.dp),
                containerColor = AppTheme.colors.surfaces.inverse,
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The row is centered vertically at the start of the box. The close icon is
                    // placed separately at the top end of the same box, so it overlays the row
                    // rather than sharing it.
                    Row(
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.CenterStart),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (icon != null) {
                            // Without a color, the icon tile falls back to the brand primary
                            // color. The color parameter is used only when an icon is given.
                            val colorBackground = color ?: AppTheme.colors.brand.primary
                            // The outer padding spaces the tile from the text. The inner padding
                            // insets the drawable inside the 40dp colored background.
                            Image(
                                painter = painterResource(icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(end = Spacing.medium)
                                    .size(40.dp)
                                    .background(
                                        color = colorBackground,
                                        shape = AppTheme.shapes.medium
                                    )
                                    .padding(all = Spacing.small)
                            )
                        }
                        // Text longer than two lines is cut off. The end padding keeps a gap where
                        // the close icon may overlay.
                        Text(
                            it.visuals.message,
                            modifier = Modifier.padding(end = Spacing.large),
                            color = Color.White,
                            maxLines = 2,
                            style = MaterialTheme.typography.body2
                        )
                    }
                    if (dismissable) {
                        // Tapping dismisses the snackbar data, which resumes showSnackbar above,
                        // so onDismiss runs once from there.
                        Icon(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .clickable { it.dismiss() }
                                .padding(start = Spacing.small, end = Spacing.small)
                                .size(SizeTokens.iconSmall),
                            tint = Color.White
                        )
                    }
                }
            }
        }
    }
}
