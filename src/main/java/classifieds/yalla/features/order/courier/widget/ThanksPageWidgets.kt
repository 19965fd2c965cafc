/*
 * Composable widgets for a warning card. LowBudgetUI draws a pink rounded box holding a warning
 * icon with a bold title, a divider, then three label/value rows, another divider, a description
 * and an optional outlined button. Each label/value row is drawn by TitleValueUI, which can also
 * be used on its own. All visible labels come from localized string resources, while the values
 * are shown exactly as the caller passes them in.
 */
package classifieds.yalla.features.order.courier.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.compose.theme.AppShapes
import classifieds.yalla.shared.compose.widgets.AppDivider
import classifieds.yalla.shared.compose.widgets.OutlinedPinkSubmitButton
import com.lalafo.R
import localization.localizedString as localizedStringResource
import com.lalafo.R as TranslationsR

/**
 * The two budget strings are displayed unchanged, so the caller must format them (currency,
 * decimals) first. Only adsCount is converted, via toString, so 3 shows as "3". The button is
 * hidden by default, and onClick does nothing unless one is supplied.
 */
@Composable
fun LowBudgetUI(
    adsCount: Int,
    dailyBudget: String,
    topUpBudget: String,
    buttonVisible: Boolean = false,
    onClick: () -> Unit = {}
) {
    // The background comes before the padding, so the pink fill covers the whole box including the
    // 12dp inset. Reversing the order would shrink the fill to the content area.
    Box(
        modifier = Modifier
            .background(colorResource(R.color.pink_2), AppShapes.shapes().medium)
            .padding(12.dp)
    ) {
        Column {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has no content description because the title text next to it already
                // carries the meaning for accessibility.
                Image(
                    painter = painterResource(R.drawable.ic_warning),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                )
                // The copy keeps body1 but makes the text bold and sets the letter spacing to
                // Unspecified. The description below is styled the same way except it is not bold.
                Text(
                    text = localizedStringResource(TranslationsR.string.wallet_budget_exceeds_current_title),
                    color = colorResource(R.color.primary_text),
                    modifier = Modifier.padding(start = 12.dp),
                    style = MaterialTheme.typography.body1.copy(
                        fontWeight = FontWeight.Bold,
                        letterSpacing = TextUnit.Unspecified
                    )
                )
            }
            AppDivider(
                Modifier.padding(top = 8.dp, bottom = 8.dp),
                colorResource(R.color.red_corner_button_pressed)
            )
            TitleValueUI(
                title = localizedStringResource(TranslationsR.string.ppv_promoted_ads),
                value = adsCount.toString()
            )
            TitleValueUI(
                title = localizedStringResource(TranslationsR.string.wallet_budget_per_day),
                value = dailyBudget
            )
            TitleValueUI(
                title = localizedStringResource(TranslationsR.string.wallet_auto_top_up_amount),
                value = topUpBudget
            )
            AppDivider(
                Modifier.padding(top = 8.dp, bottom = 8.dp),
                colorResource(R.color.red_corner_button_pressed)
            )
            Text(
                text = localizedStringResource(TranslationsR.string.wallet_budget_exceeds_current_description),
                color = colorResource(R.color.primary_text),
                style = MaterialTheme.typography.body1.copy(
                    fontWeight = FontWeight.Normal,
                    letterSpacing = TextUnit.Unspecified
                )
            )
            // The spacer is added only together with the button, so when the button is hidden the
            // card ends right after the description with no trailing gap.
            if (buttonVisible) {
                Spacer(modifier = Modifier.size(8.dp))
                // The height is fixed at 33dp and the width is at least 160dp, so a short
                // localized label still gives a wide button. singleLine keeps longer labels from
                // wrapping.
                OutlinedPinkSubmitButton(
                    Modifier.height(33.dp),
                    onClick,
                    localizedStringResource(TranslationsR.string.proceed_to_settings),
                    buttonModifier = Modifier.widthIn(min = 160.dp),
                    singleLine = true,
                )
            }
        }
    }
}

/**
 * With the defaults, the title uses the weight from the style and the value is bold. The default
 * color is read from resources at composition time.
 */
@Composable
fun TitleValueUI(
    title: String,
    value: String,
    fontWeight: FontWeight? = null,
    valueFontWeight: FontWeight? = FontWeight.Bold,
    color: Color = colorResource(R.color.primary_text)
) {
    Row(
        modifier = Modifier.padding(top = 2.dp, bottom = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In a Row, weighted children are measured after unweighted ones. So the value gets its
        // own width first, and the title takes whatever width is left, pushing the value to the
        // end.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = color,
            fontWeight = fontWeight,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.body1
        )
        // The value has no weight and takes its full natural width, so a very long value can
        // squeeze the title.
        Text(
            text = value,
            modifier = Modifier,
            color = color,
            fontWeight = valueFontWeight,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.body1
        )
    }
}
