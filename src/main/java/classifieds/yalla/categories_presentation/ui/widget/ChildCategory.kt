/*
 * Draws one clickable row of a category list: an optional thumbnail, a title that takes the spare
 * width, an optional count with a paid badge, and an optional trailing arrow. The image lambda is
 * called to pick the row's padding and whether to show a thumbnail, and the same lambda is handed
 * to GlideImage as its model. The row keeps no state; all choices come from the parameters on each
 * composition.
 */
package classifieds.yalla.categories_presentation.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.presentation_base.widget.normalPlaceholder

import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

import com.lalafo.R.drawable as Drawables

/**
 * The row only reacts to taps when clickable is true; otherwise onItemClick is never invoked.
 */
@Composable
fun ChildCategoryItem(
    title: String,
    boldTitle: Boolean,
    count: String?,
    arrowVisible: Boolean,
    clickable: Boolean = true,
    isSelected: Boolean = false,
    isPaid: Boolean = false,
    image: () -> String?,
    onItemClick: () -> Unit
) {
    // Rows with a thumbnail use the smaller compact vertical padding, so the 52 dp image sets the
    // row height.
    Row(
        modifier = Modifier.clickable(enabled = clickable, onClick = onItemClick)
            .padding(
                horizontal = Spacing.itemPadding,
                vertical = if(image() == null) Spacing.itemPadding else Spacing.compactPadding
            ).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (image() != null) {
            // At a density of 2.0 this gives 104 px, so the request size is 104 by 104.
            val imageSize = 52.dp
            // Glide loads the image at the exact pixel size it is drawn with
            val size = with(LocalDensity.current) { imageSize.roundToPx() }
            // Both the loading and failure states fill the 52 dp box with the same placeholder.
            GlideImage(
                imageModel = image,
                modifier = Modifier.padding(end = 10.dp)
                    .size(imageSize),
                imageOptions = ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.FillHeight,
                    requestSize = IntSize(size, size)
                ),
                loading = {
                    normalPlaceholder(Modifier.fillMaxSize())
                },
                failure = {
                    normalPlaceholder(Modifier.fillMaxSize())
                }
            )
        }
        // Weight 1 lets the title take all space left by the image, count and arrow, so those stay
        // at the end; long titles wrap to two lines, then ellipsize.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = 
                if (isSelected && !boldTitle) AppTheme.colors.accent
                else AppTheme.colors.text.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.body.copy(
                fontWeight = if (isSelected && !boldTitle) FontWeight.Bold
                                else FontWeight.Normal
            )
        )

        // A null or empty count hides both the count and the paid badge, so isPaid has no visible
        // effect without a count.
        if (!count.isNullOrEmpty()) {
            if (isPaid) {
                Image(
                    painter = painterResource(Drawables.ic_pro_sellers),
                    contentDescription = null,
                    modifier = Modifier.padding(end = Spacing.iconGap)
                )
            }
            Text(
                text = count,
                modifier = Modifier.padding(
                    start = Spacing.textGap,
                    end = if(!arrowVisible) Spacing.edgePadding else Spacing.compactPadding
                ),
                color = 
                    if (isPaid) AppTheme.colors.highlight.main
                    else AppTheme.colors.text.tertiary,
                maxLines = 1,
                style = AppTheme.typography.caption
            )
        }

        if (arrowVisible) {
            Icon(
                painter = painterResource(Drawables.ic_arrow_next),
                contentDescription = null,
                tint = AppTheme.colors.text.tertiary,
            )
        }
    }
}
