/*
 * Draws a LocalTime as a row of hour, minute and second boxes with colon separators between them.
 * The UtpTimerGroup passes isSmallType to every box and separator, so all of them switch together
 * between caption and title type. The boxes also switch padding with it.
 */
package classifieds.yalla.utp_presentation.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import java.time.LocalTime

@Composable
fun UtpTimerGroup(
    modifier: Modifier = Modifier,
    time: LocalTime,
    isSmallType: Boolean = false
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(Spacing.h()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A single-digit value gets a leading zero, so hour 7 shows "07" and 13 stays "13".
        // LocalTime hours (0–23), minutes and seconds (0–59) never exceed two digits, so every box
        // shows exactly two characters.
        TimerBox(value = time.hour.toString().let { if (it.length == 1) "0$it" else it },
            isSmallType = isSmallType)
        TimerTwoDots(isSmallType = isSmallType)
        TimerBox(value = time.minute.toString().let { if (it.length == 1) "0$it" else it },
            isSmallType = isSmallType)
        TimerTwoDots(isSmallType = isSmallType)
        TimerBox(value = time.second.toString().let { if (it.length == 1) "0$it" else it },
            isSmallType = isSmallType)
    }
}

@Composable
private fun TimerBox(
    modifier: Modifier = Modifier,
    value: String,
    isSmallType: Boolean
) {
    // Background and border come before padding in the modifier chain. The padding therefore lands
    // inside the outlined shape.
    Text(
        value, modifier = modifier
            .background(AppTheme.colors.icon.background, AppTheme.shapes.small)
            .border(Spacing.border, AppTheme.colors.stroke.primary, AppTheme.shapes.small)
            .let {
                // Small boxes use Spacing.f horizontally and Spacing.h vertically. Regular boxes
                // use the larger Spacing.d and Spacing.f.
                if (isSmallType) {
                    it.padding(horizontal = Spacing.f(), vertical = Spacing.h())
                } else it.padding(horizontal = Spacing.d(), vertical = Spacing.f())
            },
        color = AppTheme.colors.text.primary,
        textAlign = TextAlign.Center,
        style = if (isSmallType) AppTheme.typography.caption else AppTheme.typography.title
    )
}

@Composable
private fun TimerTwoDots(
    modifier: Modifier = Modifier,
    isSmallType: Boolean
) {
    // The colon takes the same typography choice as the boxes, so it keeps their text size. It is
    // drawn in the secondary text color.
    Text(
        ":",
        modifier = modifier,
        color = AppTheme.colors.text.secondary,
        style = if (isSmallType) AppTheme.typography.caption else AppTheme.typography.title
    )
}
