/*
 * Stateless Compose widgets for shared screen states: a centered placeholder for empty and error
 * states with up to two buttons, a one-row "nothing found" notice with an optional divider, and a
 * two-tab toggle. None of them keeps its own content state. Callers pass texts, flags and the
 * selected tab in, and get clicks back through callbacks. In the placeholder, the parameters first
 * go into local variables, the error flags may then replace them, and each part is drawn only when
 * its value is present.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.design_system.design.compose.IconSize
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import buttons.SecondaryButton
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

/**
 * Draws an icon, title, message and buttons stacked in the center, skipping any part that has no
 * value. Either error flag replaces the caller's icon and texts and turns on the primary button as
 * a retry button, which still calls onActionClick.
 */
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
    // The parameters are copied into vars so the error branches below can override them. The
    // second-button values are vals because no error state changes them.
    var iconPainter = icon
    var subtitle = title
    var description = message
    var showButton = showActionButton
    var buttonText = actionButtonText

    val showSecondButton = showAction2Button
    val secondButtonText = actionButton2Text

    // Error states replace the given content with predefined texts, icon and a retry button
    if (showNetworkError) {
        subtitle = stringResource(StringRes.all_no_internet_connection)
        description = stringResource(StringRes.error_internet_connection)
        iconPainter = painterResource(DrawableRes.ic_no_internet)
        showButton = true
        buttonText = stringResource(StringRes.all_retry)
    }

    // This check runs after the network check, so when both flags are true the unexpected-error
    // texts and icon win, since they are assigned last.
    if (showUnexpectedError) {
        subtitle = stringResource(StringRes.all_Ooops)
        description = stringResource(StringRes.all_error_something_happened)
        iconPainter = painterResource(DrawableRes.ic_warning)
        showButton = true
        buttonText = stringResource(StringRes.all_retry)
    }

    // The Box fills the available space and centers its content. The caller's modifier goes to the
    // inner Column, not the Box, so it can shape the content block but cannot remove the full-size
    // centering.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = AppDimens.spacing, end = AppDimens.spacing),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon can come from the caller or from an error state. The spacer is drawn only
            // together with the icon, so a placeholder with no icon gets no gap above the title.
            iconPainter?.let { painter ->
                Image(painter, "")
                Spacer(modifier = Modifier.size(AppDimens.iconSpacing))
            }

            // An empty title or message is skipped along with its bottom padding, so the default
            // "" values take up no space.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(bottom = AppDimens.titleSpacing),
                    color = AppTheme.colors.content.primary,
                    style = AppTheme.typography.title,
                    textAlign = TextAlign.Center
                )
            }
            if (description.isNotEmpty()) {
                Text(
                    text = description,
                    modifier = Modifier.padding(bottom = AppDimens.spacing),
                    color = AppTheme.colors.content.secondary,
                    style = AppTheme.typography.body,
                    textAlign = TextAlign.Center
                )
            }

            // The extra gap appears only when the caller gives a size and at least one button will
            // show. For example, 24.dp with only the second button enabled puts 24.dp above that
            // button.
            if (spaceFromTitleToButtons != null && (showButton || showSecondButton)) {
                Spacer(modifier = Modifier.height(spaceFromTitleToButtons))
            }

            if (showButton) {
                // widthIn comes after padding, so the 180–300 dp range limits the button inside
                // its side padding. The padded slot can therefore be up to 300 dp plus twice
                // contentPadding wide.
                PrimaryButton(
                    onClick = onActionClick,
                    text = buttonText,
                    modifier = Modifier
                        .height(48.dp)
                        .wrapContentWidth()
                        .padding(start = AppDimens.contentPadding, end = AppDimens.contentPadding)
                        .widthIn(min = 180.dp, max = 300.dp),
                )

                // This spacer follows the primary button even when no second button is shown,
                // which leaves contentPadding of space at the bottom.
                Spacer(modifier = Modifier.size(AppDimens.contentPadding))
            }

            // The second button ignores the error flags. With showNetworkError and
            // showAction2Button both true, the retry button and this button appear together.
            if (showSecondButton) {
                SecondaryButton(
                    onClick = onAction2Click,
                    content = { Text(text = secondButtonText) },
                    modifier = Modifier
                        .height(48.dp)
                        .wrapContentWidth()
                        .padding(start = AppDimens.contentPadding, end = AppDimens.contentPadding)
                        .widthIn(min = 180.dp, max = 300.dp),
                )
            }
        }
    }
}

@Composable
fun LoadingUINew(
    visible: Boolean
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
    }
}

/**
 * Shows a search icon and a "nothing found" text in a row at least 58 dp tall. By default it ends
 * with a divider so it can sit in a list like the other rows.
 */
@Composable
fun NothingFoundUINew(
    modifier: Modifier = Modifier,
    showDivider: Boolean = true,
) {
    Column(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 58.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(DrawableRes.ic_search),
                null,
                modifier = Modifier.size(IconSize.medium),
                tint = AppTheme.colors.content.secondary
            )
            Spacer(Modifier.size(AppDimens.spacing))
            Text(
                text = stringResource(StringRes.filter__nothing_found),
                color = AppTheme.colors.content.secondary,
                style = AppTheme.typography.subtitle
            )
        }
        // Pass showDivider = false when the row is the last item or the caller draws its own
        // separator.
        if (showDivider) {
            Divider()
        }
    }
}


/**
 * Two equal-width tabs driven by a single Boolean: false selects the first tab and true selects
 * the second. The widget does not store the selection. A click only reports the tapped tab's
 * value, even when that tab is already selected, and the highlight moves only after the caller
 * passes the new state back in.
 */
@Composable
fun TabSwitcher(
    firstTitle: String,
    secondTitle: String,
    state: Boolean,
    onStateChanged: (Boolean) -> Unit
) {
    // Modifier order matters here. Outer padding is applied first, then the full width and a fixed
    // 40 dp height, then the rounded clip and grey track, and last the inner padding. This insets
    // both tabs by innerPadding inside the track, so the highlighted tab shows as a pill within
    // it.
    Row(
        modifier = Modifier
            .padding(horizontal = AppDimens.contentPadding, vertical = AppDimens.verticalPadding)
            .fillMaxWidth()
            .height(40.dp)
            .clip(AppTheme.shapes.medium)
            .background(AppTheme.colors.onBackground.extraLightGrey)
            .padding(AppDimens.innerPadding)
    ) {
        // The first tab is highlighted while state is false
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clip(AppTheme.shapes.medium)
                .clickable(
                    indication = ripple(bounded = true),
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = { onStateChanged(false) })
                .let {
                    // Each tab is clipped before clickable, so its bounded ripple stays inside the
                    // rounded shape. The highlight background is added last and only on the
                    // selected tab, and each tab remembers its own interaction source.
                    if (!state) it.background(AppTheme.colors.content.highlight, AppTheme.shapes.medium) else it
                },
            contentAlignment = Alignment.Center
        ) {
            // maxLines = 1 with ellipsis keeps a long title from growing the fixed 40 dp row,
            // since each tab only gets half the width.
            Text(
                style = MaterialTheme.typography.body2,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium,
                color = colorResource(ColorRes.primary_text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                text = firstTitle
            )
        }

        // The second tab is highlighted while state is true
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clip(AppTheme.shapes.medium)
                .clickable(
                    indication = ripple(bounded = true),
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = { onStateChanged(true) })
                .let {
                    // This check mirrors the first tab's check with the condition reversed, so
                    // exactly one of the two tabs is highlighted for any value of state.
                    if (state) it.background(AppTheme.colors.content.highlight, AppTheme.shapes.medium) else it
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                style = AppTheme.typography.label,
                textAlign = TextAlign.Center,
                color = AppTheme.colors.content.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                text = secondTitle
            )
        }
    }

}
