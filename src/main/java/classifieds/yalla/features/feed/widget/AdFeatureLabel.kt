/*
 * Composables that draw the row of feature badges on an ad in the feed. AdFeaturesIcon places them
 * in a wrapping FlowRow in a fixed order: a discount badge, one pill per paid feature, the
 * promotion marker picked by RenderPPVIcons, and a protected icon for identity ads. AdPaidFeature
 * builds its pill from a color string, an image URL and a caption. AdPromotionFeatureLabel and
 * AdFeatureIcon draw only local resources.
 */
package classifieds.yalla.features.feed.widget

import android.graphics.Color
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.payment.complex_purchase.features.PaidFeatureV2
import classifieds.yalla.presentation_base.widget.BadgeDiscount
import app.analytics.ad.formatDiscount
import app.resources2.DrawableIds
import com.lalafo.R.string as StringResources
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage

/**
 * The end padding adds to the FlowRow's own horizontal spacing, so a run of these icons sits wider
 * apart than the badges beside them.
 */
@Composable
fun AdFeatureIcon(
    @DrawableRes iconId: Int
) {
    Image(
        painter = painterResource(id = iconId),
        contentDescription = null,
        modifier = Modifier
            .padding(end = Spacing.x2)
            .size(SizeTokens.size24)
    )
}

/**
 * The order of the children below is their display order. A null or empty paidFeatures list adds
 * no pills, and the two flags are only passed on to RenderPPVIcons.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AdFeaturesIcon(
    ad: AdModel,
    showPromotion: Boolean = false,
    showPpvIcon: Boolean = false,
    paidFeatures: List<PaidFeatureV2>? = null,
) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.x1, vertical = Spacing.x1),
        horizontalArrangement = Arrangement.spacedBy(Spacing.x2),
        verticalArrangement = Arrangement.spacedBy(Spacing.x3)
    ) {
        // The badge appears only when both priceInfo and its discount are non-null.
        ad.priceInfo?.discount?.let { discountValue ->
            BadgeDiscount(text = formatDiscount(discountValue.toInt()))
        }
        // Keying by feature id ties each pill's remembered isImageReady to its own feature, so it
        // stays with that feature when the list is reordered or changes size.
        paidFeatures?.forEach { feature ->
            key(feature.id) {
                AdPaidFeature(
                    image = feature.image,
                    color = feature.color,
                    caption = feature.caption
                )
            }
        }
        ad.RenderPPVIcons(showPromotion, showPpvIcon)
        if (ad.isIdentity) {
            AdFeatureIcon(iconId = DrawableIds.ic_protected_big)
        }
    }
}

@Composable
private fun AdPaidFeature(
    image: String?,
    color: String?,
    caption: String?
) {
    val isImageReady = remember { mutableStateOf(false) }

    // isImageReady starts false and is set after composition, so the image is added on a later
    // frame. If image later turns null, the flag drops back to false and GlideImage is removed.
    LaunchedEffect(key1 = image) {
        isImageReady.value = image != null
    }
    // A color such as "#FF0000" parses to opaque red. A null or unparseable string falls back to
    // ARGB 0, which is fully transparent, leaving the pill with no visible background.
    Row(
        modifier = Modifier
            .background(
                color = ComposeColor(color?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: 0),
                shape = AppTheme.shapes.small
            )
            .padding(horizontal = Spacing.x2, vertical = Spacing.x3),
        horizontalArrangement = Arrangement.spacedBy(Spacing.x3),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isImageReady.value) {
            // With empty loading and failure slots, nothing is drawn while the image loads or
            // after it fails; only the caption stays visible.
            GlideImage(
                imageModel = { image },
                modifier = Modifier.size(SizeTokens.size16),
                component = rememberImageComponent { +CrossfadePlugin() },
                imageOptions = ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                ),
                loading = {},
                failure = {},
            )
        }
        // With Unspecified, the text takes its color from the caption style.
        caption?.let {
            Text(
                text = caption,
                color = ComposeColor.Unspecified,
                style = AppTheme.typography.caption,
            )
        }
    }
}

@Composable
private fun AdPromotionFeatureLabel() {
    Row(
        modifier = Modifier
            .background(color = AppTheme.colors.highlight.container, shape = AppTheme.shapes.medium)
            .padding(horizontal = Spacing.x2, vertical = Spacing.x3),
        horizontalArrangement = Arrangement.spacedBy(Spacing.x3),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = DrawableIds.ic_promotion_small),
            contentDescription = null,
            modifier = Modifier.size(SizeTokens.size20)
        )
        Text(
            text = stringResource(StringResources.ppv_ad_promotion_feature_label),
            color = ComposeColor.Unspecified,
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * Picks the promotion marker from three inputs. For PPV ads, showPromotion gives the full label
 * and otherwise the small icon, and showPpvIcon is ignored. Non-PPV ads get the label only when
 * both flags are true and statusId is 2, and get the icon only when showPromotion is false and
 * showPpvIcon is true.
 */
@Composable
private fun AdModel.RenderPPVIcons(
    showPromotion: Boolean,
    showPpvIcon: Boolean
) {
    if (isPPV) {
        if (showPromotion) {
            AdPromotionFeatureLabel()
        } else {
            AdFeatureIcon(iconId = DrawableIds.ic_promotion_small_2)
        }
    } else {
        // With both flags true and statusId 1, neither branch below draws anything.
        if (showPromotion && showPpvIcon && statusId == 2) {
            AdPromotionFeatureLabel()
        }
        if (!showPromotion && showPpvIcon) {
            AdFeatureIcon(iconId = DrawableIds.ic_promotion_small_2)
        }
    }
}
