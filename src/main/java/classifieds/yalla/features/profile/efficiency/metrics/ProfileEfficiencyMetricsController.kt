/*
 * Renders a bottom sheet of profile efficiency metrics as a scrollable list of rows built from the
 * view model's state. Each state item is matched by its runtime type: a settings item becomes a
 * bold heading, a tip item becomes an upgrade banner, and a measurement item becomes a switch. Any
 * other type draws nothing. Taps and the close icon are passed back to the view model, so the
 * sheet only shows what the state emits. The bundle reaches the view model during view model
 * setup.
 */
package classifieds.yalla.features.profile.efficiency.metrics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.profile.efficiency.metrics.bundle.ProfileEfficiencyMetricsBundle
import classifieds.yalla.features.profile.efficiency.models.AnalyticMeasurementsVM
import classifieds.yalla.shared.compose.widgets.AppBarIcon
import classifieds.yalla.shared.compose.widgets.ButtonUiColor10
import classifieds.yalla.shared.compose.widgets.SwitchWidgetColor
import classifieds.yalla.shared.dialog.bottom_sheet.BaseBottomSheetDialogCompose
import com.lalafo.R
import settings.MapSettingsItem
import tips.PushBPTipItem

class ProfileEfficiencyMetricsController (
    private val bundle: ProfileEfficiencyMetricsBundle,
    private val viewModel: ProfileEfficiencyMetricsViewModel
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    @Composable
    override fun ContentUI() {
        // Collecting the state makes this content recompose each time the view model emits a new
        // list.
        val items by viewModel.state.collectAsState()
        // Only the top two corners are rounded, 12dp each, over the themed background.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(id = R.color.themed_controller_background),
                    RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp
                    )
                )
        ) {
            // The close icon does not dismiss the sheet itself; it forwards to the view model's
            // back handling.
            AppBarIcon(
                modifier = Modifier
                    .fillMaxWidth(),
                icon = painterResource(id = R.drawable.ic_close_steel),
                onPressed = { viewModel.onBackPressed() }
            )
            // wrapContentHeight lets the list take the height of its rows, and the 8dp bottom
            // padding follows the last row.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentPadding = PaddingValues(bottom = 8.dp)
            ) {
                // Items are drawn in state order, so their position in the sheet comes entirely
                // from the view model's list. An item of an unmatched type produces no row and
                // raises no error.
                items(items) { item ->
                    when (item) {
                        is MapSettingsItem -> {
                            TitleUI(item.text)
                        }
                        is PushBPTipItem -> {
                            // The tip reads no data from its item; it only receives the view
                            // model's click handler.
                            PushBPTip(viewModel::onPushBPTiClick)
                        }
                        is AnalyticMeasurementsVM -> {
                            // The whole item is passed along so the click handler can tell which
                            // metric was tapped.
                            MetricsChoice(
                                item = item,
                                onClick = viewModel::onMetricClick,
                            )
                        }
                        else -> { }
                    }
                }
            }
        }
    }

    @Composable
    private fun TitleUI(text: String) {
        Text(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp
                )
                .fillMaxWidth(),
            text = text,
            color = colorResource(id = R.color.primary_text),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h5,
        )
    }

    @Composable
    fun MetricsChoice (
        item: AnalyticMeasurementsVM,
        onClick: (AnalyticMeasurementsVM) -> Unit,
    ) {
        // The switch shows item.isSelected and is disabled when item.available is false. The
        // change callback ignores the new checked value and sends the item, so the view model
        // decides the resulting state.
        SwitchWidgetColor(
            title = item.title,
            isChecked = item.isSelected,
            onCheckedChanged = { onClick.invoke(item) },
            isEnabled = item.available
        )
    }

    @Composable
    private fun PushBPTip(onClick: () -> Unit) {
        Column (
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(
                    color = colorResource(id = R.color.themed_yellow_info_banner),
                    shape = MaterialTheme.shapes.large
                )
                .padding(16.dp)
        ) {
            Text(
                modifier = Modifier
                    .padding(bottom = 8.dp),
                text = stringResource(R.string.profile_analytics__beat_the_competition_using_detailed_statistics),
                style = MaterialTheme.typography.body1,
                color = colorResource(id = R.color.primary_text),
                fontWeight = FontWeight.Bold
            )
            // The fraction 0.5f makes the button half as wide as the banner's padded content.
            ButtonUiColor10(
                modifier = Modifier.fillMaxWidth(0.5f),
                onClick = onClick,
                title = stringResource(R.string.ppv__upgrade_profile),
                singleLine = true,
            )
        }
    }

    /**
     * The base setup runs first, and then the non-null bundle is handed to the view model.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        bundle.let { viewModel.setBundle(it) }
    }
}
