/*
 * Draws the bottom row of an ad card: a leading area, then chat and favorite icon buttons. The
 * leading area is the caller's text if given, otherwise an apply button when the ad allows
 * applying, otherwise the seller's avatar with an optional pro badge. The composables keep no
 * state of their own. Favorite status comes in as isFavorite, and every tap hands the ad back
 * through a nullable callback, so a missing callback turns that tap into a no-op.
 */
package ads_presentation.widget

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.button.AppButton
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.design_system.design.compose.AppAvatarDefaults
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Avatar
import classifieds.yalla.design_system.design.compose.AvatarState
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.presentation_base.widget.ProBadge
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.lalafo.R

@Composable
fun AdBottomActionBlock(
    ad: AdModel,
    isFavorite: Boolean,
    text: String? = null,
    onApplyJobClick: ((AdModel) -> Unit)? = null,
    onAvatarClick: ((AdModel) -> Unit)? = null,
    onChatClick: ((AdModel) -> Unit)? = null,
    onFavoriteClick: ((Boolean, AdModel) -> Unit)? = null
) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The branch order sets the priority. If text is "Sold" and the ad also allows applying,
        // only "Sold" is shown and the apply button is skipped.
        if (text != null) {
            Text(
                text = text,
                color = AppTheme.colors.text.primary
            )

            // The weighted spacer takes all leftover width, which pushes the chat and favorite
            // icons to the row's end.
            Spacer(
                Modifier.weight(1f)
            )
        } else if (ad.isApplyJobAvailable()) {
            // The button carries weight 1f itself, so it stretches over the free width and this
            // branch needs no spacer.
            AppButton(
                { onApplyJobClick?.invoke(ad) },
                { Text(stringResource(R.string.candidates_apply_button_short)) },
                Modifier.weight(1f),
            )
        } else {
            Avatar(
                modifier = Modifier
                    .padding(end = Spacing.regular),
                onClick = { onAvatarClick?.invoke(ad) },
                size = AppAvatarDefaults.avatarSizeLarge,
                state = AvatarState.DEFAULT,
            ) {
                // Loading and failure both draw the same tinted box, so an avatar that is still
                // loading looks the same as one that failed.
                GlideImage(
                    imageModel = { ad.user?.avatar },
                    modifier = Modifier.fillMaxSize(),
                    imageOptions = ImageOptions(
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop,
                    ),
                    loading = {
                        Box(Modifier.fillMaxSize().background(AppTheme.colors.icon.tint))
                    },
                    failure = {
                        Box(Modifier.fillMaxSize().background(AppTheme.colors.icon.tint))
                    },
                )
            }

            if (ad.hasProBadge) {
                ProBadge()
            }

            Spacer(
                Modifier.weight(1f)
            )
        }

        // The chat icon appears only for an active ad whose chat is not hidden. The favorite icon
        // after it is always shown.
        if (ad.isDeactivated.not() && ad.hideChat.not()) {
            AdChatIcon { onChatClick?.invoke(ad) }
        }
        // The callback receives the requested new value: with isFavorite true it gets false. The
        // icon changes only once the caller passes the updated isFavorite back in.
        AdFavoriteIcon(isFavorite) { onFavoriteClick?.invoke(!isFavorite, ad) }
    }
}

@Composable
private fun AdChatIcon(
    onClick: () -> Unit,
) {
    // Clipping comes before clickable, so the ripple is circular. The padding comes after size, so
    // the glyph shrinks inside a fixed touch target.
    Icon(
        modifier = Modifier
            .clip(CircleShape)
            .size(SizeTokens.iconButton)
            .clickable { onClick.invoke() }
            .padding(Spacing.regular),
        painter = painterResource(R.drawable.ic_mail),
        contentDescription = null,
        tint = AppTheme.colors.icon.tint,
    )
}

@Composable
private fun AdFavoriteIcon(
    isFavorite: Boolean,
    onClick: () -> Unit,
) {
    // The color animates toward accent or icon tint whenever isFavorite flips. The empty label
    // only affects tooling.
    val color = animateColorAsState(
        targetValue = if (isFavorite)
            AppTheme.colors.accent
        else
            AppTheme.colors.icon.tint,
        label = ""
    )

    Icon(
        modifier = Modifier
            .clip(AppTheme.shapes.icon)
            .size(SizeTokens.iconButton)
            .clickable { onClick.invoke() }
            .padding(Spacing.regular),
        painter = painterResource(R.drawable.ic_favorites_like),
        contentDescription = null,
        tint = color.favoriteIconColor()
    )
}

/**
 * Reads the animated State's value during composition, so the tint recomposes on every animation
 * frame.
 */
private fun State<Color>.favoriteIconColor() =
    value
