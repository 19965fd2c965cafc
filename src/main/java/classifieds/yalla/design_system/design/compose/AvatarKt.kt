/*
 * Draws circular user avatars in several states, and every state goes through one shared container
 * composable. Avatar chooses a branch from AvatarState and calls DefaultAvatar, which puts the
 * image slot inside a shaped, sized Surface and can layer extra content over it in a Box. ONLINE
 * adds a badge and EDIT adds an edit button, both at the bottom-end corner, while BLOCKED replaces
 * the caller's image with a fixed icon. AvatarExamples shows the states at each preset size, and
 * all colors, shapes and sizes come from AppTheme, Spacing and AppAvatarDefaults.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

import com.lalafo.R
import classifieds.yalla.design_system.design.compose.button.whiteIconButton

/**
 * The one onClick is passed to both the surface and the EDIT button. isClickable gates only the
 * surface, so in EDIT state the button still calls onClick when isClickable is false.
 */
@Composable
fun Avatar(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    isClickable: Boolean = true,
    imageSize: Dp = AppAvatarDefaults.largeSize,
    state: AvatarState = AvatarState.DEFAULT,
    image: @Composable () -> Unit,
) {
    when (state) {
        // DEFAULT passes no additionalContent, so only the caller's image is drawn.
        AvatarState.DEFAULT -> DefaultAvatar(
            modifier = modifier,
            onClick = onClick,
            imageSize = imageSize,
            isClickable = isClickable,
            image = image,
        )

        // The lambda has BoxScope as its receiver, which makes align available. The badge diameter
        // comes from badgeSizeCalculator(imageSize), so it grows and shrinks with the avatar.
        AvatarState.ONLINE -> DefaultAvatar(
            modifier = modifier,
            onClick = onClick,
            imageSize = imageSize,
            isClickable = isClickable,
            image = image,
            additionalContent = {
                BadgeOnline(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    // Badge size is derived from the avatar size
                    size = AppAvatarDefaults.badgeSizeCalculator(imageSize),
                )
            },
        )

        // The edit button and the surface call the same onClick, so tapping either one runs the
        // same action.
        AvatarState.EDIT -> DefaultAvatar(
            modifier = modifier,
            onClick = onClick,
            imageSize = imageSize,
            isClickable = isClickable,
            image = image,
            additionalContent = {
                EditAvatarButton(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    onClick = onClick,
                )
            },
        )

        // BLOCKED never calls the caller's image lambda and draws BlockedUserAvatar in its place,
        // though callers must still pass image.
        AvatarState.BLOCKED -> DefaultAvatar(
            modifier = modifier,
            onClick = onClick,
            imageSize = imageSize,
            isClickable = isClickable,
            image = { BlockedUserAvatar() },
        )
    }
}

/**
 * Emits a label and a row for each size preset with no wrapping column, so the caller's layout
 * arranges these pieces. Only the largest row shows EDIT; the other rows show DEFAULT, ONLINE and
 * BLOCKED.
 */
@Composable
fun AvatarExamples() {
    Spacer(
        modifier = Modifier
            .size(Spacing.large),
    )

    Text(text = "L")
    Row {
        Avatar(
            onClick = {},
            imageSize = AppAvatarDefaults.extraLargeSize,
            state = AvatarState.DEFAULT,
            image = { DefaultImage() },
        )

        Spacer(
            modifier = Modifier
                .size(Spacing.small),
        )

        Avatar(
            onClick = {},
            imageSize = AppAvatarDefaults.extraLargeSize,
            state = AvatarState.ONLINE,
            image = { DefaultImage() },
        )

        Spacer(
            modifier = Modifier
                .size(Spacing.small),
        )

        Avatar(
            onClick = {},
            imageSize = AppAvatarDefaults.extraLargeSize,
            state = AvatarState.EDIT,
            image = { DefaultImage() },
        )

        Spacer(
            modifier = Modifier
                .size(Spacing.small),
        )

        Avatar(
            onClick = {},
            imageSize = AppAvatarDefaults.extraLargeSize,
            state = AvatarState.BLOCKED,
            image = { DefaultImage() },
        )
    }

    Spacer(
        modifier = Modifier
            .size(Spacing.large),
    )

    Text(text = "M")
    Row {
        Avatar(
            onClick = {},
            imageSize = AppAvatarDefaults.largeSize,
            state = AvatarState.DEFAULT,
            image = { DefaultImage() },
        )

        Spacer(
            modifier = Modifier
                .size(Spacing.small),
        )

        Avatar(
            onClick = {},
            imageSize = AppAvatarDefaults.largeSize,
            state = AvatarState.ONLINE,
            image = { DefaultImage() },
        )

        Spacer(
            modifier = Modifier
                .size(Spacing.small),
        )

        Avatar(
            onClick = {},
            imageSize = AppAvatarDefaults.largeSize,
            state = AvatarState.BLOCKED,
            image = { DefaultImage() },
        )
    }

    Spacer(
        modifier = Modifier
            .size(Spacing.large),
    )

    Text(text = "S")
    Row {
        Avatar(
            onClick = {},
            imageSize = AppAvatarDefaults.mediumSize,
            state = AvatarState.DEFAULT,
            image = { DefaultImage() },
        )

        Spacer(
            modifier = Modifier
                .size(Spacing.small),
        )

        Avatar(
            onClick = {},
            imageSize = AppAvatarDefaults.mediumSize,
            state = AvatarState.ONLINE,
            image = { DefaultImage() },
        )

        Spacer(
            modifier = Modifier
                .size(Spacing.small),
        )

        Avatar(
            onClick = {},
            imageSize = AppAvatarDefaults.mediumSize,
            state = AvatarState.BLOCKED,
            image = { DefaultImage() },
        )
    }

    Spacer(
        modifier = Modifier
            .size(Spacing.large),
    )

    Text(text = "XS")
    Row {
        // Passing the image as a trailing lambda here does the same as the named image argument
        // used in the other rows.
        Avatar(
            onClick = {},
            imageSize = AppAvatarDefaults.smallSize,
            state = AvatarState.DEFAULT,
        ) { DefaultImage() }

        Spacer(
            modifier = Modifier
                .size(Spacing.small),
        )

        Avatar(
            onClick = {},
            imageSize = AppAvatarDefaults.smallSize,
            state = AvatarState.ONLINE,
            image = { DefaultImage() },
        )

        Spacer(
            modifier = Modifier
                .size(Spacing.small),
        )

        Avatar(
            onClick = {},
            imageSize = AppAvatarDefaults.smallSize,
            state = AvatarState.BLOCKED,
            image = { DefaultImage() },
        )
    }

    Spacer(
        modifier = Modifier
            .size(Spacing.large),
    )

    Text(text = "XSS")
    Row {
        Avatar(
            onClick = {},
            imageSize = AppAvatarDefaults.tinySize,
            state = AvatarState.DEFAULT,
            image = { DefaultImage() },
        )

        Spacer(
            modifier = Modifier
                .size(Spacing.small),
        )

        Avatar(
            onClick = {},
            imageSize = AppAvatarDefaults.tinySize,
            state = AvatarState.ONLINE,
            image = { DefaultImage() },
        )

        Spacer(
            modifier = Modifier
                .size(Spacing.small),
        )

        Avatar(
            onClick = {},
            imageSize = AppAvatarDefaults.tinySize,
            state = AvatarState.BLOCKED,
            image = { DefaultImage() },
        )
    }
}

/**
 * The Box wraps its content, so its bounds match the Surface. additionalContent is emitted after
 * the Surface, so it is drawn on top of the image.
 */
@Composable
fun DefaultAvatar(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    shape: Shape = AppTheme.shapes.circle,
    color: Color = AppTheme.colors.surfaces.avatarBackground,
    imageSize: Dp = AppAvatarDefaults.largeSize,
    isClickable: Boolean,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    image: @Composable () -> Unit,
    additionalContent: (@Composable BoxScope.() -> Unit)? = null,
) {
    // The caller's modifier goes on the outer Box and not on the Surface, so it positions the
    // whole avatar, overlays included.
    Box(
        modifier = modifier
            .wrapContentSize(),
    ) {
        // Both branches fix the Surface at imageSize; they differ only in whether it reacts to
        // taps.
        Surface(
            modifier = if (isClickable) {
                // indication = null disables the visual press feedback, but the click still goes
                // through interactionSource. A caller can pass its own interactionSource to
                // observe presses.
                Modifier
                    .size(imageSize)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onClick,
                    )
            } else {
                // When isClickable is false, no click handler is attached, so onClick never fires
                // from the surface.
                Modifier
                    .size(imageSize)
            },
            shape = shape,
            color = color,
            content = { image() },
        )

        // Passing this gives the overlay the Box's scope so it can align itself. When
        // additionalContent is null, nothing is added.
        additionalContent?.invoke(this)
    }
}

/**
 * Color.Unspecified keeps the drawable's own colors instead of tinting it. The backgroundSecondary
 * fill is painted behind the icon, and the null contentDescription gives it no accessibility
 * label.
 */
@Composable
fun BlockedUserAvatar(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(id = R.drawable.ic_user_blocked_avatar),
        contentDescription = null,
        modifier = modifier
            .background(AppTheme.colors.backgroundSecondary),
        tint = Color.Unspecified,
    )
}

/**
 * Same untinted, unlabeled icon setup as the blocked avatar, using a different drawable and no
 * background.
 */
@Composable
fun EmptyStateAvatar(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(id = R.drawable.ic_profile_avatar),
        contentDescription = null,
        modifier = modifier,
        tint = Color.Unspecified,
    )
}

/**
 * The outer circle in the surface color forms a ring around the indicator. The inner circle is the
 * same size, but the padding comes before its background, so the colored dot is size minus twice
 * Spacing.tiny. For example, a 12dp badge with a 2dp tiny spacing gives an 8dp dot inside a 2dp
 * ring.
 */
@Composable
internal fun BadgeOnline(
    modifier: Modifier = Modifier,
    size: Dp,
) {
    Box(
        modifier = modifier
            .size(size)
            .background(
                color = AppTheme.colors.surfaces.surface,
                shape = AppTheme.shapes.circle,
            ),
    ) {
        // Here the padding is applied before background, which shrinks the painted area; in the
        // reverse order the success color would fill the whole badge and the ring would disappear.
        Box(
            modifier = Modifier
                .size(size)
                .padding(Spacing.tiny)
                .background(
                    color = AppTheme.colors.success,
                    shape = AppTheme.shapes.circle,
                ).align(Alignment.Center),
        )
    }
}

/**
 * The button size comes from a fixed iconSize and does not depend on the avatar size, unlike the
 * online badge. Because padding comes before size, the button's full footprint is iconSize plus
 * twice badgePadding on each axis.
 */
@Composable
fun EditAvatarButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The colors are read from AppAvatarDefaults on each composition and handed to the shared
    // white icon button style.
    val colorsDefault = AppAvatarDefaults.editButtonColors()
    whiteIconButton(
        onClick = onClick,
        modifier = modifier
            .padding(AppAvatarDefaults.badgePadding)
            .size(AppAvatarDefaults.iconSize),
        colors = colorsDefault,
        trailing = {
            PencilWhiteIcon()
        },
    )
}
