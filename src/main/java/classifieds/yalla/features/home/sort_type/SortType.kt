/*
 * Draws a rounded grey track split into two equal halves, each showing one title on a single
 * ellipsized line, with a lighter rounded background behind the active half. A tap anywhere on the
 * row flips a local boolean and then reports the new value through onStateChanged, so the
 * highlight moves at once without waiting for the caller. When the caller later passes a different
 * state, the local copy is rebuilt from it.
 */
package classifieds.yalla.features.home.sort_type

import com.lalafo.R.color as ColorIds
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text

/**
 * Two-segment toggle. remember is keyed on the state parameter, so a new value passed by the
 * caller moves the highlight.
 */
@Composable
fun FeedSortType(
    firstTitle: String,
    secondTitle: String,
    state: Boolean,
    onStateChanged: (Boolean) -> Unit
) {


    // false selects the first title, true the second one
    val toggleState = remember(state) { mutableStateOf(state) }



    // The first padding sits outside clip and background, so it leaves a margin around the grey
    // track. The trailing padding(2.dp) insets both halves, so a 2dp ring of track colour shows
    // around the highlighted half. Clipping before the background and clickable rounds both the
    // track and the click ripple.
    Row(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp
            )
            .fillMaxWidth()
            .height(40.dp)
            .clip(
                RoundedCornerShape(10.dp)
            )
            .background(
                colorResource(
                    ColorIds.themed_outlined_grey_button_border_color
                )
            )
            .clickable {
                // The flip happens before the callback so the callback gets the new value. For
                // example, with the first half lit (false), a tap sets true and calls
                // onStateChanged(true). The whole row is one click target, so tapping the already
                // lit half also toggles.
                toggleState.value = !toggleState.value
                onStateChanged(toggleState.value)
            }
            .padding(2.dp),
        horizontalArrangement = Arrangement.Start
    ) {

        // Equal weights split the width evenly whatever the title lengths. This half gets the
        // background only while toggleState is false.
        Box(
            modifier = Modifier
                .weight(weight = 1f)
                .fillMaxHeight()
                .then(
                    if (!toggleState.value)
                        Modifier
                            .background(
                                color = colorResource(
                                    ColorIds.themed_toolbar_background
                                ),
                                shape = RoundedCornerShape(10.dp)
                            )
                    else
                        Modifier
                ),
            contentAlignment = Alignment.Center
        ) {
            // A single line with ellipsis keeps long titles from wrapping inside the fixed 40dp
            // row.
            Text(
                text = firstTitle,
                color = colorResource(ColorIds.primary_text),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
        }

        // This mirrors the first half with the condition inverted, so exactly one half is
        // highlighted at any time.
        Box(
            modifier = Modifier
                .weight(weight = 1f)
                .fillMaxHeight()
                .then(
                    if (toggleState.value)
                        Modifier
                            .background(
                                color = colorResource(
                                    ColorIds.themed_toolbar_background
                                ),
                                shape = RoundedCornerShape(10.dp)
                            )
                    else
                        Modifier
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = secondTitle,
                color = colorResource(ColorIds.primary_text),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
        }

    }
}
