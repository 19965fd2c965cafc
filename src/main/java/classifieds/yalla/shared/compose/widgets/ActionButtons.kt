/*
 * Compose param row: an optional title and divider stacked above a value row with a trailing icon.
 * The Row carries tap and long tap through combinedClickable, while the trailing icon has its own
 * click target for the tertiary action. enabled gates all three actions, but the row and icon are
 * drawn either way.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.lalafo.R

/**
 * A titled param row: the title with an optional divider above the current value. A tap runs the
 * primary action, a long tap the secondary one and the trailing icon the tertiary one. [loading]
 * marks a row whose param has a selected value: its trailing icon is then a close icon instead of
 * the arrow.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ActionButtons(
    title: String?,
    subtitle: String,
    primaryActionModel: () -> Unit,
    secondaryActionModel: () -> Unit,
    tertiaryActionModel: () -> Unit,
    enabled: Boolean,
    isDividerVisible: Boolean,
    loading: Boolean,
    textStyle: TextStyle,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // A null or empty title draws nothing, leaving the divider, if shown, at the top.
        if (!title.isNullOrEmpty()) {
            Text(
                text = title,
                style = textStyle,
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
            )
        }
        // The divider is independent of the title and can show without it.
        if (isDividerVisible) AppDivider()
        // Padding follows combinedClickable in the chain, so the padded area is part of the touch
        // and ripple target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(
                    enabled = enabled,
                    onClick = primaryActionModel,
                    onLongClick = secondaryActionModel
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the value text the width left after the 24 dp icon, keeping the
            // icon at the end; long text wraps instead of pushing it out.
            Text(
                text = subtitle,
                style = MaterialTheme.typography.body1,
                modifier = Modifier.weight(1f)
            )
            // Both branches share size and click handler; loading changes only the picture.
            if (loading) {
                // A null contentDescription leaves the icon unannounced by screen readers.
                Icon(
                    painter = painterResource(R.drawable.ic_close_16),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(enabled = enabled, onClick = tertiaryActionModel)
                )
            } else {
                // The auto-mirrored arrow flips to point left in right-to-left layouts.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(enabled = enabled, onClick = tertiaryActionModel)
                )
            }
        }
    }
}
