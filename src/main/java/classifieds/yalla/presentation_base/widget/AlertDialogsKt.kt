/*
 * Shows a modal alert dialog built from an AlertDialogState: a close button or a top spacer, then
 * an optional icon, title and message, then a block of buttons. AlertDialog draws the card and
 * picks a horizontal or vertical button layout. Both layouts pass each present button to
 * AlertDialogButton, which picks the design-system button that matches the button's style. Both
 * layouts map the callbacks the same way: onConfirm goes to the left button, onNeutral to the
 * middle one, onCancel to the right one, and onExtra to the close button. Back-press and
 * outside-click dismissal are allowed only when the state is cancelable.
 */
package classifieds.yalla.presentation_base.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import buttons.outlinedPinkSubmitButton
import buttons.outlinedSubmitButton
import buttons.submitButton
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing

/**
 * Stacks the buttons full width in the order left, middle, right, and skips any that are null.
 * Each spacer is added only between two buttons that are both shown. For example, if left and
 * right are set and middle is null, there is one itemSpacing gap and no buttonSpacing gap. The
 * primary, secondary and tertiary callbacks go to the left, middle and right buttons.
 */
@Composable
private fun AlertDialogVerticalButtons(
    state: AlertDialogState,
    onPrimaryAction: () -> Unit = {},
    onTertiaryAction: () -> Unit = {},
    onSecondaryAction: () -> Unit = {},
) {
    Column(
        modifier = Modifier.padding(
            start = Spacing.contentPadding,
            end = Spacing.contentPadding,
            top = Spacing.buttonsTopPadding
        ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        state.leftButton?.let {
            AlertDialogButton(it, Modifier.fillMaxWidth(), onPrimaryAction)
        }

        // The buttonSpacing gap goes only between left and middle, so a lone middle button has no
        // gap above it.
        if (state.leftButton != null && state.middleButton != null) {
            Spacer(Modifier.size(Spacing.buttonSpacing))
        }

        state.middleButton?.let {
            AlertDialogButton(it, Modifier.fillMaxWidth(), onSecondaryAction)
        }

        // A right button gets an itemSpacing gap only when a button sits above it. A right button
        // on its own starts right after the top padding.
        if ((state.leftButton != null || state.middleButton != null) && state.rightButton != null) {
            Spacer(Modifier.size(Spacing.itemSpacing))
        }

        state.rightButton?.let {
            AlertDialogButton(it, Modifier.fillMaxWidth(), onTertiaryAction)
        }
    }
}

/**
 * Every branch shows the button text in the button typography. Only the button composable changes,
 * chosen by style.
 */
@Composable
private fun AlertDialogButton(
    button: AlertDialogButton,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    when (button.style) {
        AlertDialogButtonStyleNew.SUBMIT -> {
            submitButton(
                onClick = onClick,
                modifier = modifier,
                content = {
                    Text(
                        text = button.text,
                        style = AppTheme.typography.button
                    )
                }
            )
        }

        AlertDialogButtonStyleNew.OUTLINED_SUBMIT -> {
            outlinedSubmitButton(
                onClick = onClick,
                modifier = modifier,
                content = {
                    Text(
                        text = button.text,
                        style = AppTheme.typography.button
                    )
                }
            )
        }

        AlertDialogButtonStyleNew.OUTLINED_PINK_SUBMIT -> {
            outlinedPinkSubmitButton(
                onClick = onClick,
                modifier = modifier,
                content = {
                    Text(
                        text = button.text,
                        style = AppTheme.typography.button,
                    )
                }
            )
        }
    }
}

/**
 * A middle button wins over the others: when it is set, only it is drawn, centered, and the left
 * and right buttons are not shown. Otherwise left and right share a Row. With all three null,
 * nothing is drawn and no top padding is added.
 */
@Composable
private fun AlertDialogHorizontalButtons(
    state: AlertDialogState,
    onLeftAction: () -> Unit = {},
    onRightAction: () -> Unit = {},
    onCenterAction: () -> Unit = {}
) {
    if (state.middleButton != null) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(start = Spacing.sectionPadding, end = Spacing.sectionPadding, top = Spacing.buttonsTopPadding),
        ) {
            // widthIn(min = 180.dp) keeps the lone centered button at least this wide, even when
            // its text is short.
            AlertDialogButton(
                state.middleButton!!,
                Modifier.widthIn(min = 180.dp),
                onCenterAction
            )
        }
    } else if (state.leftButton != null || state.rightButton != null) {
        Row(
            modifier = Modifier
                .padding(start = Spacing.sectionPadding, end = Spacing.sectionPadding, top = Spacing.buttonsTopPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            state.leftButton?.let {
                // Weights in a Row are relative. Two buttons at 0.5f split the width left after
                // the spacer equally, and a single button at 0.5f takes the whole row.
                AlertDialogButton(it, Modifier.weight(0.5f), onLeftAction)
            }

            if (state.leftButton != null && state.rightButton != null) {
                Spacer(Modifier.size(Spacing.itemSpacing))
            }

            state.rightButton?.let {
                AlertDialogButton(it, Modifier.weight(0.5f), onRightAction)
            }
        }
    }
}

/**
 * Public entry point. Set useHorizontalButtons to false to stack the buttons vertically instead of
 * using the row or center layout.
 */
@Composable
fun AlertDialog(
    state: AlertDialogState,
    onDismiss: () -> Unit = {},
    onExtra: () -> Unit = {},
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
    onNeutral: () -> Unit = {},
    useHorizontalButtons: Boolean = true
) {
    // onDismiss is the only callback for back press and outside clicks. When isCancelable is
    // false, both are ignored, so the dialog closes only through the caller's button handlers.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = state.isCancelable, // Allow dismissal via back/outside
            dismissOnClickOutside = state.isCancelable
        ),
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxWidth()
                .shadow(24.dp, AppTheme.shapes.dialog)
                .background(color = AppTheme.colors.background, shape = AppTheme.shapes.dialog)
                .padding(bottom = Spacing.contentPadding)
        ) {
            // The comparison with true means a null showCloseButton is treated as false. In that
            // case a sectionPadding spacer is used, so the content does not start flush against
            // the top edge.
            if (state.showCloseButton == true) {
                Box(
                    contentAlignment = Alignment.TopEnd,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Spacing.closeButtonPadding, end = Spacing.closeButtonPadding)
                ) {
                    // A click on the close button calls onExtra, not onDismiss.
                    IconButton(
                        onClick = onExtra,
                        modifier = Modifier.size(SizeTokens.iconSize)
                    ) {

                    }
                }
            } else {
                Spacer(Modifier.size(Spacing.sectionPadding))
            }

            // ───── 1. Icon ─────
            state.iconResId?.let {
                // The Column aligns to the start, so align(CenterHorizontally) is needed to center
                // the icon.
                Image(
                    painter = painterResource(it),
                    contentDescription = "Icon",
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(SizeTokens.iconSize)
                )
            }

            // ───── 2. Title ─────
            if (state.title.isNotEmpty()) {
                // An empty title is skipped with its padding. The message then starts below the
                // icon or spacer with only its own itemSpacing top padding.
                Text(
                    text = state.title,
                    modifier = Modifier
                        .padding(start = Spacing.contentPadding, top = Spacing.sectionPadding, end = Spacing.contentPadding)
                        .fillMaxWidth(),
                    color = AppTheme.colors.text.primary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.title
                )
            }

            // ───── 3. Message ─────
            if (state.message.isNotEmpty()) {
                // The message uses the secondary text color and body style, and sits itemSpacing
                // below the title.
                Text(
                    text = state.message,
                    modifier = Modifier
                        .padding(start = Spacing.contentPadding, top = Spacing.itemSpacing, end = Spacing.contentPadding)
                        .fillMaxWidth(),
                    color = AppTheme.colors.text.secondary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body
                )
            }

            // ───── 4. Buttons ───
            if (useHorizontalButtons) {
                // In the horizontal layout, only onNeutral can fire while a middle button is set,
                // because the left and right buttons are not drawn.
                AlertDialogHorizontalButtons(
                    state = state,
                    onLeftAction = onConfirm,
                    onRightAction = onCancel,
                    onCenterAction = onNeutral
                )
            } else {
                // The vertical layout shows all present buttons at once, so onConfirm, onNeutral
                // and onCancel can each be reached here.
                AlertDialogVerticalButtons(
                    state = state,
                    onPrimaryAction = onConfirm,
                    onTertiaryAction = onCancel,
                    onSecondaryAction = onNeutral
                )
            }
        }
    }
}
