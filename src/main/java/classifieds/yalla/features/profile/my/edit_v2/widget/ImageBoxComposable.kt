/*
 * Draws a fixed preview of a listing card: grey skeleton bars beside a grey circle, a
 * similar-products caption, and two rows of coloured example chips. Scattered star icons are
 * layered on top, and a labeled arrow sits at the bottom of the caller's area. The inner Box holds
 * the Column and the stars so they are positioned against the same bounds. The final arrow is
 * outside that Box and is aligned against the caller's BoxScope instead. There is no state;
 * everything is fixed dp offsets and resource ids.
 */
package classifieds.yalla.features.profile.my.edit_v2.widget

import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds
import i18n.string
import com.lalafo.R.string as StringIds
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ImageBoxComposable {
    @Composable
    fun BoxScope.render() {

        // This inner Box sits at the top centre of the caller's Box. The Column and the star icons
        // inside it are positioned against the same bounds.
        Box(modifier = Modifier.align(Alignment.TopCenter)) {
            Column(modifier = Modifier
                .padding(end = 6.dp)
                .wrapContentSize()) {
                Box(modifier = Modifier.padding(start = 8.dp, top = 12.dp)) {
                    // colorResource is a composable call, so the colour is read here and captured;
                    // the Canvas draw lambda is not a composable scope.
                    val greyColor = colorResource(id = ColorIds.pale_grey)
                    // Placeholder text lines next to a round avatar
                    Canvas(modifier = Modifier.size(width = 178.dp, height = 46.dp)) {
                        // All three bars use the same 12dp corner radius.
                        val cornerRadius = 12.dp.toPx()
                        // Each bar starts at x = 60dp, which is 14dp right of the 46dp circle.
                        // Tops are 0, 21 and 34dp with heights 15, 7 and 9dp, so the last bar ends
                        // at 43dp inside the 46dp canvas height.
                        drawRoundRect(greyColor,
                            topLeft = Offset(x = 60.dp.toPx(), y = 0f),
                            size = Size(width = 113.dp.toPx(), height = 15.dp.toPx()),
                            cornerRadius = CornerRadius(cornerRadius, cornerRadius))
                        drawRoundRect(greyColor,
                            topLeft = Offset(x = 60.dp.toPx(), y = 21.dp.toPx()),
                            size = Size(width = 119.dp.toPx(), height = 7.dp.toPx()),
                            cornerRadius = CornerRadius(cornerRadius, cornerRadius))
                        drawRoundRect(greyColor,
                            topLeft = Offset(x = 60.dp.toPx(), y = 34.dp.toPx()),
                            size = Size(width = 39.dp.toPx(), height = 9.dp.toPx()),
                            cornerRadius = CornerRadius(cornerRadius, cornerRadius))
                        // No radius is given, so drawCircle uses half the smaller canvas side. The
                        // 46dp height gives a radius of 23dp, centred at (23, 23), filling the
                        // leftmost 46dp square.
                        drawCircle(greyColor, center = Offset(23.dp.toPx(), 23.dp.toPx()))
                    }
                }

                // The button typography is copied with only the font size and line height
                // overridden to 12sp and 18sp.
                Text(text = string(id = StringIds.ad_page_similar_products),
                    modifier = Modifier.padding(start = 8.dp, top = 16.dp),
                    color = colorResource(id = ColorIds.primary_text),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.button.copy(fontSize = 12.sp, lineHeight = 18.sp))

                // The chips come in two rows, each a background and content colour pair. Only the
                // second row passes compact = true.
                Row {
                    ExampleChip(backgroundColorRes = ColorIds.placeholder_1,
                        contentColorRes = ColorIds.purple)
                    ExampleChip(backgroundColorRes = ColorIds.themed_yellow_info_banner,
                        contentColorRes = ColorIds.yellow)
                }

                Row {
                    ExampleChip(compact = true,
                        backgroundColorRes = ColorIds.orange_2,
                        contentColorRes = ColorIds.orange)
                    ExampleChip(compact = true,
                        backgroundColorRes = ColorIds.green_light_2,
                        contentColorRes = ColorIds.green)
                }
            }

            // With no align, a Box child is placed at TopStart, so only the 106dp top padding sets
            // this star's position.
            Image(painter = painterResource(id = DrawableIds.ic_star_blue),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 106.dp)
                    .size(24.dp))

            // These two stars are offset from the inner Box's bottom-left corner by their start
            // and bottom paddings.
            Image(painter = painterResource(id = DrawableIds.ic_star_blue),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 104.dp, bottom = 27.dp)
                    .size(18.dp))

            Image(painter = painterResource(id = DrawableIds.ic_star_blue),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 196.dp, bottom = 58.dp)
                    .size(14.dp))
        }

        // This call is outside the inner Box lambda, so align refers to the caller's BoxScope and
        // places the arrow at the bottom start of the whole area.
        labeledArrowBottom(modifier = Modifier.align(Alignment.BottomStart),
            text = string(id = StringIds.edit_profile_no_competitors),
            icon = DrawableIds.arrow_down_left,
            startPadding = 196.dp,
            constraintRight = 148.dp,
            iconStartPadding = 24.dp,
            textEndPadding = 140.dp)

    }
}
