/*
 * Draws one tappable category row: an optional 52dp image cropped to a square, a title taking the
 * free width, an optional subtitle with an optional pro badge, and an optional trailing arrow. The
 * image lambda is called for the padding choice, for the presence check and by the image loader,
 * so it should return the same value each time. Rows without an image get tighter vertical
 * padding.
 */
package categories2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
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

import app.resources2.DrawableIds

import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing

import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun ChildCategoryItem(
    title: String,
    isHighlighted: Boolean,
    subtitle: String?,
    showArrow: Boolean,
    enabled: Boolean = true,
    isDimmed: Boolean = false,
    isPro: Boolean = false,
    image: () -> Any?,
    onItemClick: () -> Unit
) {
    // Clicks go to onItemClick only while enabled is true; vertical padding is small when image()
    // returns null and medium otherwise.
    Row(
        modifier = Modifier
            .clickable(enabled = enabled, onClick = onItemClick)
            .padding(
                horizontal = Spacing.small(),
                vertical = if (image() == null) Spacing.small() else Spacing.medium()
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When image() yields null the whole image block is skipped, so the title starts at the
        // row's left padding.
        image()?.let{
            val imageSize = 52.dp
            // Request the image from the loader at the exact pixel size it is drawn at
            val imageSizePx = with(LocalDensity.current) { imageSize.roundToPx() }
            GlideImage(
                imageModel = image,
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(imageSize),
                imageOptions = ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                    requestSize = IntSize(imageSizePx, imageSizePx),
                ),
                loading = {},
                failure = {},
            )
        }

        // weight(1f) gives the title all width left over by the image, subtitle and arrow; beyond
        // two lines it is cut with an ellipsis.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = when {
                // Dimmed styling applies only when isDimmed is true and isHighlighted is false;
                // for example isDimmed=true with isHighlighted=true still renders primary color at
                // normal weight.
                isDimmed && !isHighlighted -> AppTheme.colors.secondaryText
                else -> AppTheme.colors.text.primary
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.body.copy(
                fontWeight = if (isDimmed && !isHighlighted) FontWeight.Bold else FontWeight.Normal,
            ),
        )

        // The subtitle and the pro badge both need a non-empty subtitle, so isPro=true with a null
        // subtitle shows no badge.
        if (!subtitle.isNullOrEmpty()) {
            if (isPro) {
                Image(
                    painter = painterResource(DrawableIds.ic_pro_sellers),
                    contentDescription = null,
                    modifier = Modifier.padding(end = Spacing.tiny())
                )
            }

            // End padding is medium when an arrow follows and big when the subtitle ends the row;
            // pro rows color it accent instead of secondary.
            Text(
                text = subtitle,
                modifier = Modifier.padding(
                    start = Spacing.large(),
                    end = if (showArrow) Spacing.medium() else Spacing.big()
                ),
                color = if (isPro) AppTheme.colors.accent else AppTheme.colors.text.secondary,
                maxLines = 1,
                style = AppTheme.typography.caption,
            )
        }

        // The arrow is decorative, with no content description, and sits after every other
        // element.
        if (showArrow) {
            Icon(
                painter = painterResource(DrawableIds.ic_arrow_next),
                contentDescription = null,
                tint = AppTheme.colors.text.secondary,
            )
        }
    }
}
