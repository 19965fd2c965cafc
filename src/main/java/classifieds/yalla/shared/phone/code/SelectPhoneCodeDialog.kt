/*
 * Shows a bottom-sheet dialog listing country phone codes from the view model's state, marks the
 * entry whose code matches the current selection, and lets the user pick one and confirm it. The
 * dialog gets its bundle and view model at construction, and setupViewModel passes the bundle on
 * to the view model. ContentUI collects viewModel.data as Compose state and redraws the list each
 * time it changes. Tapping a row calls updateSelectedCode, which changes the state the list reads,
 * and the bottom button calls confirmSelection. The close icons go through onBackPressed, which
 * dismisses the sheet.
 */
package classifieds.yalla.shared.phone.code

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.shared.compose.widgets.actionButton
import classifieds.yalla.shared.compose.widgets.appBar
import classifieds.yalla.shared.compose.widgets.listDivider
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import localization.stringRes
import com.lalafo.R as CmnRes
import com.lalafo.R as StringsRes
import classifieds.yalla.shared.compose.theme.AppTheme

class SelectPhoneCodeDialog(
    private val bundle: SelectPhoneCodeBundle,
    private val viewModel: SelectPhoneCodeViewModel
): BaseBottomSheetDialogCompose(
    bundle,
    viewModel
) {
    @Composable
    override fun ContentUI() {
        AppTheme {
            // Only the top two corners are rounded at 16dp, and the bottom corners stay square.
            Surface(
                modifier = Modifier.systemBarsPadding(),
                shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
                color = colorResource(id = CmnRes.color.themed_controller_background)
            ) {
                appBar(
                    leftIcon = painterResource(id = CmnRes.drawable.ic_close),
                    onLeftIconClick = {
                        onBackPressed()
                    }
                )
                // The state is collected while this composable is in composition, and each new
                // value recomposes the list. For that reason the list reads data.value inside the
                // lambdas instead of holding a copy.
                val data = viewModel.data.collectAsState()
                // The keyboard controller can be null, so every hide call below uses a safe call.
                val keyboardController = LocalSoftwareKeyboardController.current

                val configuration = LocalConfiguration.current
                // Dividing Dp by an Int gives a float Dp, so the Box height is half the screen.
                // For an 800dp screen that is 800 - 400 = 400dp, and for 801dp it is 801 - 400.5 =
                // 400.5dp.
                val screenHeight = configuration.screenHeightDp.dp
                // The Column and the action button are both children of this Box. The button is
                // aligned to BottomCenter, so it is drawn over the bottom of the list instead of
                // below it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .height(screenHeight - (screenHeight / 2)),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Column {
                        appBar(
                            leftIcon = painterResource(id = CmnRes.drawable.ic_close),
                            onLeftIconClick = {
                                keyboardController?.hide()
                                onBackPressed()
                            },
                            title = stringRes(res = StringsRes.string.phone_code__country_code)
                        )
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                        ) {
                            // Entries that are not CountryPhoneCode are skipped and produce no
                            // row.
                            items(data.value.values) { item ->
                                if(item is CountryPhoneCode) {
                                    // Rows are matched by their code string, not by object
                                    // identity. When selectedCode is null, no row is selected. If
                                    // two entries share a code, both rows show as selected.
                                    val isSelected = item.code == data.value.selectedCode?.code
                                    CodeItemUI(
                                        code = item.code,
                                        country = item.name,
                                        isSelected = isSelected,
                                        onClick = {
                                            viewModel.updateSelectedCode(item)
                                        }
                                    )
                                }
                            }
                        }
                    }
                    // Hiding the keyboard happens before confirmSelection, so the keyboard is
                    // already being closed when the view model reacts.
                    actionButton(
                        text = stringRes(res = StringsRes.string.phone_code__select),
                        modifier = Modifier.align(Alignment.BottomCenter),
                        onClick = {
                            keyboardController?.hide()
                            viewModel.confirmSelection()
                        }
                    )
                }
            }
        }
    }

    /**
     * Draws one list row with the code and country name on the left and a radio button on the
     * right. Both the row and the radio button call onClick. The caller in ContentUI ignores the
     * Boolean it receives.
     */
    @Composable
    fun CodeItemUI(
        modifier: Modifier = Modifier,
        code: String,
        country: String,
        isSelected: Boolean,
        onClick: (Boolean) -> Unit
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = modifier
        ) {
            Row(
                // Always passes true: !isSelected || isSelected
                modifier = Modifier
                    .defaultMinSize(minHeight = 58.dp)
                    .clickable { onClick(!isSelected || isSelected) },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp)
                ) {
                    Text(
                        text = code,
                        modifier = Modifier.padding(bottom = 2.dp),
                        style = MaterialTheme.typography.subtitle1,
                        color = colorResource(id = CmnRes.color.primary_text)
                    )
                    Text(
                        text = country,
                        style = MaterialTheme.typography.body2,
                        color = colorResource(id = CmnRes.color.secondary_text)
                    )
                }
                // A 56dp size with 16dp padding on every side leaves 24dp for the radio visual.
                // The rest of the 56dp area still takes touches.
                RadioButton(
                    selected = isSelected,
                    onClick = { onClick(!isSelected || isSelected) },
                    modifier = Modifier
                        .size(56.dp)
                        .padding(16.dp),
                    colors = RadioButtonDefaults.colors(
                        unselectedColor = colorResource(id = CmnRes.color.grey_light),
                        selectedColor = colorResource(id = CmnRes.color.accent)
                    )
                )
            }
            // The 16dp start indent lines the divider up with the text column's 16dp start
            // padding.
            listDivider(
                modifier = Modifier
                    .fillMaxWidth(),
                startIndent = 16.dp
            )
        }
    }

    /**
     * Returning true reports the back press as handled once dismiss has been called.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    /**
     * The base setup runs first, and the bundle is handed to the view model after it.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle = bundle)
    }
}
