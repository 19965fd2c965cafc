/*
 * Builds an ad tile from two stacked parts: a square image box and a text block beneath it. Inside
 * the box, the remote thumbnail is drawn first and the caller's content draws over it. The tile is
 * one click target that hands the same ad back to onClick. CARD_WIDTH sizes both the column and
 * the square image side, so changing it resizes them together.
 */
package classifieds.yalla.promo_elements_presentation.ui

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.ads_presentation.model.AdModel
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * One ad tile of a promo row: the thumbnail over the placeholder colour, the price and the title
 * below. The content is laid over the thumbnail, so it can align itself in the image box.
 */
@Composable
fun PromoLabelCard(
    modifier: Modifier = Modifier,
    ad: AdModel,
    @ColorRes placeholderColor: Int,
    onClick: (AdModel) -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // Clickable wraps the whole column, so a tap on the price or title reports the ad too.
    Column(modifier = modifier.width(CARD_WIDTH.dp).clickable { onClick(ad) }) {
        // Background comes after clip, so the placeholder colour fills the rounded shape wherever
        // the image has not drawn.
        Box(
            modifier = Modifier
                .size(CARD_WIDTH.dp)
                .clip(AppTheme.shapes.medium)
                .background(colorResource(placeholderColor))
        ) {
            // No loading or failure slot is passed here, so only the placeholder colour shows
            // until an image arrives.
            GlideImage(
                imageModel = { ad.firstThumbnailImageUrl },
                modifier = Modifier.fillMaxSize(),
                imageOptions = ImageOptions(contentScale = ContentScale.Crop)
            )
            // Called after GlideImage in the same Box, so the content is drawn on top of the
            // thumbnail.
            content()
        }
        // A null price leaves out this Text and its top padding, so the title sits right under the
        // image.
        ad.formattedPrice?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = Spacing.small),
                color = AppTheme.colors.content.primary,
                style = AppTheme.typography.title,
                maxLines = 1
            )
        }
        // The title is always shown and is cut to one line with an ellipsis.
        Text(
            text = ad.title,
            color = AppTheme.colors.content.primary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Read as dp for both the column width and the side of the square image.
 */
private const val CARD_WIDTH = 140
