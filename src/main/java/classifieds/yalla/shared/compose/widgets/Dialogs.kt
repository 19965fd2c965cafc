/*
 * Draws a modal alert dialog from an AlertDialogState: an optional close button or top gap, an
 * optional centred icon, title and message, then a block of up to three buttons. AlertDialog
 * builds the card and picks one of two private button layouts, horizontal or vertical. Both
 * layouts turn each AlertDialogButton into a concrete button through AlertDialogButton, which
 * switches on the button's style. Each slot (left, middle, right) is wired to its own click
 * callback.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.lalafo.R

/**
 * Back-press and outside-tap dismissal follow state.isCancelable, but the button layout follows
 * the isCancelable parameter. The two are read separately, so a caller must set both to get
 * matching behaviour.
 */
@Composable
fun AlertDialog(
    state: AlertDialogState,
    onDismissRequest: () -> Unit = {},
    onCloseClick: () -> Unit = {},
    onLeftClick: () -> Unit = {},
    onRightClick: () -> Unit = {},
    onMiddleClick: () -> Unit = {},
    isCancelable: Boolean = true,
) = Dialog(
    onDismissRequest,
    properties = DialogProperties(
        dismissOnBackPress = state.isCancelable,
        dismissOnClickOutside = state.isCancelable
    )
) {
    // The shadow and the background use the same 12dp rounded shape, so the shadow follows the
    // card's rounded corners. The 32dp bottom padding sits below whichever button layout is drawn.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 24.dp,
                shape = RoundedCornerShape(12.dp)
            )
            .background(
                color = MaterialTheme.colors.surface,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no close button, a 16dp spacer keeps a gap above the icon or title.
        if (state.showCloseButton) Box(
            modifier = Modifier.fillMaxWidth().padding(top = 2.dp, end = 2.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            // The 48dp size gives the close icon its touch target. The 2dp top and end padding
            // keep it near the card's corner.
            ImageIconButton(
                onClick = onCloseClick,
                modifier = Modifier.size(48.dp),
                icon = painterResource(R.drawable.ic_close),
            )
        }
        else Spacer(Modifier.size(16.dp))
        // The icon is drawn only when iconResId is non-null. It is centred even though the column
        // aligns its children to the start.
        state.iconResId?.let { iconRes ->
            Image(
                painter = painterResource(iconRes),
                contentDescription = "Icon",
                modifier = Modifier.align(Alignment.CenterHorizontally).size(48.dp)
            )
        }
        // The title is skipped for an empty string, so callers can leave out either text line.
        if (state.title.isNotEmpty()) Text(
            text = state.title,
            modifier = Modifier.padding(start = 32.dp, top = 16.dp, end = 32.dp).fillMaxWidth(),
            style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold),
            color = colorResource(R.color.primary_text),
            textAlign = TextAlign.Center,
        )
        if (state.message.isNotEmpty()) Text(
            text = state.message,
            modifier = Modifier.padding(start = 32.dp, top = 8.dp, end = 32.dp).fillMaxWidth(),
            style = MaterialTheme.typography.button,
            color = colorResource(R.color.secondary_text),
            textAlign = TextAlign.Center
        )
        // A cancelable dialog puts its buttons side by side. Otherwise they are stacked with the
        // left button on top.
        if (isCancelable) AlertDialogHorizontalButtons(state, onLeftClick, onRightClick, onMiddleClick)
        else AlertDialogVerticalButtons(state, onLeftClick, onRightClick, onMiddleClick)
    }
}

/**
 * The when covers SUBMIT, OUTLINED_SUBMIT and OUTLINED_PINK_SUBMIT. The passed modifier is applied
 * as is, so each layout decides the button's size.
 */
@Composable
private fun AlertDialogButton(button: AlertDialogButton, modifier: Modifier, onClick: () -> Unit) =
    when (button.style) {
        AlertDialogButtonStyle.SUBMIT -> SubmitButton(modifier = modifier, onClick = onClick, text = button.text)
        AlertDialogButtonStyle.OUTLINED_SUBMIT -> OutlinedSubmitButton(modifier = modifier, onClick = onClick, text = button.text)
        AlertDialogButtonStyle.OUTLINED_PINK_SUBMIT -> OutlinedPinkSubmitButton(modifier = modifier, onClick = onClick, text = button.text)
    }

@Composable
private fun AlertDialogHorizontalButtons(
    state: AlertDialogState,
    onLeftClick: () -> Unit = {},
    onRightClick: () -> Unit = {},
    onMiddleClick: () -> Unit = {}
) = when {
    // A middle button takes priority. When it is set, the left and right buttons are not drawn in
    // this layout at all.
    state.middleButton != null -> Box(
        modifier = Modifier
            .padding(start = 32.dp, top = 24.dp, end = 32.dp),
        contentAlignment = Alignment.Center
    ) {
        // The 180dp minimum width keeps a short label from shrinking the lone centred button.
        AlertDialogButton(
            button = state.middleButton,
            modifier = Modifier.height(48.dp)
                .defaultMinSize(minWidth = 180.dp),
            onClick = onMiddleClick
        )
    }

    // Reached only when there is no middle button and at least one side button is set. With no
    // buttons at all, the else branch draws nothing.
    state.leftButton != null || state.rightButton != null -> Row(
        modifier = Modifier
            .padding(start = 32.dp, top = 24.dp, end = 32.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Each side button has weight 0.5. With both present they split the row's width equally; a
        // single one takes the whole width.
        state.leftButton?.let { button ->
            AlertDialogButton(
                button = button,
                modifier = Modifier.height(48.dp)
                    .defaultMinSize(minWidth = 180.dp)
                    .weight(0.5f),
                onClick = onLeftClick
            )
        }
        // The 8dp gap is only added between two buttons, never next to a lone one.
        if (state.leftButton != null && state.rightButton != null) Spacer(Modifier.size(8.dp))
        state.rightButton?.let { button ->
            AlertDialogButton(
                button = button, modifier = Modifier.height(48.dp)
                    .defaultMinSize(minWidth = 180.dp)
                    .weight(0.5f),
                onClick = onRightClick
            )
        }
    }

    else -> Unit
}

/**
 * Unlike the horizontal layout, this one draws every button that is present, in left, middle,
 * right order.
 */
@Composable
private fun AlertDialogVerticalButtons(
    state: AlertDialogState,
    onLeftClick: () -> Unit = {},
    onRightClick: () -> Unit = {},
    onMiddleClick: () -> Unit = {}
) = Column(
    modifier = Modifier.padding(start = 32.dp, top = 24.dp, end = 32.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    state.leftButton?.let { button ->
        AlertDialogButton(
            button = button, modifier = Modifier.height(48.dp),
            onClick = onLeftClick
        )
    }
    // A spacer comes before a button only if some button is already above it. For left and right
    // only, one 8dp gap is placed before the right button.
    if (state.leftButton != null && state.middleButton != null) Spacer(Modifier.size(8.dp))
    state.middleButton?.let { button ->
        AlertDialogButton(
            button = button, modifier = Modifier.height(48.dp),
            onClick = onMiddleClick
        )
    }
    // The right button gets a gap if either the left or the middle button was drawn before it.
    if ((state.leftButton != null || state.middleButton != null) && state.rightButton != null) Spacer(Modifier.size(8.dp))
    state.rightButton?.let { button ->
        AlertDialogButton(
            button = button, modifier = Modifier.height(48.dp),
            onClick = onRightClick
        )
    }

}
