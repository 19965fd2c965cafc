/*
 * Shows a delivery-time line inside AppTheme: an optional delivery icon, then text taken from one
 * of two string resources. isExtraOrder picks which string is used. The "{count}" placeholder in
 * that string is replaced by days. The result then goes through countHighlightedText with the same
 * days value.
 */
package classifieds.yalla.utp_presentation.ui.widget

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.lalafo.R
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import androidx.compose.ui.res.stringResource
import highlight.countHighlightedText

@Composable
fun UtpDeliveryTimeLabel(
    modifier: Modifier = Modifier,
    days: Int,
    isExtraOrder: Boolean = false,
    showIcon: Boolean = true
) {
    AppTheme {
        Row(
            modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With showIcon false, the text starts at the row's leading edge with no gap.
            // Color.Unspecified tint draws the drawable in its own colors instead of tinting it.
            if (showIcon) Icon(
                painterResource(R.drawable.ic_utp_delivery),
                contentDescription = null,
                Modifier
                    .padding(end = Spacing.d())
                    .size(AppDimens.iconSize),
                tint = Color.Unspecified
            )
            // For days = 3, "{count}" becomes "3" before countHighlightedText(3) runs. A string
            // without the placeholder passes through replace unchanged.
            Text(
                text = if (isExtraOrder) {
                    stringResource(R.string.utp_cart_delivery_label_long)
                } else {
                    stringResource(R.string.utp_cart_delivery_label)
                }.replace("{count}", days.toString()).countHighlightedText(days),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body2,
            )
        }
    }
}
