/*
 * Shows a bottom sheet where the user edits a from/to price range and, when two currencies are
 * offered, picks one of them. The view model supplies the title and the parameter state as
 * observed streams. Every edit is passed straight back to the view model, so the UI keeps no price
 * values of its own and redraws from whatever the view model emits. The bundle reaches the view
 * model through setArgs during setupViewModel, after the base setup has run. Closing through the
 * icon or back press only dismisses the sheet, while Apply hides the keyboard and calls
 * applyFilter.
 */
package classifieds.yalla.features.search.params.price

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.filter.widgets.MultipleChoiceWidgetTwoItem
import classifieds.yalla.features.filter.widgets.PriceFromToWidget
import classifieds.yalla.shared.compose.widgets.AppBarActionSection
import classifieds.yalla.shared.compose.widgets.AppBarSimpleContentCompose
import classifieds.yalla.shared.compose.widgets.Button
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

class FeedPriceParamController(
    private val viewModel: FeedPriceParamViewModel,
    private val bundle: FeedPriceParamBundle
) : BaseBottomSheetDialogCompose<FeedPriceParamViewModel, FeedPriceParamBundle>(
    bundle,
    viewModel
) {

    init {
        // Enables focus on the sheet at construction, before ContentUI composes the text fields
        // that take keyboard input.
        setFocusable(true)
    }

    @Composable
    override fun ContentUI() {
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current
        // remember keeps one FocusRequester across recompositions, so the price field stays bound
        // to the same requester.
        val focusPrice = remember { FocusRequester() }
        Column {
            val title by viewModel.title().collectAsState()
            // While the title is null the whole app bar is skipped, so neither the close icon nor
            // the clear action appears until the view model emits a title.
            title?.let { text ->
                AppBarSimpleContentCompose(
                    title = text,
                    icon = painterResource(DrawableRes.ic_close),
                    onIconClick = {
                        keyboardController?.hide()
                        onBackPressed()
                    },
                    actionSection = {
                        AppBarActionSection(
                            { viewModel.onClearClicked() },
                            label = stringResource(StringRes.all_clear)
                        )
                    }
                )
            }

            val paramVM by viewModel.paramState().collectAsState()
            // While the parameter state is null, the sheet shows only the Apply button.
            paramVM?.let { param ->
                if (param.firstCurrency != null && param.secondCurrency != null) {
                    MultipleChoiceWidgetTwoItem(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                            .align(Alignment.End),
                        firstItem = param.firstCurrency,
                        secondItem = param.secondCurrency,
                        selectedItem = param.selectedCurrency,
                        onFirstItemClicked = viewModel::onLeftCurrencyClicked,
                        onSecondItemClicked = viewModel::onRightCurrencyClicked,
                    )
                }

                // The fields show the selected numbers as text, or nothing when unset, and
                // priceFrom/priceTo serve only as hints. Both inputs drop non-digits before
                // reaching the view model, so typing "1 200,50" sends "120050". Both fields cap
                // length at 11. The clear actions send empty text through the same setters.
                PriceFromToWidget(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    focusManager = focusManager,
                    focusRequester = focusPrice,
                    priceFrom = param.selectedPriceFrom?.toString() ?: "",
                    priceFromHint = param.priceFrom,
                    priceFromMaxLength = 11,
                    priceFromIsError = false,
                    priceFromKeyboardType = KeyboardType.NumberPassword,
                    onPriceFromChanged = { value ->
                        // only digits are kept
                        viewModel.setPriceFrom(value.filter { it.isDigit() })
                    },
                    onPriceFromClearText = {
                        viewModel.setPriceFrom("")
                    },
                    priceTo = param.selectedPriceTo?.toString() ?: "",
                    priceToHint = param.priceTo,
                    priceToMaxLength = 11,
                    priceToIsError = false,
                    priceToKeyboardType = KeyboardType.NumberPassword,
                    onPriceToChanged = { value ->
                        viewModel.setPriceTo(value.filter { it.isDigit() })
                    },
                    onPriceToClear = {
                        viewModel.setPriceTo("")
                    }
                )

            }

            Button(
                Modifier.padding(bottom = 16.dp),
                {
                    // Hides the keyboard first, as the close icon does, then leaves the current
                    // state to applyFilter.
                    keyboardController?.hide()
                    viewModel.applyFilter()
                },
                text = stringResource(StringRes.all_apply)
            )
        }
    }

    /**
     * Dismisses the sheet and returns true to mark the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    override fun setupViewModel() {
        super.setupViewModel()
        // Hands the constructor bundle to the view model after the base setup, before ContentUI
        // reads title and paramState from it.
        viewModel.setArgs(bundle)
    }
}
