/*
 * Draws one category list row in a Compose Row: an optional 52 dp Glide image, a title filling the
 * remaining width, an optional count with a paid badge, and an optional trailing arrow. Whether
 * image() returns null decides both whether the image is drawn and which vertical padding the row
 * gets. The flags only change colours, font weight, badges and spacing.
 */
package classifieds.yalla.features.category.shared.child.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme

import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

import com.lalafo.R

@Composable
fun ChildCategoryItem(
    title: String,
    boldTitle: Boolean,
    count: String?,
    arrowVisible: Boolean,
    clickable: Boolean = true,
    isSelected: Boolean = false,
    isPaid: Boolean = false,
    image: () -> Any?,
    onItemClick: () -> Unit,
) {
    // With no image the vertical padding is horizontalPadding, and with an image it is
    // verticalPadding; when clickable is false, taps never reach onItemClick.
    Row(
        modifier = Modifier
            .clickable(enabled = clickable, onClick = onItemClick)
            .padding(
                horizontal = AppDimens.horizontalPadding,
                vertical = if (image() == null) AppDimens.horizontalPadding else AppDimens.verticalPadding,
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null check only decides whether the image slot exists; GlideImage receives the
        // lambda itself as imageModel, not its result.
        image()?.let {
            val imageSize = 52.dp
            // Request the image at the pixel size it is drawn with
            val imageSizePx = with(LocalDensity.current) { imageSize.roundToPx() }
            // While loading, an empty box holds the 52 dp slot, and on failure the empty-state
            // drawable fills it, cropped.
            GlideImage(
                imageModel = image,
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(imageSize),
                imageOptions = ImageOptions(
                    contentScale = ContentScale.Crop,
                    alignment = Alignment.Center,
                    requestSize = IntSize(imageSizePx, imageSizePx),
                ),
                loading = {
                    Box(modifier = Modifier.matchParentSize())
                },
                failure = {
                    Image(
                        painter = painterResource(id = R.drawable.empty_state_failure),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            )
        }

        // weight(1f) gives the title all the space the image, count and arrow leave, so it
        // ellipsizes after two lines. Selection colours and semibolds it only when boldTitle is
        // false; with isSelected true and boldTitle true, it stays Normal in the primary content
        // colour.
        Text(
            modifier = Modifier
                .weight(1f),
            text = title,
            color = if (isSelected && !boldTitle) AppTheme.colors.primary else AppTheme.colors.content.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.body.copy(
                fontWeight = if (isSelected && !boldTitle) FontWeight.SemiBold else FontWeight.Normal
            )
        )

        // An empty count is treated like null, so neither the badge nor the count text is drawn.
        count?.takeIf { it.isNotEmpty() }?.let {
            // The pro-sellers badge appears only beside a count; isPaid without a count shows
            // nothing.
            if (isPaid) {
                Image(
                    painter = painterResource(R.drawable.ic_pro_sellers),
                    contentDescription = null,
                    modifier = Modifier.padding(end = AppDimens.iconSpacing),
                )
            }
            // End padding is contentPadding when no arrow follows and verticalPadding when one
            // does; paid counts use the pro label colour instead of secondary.
            Text(
                modifier = Modifier.padding(
                    start = AppDimens.textSpacing,
                    end = if (arrowVisible.not()) AppDimens.contentPadding else AppDimens.verticalPadding,
                ),
                text = it,
                color = if (isPaid) colorResource(R.color.themed_pro_label_text_color) else AppTheme.colors.content.secondary,
                maxLines = 1,
                style = AppTheme.typography.caption,
            )
        }

        // The arrow has no content description and uses the secondary content tint.
        if (arrowVisible) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_next),
                tint = AppTheme.colors.content.secondary,
                contentDescription = null,
            )
        }
    }
}
