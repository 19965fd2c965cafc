/*
 * Draws a fixed, non-interactive chat preview for the profile editor: an incoming yellow bubble
 * with a labeled arrow beside it, then a green reply bubble on the right with star icons and a
 * seen mark layered over it. There are no parameters or state, so every recomposition draws the
 * same thing. render is an extension on BoxScope declared inside an object, so a caller needs both
 * a Box content lambda and the object in scope, e.g. with(AutoReplyComposable) { render() }.
 * Placement depends on modifier order and on Box and Column alignment rather than on measured
 * sizes.
 */
package classifieds.yalla.features.profile.my.edit_v2.widget

import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds
import i18n.string
import com.lalafo.R.string as StringIds
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

object AutoReplyComposable {
    // Two sample chat bubbles: an incoming message and the automatic reply
    @Composable
    fun BoxScope.render() {
        // The Column is as wide as its widest child, so the Alignment.End used on the reply Box
        // below is measured against that width.
        Column(horizontalAlignment = Alignment.Start, modifier = Modifier.padding(8.dp)) {

            Row {
                // Modifier order matters here: widthIn comes before the outer padding, so the
                // 164dp cap includes the 8dp start margin. That leaves the yellow shape at most
                // 156dp wide and the text at most 132dp after the 12dp inner paddings. Padding
                // before clip and background stays transparent; padding after them lies inside the
                // bubble.
                Column(modifier = Modifier
                    .widthIn(max = 164.dp)
                    .padding(start = 8.dp, top = 8.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(colorResource(id = ColorIds.yellow_4))
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)) {
                    Text(text = string(id = StringIds.edit_profile_example_autoreply1),
                        color = colorResource(id = ColorIds.dark_indigo),
                        style = MaterialTheme.typography.body2)
                    // The time label is kept to one line with an ellipsis, and ColumnScope align
                    // pushes it to the bubble's end edge.
                    Text(text = "06:31",
                        color = colorResource(id = ColorIds.secondary_text),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.caption,
                        modifier = Modifier
                            .align(Alignment.End)
                            .padding(top = 2.dp))
                }

                // RowScope align Bottom puts the labeled arrow level with the bottom of the row,
                // beside the yellow bubble rather than at its top.
                labeledArrowBottom(modifier = Modifier.align(Alignment.Bottom),
                    text = string(id = StringIds.edit_profile_auto_reply_messages),
                    icon = DrawableIds.arrow_down_left,
                    topPadding = 8.dp,
                    startPadding = 24.dp,
                    iconStartPadding = 24.dp,
                    textEndPadding = 120.dp)
            }

            // A Box is used so the stars and seen mark can be layered over the bubble. The 70dp
            // start padding indents it, and Alignment.End pushes it to the right of the parent
            // Column.
            Box(Modifier
                .align(Alignment.End)
                .padding(start = 70.dp)) {
                // Here padding comes before widthIn, so the 220dp cap applies to the green shape
                // itself, leaving at most 196dp for text. The 18dp start and 36dp end margins
                // leave room for the icons aligned to the Box edges.
                Column(modifier = Modifier
                    .padding(start = 18.dp, top = 8.dp, end = 36.dp, bottom = 12.dp)
                    .widthIn(max = 220.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(colorResource(id = ColorIds.green_light_2))
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)) {
                    Text(text = string(id = StringIds.edit_profile_example_autoreply2),
                        color = colorResource(id = ColorIds.dark_indigo),
                        style = MaterialTheme.typography.body2)
                    Text(text = "06:31",
                        color = colorResource(id = ColorIds.secondary_text),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.caption,
                        modifier = Modifier
                            .align(Alignment.End)
                            .padding(top = 4.dp))
                }

                // This star is aligned inside the reply Box. It is 24dp wide against an 18dp start
                // margin, so it overlaps the bubble's left edge by 6dp. Its 12dp bottom padding
                // matches the bubble's bottom margin.
                Image(painter = painterResource(id = DrawableIds.ic_star_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(bottom = 12.dp)
                        .size(24.dp))

                // The 42dp end padding puts this 16dp star 42–58dp from the right, within the
                // bubble's width. Because the bubble starts 8dp down, the star straddles its top
                // edge.
                Image(painter = painterResource(id = DrawableIds.ic_star_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 42.dp)
                        .size(16.dp))

                // This star spans 18–42dp from the right edge of the Box, so it crosses the
                // bubble's right edge, which lies 36dp in.
                Image(painter = painterResource(id = DrawableIds.ic_star_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 20.dp, end = 18.dp)
                        .size(24.dp))

                // The seen mark sits 14–30dp from the right, inside the 36dp end margin. It is
                // therefore just outside the bubble, level with its bottom edge through the shared
                // 12dp bottom padding.
                Image(painter = painterResource(id = DrawableIds.ic_chat_msg_seen),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 14.dp, bottom = 12.dp)
                        .size(16.dp))
            }
        }
    }
}
