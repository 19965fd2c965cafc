/*
 * Renders one clickable row of a category list: a 44dp leading picture, a title that takes the
 * free width, an optional one-line subtitle and an optional trailing arrow. Both functions build
 * the same layout and choose the picture the same way. The first uses fixed dp sizes and color
 * resources. The second takes spacing, colors and typography from the design system theme and can
 * mark the subtitle as pro-seller. Neither keeps state: everything comes from parameters, and taps
 * go straight to onItemClick.
 */
package category.top.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.resources2.ColorIds
import app.resources2.DrawableIds

import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing

import com.skydoves.landscapist.glide.GlideImage

@Composable
fun TopCategoryItem(
    title: String,
    subtitle: String?,
    imageUrl: String?,
    showArrow: Boolean,
    enabled: Boolean = true,
    isSelected: Boolean = false,
    isAllCategories: Boolean = false,
    onItemClick: () -> Unit,
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .clickable(enabled = enabled, onClick = onItemClick)
        .padding(horizontal = 16.dp, vertical = 12.dp),
    verticalAlignment = Alignment.CenterVertically
) {
    // Null and empty URLs are treated alike. The all-categories row then gets a fixed grey icon,
    // and any other row gets an empty 44dp box, so titles stay aligned whether or not a row has a
    // picture.
    if (imageUrl.isNullOrEmpty()) {
        if (isAllCategories) {
            Image(
                painter = painterResource(DrawableIds.ic_all_categories_grey),
                contentDescription = null,
                modifier = Modifier.size(44.dp)
            )
        } else {
            Box(modifier = Modifier.size(44.dp))
        }
    } else {
        // Loads the remote picture with Glide into the same 44dp square the placeholders use.
        GlideImage(
            imageModel = { imageUrl },
            modifier = Modifier.size(44.dp)
        )
    }

    // weight(1f, false) gives the title the leftover width without forcing it to fill the row. A
    // long title ellipsizes after two lines instead of pushing the subtitle and arrow off screen.
    Text(
        modifier = Modifier
            .padding(start = 8.dp)
            .weight(1f, false),
        text = title,
        color = if (isSelected) colorResource(ColorIds.accent) else colorResource(ColorIds.primary_text),
        style = MaterialTheme.typography.subtitle1.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
    if (!subtitle.isNullOrEmpty()) {
        // The 8dp end padding only separates the subtitle from a following arrow; with no arrow it
        // is zero.
        Text(
            modifier = Modifier.padding(start = 4.dp, end = if (showArrow) 8.dp else 0.dp),
            text = subtitle,
            color = colorResource(ColorIds.secondary_text),
            style = MaterialTheme.typography.body2,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
    // The arrow is purely decorative, with no content description.
    if (showArrow) {
        Image(painterResource(DrawableIds.ic_arrow_next), contentDescription = null)
    }
}

@Composable
fun TopCategoryItemNew(
    title: String,
    subtitle: String?,
    imageUrl: String?,
    showArrow: Boolean,
    enabled: Boolean = true,
    isSelected: Boolean = false,
    isAllCategories: Boolean = false,
    isProSeller: Boolean = false,
    onItemClick: () -> Unit,
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .clickable(enabled = enabled, onClick = onItemClick)
        .padding(horizontal = Spacing.medium, vertical = Spacing.small),
    verticalAlignment = Alignment.CenterVertically
) {
    if (imageUrl.isNullOrEmpty()) {
        if (isAllCategories) {
            Image(
                painter = painterResource(DrawableIds.ic_all_categories_grey),
                contentDescription = null,
                modifier = Modifier.size(44.dp)
            )
        } else {
            Box(modifier = Modifier.size(44.dp))
        }
    } else {
        GlideImage(
            imageModel = { imageUrl },
            modifier = Modifier.size(44.dp)
        )
    }

    Text(
        modifier = Modifier
            .padding(start = Spacing.xSmall)
            .weight(1f, false),
        text = title,
        color = if (isSelected) AppTheme.colors.accent else AppTheme.colors.text.primary,
        style = AppTheme.typography.subtitle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )

    if (!subtitle.isNullOrEmpty()) {
        // The pro-seller icon sits inside the subtitle check, so a pro-seller row with a null or
        // empty subtitle shows neither.
        if (isProSeller) {
            Image(
                painter = painterResource(DrawableIds.ic_pro_sellers),
                contentDescription = null,
                modifier = Modifier.padding(end = Spacing.xSmall)
            )
        }
        Text(
            modifier = Modifier.padding(
                start = Spacing.xxSmall,
                end = if (showArrow) Spacing.xSmall else Spacing.none
            ),
            text = subtitle,
            color = if (isProSeller) AppTheme.colors.accent else AppTheme.colors.text.secondary,
            style = AppTheme.typography.caption,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
    if (showArrow) {
        Image(painterResource(DrawableIds.ic_arrow_next), contentDescription = null)
    }
}
