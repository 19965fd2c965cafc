/*
 * Builds a Compose details card from a UtpDeliveryModel: a titled list of icon-and-text rows, then
 * a titled row of payment-method badges. UtpAddDetailsGroup picks the first two rows by whether
 * the model's freeEndTime is present. When it is, it collects that flow as state and hands each
 * new value to a timer shown beside the first row's text. Every row goes through UtpAddDetailItem,
 * which puts an icon before a wrapping FlowRow of text and optional extra content. Numbers from
 * the model replace "{count}" placeholders and are also passed to countHighlightedText.
 */
package classifieds.yalla.utp_presentation.ui.widget

import android.text.SpannedString
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.Spacing
import com.lalafo.R
import highlight.countHighlightedText
import app.delivery2.UtpDeliveryModel
import classifieds.yalla.shared.toAnnotatedString

/**
 * Lays out one detail row: a fixed-size tinted icon, then the text and extraContent inside a
 * FlowRow. If the text and extraContent do not fit side by side, extraContent moves to the next
 * line. maxItemsInEachRow of Int.MAX_VALUE sets no item-count limit, so wrapping depends only on
 * available width. The icon's null contentDescription marks it as decorative for accessibility
 * services.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun UtpAddDetailItem(
    modifier: Modifier = Modifier,
    icon: Painter,
    text: AnnotatedString,
    textColor: Color = AppTheme.colors.text.primary,
    iconTintColor: Color = AppTheme.colors.icon.primary,
    extraContent: @Composable () -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = icon,
            modifier = Modifier
                .padding(end = Spacing.small)
                .size(AppDimens.iconSize),
            tint = iconTintColor,
            contentDescription = null
        )
        FlowRow(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Top,
            maxItemsInEachRow = Int.MAX_VALUE
        ) {
            // Centering the text vertically inside its FlowRow line keeps it level with taller
            // extraContent, such as the timer, when both sit on the same line.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = Spacing.small),
                text = text,
                color = textColor,
                style = AppTheme.typography.body2,
            )
            extraContent()
        }
    }
}

/**
 * Decides the layout from model: freeEndTime switches between the timed free-offer rows and the
 * cost-based rows. The location, free-return and payment sections are always shown. Everything is
 * drawn inside AppTheme, so the AppTheme colors, typography and shapes read below come from that
 * theme.
 */
@Composable
fun UtpAddDetailsGroup(
    modifier: Modifier = Modifier,
    model: UtpDeliveryModel,
) {
    AppTheme {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = Spacing.medium, end = Spacing.medium, bottom = Spacing.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.padding(vertical = Spacing.medium),
                text = stringResource(R.string.utp_ad_details_title),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title
            )
            if (model.freeEndTime != null) {
                // collectAsState subscribes for as long as this branch stays in composition. Each
                // emission recomposes the group so that UtpTimerGroup gets the latest time.
                val timer by model.freeEndTime.collectAsState()
                // The plain resource string is wrapped in a SpannedString and converted with
                // toAnnotatedString, because UtpAddDetailItem takes an AnnotatedString rather than
                // a String.
                UtpAddDetailItem(
                    modifier = Modifier.fillMaxWidth(),
                    icon = painterResource(R.drawable.ic_utp_promo_code),
                    text = SpannedString.valueOf(stringResource(R.string.utp_cart_subtitle_4)).toAnnotatedString(),
                    extraContent = {
                        UtpTimerGroup(
                            modifier = Modifier
                                .padding(top = Spacing.tiny),
                            time = timer,
                            isSmallType = true
                        )
                    }
                )
                // The delivery row uses the same days value twice. For example, days = 3 turns
                // "{count}" into "3", and countHighlightedText(3) then receives that text together
                // with the same number.
                UtpAddDetailItem(
                    modifier = Modifier
                        .padding(top = Spacing.large)
                        .fillMaxWidth(),
                    icon = painterResource(R.drawable.ic_utp_delivery_2),
                    text = stringResource(R.string.utp_ad_details_item_title5)
                        .replace("{count}", model.days.toString())
                        .countHighlightedText(model.days),
                )
            } else {
                // cost is truncated by toInt(), so 149.9 becomes 149. The same truncated number is
                // appended with the currency and passed to countHighlightedText, so both uses
                // agree.
                UtpAddDetailItem(
                    modifier = Modifier.fillMaxWidth(),
                    icon = painterResource(R.drawable.ic_utp_promo_code),
                    text = (stringResource(R.string.utp_ad_details_item_title1) + " ${model.cost.toInt()} ${model.currency}").countHighlightedText(model.cost.toInt()),
                )
                // This is the same delivery row as the timed branch, but it uses the title2
                // resource instead of title5.
                UtpAddDetailItem(
                    modifier = Modifier
                        .padding(top = Spacing.large)
                        .fillMaxWidth(),
                    icon = painterResource(R.drawable.ic_utp_delivery_2),
                    text = stringResource(R.string.utp_ad_details_item_title2)
                        .replace("{count}", model.days.toString())
                        .countHighlightedText(model.days),
                )
            }
            // The trailing icon uses the link colour and is placed as extraContent, so it wraps
            // with the text. No click handling is attached here.
            UtpAddDetailItem(
                modifier = Modifier
                    .padding(top = Spacing.large)
                    .fillMaxWidth(),
                icon = painterResource(R.drawable.ic_utp_location),
                text = SpannedString.valueOf(stringResource(R.string.utp_ad_details_item_title3)).toAnnotatedString(),
                extraContent = {
                    Icon(
                        modifier = Modifier
                            .padding(start = Spacing.small)
                            .size(AppDimens.iconSize),
                        painter = painterResource(R.drawable.ic_utp_open_in_new),
                        contentDescription = null,
                        tint = AppTheme.colors.link
                    )
                }
            )
            // The bottom padding adds to the payments title's own vertical padding, which
            // separates the two sections.
            UtpAddDetailItem(
                modifier = Modifier
                    .padding(top = Spacing.large, bottom = Spacing.medium)
                    .fillMaxWidth(),
                icon = painterResource(R.drawable.ic_utp_free_return),
                text = stringResource(R.string.utp_ad_details_item_title4)
                    .replace("{count}", model.freeReturnDays.toString())
                    .countHighlightedText(model.freeReturnDays),
            )
            Text(
                modifier = Modifier.padding(vertical = Spacing.medium),
                text = stringResource(R.string.utp_ad_details_payments_title),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title
            )
            // A plain Row does not wrap. The five 48 dp badges plus four extraSmall gaps must fit
            // the width left after the column's medium side padding.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(Spacing.extraSmall),
                verticalAlignment = Alignment.Top
            ) {
                UtpAddDetailPaymentMethodItem(icon = painterResource(R.drawable.ic_utp_payment_method_blink))
                UtpAddDetailPaymentMethodItem(icon = painterResource(R.drawable.ic_utp_payment_method_apple_pay))
                UtpAddDetailPaymentMethodItem(icon = painterResource(R.drawable.ic_utp_payment_method_g_pay))
                UtpAddDetailPaymentMethodItem(icon = painterResource(R.drawable.ic_utp_payment_method_mastercard))
                UtpAddDetailPaymentMethodItem(icon = painterResource(R.drawable.ic_utp_payment_method_visa))
            }
        }
    }
}

/**
 * Draws one payment logo on a fixed 48×28 dp rounded badge. The background comes before the
 * padding in the chain, so the coloured shape fills the full badge and the logo sits inset by
 * Spacing.tiny. The badge colour follows the system dark-mode setting, not AppTheme: white in dark
 * mode and a light grey otherwise.
 */
@Composable
private fun UtpAddDetailPaymentMethodItem(
    modifier: Modifier = Modifier,
    icon: Painter,
) {
    Image(
        painter = icon,
        contentDescription = null,
        modifier = modifier
            .size(48.dp, 28.dp)
            .background(
                color = if (isSystemInDarkTheme()) Color.White else Color(
                    0xFFF7F8FB
                ),
                shape = AppTheme.shapes.medium
            )
            .padding(Spacing.tiny),
    )
}
