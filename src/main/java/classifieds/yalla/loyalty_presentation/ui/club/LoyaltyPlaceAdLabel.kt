/*
 * Shows the profile_analytics__place_ad string resource as a plain Text with default styling and
 * no modifier.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import composeresources.stringResource
import com.lalafo.R.string as Strings

internal object LoyaltyPlaceAdLabel {

    @Composable
    operator fun invoke() {
        Text(stringResource(Strings.profile_analytics__place_ad))
    }
}
