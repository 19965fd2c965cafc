/*
 * Draws the loyalty entry points as stateless Compose UI: a full-width row and a gradient card,
 * plus a small badge that the card can show. None of the functions holds state. The caller
 * supplies each click handler and, for the card, whether to show the badge. The row and the card
 * both use the same cyan-to-blue gradient from color resources.
 */
package classifieds.yalla.features.profile.my.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.button.PrimarySmallWhiteButton
import androidx.compose.ui.res.stringResource as localizedString
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds
import com.lalafo.R.string as StringIds

/**
 * Shows a tappable row made of a gradient icon circle, a label and a trailing arrow. The whole row
 * runs onClick.
 */
@Composable
fun LoyaltyButton(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(Spacing.large()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The padding comes after the background, so the circle fills the full container size. The
        // glyph is then inset by Spacing.medium inside that circle.
        Icon(
            painter = painterResource(DrawableIds.ic_general_notification),
            contentDescription = null,
            modifier = Modifier
                .size(AppDimens.iconContainerSize())
                .background(
                    brush = Brush.linearGradient(
                        listOf(
                            colorResource(ColorIds.cyan_light),
                            colorResource(ColorIds.blue)
                        )
                    ),
                    shape = CircleShape
                )
                .padding(Spacing.medium()),
            tint = colorResource(ColorIds.white)
        )
        // weight(1F) lets the label take all the width left over by the two icons, which pushes
        // the arrow to the end edge.
        Text(
            text = localizedString(StringIds.loyalty_club_program),
            modifier = Modifier
                .weight(1F)
                .padding(start = Spacing.large(), end = Spacing.medium()),
            color = colorResource(ColorIds.primary_text),
            style = MaterialTheme.typography.body2
        )
        Icon(
            painter = painterResource(DrawableIds.ic_arrow_next),
            contentDescription = null,
            modifier = Modifier.size(AppDimens.iconSize()),
            tint = colorResource(ColorIds.themed_icon_tint)
        )
    }
}

/**
 * Shows a centered card with an optional badge, a title, a description and a button. Both the card
 * surface and its button run the same onClick.
 */
@Composable
fun LoyaltyClubCard(
    isNew: Boolean,
    onClick: () -> Unit
) {
    // The order of the modifiers sets the layers. The first padding is a margin outside the
    // gradient. The clickable comes after the background, so taps in that margin do nothing. The
    // last padding insets the content inside the gradient.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(
                start = Spacing.extraLarge(),
                top = Spacing.medium(),
                end = Spacing.extraLarge(),
                bottom = Spacing.medium()
            )
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        colorResource(ColorIds.cyan_light),
                        colorResource(ColorIds.blue)
                    )
                ),
                shape = AppTheme.shapes.card()
            )
            .clickable(onClick = onClick)
            .padding(
                start = Spacing.large(),
                top = Spacing.medium(),
                end = Spacing.large(),
                bottom = Spacing.extraLarge()
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When isNew is true, the badge is pinned to the end edge through Column's align.
        // Otherwise a fixed 16.dp spacer takes its place, so the title still has space above it.
        if (isNew) {
            NewBadgeUI(
                modifier = Modifier.align(Alignment.End)
            )
        } else {
            Spacer(modifier = Modifier.size(16.dp))
        }
        Text(
            text = localizedString(StringIds.lalafo_club),
            color = colorResource(ColorIds.white),
            style = AppTheme.typography.title()
        )
        // The description is centered and gets horizontal padding, so long translations wrap
        // inside the card and do not touch its edges.
        Text(
            text = localizedString(StringIds.loyalty_increase_limit),
            modifier = Modifier.padding(
                start = Spacing.small(),
                top = Spacing.medium(),
                end = Spacing.small(),
                bottom = Spacing.small()
            ),
            color = colorResource(ColorIds.white),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body()
        )
        // This reuses the card's onClick, so tapping the button or the card body triggers the same
        // action.
        PrimarySmallWhiteButton(
            onClick = onClick,
            text = {
                Text(
                    text = localizedString(StringIds.loyalty_check_progress),
                    style = AppTheme.typography.button()
                )
            }
        )
    }
}

/**
 * The caller's modifier is applied first, so any alignment it carries, such as Alignment.End from
 * the card, wraps the badge. The padding comes after the background, so the badge color also
 * covers the space around the text.
 */
@Composable
fun NewBadgeUI(modifier: Modifier) {
    Text(
        modifier = modifier
            .background(
                color = AppTheme.colors.badgeBackground(),
                shape = AppTheme.shapes.badge()
            )
            .padding(
                start = Spacing.small(),
                top = Spacing.extraSmall(),
                end = Spacing.small(),
                bottom = Spacing.extraSmall()
            ),
        text = localizedString(StringIds.all_new),
        color = colorResource(ColorIds.white),
        style = AppTheme.typography.label()
    )
}
