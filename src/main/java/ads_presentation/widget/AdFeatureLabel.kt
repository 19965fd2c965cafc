/*
 * Lays out an ad's feature badges in a wrapping row, in this order: a discount badge, one colored
 * chip per paid feature, the promotion icon chosen by drawPPVIcons and an identity icon. Each
 * paid-feature chip passes its color string through parseColorOrTransparent, so a color that fails
 * to parse gives a transparent chip instead of an exception.
 */
package ads_presentation.widget

import android.graphics.Color

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.Image

import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.presentation_base.widget.BadgeDiscount

import app.analytics.ad.formatDiscount
import androidx.compose.ui.res.painterResource
import app.resources2.DrawableIds

import paidfeature.PaidFeatureInfo

import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage

/**
 * Returns ARGB 0, which is fully transparent, for a null color or for one that Color.parseColor
 * rejects with either caught exception. Any other exception still propagates.
 */
private fun parseColorOrTransparent(color: String?): Int =
    try {
        if (color != null) Color.parseColor(color) else 0
    } catch (e: IllegalArgumentException) {
        0
    } catch (e: IndexOutOfBoundsException) {
        0
    }

@Composable
private fun drawAdPaidFeature(image: String?, color: String?, caption: String?)
{
    Row(
        modifier = Modifier
            .background(ComposeColor(parseColorOrTransparent(color)), shape = AppTheme.shapes.medium)
            .padding(horizontal = Spacing.small, vertical = Spacing.extraSmall),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Spacing.extraSmall)
    ) {
        // Loading and failure both render an empty box in the image's place, so a slow or failed
        // image leaves a blank 16-size slot.
        image?.let {
            GlideImage(
                imageModel = { image },
                modifier = Modifier.size(size = SizeTokens.size16),
                component = rememberImageComponent {
                    +CrossfadePlugin()
                },
                imageOptions = ImageOptions(alignment = Alignment.Center, contentScale = ContentScale.Crop),
                loading = { Box(modifier = Modifier.matchParentSize()) },
                failure = { Box(modifier = Modifier.matchParentSize()) }
            )
        }
        // Caption text is always white whatever the parsed background, including the transparent
        // fallback.
        caption?.let {
            Text(text = caption, color = ComposeColor.White, style = AppTheme.typography.caption)
        }
    }
}

@Composable
fun AdFeatureIcon(@DrawableRes icon: Int)
{
    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier
            .padding(end = Spacing.small)
            .size(size = SizeTokens.size24)
    )
}

@Composable
private fun drawPromotionFeatureLabel()
{
    // Padding comes before the background, so the highlight fill covers only the 24-size icon and
    // not the end gap.
    Image(
        painter = painterResource(DrawableIds.ic_promotion_small_2),
        contentDescription = null,
        modifier = Modifier
            .padding(end = Spacing.small)
            .background(color = AppTheme.colors.highlight.container, shape = AppTheme.shapes.small)
            .size(size = SizeTokens.size24)
    )
}

@Composable
private fun drawPPVIcons(ad: AdModel, showPromotion: Boolean, showPremium: Boolean) {
    // PPV ads always get a promotion icon, either highlighted or plain. For other ads, the
    // highlighted icon appears only when showPromotion, showPremium and statusId == 2 all hold,
    // and the plain icon only when showPremium is set without showPromotion. For example, a
    // non-PPV ad with showPromotion and showPremium true and statusId 1 draws nothing.
    if (ad.isPPV) {
        if (showPromotion)
            drawPromotionFeatureLabel()
        else
            AdFeatureIcon(DrawableIds.ic_promotion_small_2)
    } else {
        if (showPromotion && showPremium && ad.statusId == 2)
            drawPromotionFeatureLabel()
        if (!showPromotion && showPremium)
            AdFeatureIcon(DrawableIds.ic_promotion_small_2)
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun drawFeaturesIcon(ad: AdModel, showPromotion: Boolean = false, showPremium: Boolean = false, features: List<PaidFeatureInfo>? = null)
{
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.medium, vertical = Spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
        verticalArrangement = Arrangement.spacedBy(Spacing.extraSmall),
    ) {
        // The discount badge comes first and is drawn only when priceInfo has a discount.
        ad.priceInfo?.discount?.let { discount ->
            BadgeDiscount(text = formatDiscount(discount))
        }

        // key(feature.id) ties each chip's composition state to its feature, so reordering the
        // list moves the state with the feature instead of reusing it by position.
        features?.forEach { feature ->
            key(feature.id) {
                drawAdPaidFeature(image = feature.image, color = feature.color, caption = feature.caption)
            }
        }

        drawPPVIcons(ad = ad, showPromotion = showPromotion, showPremium = showPremium)

        if (ad.isIdentity)
        {
            AdFeatureIcon(DrawableIds.ic_protected_big)
        }
    }
}
