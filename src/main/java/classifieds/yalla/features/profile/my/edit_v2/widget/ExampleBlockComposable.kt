/*
 * Draws a fixed company-profile header: a round icon beside a bold name and a short description,
 * plus three labeled arrows placed directly in the caller's Box. Nothing is passed in or
 * remembered, so the output depends only on resources. Like the other widgets here, render is a
 * BoxScope extension inside an object, so it has to be called with the object in scope from a Box
 * content lambda.
 */
package classifieds.yalla.features.profile.my.edit_v2.widget

import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds
import i18n.string
import com.lalafo.R.string as StringIds
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

object ExampleBlockComposable {
    // Company header with arrow hints pointing at the photo, the name and the description
    @Composable
    fun BoxScope.render() {
        // The Row is vertically centred at the start of the caller's Box, with 12dp on each side.
        Row(modifier = Modifier
            .padding(start = 12.dp, end = 12.dp)
            .align(Alignment.CenterStart)) {
            // The padding before clip is the gap to the text. The 60dp circle is filled with the
            // accent colour, and the last 16dp padding falls inside the circle, so the icon gets
            // 60 − 2×16 = 28dp.
            Image(painter = painterResource(id = DrawableIds.ic_general_notification),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(60.dp)
                    .clip(CircleShape)
                    .background(colorResource(ColorIds.accent))
                    .padding(16.dp))

            // The title is capped at one line and the description at two, with ellipsis, so long
            // translations cannot push the header taller.
            Column(horizontalAlignment = Alignment.Start) {
                Text(text = string(id = StringIds.lalafo_company),
                    color = colorResource(id = ColorIds.dark_indigo),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6)
                Text(text = string(id = StringIds.lalafo_company_info),
                    color = colorResource(id = ColorIds.dark_indigo),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.body2,
                    modifier = Modifier.padding(top = 4.dp))
            }
        }

        // The three helper calls share one Box and differ only in text, icon and paddings. The
        // first two pass no modifier, so their start paddings of 44dp and 236dp are what separate
        // them horizontally.
        labeledArrowBottom(text = string(StringIds.edit_profile_photo),
            icon = DrawableIds.arrow_down_left,
            topPadding = 20.dp,
            startPadding = 44.dp,
            endPadding = 16.dp)
        labeledArrowBottom(text = string(StringIds.edit_profile_name),
            icon = DrawableIds.arrow_left_down,
            topPadding = 42.dp,
            startPadding = 236.dp,
            endPadding = 8.dp)
        // Only this call is aligned, to the bottom centre of the caller's Box, and it uses a 30dp
        // bottomPadding instead of start and top paddings.
        labeledArrowTop(modifier = Modifier.align(Alignment.BottomCenter),
            text = string(StringIds.ad_edit_description_title),
            icon = DrawableIds.arrow_top_left,
            bottomPadding = 30.dp)
    }
}
