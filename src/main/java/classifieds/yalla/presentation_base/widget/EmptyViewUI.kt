/*
 * Renders a centered placeholder for a screen with no content: an optional icon, title, message
 * and up to two action buttons, stacked in a column. Callers either pass their own icon and texts,
 * or set an error flag that swaps in preset no-internet or generic-error resources and turns the
 * primary button on as a retry. Each element is drawn only when present: the icon when non-null,
 * the texts when non-empty and the buttons when their flag is set. Clicks go to the caller's
 * lambdas, and the composable holds no remembered state.
 */
package classifieds.yalla.presentation_base.widget

import com.lalafo.R.string as StringIds
import drawables.DrawableIds
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.button.PrimaryLargeGreenButton
import classifieds.yalla.design_system.design.compose.button.SecondaryLargeGreenButton

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun EmptyViewUINew(
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    title: String = "",
    message: String = "",
    showActionButton: Boolean = false,
    onActionClick: () -> Unit = {},
    actionButtonText: String = "",
    showAction2Button: Boolean = false,
    onAction2Click: () -> Unit = {},
    actionButton2Text: String = "",
    showNetworkError: Boolean = false,
    showUnexpectedError: Boolean = false,
    spaceFromTitleToButtons: Dp? = null
) {
    // Local copies shadow the parameters so the error branches below can override them; they are
    // rebuilt on every recomposition.
    var showActionButton = showActionButton
    var actionButtonText = actionButtonText
    var message = message
    var icon = icon
    var title = title
    // Error states replace the given content with preset texts, an icon and a retry button
    if (showNetworkError) {
        title = stringResource(StringIds.all_no_internet_connection)
        message = stringResource(StringIds.error_internet_connection)
        icon = painterResource(DrawableIds.ic_no_internet)
        actionButtonText = stringResource(StringIds.all_retry)
        showActionButton = true
    }

    // This check runs after the network one, so if both flags are true the generic error texts and
    // icon overwrite the no-internet ones.
    if (showUnexpectedError) {
        title = stringResource(StringIds.all_Ooops)
        message = stringResource(StringIds.all_error_something_happened)
        icon = painterResource(DrawableIds.ic_warning)
        actionButtonText = stringResource(StringIds.all_retry)
        showActionButton = true
    }

    // The outer Box spans the full width with side padding and centers its child, while the
    // caller's modifier goes to the inner Column rather than to this Box.
    Box(
        modifier = Modifier.fillMaxWidth()
            .padding(start = Spacing.contentPadding(), end = Spacing.contentPadding()),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (icon != null) {
                Image(painter = icon, contentDescription = "", modifier = Modifier.size(AppDimens.iconSize()))
                Spacer(modifier = Modifier.size(Spacing.iconSpacing()))
            }
            // A blank title, including the default, draws no Text, so no title padding is added
            // either.
            if (title.length > 0) {
                val textColorL = AppTheme.colors.text.primary
                val textStyleL = AppTheme.typography.title
                Text(
                    text = title,
                    modifier = Modifier.padding(bottom = Spacing.titleSpacing()),
                    color = textColorL,
                    textAlign = TextAlign.Center,
                    style = textStyleL
                )
            }
            if (message.length > 0) {
                val textColorL = AppTheme.colors.text.secondary
                val textStyleL = AppTheme.typography.body
                Text(
                    text = message,
                    modifier = Modifier.padding(bottom = Spacing.contentPadding()),
                    color = textColorL,
                    textAlign = TextAlign.Center,
                    style = textStyleL
                )
            }
            // The extra gap appears only when a size is given and at least one button is visible.
            // With null, the message's bottom padding is the only gap above the buttons.
            if (spaceFromTitleToButtons != null && (showActionButton || showAction2Button)) {
                Spacer(modifier = Modifier.height(spaceFromTitleToButtons))
            }
            // The button is 48 dp tall and its width is clamped between 180 and 300 dp. The
            // trailing Spacer is added even when the second button is hidden.
            if (showActionButton) {
                val modifierL = Modifier.height(48.dp)
                    .wrapContentSize()
                    .padding(start = Spacing.buttonSpacing(), end = Spacing.buttonSpacing())
                    .widthIn(min = 180.dp, max = 300.dp)
                PrimaryLargeGreenButton(
                    onClick = onActionClick,
                    text = { Text(text = actionButtonText) },
                    modifier = modifierL
                )
                Spacer(modifier = Modifier.size(Spacing.buttonSpacing()))
            }
            // The secondary button depends only on its own flag, so error states neither show nor
            // hide it.
            if (showAction2Button) {
                val modifierL = Modifier.height(48.dp)
                    .wrapContentSize()
                    .padding(start = Spacing.buttonSpacing(), end = Spacing.buttonSpacing())
                    .widthIn(min = 180.dp, max = 300.dp)
                SecondaryLargeGreenButton(
                    onClick = onAction2Click,
                    text = { Text(text = actionButton2Text) },
                    modifier = modifierL
                )
            }
        }
    }
}
