/*
 * Renders the bottom row of an ad card. The leading section is chosen by priority: the update-time
 * text, then a job-apply button, then the seller avatar with an optional pro badge. A chat icon
 * and a favorite toggle follow it. The row keeps no state of its own and passes every tap to a
 * nullable callback along with the ad, so a null callback turns that control into a no-op.
 */
package classifieds.yalla.ads_presentation.widget

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lalafo.R
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.design_system.design.compose.AppAvatarDefaults
import classifieds.yalla.design_system.design.compose.Avatar
import classifieds.yalla.design_system.design.compose.AvatarState
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.button.PrimarySmallGreenButton
import classifieds.yalla.presentation_base.widget.showBadge
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.lalafo.R.drawable as DrawableIds

@Composable
fun AdBottomActionBlock(
    ad: AdModel,
    isFavorite: Boolean,
    updatedTime: String? = null,
    onJobApplyClick: ((AdModel) -> Unit)? = null,
    onProfileClick: ((AdModel) -> Unit)? = null,
    onChatClick: ((AdModel) -> Unit)? = null,
    onFavoriteClick: ((Boolean, AdModel) -> Unit)? = null,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // A non-null updatedTime wins over everything else, so an ad with job apply available
        // still shows only the text when a time is passed.
        if (updatedTime != null) {
            Text(
                text = updatedTime,
                color = AppTheme.colors.text.caption
            )
            // The weighted spacer takes the leftover width and pushes the chat and favorite icons
            // to the trailing edge.
            Spacer(modifier = Modifier.weight(1f))
        } else if (ad.isApplyJobAvailable()) {
            // In this branch the button itself carries the weight, so it stretches to fill the
            // space a spacer would otherwise take.
            PrimarySmallGreenButton(
                onClick = { onJobApplyClick?.invoke(ad) },
                content = { Text(text = stringResource(id = R.string.apply_job)) },
                modifier = Modifier.weight(1f)
            )
        } else {
            // The avatar image comes from ad.user?.avatar. It shows a shimmer while loading and
            // the placeholder composable when loading fails.
            Avatar(
                modifier = Modifier.padding(end = Spacing.regular),
                size = AppAvatarDefaults.tinySize,
                onClick = { onProfileClick?.invoke(ad) },
                state = AvatarState.DEFAULT,
                avatarContent = {
                    GlideImage(
                        modifier = Modifier.fillMaxSize(),
                        imageModel = { ad.user?.avatar },
                        imageOptions = ImageOptions(
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Crop
                        ),
                        loading = { ImageShimmerState(isVisible = true) },
                        failure = { AvatarImagePlaceholder() }
                    )
                }
            )

            // showBadge is emitted inside the Row, so it sits between the avatar and the spacer.
            if (ad.hasProBadge) {
                showBadge()
            }

            Spacer(modifier = Modifier.weight(1f))
        }

        // Chat is offered only when the ad is not deactivated and hideChat is false; if either
        // condition fails, the icon is left out entirely.
        if (ad.isDeactivated().not() && ad.hideChat.not()) {
            AdChatIcon { onChatClick?.invoke(ad) }
        }

        // The callback receives the negated value, which is the requested new state. A tap while
        // isFavorite is true sends false, and the icon changes only after the caller passes back
        // the updated flag.
        AdFavoriteIcon(isFavorite) { onFavoriteClick?.invoke(!isFavorite, ad) }
    }
}

@Composable
private fun AdChatIcon(onClick: () -> Unit) {
    // Clipping comes before clickable, so the touch ripple is bounded by the circle. Padding comes
    // after size, so the icon is drawn inset within the full touch target.
    Icon(
        modifier = Modifier
            .clip(CircleShape)
            .size(AppDimens.iconButtonSize)
            .clickable(onClick = onClick)
            .padding(Spacing.regular),
        painter = painterResource(id = DrawableIds.ic_mail),
        contentDescription = null,
        tint = AppTheme.colors.icon.inactive,
    )
}

@Composable
private fun AdFavoriteIcon(isFavorite: Boolean, onClick: () -> Unit) {
    val targetValue = if (isFavorite) AppTheme.colors.accent else AppTheme.colors.icon.inactive
    // The tint animates toward the new target colour on every isFavorite change instead of
    // switching at once.
    val color = animateColorAsState(
        targetValue = targetValue,
        label = "",
    )

    Icon(
        modifier = Modifier
            .clip(AppTheme.shapes.icon)
            .size(AppDimens.iconButtonSize)
            .clickable(onClick = onClick)
            .padding(Spacing.regular),
        painter = painterResource(id = DrawableIds.ic_favorites_like),
        contentDescription = null,
        tint = color.value,
    )
}
