/*
 * Two composables that each draw one full-width category row: a 44dp leading icon slot, a title
 * that takes the free width, optional secondary text, and an optional trailing arrow, all centred
 * vertically. Both pick the leading slot the same way: a remote image when a URL string is given,
 * otherwise a bundled all-categories icon or an empty box. TopCategoryItem takes its colours and
 * sizes from resources and fixed dp values, and shows selection through the title colour.
 * TopCategoryItemNew uses the design-system spacing, colours and type, and adds a paid badge.
 */
package classifieds.yalla.features.category.shared.top.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import com.skydoves.landscapist.glide.GlideImage
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds

/**
 * Renders one row; when clickable is false the row draws the same but ignores taps, so onItemClick
 * is never called.
 */
@Composable
fun TopCategoryItem(
    title: String,
    secondaryText:String?,
    iconImage:String?,
    arrowVisible:Boolean,
    clickable: Boolean = true,
    isSelected:Boolean = false,
    isLabelAll:Boolean = false,
    onItemClick: () -> Unit,
    ) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = clickable, onClick = onItemClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // isNullOrEmpty treats null and "" alike, so iconImage = "" with isLabelAll = true shows
        // the grey all-categories icon rather than loading an empty image.
        if (!iconImage.isNullOrEmpty()){
            GlideImage(imageModel = { iconImage
            }, modifier = Modifier.size(44.dp))
        } else {
            if(isLabelAll){
                Image(painterResource(id = DrawableIds.ic_all_categories_grey), contentDescription = null, modifier = Modifier.size(44.dp))
            } else{
                // An empty 44dp box keeps the title starting at the same x position as in rows
                // that have an icon.
                Box(modifier = Modifier.size(44.dp))
            }
        }
        // weight(1f) gives the title all width left after the fixed-size siblings, which pushes
        // the secondary text and arrow to the right edge; long titles wrap to two lines, then
        // ellipsize.
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f),
            color = if (isSelected) colorResource(id = ColorIds.accent) else colorResource(
                id = ColorIds.primary_text
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.subtitle1.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        )
        // The end padding is 8dp only when the arrow follows, so the text sits flush with the row
        // padding when no arrow is drawn.
        if (!secondaryText.isNullOrEmpty()) {
            Text(
                text = secondaryText,
                modifier = Modifier.padding(
                    start = 4.dp,
                    end = if (!arrowVisible) 0.dp else 8.dp
                ),
                color = colorResource(id = ColorIds.secondary_text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body2
            )
        }
        // The arrow is decorative, so it has no content description, and the row's click handler
        // covers taps on it.
        if ( arrowVisible) {
            Image(
                painter = painterResource(id = DrawableIds.ic_arrow_next),
                contentDescription = null
            )
                                 }

    }
}

/**
 * Same row layout as TopCategoryItem, with spacing, colours and type taken from the design system.
 */
@Composable
fun TopCategoryItemNew(
    title: String,
    secondaryText:String?,
    iconImage: String?,
    arrowVisible:Boolean,
    clickable: Boolean = true,
    isSelected:Boolean = false,
    isLabelAll:Boolean = false,
    isPaid:Boolean = false,
    onItemClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = clickable, onClick = onItemClick)
            .padding(horizontal = Spacing.medium, vertical = Spacing.smallMedium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (!iconImage.isNullOrEmpty()){
            GlideImage(imageModel = { iconImage
            }, modifier = Modifier.size(44.dp))
        } else {
            if(isLabelAll){
                Image(painterResource(id = DrawableIds.ic_all_categories_grey), contentDescription = null, modifier = Modifier.size(44.dp))
            } else{
                Box(modifier = Modifier.size(44.dp))
            }
        }
        Text(
            text = title,
            modifier = Modifier
                .padding(start = Spacing.small)
                .weight(1f),
            color = AppTheme.colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.title
        )
        if (!secondaryText.isNullOrEmpty()) {
            // The paid badge is tied to the secondary text: with isPaid = true but secondaryText
            // null or empty, neither the badge nor the text appears.
            if (isPaid) {
                Image(
                    painter = painterResource(id = DrawableIds.ic_pro_sellers),
                    contentDescription = null,
                    modifier = Modifier.padding(end = Spacing.small)
                )
            }
            // Paid rows draw the secondary text in the accent colour instead of the secondary text
            // colour, so the badge and text stand out together.
            Text(
                text = secondaryText,
                modifier = Modifier.padding(
                    start = Spacing.xxSmall,
                    end = if (!arrowVisible) Spacing.zero else Spacing.small
                ),
                color = if (isPaid) AppTheme.colors.accent else AppTheme.colors.text.secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.caption
            )
        }
        // Spacing.small is the gap before the arrow only when it is visible, matching the end
        // padding chosen for the secondary text above.
        if ( arrowVisible) {
            Image(
                painter = painterResource(id = DrawableIds.ic_arrow_next),
                contentDescription = null
            )
        }

    }
}
