/*
 * Shows a bottom sheet that asks the ad owner why the ad is being deactivated: a close bar, a
 * question row and three outlined answer buttons. The dialog keeps no state of its own. The close
 * icon and each button only forward to a method on the view model. The bundle reaches the view
 * model in setupViewModel, after the base class has finished its own setup.
 */
package classifieds.yalla.features.ad.page.my.deactivation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import resources.stringResource
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import app.theme2.AppTheme
import classifieds.yalla.features.ad.page.my.deactivation.bundle.MyAdDeactivationDialogBundle
import androidx.compose.material.OutlinedButton
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose

class MyAdDeactivationDialog(
    private val viewModel: MyAdDeactivationDialogViewModel,
    private val bundle: MyAdDeactivationDialogBundle
) : BaseBottomSheetDialogCompose(bundle, viewModel) {
    /**
     * Draws one full-width outlined answer button. The top and bottom arguments let each caller
     * set its own outer spacing. With the values used below, the column gets 16 dp above the first
     * answer and 0+10 = 10 dp between the first and second answers. It gets 10+0 = 10 dp between
     * the second and third, and 16 dp below the last.
     */
    @Composable
    private fun Answer(
        title: String,
        onClick: () -> Unit,
        top: Dp = 0.dp,
        bottom: Dp = 0.dp
    ) {
        // The background is transparent, so the themed block background of the enclosing column
        // shows through and only the grey border outlines the button.
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier
                .padding(start = 16.dp, top = top, end = 16.dp, bottom = bottom)
                .fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            border = BorderStroke(1.dp, colorResource(ColorIds.themed_outlined_grey_button_background)),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = Color.Transparent
            ),
            contentPadding = PaddingValues(16.dp)
        ) {
            // The text fills the button's width so that centre alignment applies across the whole
            // button, including when a title wraps onto several lines.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(ColorIds.primary_text),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1,
            )
        }
    }

    @Composable
    override fun ContentUI() {
        AppTheme {
            // Only the top two corners are rounded, so the sheet's flat bottom edge meets the
            // bottom of the screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = colorResource(ColorIds.themed_block_background),
                        shape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The close icon calls the same onBackPressed handler on the view model.
                topAppBar(
                    navigationIcon = painterResource(DrawableIds.ic_close_steel),
                    onBackPressed = viewModel::onBackPressed
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null content description marks the icon as decorative next to the text.
                    // The unspecified tint keeps the drawable's own colours.
                    Icon(
                        painter = painterResource(DrawableIds.ic_question),
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                        tint = Color.Unspecified
                    )
                    Text(
                        text = stringResource(resource = StringResources.my_ad_choose_the_reason_of_deactivation),
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(ColorIds.primary_text),
                        style = MaterialTheme.typography.body1,
                    )
                }
                // Each of the three answers maps to its own view model handler: sold here, sold
                // elsewhere, or not sold.
                Answer(
                    title = stringResource(resource = StringResources.my_ad_i_sold_on_lalafo),
                    onClick = viewModel::onSoldButtonClick,
                    top = 16.dp,
                    bottom = 0.dp
                )
                Answer(
                    title = stringResource(resource = StringResources.my_ad_i_sold_elsewhere),
                    onClick = viewModel::onNotSoldOnLalafoButtonClick,
                    top = 10.dp,
                    bottom = 10.dp
                )
                Answer(
                    title = stringResource(resource = StringResources.my_ad_not_sold),
                    onClick = viewModel::onNotSoldButtonClick,
                    top = 0.dp,
                    bottom = 16.dp
                )
            }
        }
    }

    /**
     * The bundle is handed over only after super.setupViewModel() has run, so the base class's
     * setup comes first.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}
