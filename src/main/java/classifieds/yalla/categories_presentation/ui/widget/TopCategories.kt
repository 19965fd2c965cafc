/*
 * Draws one tappable category card as a Compose row holding an optional image, a title, an
 * optional count and an optional arrow. The background colour is resolved first. Selection adds a
 * translucent border inside the clipped card, and a tap shows a ripple and calls onItemClick. The
 * image lambda is called once here to decide whether the image slot is shown, and GlideImage then
 * receives the same lambda.
 */
package classifieds.yalla.categories_presentation.ui.widget

import android.graphics.Color.parseColor
import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.shared.utils.decodeHtml
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.lalafo.R.drawable as DrawableIds

/**
 * A null count hides the count text. A non-null color is passed through decodeHtml and then
 * parseColor, which throws IllegalArgumentException on a string it cannot parse rather than
 * falling back.
 */
@Composable
fun TopCategoryItem2(
    title: String,
    count: String?,
    image: () -> Any?,
    @ColorRes placeholderColorRes: Int? = null,
    color: String? = null,
    selected: Boolean = false,
    arrowVisible: Boolean,
    onItemClick: () -> Unit,
) {
    // The border uses the card shape, so it follows the same rounded corners as the clip.
    val selectedBorderModifier = if (selected) {
        Modifier.border(
            width = 2.dp,
            color = AppTheme.colors.primary.copy(alpha = .5f),
            shape = AppTheme.shapes.card,
        )
    } else {
        Modifier
    }
    // Explicit color wins, then the placeholder resource, then the theme default.
    val backgroundColor = color?.decodeHtml()?.run { Color(parseColor(this)) }
        ?: placeholderColorRes?.run { colorResource(this) }
        ?: AppTheme.colors.surface
    // Modifier order matters here. The first padding is a margin outside the card. Clickable comes
    // after clip, so the ripple stays inside the rounded shape. The last padding comes after
    // clickable, so the whole card stays tappable.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .height(76.dp)
            .fillMaxWidth()
            .clip(
                shape = AppTheme.shapes.card,
            )
            .background(
                color = backgroundColor,
            ).then(selectedBorderModifier)
            .clickable(
                indication = rememberRipple(),
                interactionSource = remember { MutableInteractionSource() },
                onClick = onItemClick,
            ).padding(
                start = 8.dp,
                end = 16.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // At 70dp the image sits just inside the 76dp row height.
        val imageSize = 70.dp
        // Load the image at its on-screen pixel size.
        val imageSizePx = with(LocalDensity.current) { imageSize.roundToPx() }
        // When this is null, no space is reserved, so the title starts 16dp from the card edge:
        // 8dp of row padding plus 8dp of title padding.
        if (image() != null) {
            // The loading and failure slots are empty, so the 70dp area stays blank while the
            // image loads or after it fails.
            GlideImage(
                imageModel = image,
                modifier = Modifier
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
        // With weight 1f, the title takes all leftover width and pushes the count and arrow to the
        // end. Longer titles wrap to two lines and then end in an ellipsis.
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f),
            color = AppTheme.colors.content.primary,
            style = AppTheme.typography.itemTitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        // The count string is shown exactly as given, on a single line.
        count?.let {
            Text(
                text = it,
                color = AppTheme.colors.content.secondary,
                style = AppTheme.typography.caption,
                maxLines = 1,
            )
        }
        if (arrowVisible) {
            // With a null contentDescription, accessibility services skip the arrow.
            Icon(
                painter = painterResource(DrawableIds.ic_arrow_next),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(16.dp),
                tint = AppTheme.colors.content.secondary,
            )
        }
    }
}
