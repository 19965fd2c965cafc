/*
 * Two stateless Compose building blocks for a profile screen: a single tappable row cell and a
 * profile header. Both take every value as a parameter and pass user actions straight to the
 * caller's lambdas. Neither keeps or changes any state of its own. The cell draws a round icon,
 * one or two single-line texts, and then either a pink text button or a forward chevron. The
 * header draws the avatar, the name with an optional pro badge, an edit button and a settings
 * button, and then optional subtitle and description lines below them.
 */
package classifieds.yalla.features.profile.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.Avatar
import classifieds.yalla.design_system.design.compose.AppAvatarDefaults
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.ThinDivider
import classifieds.yalla.presentation_base.widget.ProBadge
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.lalafo.R as DrawablesR
import resources.ids.DrawableResourceIds
import com.lalafo.R as StringsR
import ui.button.AppIconButtonDefaults
import ui.button.TextMediumPinkButton
import ui.button.WhiteIconButton

/**
 * Renders a 56dp row that uses one callback for two things: a tap on the row and a tap on the
 * optional trailing button. The caller's modifier is applied to the inner Row, not to the outer
 * Box. A divider can be drawn over the bottom edge of the row.
 */
@Composable
fun ProfileButtonCell(
    modifier: Modifier = Modifier,
    iconRes: Int,
    title: String,
    subtitle: String? = null,
    buttonText: String? = null,
    onCellClick: () -> Unit,
    showDivider: Boolean = true
) {
    // The Box lets the divider sit at the bottom of the row using BottomStart alignment, so the
    // divider does not add its own height below the 56dp row.
    Box {
        Row(
            modifier = modifier
                .clickable(onClick = onCellClick)
                .height(56.dp)
                .padding(start = Spacing.horizontal, end = Spacing.horizontal),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {
            // The modifier order matters: the icon is sized to 32dp, clipped to a circle and
            // filled with a background, and only then padded. With 7dp padding on each side, the
            // glyph is drawn in the inner 18dp (32 − 2×7) of the tinted circle.
            Icon(
                modifier = Modifier
                    .size(SizeTokens.size32)
                    .clip(CircleShape)
                    .background(AppTheme.colors.iconBackground)
                    .padding(7.dp),
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = AppTheme.colors.icon.primary
            )

            // weight(1f) gives this column all the width the icon and trailing element leave over.
            // That pushes the trailing element to the end of the row, and long titles are cut off
            // with an ellipsis instead of crowding it out.
            Column(
                modifier = Modifier
                    .padding(start = Spacing.horizontal, end = Spacing.horizontal)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.subtitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // The spacer is added only together with the subtitle, so a title on its own has
                // no gap below it.
                if (subtitle != null) {
                    Spacer(Modifier.size(Spacing.vertical))
                    Text(
                        text = subtitle,
                        color = AppTheme.colors.text.secondary,
                        style = AppTheme.typography.caption,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }

            // When buttonText is given, a pink button replaces the chevron and calls the same
            // onCellClick as the row.
            if (buttonText != null) {
                TextMediumPinkButton(onCellClick, {
                    Text(text = buttonText)
                })
            } else {
                // The back-arrow drawable is rotated 180 degrees so it points forward and serves
                // as a chevron.
                Icon(
                    painter = painterResource(DrawablesR.drawable.ic_back_arrow),
                    tint = AppTheme.colors.icon.primary,
                    contentDescription = null,
                    modifier = Modifier
                        .rotate(180f)
                        .size(SizeTokens.size16)
                )
            }

        }
        // The 56dp startIndent makes the divider begin to the right of the leading icon area
        // instead of running the full width.
        if (showDivider) {
            ThinDivider(
                modifier = Modifier
                    .align(Alignment.BottomStart),
                color = AppTheme.colors.divider,
                startIndent = 56.dp
            )
        }
    }
}

/**
 * Header for the user's own profile, with three separate callbacks: one for a tap on the profile
 * (row or avatar), one for the edit button and one for the settings button. The optional lines
 * shown below the header row depend on subtitle, isPro and description.
 */
@Composable
fun ProfileDetails(
    modifier: Modifier = Modifier,
    userName: String,
    isPro: Boolean = false,
    subtitle: String? = null,
    description: String?,
    avatarUrl: String?,
    onProfileClick: () -> Unit,
    onEditButtonClick: () -> Unit,
    onSettingsClick: () -> Unit
) {
    Column(
        modifier = modifier.padding(start = Spacing.screenHorizontal, end = Spacing.screenHorizontal),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole header row and the Avatar both call onProfileClick, so a tap anywhere on the
        // row, avatar included, opens the profile.
        Row(
            modifier = Modifier
                .clickable(onClick = onProfileClick)
                .padding(bottom = Spacing.bottom),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Avatar(
                size = AppAvatarDefaults.avatarSizeMedium,
                onClick = onProfileClick
            ) {
                // The loading and failure slots are empty, so nothing is drawn inside the avatar
                // while the image loads or after it fails to load. avatarUrl is passed through a
                // lambda as it is, even when it is null.
                GlideImage(
                    imageModel = { avatarUrl },
                    modifier = Modifier.fillMaxSize(),
                    imageOptions = ImageOptions(
                        contentScale = ContentScale.Crop,
                        alignment = Alignment.Center
                    ),
                    loading = {

                    },
                    failure = {

                    }
                )
            }

            // weight(1f) keeps room at the end of the row for the two icon buttons and their
            // spacers, whatever the length of the name.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = Spacing.horizontal),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // weight(1f, fill = false) lets a long name shrink and wrap onto two lines so
                    // the pro badge stays visible. A short name keeps its natural width, which
                    // keeps the badge right next to it.
                    Text(
                        text = userName,
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.title,
                        modifier = Modifier
                            .weight(1f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    if (isPro) {
                        Spacer(Modifier.size(Spacing.bottom))
                        ProBadge()
                    }
                }
                Spacer(Modifier.size(Spacing.vertical))
                // This caption always shows the edit_profile string resource. It does not depend
                // on any parameter.
                Text(
                    text = stringResource(StringsR.string.edit_profile),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.caption,
                    maxLines = 1
                )

            }
            Spacer(Modifier.size(Spacing.bottom))
            WhiteIconButton(
                onClick = onEditButtonClick,
                colors = AppIconButtonDefaults.whiteIconButtonColors(contentColor = AppTheme.colors.buttons.icon.white.content),
                icon = {
                    Icon(
                        painter = painterResource(DrawableResourceIds.iconsIcEdit),
                        tint = AppTheme.colors.icon.primary,
                        contentDescription = null
                    )
                }
            )
            Spacer(Modifier.size(Spacing.bottom))
            WhiteIconButton(
                onClick = onSettingsClick,
                colors = AppIconButtonDefaults.whiteIconButtonColors(contentColor = AppTheme.colors.buttons.icon.white.content),
                icon = {
                    Icon(
                        painter = painterResource(DrawableResourceIds.ic_settings),
                        tint = AppTheme.colors.icon.primary,
                        contentDescription = null
                    )
                }
            )

        }

        // The line is shown when a subtitle is given or the user is pro. For example, with isPro =
        // true and subtitle = null it shows the all_business string. With isPro = false and
        // subtitle = null the line and its spacer are skipped entirely.
        if (subtitle != null || isPro) {
            val subtitleText = subtitle ?: stringResource(StringsR.string.all_business)
            Text(
                text = subtitleText,
                color = AppTheme.colors.secondary,
                style = AppTheme.typography.caption,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.size(Spacing.vertical))
        }
        // The description is capped at two lines. No overflow is set, so the default Text overflow
        // is used for any extra text.
        if (description != null) {
            Text(
                text = description,
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.caption,
                maxLines = 2
            )
        }
        // This trailing spacer always adds bottom spacing after the last visible line, whichever
        // optional lines were shown.
        Spacer(Modifier.size(Spacing.bottom))
    }
}
