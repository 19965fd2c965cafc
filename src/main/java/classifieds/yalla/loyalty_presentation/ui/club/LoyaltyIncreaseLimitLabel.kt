/*
 * Draws one Text with the loyalty_increase_limit string, padded with Dimens.contentPadding and
 * styled with the theme's body typography. Its color comes from Color.f() and its alignment from
 * TextAlign.a().
 */
package classifieds.yalla.loyalty_presentation.ui.club

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Dimens
import composeresources.stringResource
import com.lalafo.R.string as Strings

internal object LoyaltyIncreaseLimitLabel {

    @Composable
    operator fun invoke() {
        // All three padded sides share this single contentPadding value, so changing it moves
        // start, top and end together.
        val dimens = Dimens
        // Padded on start, top and end; bottom keeps its default
        val modifier = Modifier.padding(
            start = dimens.contentPadding,
            top = dimens.contentPadding,
            end = dimens.contentPadding
        )
        val text = stringResource(Strings.loyalty_increase_limit)
        val style = AppTheme.typography.body
        Text(
            text = text,
            modifier = modifier,
            color = Color.f(),
            textAlign = TextAlign.a(),
            style = style
        )
    }
}
