/*
 * Shows a bottom sheet that lists a business's phone numbers, one 60dp tappable row each, and
 * passes the tapped number to the view model. The sheet height comes from the bundle's count,
 * while the rows come from the view model's phones flow. setupViewModel fills that flow from the
 * same bundle, so both agree once it has run. A back press closes the sheet and reports the event
 * as handled.
 */
package classifieds.yalla.features.business.phones

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.theme2.AppTheme
import classifieds.yalla.features.business.bundle.BusinessProfilePhoneBundle
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose

class PhoneDialogController(
    private val bundle: BusinessProfilePhoneBundle,
    private val viewModel: PhoneDialogViewModel,
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    private val paddingStartLife = 16.dp

    @Composable
    override fun ContentUI() = AppTheme {
        // Each row below is fixed at 60dp, so three numbers give 180dp.
        val size = (bundle.data.size * 60).dp
        val baseHeight = LocalConfiguration.current.screenHeightDp.dp
        // Sheet never grows beyond roughly the top two thirds of the screen
        val maxHeight = baseHeight - baseHeight / 3.5f
        // Takes the smaller of the two heights: on a 700dp screen the cap is 700 - 200 = 500dp, so
        // three numbers stay at 180dp while ten (600dp) are cut to 500dp.
        val sheetHeight = if (maxHeight <= size) maxHeight else size
        Scaffold(
            modifier = Modifier.height(sheetHeight),
            containerColor = colorResource(ColorIds.themed_block_background),
        ) { padding ->
            val phones by viewModel.phones.collectAsState()
            // When the content is capped, the LazyColumn scrolls through the rows that do not fit.
            LazyColumn(modifier = Modifier.padding(padding).fillMaxSize()) {
                // Rows come from the flow, not from bundle.data, so the list stays empty until
                // setBundleData has pushed the numbers.
                items(phones.size) { index ->
                    val phone = phones[index]
                    Row(
                        modifier = Modifier.height(60.dp).clickable { viewModel.onPhoneSelected(phone) },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(DrawableIds.ic_phone),
                            contentDescription = null,
                            modifier = Modifier.padding(horizontal = paddingStartLife).size(25.dp),
                            tint = colorResource(ColorIds.themed_icon_tint)
                        )
                        Text(
                            text = phone.formattedPhone,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = paddingStartLife),
                            color = colorResource(ColorIds.primary_text),
                            style = MaterialTheme.typography.body1
                        )
                    }
                }
            }
        }
    }

    override fun setupViewModel() {
        super.setupViewModel()
        // Without this call the flow keeps its empty start value, so the sheet gets its height but
        // shows no rows.
        viewModel.setBundleData(bundle)
    }

    override fun onBackPressed(): Boolean {
        dismiss()
        // Returning true marks the back press as consumed after the dialog is dismissed.
        return true
    }
}
