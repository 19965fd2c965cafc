package classifieds.yalla.features.feed.widget

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.design_system.design.compose.AppAvatarDefaults
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.AvatarState
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.Avatar
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.presentation_base.widget.ProBadge
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import ui.button.AppAccentButton
import ui.button.AppButton

/**
 * Composable function to display the bottom block of an ad with various user interactions.
 *
 * @param ad The ad model containing necessary data for display.
 * @param text Optional text to display at the bottom. If null, other elements are shown.
 * @param onApplyJobClick Lambda function triggered when the apply to job button is clicked.
 * @param onAvatarClick Lambda function triggered when the avatar or logo is clicked.
 * @param onSendMessageClick Lambda function triggered when the send message button is clicked.
 * @param onFavoriteToggle Function triggered when the favorite button is clicked, toggling the favorite status.
 * @param showChatIcon Boolean indicating whether to show the chat icon.
 */
@Composable
fun AdBottomActionBlock(
    ad: AdModel,
    text: String? = null,
    onApplyJobClick: ((AdModel) -> Unit)? = null,
    onAvatarClick: ((AdModel) -> Unit)? = null,
    onSendMessageClick: ((AdModel) -> Unit)? = null,
    onFavoriteToggle: ((Boolean, AdModel) -> Unit)? = null,
    showChatIcon: Boolean = true
) {
    // Both the Spacer and the weighted job button take the free width, which keeps the chat and
    // favorite icons pushed to the end of the row in every branch.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Display text if provided; otherwise, show apply job button or avatar/logo
        if (text != null) {
            Text(
                text = text,
                color = AppTheme.colors.text.primary
            )
            Spacer(
                modifier = Modifier.weight(1f)
            )
        } else {
            // The job button replaces the avatar and pro badge entirely. Its weight fills the
            // space that the Spacer fills in the other branches.
            if (ad.isApplyJobAvailable()) {
                AppButton(
                    onClick = { onApplyJobClick?.invoke(ad) },
                    modifier = Modifier.weight(1f)
                ) {
                    Text(text = stringResource(StringResources.apply_for_job))
                }
            } else {
                Avatar(
                    modifier = Modifier.padding(end = Spacing.medium),
                    onClick = { onAvatarClick?.invoke(ad) },
                    size = AppAvatarDefaults.iconSize,
                    state = AvatarState.DEFAULT
                ) {
                    GlideImage(
                        imageModel = {
                            ad.userAvatar
                        },
                        modifier = Modifier.fillMaxSize(),
                        loading = {
                            Box(
                                modifier = Modifier.matchParentSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                // The loading placeholder is drawn smaller (size18) than the
                                // failure placeholder (size32), which fills the avatar.
                                Image(
                                    painter = painterResource(DrawableIds.ic_default_avatar),
                                    modifier = Modifier.size(SizeTokens.size18),
                                    contentDescription = null
                                )
                            }
                        },
                        failure = {
                            Image(
                                painter = painterResource(DrawableIds.ic_default_avatar),
                                modifier = Modifier.size(SizeTokens.size32),
                                contentDescription = null
                            )
                        },
                        imageOptions = ImageOptions(
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Crop
                        )
                    )
                }
                // The pro badge appears only in the avatar branch, never beside supplied text or
                // the job button.
                if(ad.hasProBadge()){
                    ProBadge()
                }
                Spacer(
                    modifier = Modifier.weight(1f)
                )
            }
        }

        // Show chat icon if conditions are met
        if (!ad.isDeactivated && !ad.hideChat && showChatIcon) {
            // Every callback here is nullable, so with no handler a tap does nothing instead of
            // failing.
            AdChatIcon(
                onClick = { onSendMessageClick?.invoke(ad) }
            )
        }

        // Display favorite icon with toggle functionality
        AdFavoriteIcon(
            isFavorite = ad.isFavorite,
            onClick = { onFavoriteToggle?.invoke(!ad.isFavorite, ad) }
        )
    }
}

/**
 * Composable function to display a button block for an ad, allowing for various actions.
 *
 * @param ad The ad model containing necessary data for display.
 * @param isButtonEnabled Boolean indicating whether the button should be enabled.
 * @param onButtonClick Lambda function triggered when the main button is clicked.
 * @param onOptionsClick Lambda function triggered when the options button is clicked.
 */
@Composable
fun AdButtonBlock(
    ad: AdModel,
    isButtonEnabled: Boolean = false,
    onButtonClick: (AdModel) -> Unit,
    onOptionsClick: (AdModel) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Spacing.small)
    ) {
        val buttonTextId = when {
            // Order matters: deactivated or pending-payment is checked before isPPV, so a
            // deactivated PPV ad gets promo_code_button rather than the change-budget text.
            ad.isDeactivated || ad.isPendingPayment -> StringResources.promo_code_button
            ad.isPPV -> StringResources.ppv_campaign_change_budget
            else -> StringResources.ppv_campaign_promote_btn
        }

        // && binds tighter than ||, so a deactivated ad counts as enabled whatever isButtonEnabled
        // is. Otherwise the button needs an ad that is neither rejected nor isFreedom, and
        // isButtonEnabled must also be true.
        val actionButtonEnabled =
            ad.isDeactivated || (!ad.isRejected && !ad.isFreedom) && isButtonEnabled

        // Deactivated ads use a plain AppButton with no enabled argument, so the computed flag
        // only governs the accent button below.
        if (ad.isDeactivated) {
            AppButton(
                onClick = { onButtonClick(ad) },
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = stringResource(buttonTextId),
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.button.copy(fontSize = 12.sp),
                )
            }
        } else {
            AppAccentButton(
                onClick = { onButtonClick(ad) },
                modifier = Modifier.weight(1f),
                enabled = actionButtonEnabled
            ) {
                Text(
                    text = stringResource(buttonTextId),
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.button.copy(fontSize = 12.sp),
                )
            }
        }

        // The options button sits outside the weighted button, so its fixed size24 is kept and the
        // main button shrinks instead.
        IconButton(
            onClick = { onOptionsClick(ad) },
            modifier = Modifier.size(SizeTokens.size24)
        ) {
            Icon(
                painter = painterResource(DrawableIds.ic_feed_item_options),
                contentDescription = null,
                tint = AppTheme.colors.icon.primary
            )
        }
    }
}

@Composable
private fun AdChatIcon(
    onClick: () -> Unit
) {
    // Modifier order: clip comes first so the click ripple stays inside the circle, and padding
    // comes after size and clickable, so the whole 32 box stays tappable while the glyph is inset.
    Icon(
        painter = painterResource(DrawableIds.ic_mail),
        contentDescription = null,
        modifier = Modifier
            .clip(shape = CircleShape)
            .size(SizeTokens.size32)
            .clickable(onClick = onClick)
            .padding(Spacing.medium),
        tint = AppTheme.colors.icon.secondary
    )
}

@Composable
private fun AdFavoriteIcon(
    isFavorite: Boolean,
    onClick: () -> Unit
) {
    // The tint follows the isFavorite passed in, and the toggle only reports !isFavorite to the
    // caller. The color therefore changes, animated, only once the caller supplies an updated ad.
    val tintColor by animateColorAsState(
        targetValue = if (isFavorite) {
            AppTheme.colors.accent
        } else {
            AppTheme.colors.icon.secondary
        },
        label = "",
    )
    // Same modifier order as the chat icon, keeping both action icons at one size and touch area.
    Icon(
        painter = painterResource(DrawableIds.ic_favorites_like),
        contentDescription = null,
        modifier = Modifier
            .clip(shape = AppTheme.shapes.circle)
            .size(SizeTokens.size32)
            .clickable(onClick = onClick)
            .padding(Spacing.medium),
        tint = tintColor
    )
}
