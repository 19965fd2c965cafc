/*
 * Draws a bottom checkout panel from top to bottom in one column: an optional gradient shadow
 * strip, any extra content the caller supplies, and then a fixed-height row. The row shows the
 * cart's title, total price and negotiable note next to a submit button. All text comes from a
 * CartBottomPanelFeed, and the button is enabled only while that feed reports at least one ad.
 * Clicks go straight to the caller's onClick.
 */
package classifieds.yalla.features.cart.checkout.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import classifieds.yalla.features.cart.models.CartBottomPanelFeed
import classifieds.yalla.shared.compose.widgets.submitButton
import com.lalafo.R.color as ColorIds

/**
 * Default colors are read from color resources during composition, and panelHeight sets the height
 * of the bottom row. icon, isLoading and progressColor are passed to submitButton unchanged.
 */
@Composable
fun CheckoutButtonPanel(modifier: Modifier = Modifier,
                        onClick: () -> Unit,
                        data: CartBottomPanelFeed,
                        text: String,
                        enableShadow: Boolean = true,
                        panelColor: Color = colorResource(ColorIds.themed_controller_background),
                        progressColor: Color = colorResource(ColorIds.themed_submit_button_text_color),
                        panelHeight: Dp = 80.dp,
                        shadowHeight: Dp = 10.dp,
                        icon: Painter? = null,
                        isLoading: Boolean = false,
                        topExtraContent: @Composable () -> Unit = {}) {
    Column(modifier = modifier) {
        // When enabled, the shadow is the first child and is shadowHeight tall (10 dp by default).
        // When disabled, nothing is drawn and no gap is left.
        if (enableShadow) {
            // Colors are listed end, center, start, so the vertical gradient paints
            // shadow_end_gradient at the top and shadow_start_gradient at the bottom, next to the
            // content below.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(shadowHeight)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            colorResource(ColorIds.shadow_end_gradient),
                            colorResource(ColorIds.shadow_center_gradient),
                            colorResource(ColorIds.shadow_start_gradient)
                        )
                    )
                ))
        }

        // The default empty lambda emits nothing, so the row then sits directly under the shadow.
        topExtraContent()

        // background comes before padding so the color fills the whole row. Padding comes after
        // height, so the default 80 dp height minus 16 dp top and bottom leaves 48 dp for content,
        // which matches the button's 48 dp height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(panelHeight)
                .background(panelColor)
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This column has no weight, so it is only as wide as its text, and the button follows
            // after the 16 dp spacer instead of being pushed to the far edge.
            Column(Modifier) {
                Text(
                    text = data.adsTitle,
                    modifier = Modifier.padding(bottom = 2.dp),
                    color = colorResource(ColorIds.primary_text),
                    style = MaterialTheme.typography.subtitle1,
                )
                Text(
                    text = data.totalPriceUI,
                    modifier = Modifier.padding(bottom = 2.dp),
                    color = colorResource(ColorIds.accent),
                    style = MaterialTheme.typography.body1.copy(
                        fontWeight = FontWeight.Bold
                    ),
                )
                Text(
                    text = data.adsNegotiableTitle,
                    color = colorResource(ColorIds.secondary_text),
                    style = MaterialTheme.typography.subtitle1.copy(
                        fontSize = 10.sp, fontWeight = FontWeight.Medium
                    )
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // enabled is derived from adsSize: with 0 ads the button is disabled, and with 1 or
            // more it accepts clicks. wrapContentWidth lets a long label widen the button past its
            // 140 dp minimum.
            submitButton(
                modifier = Modifier.height(48.dp),
                onClick = onClick,
                text = text,
                enabled = data.adsSize > 0,
                isLoading = isLoading,
                buttonModifier = Modifier
                    .defaultMinSize(minWidth = 140.dp)
                    .wrapContentWidth(),
                progressColor = progressColor,
                icon = icon
            )
        }
    }
}
