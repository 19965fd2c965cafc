/*
 * Draws circular-style user avatars and their corner badges for the design system. `Avatar` is the
 * entry point: it maps an `AvatarState` to a `DefaultAvatar` call, which frames the caller's image
 * in a sized `Surface` and then draws an optional badge over its bottom-end corner. `BadgeOnline`
 * and `EditAvatarButton` serve as those badges, while `BlockedUserAvatar` replaces the image
 * entirely. `AvatarExamples` lays out every state at several sizes for visual checking.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import button.whiteIconButtonContent
import androidx.compose.ui.res.painterResource
import resources.ids.DrawableResourceIds

@Composable
fun BadgeOnline(
    modifier: Modifier = Modifier,
    size: Dp,
) {
    // The outer box is filled with the badge border colour, and the inner box draws the online
    // colour inset by `badgePadding`, so a ring of border colour shows around the dot. For
    // example, a 12dp badge with 2dp padding gives an 8dp dot inside a 2dp ring. Both boxes share
    // the same size, so the `TopStart` alignment here has no visible effect.
    Box(
        modifier = modifier
            .size(size)
            .background(
                color = AppTheme.colors.avatar.badgeBorder,
                shape = AppTheme.shapes.avatar
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // `size` comes before `padding`, so the padding shrinks the coloured area from inside the
        // given size rather than growing the box.
        Box(
            modifier = Modifier
                .size(size)
                .padding(Spacing.badgePadding)
                .background(
                    color = AppTheme.colors.online,
                    shape = AppTheme.shapes.avatar
                )
                .align(Alignment.Center)
        )
    }
}

@Composable
fun BlockedUserAvatar(
    modifier: Modifier = Modifier
) {
    // `Color.Unspecified` keeps the drawable's own colours instead of tinting it. The background
    // colour fills any transparent parts of the icon.
    Icon(
        painter = painterResource(DrawableResourceIds.ic_user_blocked_avatar),
        contentDescription = null,
        modifier = modifier.background(AppTheme.colors.blockedAvatarBackground),
        tint = Color.Unspecified
    )
}

/**
 * The caller's modifier goes on the outer box, while `size`, `shape` and `color` apply only to the
 * inner `Surface`. Padding or alignment passed in therefore wraps the avatar and its badge
 * together.
 */
@Composable
fun DefaultAvatar(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    shape: Shape = AppTheme.shapes.avatar,
    color: Color = AppTheme.colors.avatar.background,
    size: Dp = AppAvatarDefaults.avatarSizeLarge,
    clickable: Boolean,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    image: @Composable () -> Unit,
    badge: @Composable (BoxScope.() -> Unit)? = null
) {
    // `wrapContentSize` lets the box take the size of the `Surface`, so a badge aligned to
    // `BottomEnd` lands on the avatar's corner rather than on the edge of a larger parent.
    Box(
        modifier = modifier
            .wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // When `clickable` is false, the modifier carries no click handler, and `onClick` is never
        // called.
        Surface(
            modifier = if (clickable) {
                // `indication = null` turns off any visual press feedback. Presses are still
                // reported through `interactionSource`, which callers can pass in to observe them.
                Modifier
                    .size(size = size)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onClick
                    )
            } else {
                Modifier
                    .size(size = size)
            },
            shape = shape,
            color = color
        ) {
            image()
        }
        // The badge is emitted after the `Surface`, so it draws on top of the image. It runs with
        // this `Box` as receiver, which lets it call `align`.
        badge?.invoke(this)
    }
}

@Composable
fun EmptyStateAvatar(
    modifier: Modifier = Modifier,
) {
    Icon(
        painter = painterResource(DrawableResourceIds.ic_profile_avatar),
        contentDescription = null,
        modifier = modifier,
        tint = Color.Unspecified
    )
}

@Composable
fun EditAvatarButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // `padding` is applied before `size`, so the padding adds space around the button instead of
    // eating into its size.
    whiteIconButtonContent(
        buttonOnClick = onClick,
        modifier = modifier
            .padding(AppAvatarDefaults.avatarPadding)
            .size(AppAvatarDefaults.avatarBorderWidth),
        buttonBorderStroke = AppAvatarDefaults.outlinedGreyBorderStroke(),
        content = {
            Icon(
                painter = painterResource(DrawableResourceIds.ic_pen),
                contentDescription = null,
            )
        }
    )
}

@Composable
fun Avatar(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    clickable: Boolean = true,
    size: Dp = AppAvatarDefaults.avatarSizeLarge,
    state: AvatarState = AvatarState.DEFAULT,
    image: @Composable () -> Unit
) {
    // Every branch shares the same modifier, size, click handler and clickable flag; the branches
    // differ only in the badge and the image content.
    when (state) {
        AvatarState.DEFAULT -> DefaultAvatar(
            modifier = modifier,
            onClick = onClick,
            size = size,
            clickable = clickable,
            image = image
        )

        // The online dot is sized from the avatar size through `adjustAvatarSize`, so it scales as
        // the avatar does.
        AvatarState.ONLINE -> DefaultAvatar(
            modifier = modifier,
            onClick = onClick,
            size = size,
            clickable = clickable,
            image = image,
            badge = {
                BadgeOnline(
                    modifier = Modifier
                        .align(Alignment.BottomEnd),
                    size = AppAvatarDefaults.adjustAvatarSize(size)
                )
            }
        )

        // The edit button reuses the avatar's `onClick`, so tapping the pen and tapping the avatar
        // body trigger the same action.
        AvatarState.EDIT -> DefaultAvatar(
            modifier = modifier,
            onClick = onClick,
            size = size,
            clickable = clickable,
            image = image,
            badge = {
                EditAvatarButton(
                    modifier = Modifier
                        .align(Alignment.BottomEnd),
                    onClick = onClick
                )
            }
        )

        // In this state, the caller's `image` lambda is ignored and the blocked icon is drawn in
        // its place. No badge is shown.
        AvatarState.BLOCKED -> DefaultAvatar(
            modifier = modifier,
            onClick = onClick,
            size = size,
            clickable = clickable,
            image = { BlockedUserAvatar() }
        )
    }
}

/**
 * Emits its children with no layout of its own, so the caller's container decides how the labelled
 * rows stack. Every avatar receives an empty `image` lambda, so only the `Surface` colour and the
 * badges are visible.
 */
@Composable
fun AvatarExamples() {
    Spacer(
        modifier = Modifier.size(Spacing.large)
    )

    Text("L")

    // The first row is the only one that includes the `EDIT` state; the later rows show `DEFAULT`,
    // `ONLINE` and `BLOCKED`.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Avatar(
            onClick = {},
            size = AppAvatarDefaults.avatarSizeSmall,
            state = AvatarState.DEFAULT,
            image = {}
        )

        // Inside a `Row`, a square spacer adds a horizontal gap of `Spacing.small` between
        // avatars, on top of whatever space `SpaceBetween` assigns.
        Spacer(
            modifier = Modifier.size(Spacing.small)
        )

        Avatar(
            onClick = {},
            size = AppAvatarDefaults.avatarSizeSmall,
            state = AvatarState.ONLINE,
            image = {}
        )

        Spacer(
            modifier = Modifier.size(Spacing.small)
        )

        Avatar(
            onClick = {},
            size = AppAvatarDefaults.avatarSizeSmall,
            state = AvatarState.EDIT,
            image = {}
        )

        Spacer(
            modifier = Modifier.size(Spacing.small)
        )

        Avatar(
            onClick = {},
            size = AppAvatarDefaults.avatarSizeSmall,
            state = AvatarState.BLOCKED,
            image = {}
        )
    }

    Spacer(
        modifier = Modifier.size(Spacing.large)
    )

    Text("M")

    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Avatar(
            onClick = {},
            size = AppAvatarDefaults.avatarSizeLarge,
            state = AvatarState.DEFAULT,
            image = {}
        )

        Spacer(
            modifier = Modifier.size(Spacing.small)
        )

        Avatar(
            onClick = {},
            size = AppAvatarDefaults.avatarSizeLarge,
            state = AvatarState.ONLINE,
            image = {}
        )

        Spacer(
            modifier = Modifier.size(Spacing.small)
        )

        Avatar(
            onClick = {},
            size = AppAvatarDefaults.avatarSizeLarge,
            state = AvatarState.BLOCKED,
            image = {}
        )
    }

    Spacer(
        modifier = Modifier.size(Spacing.large)
    )

    Text("S")

    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Avatar(
            onClick = {},
            size = AppAvatarDefaults.avatarSizeMedium,
            state = AvatarState.DEFAULT,
            image = {}
        )

        Spacer(
            modifier = Modifier.size(Spacing.small)
        )

        Avatar(
            onClick = {},
            size = AppAvatarDefaults.avatarSizeMedium,
            state = AvatarState.ONLINE,
            image = {}
        )

        Spacer(
            modifier = Modifier.size(Spacing.small)
        )

        Avatar(
            onClick = {},
            size = AppAvatarDefaults.avatarSizeMedium,
            state = AvatarState.BLOCKED,
            image = {}
        )
    }

    Spacer(
        modifier = Modifier.size(Spacing.large)
    )

    Text("XS")

    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Avatar(
            onClick = {},
            size = AppAvatarDefaults.avatarSizeXLarge,
            state = AvatarState.DEFAULT,
            image = {}
        )

        Spacer(
            modifier = Modifier.size(Spacing.small)
        )

        Avatar(
            onClick = {},
            size = AppAvatarDefaults.avatarSizeXLarge,
            state = AvatarState.ONLINE,
            image = {}
        )

        Spacer(
            modifier = Modifier.size(Spacing.small)
        )

        Avatar(
            onClick = {},
            size = AppAvatarDefaults.avatarSizeXLarge,
            state = AvatarState.BLOCKED,
            image = {}
        )
    }

    Spacer(
        modifier = Modifier.size(Spacing.large)
    )

    Text("XSS")

    // This row passes `AppAvatarDefaults.iconSize` as the avatar size, so the online badge here is
    // derived from that value through `adjustAvatarSize`.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Avatar(
            onClick = {},
            size = AppAvatarDefaults.iconSize,
            state = AvatarState.DEFAULT,
            image = {}
        )

        Spacer(
            modifier = Modifier.size(Spacing.small)
        )

        Avatar(
            onClick = {},
            size = AppAvatarDefaults.iconSize,
            state = AvatarState.ONLINE,
            image = {}
        )

        Spacer(
            modifier = Modifier.size(Spacing.small)
        )

        Avatar(
            onClick = {},
            size = AppAvatarDefaults.iconSize,
            state = AvatarState.BLOCKED,
            image = {}
        )
    }
}
