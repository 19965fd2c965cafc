/*
 * Draws the coloured status badge on an ad. AdStatusLabel picks one status from the AdModel flags
 * and hands its text, icon and colour to StatusLabelItem, which shows them as a white icon and an
 * upper-case caption on a rounded fill.
 */
package classifieds.yalla.ads_presentation.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.lalafo.R.string as StringIds
import com.lalafo.R.drawable as DrawableIds

import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing

@Composable
fun AdStatusLabel(
    modifier: Modifier = Modifier,
    ad: AdModel,
    isMyProfileFeed: Boolean = false
) {
    // Branches are tried from top to bottom and only the first match is drawn, so an ad that is
    // both pending payment and rejected shows the not-paid badge. When no branch matches, nothing
    // is emitted at all.
    when {
        ad.isPendingPayment -> {
            StatusLabelItem(
                modifier = modifier,
                textResId = StringIds.profile_filter_status_not_paid,
                iconResId = DrawableIds.ic_exclamation_mark,
                color = AppTheme.colors.accent
            )
        }

        ad.isWaiting -> {
            StatusLabelItem(
                modifier = modifier,
                textResId = StringIds.profile_filter_status_under_review,
                iconResId = DrawableIds.ic_clock,
                color = AppTheme.colors.neutral.icon
            )
        }

        ad.isRejected -> {
            StatusLabelItem(
                modifier = modifier,
                textResId = StringIds.feed_rejected_status,
                iconResId = DrawableIds.ic_exclamation_mark,
                color = AppTheme.colors.error
            )
        }

        // Deactivated ads get a badge only when isMyProfileFeed is true; in any other feed such an
        // ad shows no label.
        ad.isDeactivated && isMyProfileFeed -> {
            StatusLabelItem(
                modifier = modifier,
                textResId = StringIds.deactivated,
                iconResId = DrawableIds.ic_eye,
                color = AppTheme.colors.neutral.secondaryText
            )
        }
    }
}

@Composable
private fun StatusLabelItem(
    modifier: Modifier = Modifier,
    textResId: Int,
    iconResId: Int? = null,
    color: Color
) {
    // The background is drawn before the padding is applied, so the fill in the label shape covers
    // the padded area around the icon and text.
    Row(
        modifier = modifier
            .background(color, AppTheme.shapes.label)
            .padding(horizontal = Spacing.small, vertical = Spacing.extraSmall),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is optional and decorative, with a null content description, so only the text
        // is read out by accessibility services.
        iconResId?.let {
            Icon(
                painter = painterResource(iconResId),
                contentDescription = null,
                modifier = Modifier.size(AppDimens.iconSmall),
                tint = Color.White
            )
        }

        Spacer(modifier = Modifier.size(Spacing.tiny))

        // Text and icon are always white, so each status colour passed in has to contrast with
        // white.
        Text(
            text = stringResource(textResId).uppercase(),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.caption
        )
    }
}
