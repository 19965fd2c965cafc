/*
 * Shows a price-info bottom sheet that holds a close bar, one fixed sentence about the price and
 * an OK button. The view model goes both to the base dialog and to every dismissal path. The
 * system back press, the close icon and the OK button all call viewModel.onBackPressed, so closing
 * behaves the same whichever way the user leaves.
 */
package classifieds.yalla.features.ad.page.priceinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.l
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.compose.widgets.ActionButton
import classifieds.yalla.shared.compose.widgets.AppBar
import classifieds.yalla.shared.dialog.bottom_sheet.BaseBottomSheetDialogCompose
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes
import androidx.compose.ui.res.stringResource as stringRes

class PriceInfoController(private val viewModel: PriceInfoViewModel) : BaseBottomSheetDialogCompose(null, viewModel) {


    /**
     * Passes back handling to the view model. Its returned boolean tells the caller whether the
     * press was consumed.
     */
    override fun onBackPressed(): Boolean {
        return viewModel.onBackPressed()
    }

    @Composable
    override fun ContentUI() {
        // Only the top corners are rounded, at 16dp each, so the bottom edge stays square.
        Surface(
            modifier = Modifier
                .c()
                .b()
            ,
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            color = colorResource(ColorRes.themed_controller_background)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
            ) {
                // The AppBar uses a transparent background so the Surface colour shows through.
                // Its onBack lambda drops the boolean from onBackPressed.
                AppBar(
                    navIcon = painterResource(DrawableRes.ic_close),
                    background = colorResource(ColorRes.transparent),
                    onBack = {
                        viewModel.onBackPressed()
                    }
                )
                // The text comes from a string resource, so it follows the app locale, and nothing
                // in it depends on the ad being viewed.
                val description = stringRes(StringRes.ad_price_info__this_price_is_the_lowest_in_the_last_30_days)
                Text(
                    text = description,
                    style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.g()),
                    color = colorResource(ColorRes.primary_text),
                    modifier = Modifier.l(16.dp, 16.dp, 16.dp, 8.dp)
                )
                // isLoading is fixed at false, so the button always accepts taps.
                ActionButton(

                    text = stringRes(StringRes.ok),
                    isLoading = false,
                    onClick = {
                        viewModel.onBackPressed()
                    }
                )
            }
        }
    }
}
