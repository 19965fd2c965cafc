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
import classifieds.yalla.design_system.design.compose.ThemeContent
import composeresources.string
import stringresources.MR
import textformat.annotatedCountString

@Composable
fun UtpDeliveryTimeLabel(
    modifier: Modifier = Modifier,
    days: Int,
    isExtraOrder: Boolean = false
) {
    ThemeContent {
        Row(
            modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unspecified tint keeps the drawable's own colours, and the null description leaves
            // screen readers with the text alone.
            Icon(
                painterResource(R.drawable.ic_utp_delivery),
                contentDescription = null,
                Modifier
                    .padding(end = Spacing.d())
                    .size(AppDimens.h()),
                tint = Color.Unspecified
            )
            Text(
                text = annotatedCountString(
                    if (isExtraOrder) {
                        string(MR.strings.utp_cart_delivery_label_long)
                    } else {
                        string(MR.strings.utp_cart_delivery_label)
                    }.replace("{count}", days.toString()),
                    days,
                    false
                ),
                color = AppTheme.colors.e().f(),
                style = AppTheme.typography.m(),
            )
        }
    }
}
