/*
 * Builds a wrapping row of ad badges in a fixed order: a discount badge, one chip per paid
 * feature, promotion marks chosen by feed type and an experiment flag, and lastly an identity
 * icon. FlowRow moves items to a new line when they don't fit the width. The smaller composables
 * below each draw one kind of badge and share the theme's icon size and spacing.
 */
package classifieds.yalla.ads_presentation.widget

import android.graphics.Color
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.presentation_base.widget.BadgeDiscount
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.components.rememberImageComponent
import discount.formatDiscount
import paidfeatures.PaidFeature
import com.lalafo.R.drawable as DrawableIds

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AdFeaturesIcon(
    ad: AdModel,
    isMyProfileFeed: Boolean = false,
    isAllPpvIconsExperiment: Boolean = false,
    paidFeatures: List<PaidFeature>?,
) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.tiny(), vertical = Spacing.tiny()),
        horizontalArrangement = Arrangement.spacedBy(Spacing.small()),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium()),
    ) {
        // No badge is drawn when priceInfo or discount is null. The discount is converted with
        // toInt before it goes to formatDiscount.
        ad.priceInfo?.discount?.toInt()?.let {
            BadgeDiscount(text = formatDiscount(it))
        }

        paidFeatures?.forEach {
            // key ties each chip's composition to its feature id, so a reordered list moves the
            // existing chips instead of matching them by position.
            key(it.id) {
                AdPaidFeature(
                    image = it.image,
                    color = it.color,
                    text = it.caption,
                )
            }
        }

        RenderPPVIcons(ad, isMyProfileFeed, isAllPpvIconsExperiment)

        if (ad.isIdentity) {
            AdFeatureIcon(DrawableIds.ic_protected_big)
        }
    }
}

@Composable
private fun AdPaidFeature(image: String?, color: String?, text: String?) {
    // A color string that Color.parseColor cannot parse falls back to transparent.
    Row(
        modifier = Modifier
            .background(
                // A missing color falls back to transparent.
                color = ComposeColor(color?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: 0),
                shape = AppTheme.shapes.small,
            )
            .padding(
                horizontal = Spacing.small(), vertical = Spacing.medium(),
            ),
        horizontalArrangement = Arrangement.spacedBy(Spacing.medium()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image and the text are each optional; when both are null, the chip is only the
        // padded colored background.
        image?.let {
            GlideImage(
                imageModel = { it },
                modifier = Modifier.size(AppDimens.imageSize()),
                component = rememberImageComponent { },
                imageOptions = ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                ),
                loading = {
                    PlaceholderIcon(padding = 0)
                },
                failure = {
                    PlaceholderIcon(padding = 0)
                }
            )
        }
        text?.let {
            Text(
                text = it,
                color = ComposeColor.White,
                style = AppTheme.typography.caption,
            )
        }
    }
}

/**
 * The padding comes before the background, so the end gap lies outside the accent-colored shape
 * and the shape is only icon-sized.
 */
@Composable
private fun AdPromotionFeatureLabel() {
    Image(
        painter = painterResource(DrawableIds.ic_promotion_small_2),
        contentDescription = null,
        modifier = Modifier
            .padding(end = Spacing.small())
            .background(
                color = AppTheme.colors.brand.accent,
                shape = AppTheme.shapes.medium,
            )
            .size(AppDimens.iconSize())
    )
}

/**
 * Uses the same icon size and end gap as the promotion label, but with no background.
 */
@Composable
fun AdFeatureIcon(@DrawableRes iconRes: Int) {
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier
            .padding(end = Spacing.small())
            .size(AppDimens.iconSize())
    )
}

@Composable
private fun RenderPPVIcons(
    ad: AdModel,
    isMyProfileFeed: Boolean,
    isAllPpvIconsExperiment: Boolean,
) {
    // PPV ads always get a promotion mark: the label with a background in the my-profile feed, and
    // the plain icon in other feeds.
    if (ad.isPPV) {
        if (isMyProfileFeed) AdPromotionFeatureLabel()
        else AdFeatureIcon(DrawableIds.ic_promotion_small_2)
    } else {
        // Non-PPV ads get a mark only when the experiment flag is on. In the my-profile feed the
        // ad also needs statusId 2, so an ad with statusId 3 gets nothing, while other feeds show
        // the plain icon for every ad.
        if (isMyProfileFeed && isAllPpvIconsExperiment && ad.statusId == 2) AdPromotionFeatureLabel()
        if (!isMyProfileFeed && isAllPpvIconsExperiment) AdFeatureIcon(DrawableIds.ic_promotion_small_2)
    }
}
