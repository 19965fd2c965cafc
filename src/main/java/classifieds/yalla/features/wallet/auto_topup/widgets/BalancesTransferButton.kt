/*
 * Draws the bonus transfer button as a callable Compose widget. The click handler and loading flag
 * are fixed when the object is built, so a new instance is needed to change either of them.
 * Invoking it inside an animated-visibility block passes both to the shared button widget, which
 * decides how loading is shown. The button gets a shadow, the consumption icon and a localized
 * label.
 */
package classifieds.yalla.features.wallet.auto_topup.widgets

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import classifieds.yalla.shared.compose.widgets.button

import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

import androidx.compose.ui.res.stringResource as localizedString

class BalancesTransferButton(
    private val btnClick: () -> Unit,
    private val isBonusLoading: Boolean
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Height and width are fixed at 33 by 120 dp with 12 dp trailing padding, so the button
        // does not grow to fit a longer localized label.
        button(
            modifier = Modifier.padding(end = 12.dp).height(33.dp)
                .width(120.dp),
            painterRes = painterResource(
                DrawableRes.ic_consumption
            ),
            paddingValues = PaddingValues(horizontal = 16.dp),
            text = localizedString(StringRes.loyalty_bonus_transfer),
            setShadow = true,
            onClick = btnClick,
            isLoading = isBonusLoading,
        )
    }
}
