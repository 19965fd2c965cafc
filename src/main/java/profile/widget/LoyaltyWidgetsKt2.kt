/*
 * Compose entry points to the loyalty club: a full-width row with a gradient icon, a label and an
 * arrow, and a gradient card with a title, a description, an optional new badge and a learn-more
 * button. Both take an onClick lambda from the caller, and the card calls it from both its surface
 * and its button. The card aligns NewBadgeUI to its end edge.
 */
package profile.widget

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
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing

/**
 * The whole row is the click target, because clickable comes before padding in the modifier chain,
 * so the touch area and ripple also cover the padded space.
 */
@Composable
fun LoyaltyButton(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(Spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A decorative icon with no content description, tinted white on a circular cyan-to-blue
        // gradient. The background comes before padding, so the gradient fills the full container
        // size and the glyph is inset by Spacing.small.
        Icon(
            painter = painterResource(DrawableIds.ic_general_notification),
            contentDescription = null,
            modifier = Modifier
                .size(SizeTokens.iconContainer)
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            colorResource(ColorIds.cyan_light),
                            colorResource(ColorIds.blue)
                        )
                    ),
                    shape = CircleShape
                )
                .padding(Spacing.small),
            tint = colorResource(ColorIds.white)
        )
        // weight(1f) gives the label all remaining width, which pushes the arrow to the row's end.
        Text(
            stringResource(StringResources.loyalty_club_program),
            modifier = Modifier
                .weight(1f)
                .padding(start = Spacing.medium, end = Spacing.small),
            color = colorResource(ColorIds.primary_text),
            style = MaterialTheme.typography.body1
        )
        Icon(
            painter = painterResource(DrawableIds.ic_arrow_next),
            contentDescription = null,
            modifier = Modifier.size(SizeTokens.iconSmall),
            tint = colorResource(ColorIds.themed_icon_tint)
        )
    }
}

@Composable
fun LoyaltyClubCard(showNewBadge: Boolean, onClick: () -> Unit) {
    // Modifier order matters here: the first padding acts as a margin outside the gradient, the
    // click area matches the gradient bounds, and the last padding insets the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Spacing.large,
                top = Spacing.small,
                end = Spacing.large,
                bottom = Spacing.small
            )
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        colorResource(ColorIds.cyan_light),
                        colorResource(ColorIds.blue)
                    )
                ),
                shape = AppTheme.shapes.large
            )
            .clickable(onClick = onClick)
            .padding(
                start = Spacing.medium,
                top = Spacing.small,
                end = Spacing.medium,
                bottom = Spacing.large
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showNewBadge) {
            // When there is no badge, a 16dp spacer reserves room at the top so the title does not
            // move up to the card's edge.
            NewBadgeUI(modifier = Modifier.align(Alignment.End))
        } else {
            Spacer(modifier = Modifier.size(16.dp))
        }
        Text(
            stringResource(StringResources.lalafo_club),
            color = colorResource(ColorIds.white),
            style = AppTheme.typography.titleMedium
        )
        Text(
            stringResource(StringResources.loyalty_increase_limit),
            modifier = Modifier.padding(
                start = Spacing.xSmall,
                top = Spacing.small,
                end = Spacing.xSmall,
                bottom = Spacing.xSmall
            ),
            color = colorResource(ColorIds.white),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.caption
        )
        // The button reuses the card's onClick, so tapping the button or the card triggers the
        // same action.
        PrimaryButton(onClick = onClick, text = stringResource(StringResources.learn_more))
    }
}

/**
 * The caller's modifier is applied before the background, so any alignment or padding it carries
 * stays outside the accent-colored shape.
 */
@Composable
fun NewBadgeUI(modifier: Modifier) {
    Text(
        stringResource(StringResources.all_new),
        modifier = modifier
            .background(
                color = AppTheme.colors.accent,
                shape = AppTheme.shapes.small
            )
            .padding(
                start = Spacing.xSmall,
                top = Spacing.xxSmall,
                end = Spacing.xSmall,
                bottom = Spacing.xxSmall
            ),
        color = colorResource(ColorIds.white),
        style = AppTheme.typography.badge
    )
}
