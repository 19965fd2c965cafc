/*
 * Screen controller that lists a search's filter params and draws each param type with its own
 * widget. onCreateView hosts FilterControllerContent inside AppTheme. The list reads
 * viewModel.params and builds each row through ItemsIndexedItem. Every edit, clear or picker open
 * calls a FilterViewModel method, and new values come back through params and the other view model
 * flows. Only the price fields keep local state between recompositions.
 */
package classifieds.yalla.filter_presentation.ui.controller.filter

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import app.filter.widgets.FilterParam as FilterParamChip
import app.filter3.FilterCategoryParam
import app.filter3.FilterDropdownFromToParam
import app.filter3.FilterDropdownMultiChoiceParam
import app.filter3.FilterDropdownSingleChoiceParam
import app.filter3.FilterFromToInputParam
import app.filter3.FilterInputParam
import app.filter3.FilterLocationParam
import app.filter3.FilterMultiChoiceParam
import app.filter3.FilterParam
import app.filter3.FilterPriceParam
import app.filter3.FilterSearchParam
import app.filter3.FilterSingleChoiceParam
import app.filter3.FilterSortByParam
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.filter_presentation.ui.widgets.FilterBlockTitleNew
import classifieds.yalla.filter_presentation.ui.widgets.FilterCurrencyWidgetNew
import classifieds.yalla.filter_presentation.ui.widgets.FilterFromToInputWidgetNew
import classifieds.yalla.filter_presentation.ui.widgets.FilterInputTextNew
import classifieds.yalla.filter_presentation.ui.widgets.FilterMultiSelectNew
import classifieds.yalla.filter_presentation.ui.widgets.FilterSingleSelectNew
import classifieds.yalla.filter_presentation.ui.widgets.FilterSortByItem
import classifieds.yalla.presentation_base.widget.SearchTextField
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.bluelinelabs.conductor.Controller
import com.lalafo.R as AppRes
import slider.GreenSlider

/**
 * The tab-menu listener is registered when the controller is constructed, before any view exists.
 */
abstract class FilterController(
    private val bundle: FilterBundle,
    val viewModel: FilterViewModel,
    tabMenuHideHandler: Controller.LifecycleListener,
) : ViewModelController(bundle, viewModel) {

    init {
        addLifecycleListener(tabMenuHideHandler)
    }

    /**
     * The focus manager and keyboard controller are read from composition locals here and handed
     * to FilterControllerContent, which draws the whole screen through renderScreen.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                FilterControllerContent(
                    this,
                    LocalFocusManager.current,
                    LocalSoftwareKeyboardController.current
                ).renderScreen()
            }
        }
    }

    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }

    /** The list of filter params; each row is drawn by ItemsIndexedItem. */
    @Composable
    fun renderContent() {
        // Collected as state, so each new params list recomposes the LazyColumn with the new size.
        val items by viewModel.params.collectAsState()
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        // One requester for the screen, shared by every text-input row.
        val focusRequester = remember { FocusRequester() }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // ItemsIndexedKey and ItemsIndexedItem are both built from the full list and applied
            // per index; the row draws through the item scope and the index passed to
            // ItemsIndexedItem.
            items(count = items.size, contentType = ItemsIndexedKey(items)) { index ->
                ItemsIndexedItem(items, this@FilterController, keyboardController, focusManager, focusRequester)(this, index)
            }
        }
    }

    // Sent once per param id while the row stays in composition.
    @Composable
    fun sendAnalyticsEvent(itemId: Long, item: FilterParam) {
        // A new itemId cancels and restarts the effect, so the row sends the show event again for
        // the new id.
        LaunchedEffect(itemId) {
            viewModel.trackParamClick(item, "show")
        }
    }

    @Composable
    fun searchParamItem(modifier: Modifier, filterParam: FilterSearchParam, keyboardController: SoftwareKeyboardController?) {
        // The field takes text from the view model's searchQuery flow, but rebuilds value from
        // filterParam.query with the cursor at its end; for example query "bike" puts the cursor
        // at 4.
        val query by viewModel.searchQuery.collectAsState()
        // Clearing submits an empty query instead of only changing it, and Done only hides the
        // keyboard without submitting.
        SearchTextField(
            modifier = modifier
                .padding(horizontal = AppDimens.padding, vertical = AppDimens.paddingSmall)
                .fillMaxWidth(),
            text = query,
            value = TextFieldValue(filterParam.query, TextRange(filterParam.query.length)),
            onValueChange = { viewModel.onSearchQueryChanged(filterParam, it.text) },
            onClearButtonClick = { viewModel.onSearchSubmitted(filterParam, "") },
            onDone = { keyboardController?.hide() },
        )
    }

    @Composable
    fun categoryParamItem(modifier: Modifier, filterParam: FilterCategoryParam, keyboardController: SoftwareKeyboardController?) {
        FilterBlockTitleNew(modifier = modifier, title = stringResource(AppRes.string.category))
        // The chip text is the selected category path joined with slashes; for example Vehicles
        // then Cars gives "Vehicles/Cars". An empty tree gives empty text, which turns the chip's
        // enabled flag off. The keyboard is hidden before the picker opens.
        dropdownRow(
            modifier = modifier,
            text = filterParam.selectedCategoriesTree.joinToString("/") { it.name },
            placeholder = stringResource(AppRes.string.select_category),
            onClick = {
                keyboardController?.hide()
                viewModel.clickCategoryListener(filterParam)
            },
            onClear = { viewModel.resetCategories(filterParam) },
        )
    }

    @Composable
    fun locationParamItem(modifier: Modifier, filterParam: FilterLocationParam) {
        FilterBlockTitleNew(modifier = modifier, title = filterParam.name)
        // A null locationName becomes an empty chip text.
        dropdownRow(
            modifier = modifier,
            text = filterParam.locationName.orEmpty(),
            placeholder = stringResource(AppRes.string.filter_select_location),
            onClick = { viewModel.openLocation(filterParam) },
            onClear = { viewModel.clickClearLocationListener(filterParam) },
        )
        // The radius slider only makes sense around a point, not for a whole city.
        val steps by viewModel.sliderValue.collectAsState()
        // Both checks are needed: steps.first() and steps.last() below throw on an empty list, and
        // isLocationSet gates the slider on the view model's own location state.
        if (viewModel.isLocationSet() && steps.isNotEmpty()) {
            FilterBlockTitleNew(modifier = modifier, title = filterParam.distanceName)
            // If no step matches the selected radius, the first step is used; for example radius 7
            // with steps 5, 10 and 25 selects the 5 km step at index 0.
            val selected = steps.firstOrNull { it.radius == filterParam.selectedRadius } ?: steps.first()
            // steps counts only the stops between the two ends, hence size - 2; for example three
            // steps 5, 10 and 25 give one inner stop. The range runs from the first step's
            // progress to the last, and each label joins a radius with the km string.
            GreenSlider(
                modifier = modifier.padding(horizontal = AppDimens.padding),
                value = selected.progress,
                selectedIndex = steps.indexOf(selected),
                onValueChange = { viewModel.updateLocationRadius(filterParam, it) },
                valueRange = steps.first().progress..steps.last().progress,
                steps = steps.size - 2,
                labels = steps.map { "${it.radius} ${stringResource(AppRes.string.km)}" },
            )
        }
    }

    @Composable
    fun priceParamItem(modifier: Modifier, filterParam: FilterPriceParam, focusManager: FocusManager, focusRequester: FocusRequester) {
        FilterBlockTitleNew(modifier = modifier, title = filterParam.name)
        // The local copies let the compiler smart-cast both currencies to non-null. The switcher
        // shows only when both exist, and a click on either one goes to the same view model call.
        val firstCurrency = filterParam.firstCurrency
        val secondCurrency = filterParam.secondCurrency
        if (firstCurrency != null && secondCurrency != null) {
            FilterCurrencyWidgetNew(
                modifier = modifier.padding(horizontal = AppDimens.padding),
                firstCurrency = firstCurrency,
                secondCurrency = secondCurrency,
                selectedCurrency = filterParam.selectedCurrency,
                onFirstClick = { viewModel.updateRangeSelectedValue(filterParam, it) },
                onSecondClick = { viewModel.updateRangeSelectedValue(filterParam, it) },
            )
        }
        // A null price becomes an empty string; for example selectedPriceFrom 1500 gives "1500".
        val from = filterParam.selectedPriceFrom?.toString().orEmpty()
        val to = filterParam.selectedPriceTo?.toString().orEmpty()
        // remember has no keys here, so fromField and toField keep the caret and selection the
        // user typed across recompositions and param changes.
        var fromField by remember { mutableStateOf(TextFieldValue(from, TextRange(from.length))) }
        var toField by remember { mutableStateOf(TextFieldValue(to, TextRange(to.length))) }
        // Each field shows the remembered value while its text still matches the param, and
        // otherwise a new value from the param with the caret at the end. For example, after the
        // view model sets the price to null, "" differs from "1500" and the field is rebuilt
        // empty. The clear buttons only tell the view model, and the fields catch up through that
        // same check. NumberPassword gives a numeric keypad, and both fields cap at 11 characters.
        FilterFromToInputWidgetNew(
            modifier = modifier.padding(horizontal = AppDimens.padding),
            focusManager = focusManager,
            focusRequester = focusRequester,
            keyboardType = KeyboardType.NumberPassword,
            fromValue = if (fromField.text == from) fromField else TextFieldValue(from, TextRange(from.length)),
            fromPlaceholder = stringResource(AppRes.string.filter_v2_from),
            fromMaxLength = 11,
            onFromInputChanged = { fromField = it; viewModel.updateRangeItemText(filterParam, it.text) },
            onClearFromButtonClick = { viewModel.updateRangeItemText(filterParam, null) },
            toValue = if (toField.text == to) toField else TextFieldValue(to, TextRange(to.length)),
            toPlaceholder = stringResource(AppRes.string.filter_v2_to),
            toMaxLength = 11,
            onToInputChanged = { toField = it; viewModel.updateRangeItemSecondText(filterParam, it.text) },
            onClearToButtonClick = { viewModel.updateRangeItemSecondText(filterParam, null) },
        )
    }

    @Composable
    fun singleChoiceParamItem(modifier: Modifier, filterParam: FilterSingleChoiceParam) {
        // Both choice rows read the same isLoading flow, so every choice list gets the same
        // loading flag.
        val isLoading by viewModel.isLoading.collectAsState()
        FilterBlockTitleNew(modifier = modifier, title = filterParam.name)
        FilterSingleSelectNew(
            modifier = modifier,
            values = filterParam.values,
            selectedValue = filterParam.selectedValue,
            onClick = { viewModel.updateChoiceParam(filterParam, it) },
            hasImage = filterParam.hasImage,
            isLoading = isLoading,
        )
    }

    @Composable
    fun multiChoiceParamItem(modifier: Modifier, filterParam: FilterMultiChoiceParam) {
        val isLoading by viewModel.isLoading.collectAsState()
        FilterBlockTitleNew(modifier = modifier, title = filterParam.name)
        // A null selectedValues is passed on as empty.
        FilterMultiSelectNew(
            modifier = modifier,
            values = filterParam.values,
            selectedValues = filterParam.selectedValues.orEmpty(),
            onClick = { viewModel.updateMultiChoiceParams(filterParam, it) },
            isLoading = isLoading,
            hasImage = filterParam.hasImage,
        )
    }

    @Composable
    fun fromToInputParamItem(modifier: Modifier, filterParam: FilterFromToInputParam, focusManager: FocusManager, focusRequester: FocusRequester) {
        FilterBlockTitleNew(modifier = modifier, title = filterParam.name)
        // Unlike the price row, these fields keep no local state: each recomposition rebuilds both
        // values from queryFrom and queryTo with the caret at the end, so typed text shows only
        // once the view model updates the param. From edits go to updateSearchItemText, to edits
        // go to updateItemText, and each clear passes null.
        FilterFromToInputWidgetNew(
            modifier = modifier.padding(horizontal = AppDimens.padding),
            focusManager = focusManager,
            focusRequester = focusRequester,
            keyboardType = KeyboardType.Number,
            fromValue = TextFieldValue(filterParam.queryFrom, TextRange(filterParam.queryFrom.length)),
            fromPlaceholder = filterParam.labelFrom,
            fromMaxLength = 11,
            onFromInputChanged = { viewModel.updateSearchItemText(filterParam, it.text) },
            onClearFromButtonClick = { viewModel.updateSearchItemText(filterParam, null) },
            toValue = TextFieldValue(filterParam.queryTo, TextRange(filterParam.queryTo.length)),
            toPlaceholder = filterParam.labelTo,
            toMaxLength = 11,
            onToInputChanged = { viewModel.updateItemText(filterParam, it.text) },
            onClearToButtonClick = { viewModel.updateItemText(filterParam, null) },
        )
    }

    @Composable
    fun dropdownFromToParamItem(modifier: Modifier, filterParam: FilterDropdownFromToParam, keyboardController: SoftwareKeyboardController?) {
        FilterBlockTitleNew(modifier = modifier, title = filterParam.name)
        // The text joins whichever ends are set with " - "; for example from 2010 and to 2015
        // gives "2010 - 2015", and a from of 2010 alone gives "2010". The placeholder puts the
        // lowercased param name into a string resource.
        dropdownRow(
            modifier = modifier,
            text = listOfNotNull(filterParam.valueFrom?.name, filterParam.valueTo?.name).joinToString(" - "),
            placeholder = stringResource(AppRes.string.posting_v2_choose_location_param_choose, filterParam.name.lowercase()),
            onClick = {
                keyboardController?.hide()
                viewModel.openFromToDropdown(filterParam)
            },
            onClear = { viewModel.updateFromToItem(filterParam) },
        )
    }

    @Composable
    fun dropdownSingleChoiceParamItem(modifier: Modifier, filterParam: FilterDropdownSingleChoiceParam, keyboardController: SoftwareKeyboardController?) {
        FilterBlockTitleNew(modifier = modifier, title = filterParam.name)
        // A null selection gives empty text; clear calls updateSingleChoiceItem with only the
        // param.
        dropdownRow(
            modifier = modifier,
            text = filterParam.selectedValue?.name.orEmpty(),
            placeholder = stringResource(AppRes.string.posting_v2_choose_location_param_choose, filterParam.name.lowercase()),
            onClick = {
                keyboardController?.hide()
                viewModel.openSingleChoiceDropdown(filterParam)
            },
            onClear = { viewModel.updateSingleChoiceItem(filterParam) },
        )
    }

    @Composable
    fun dropdownMultiChoiceParamItem(modifier: Modifier = Modifier, filterParam: FilterDropdownMultiChoiceParam, keyboardController: SoftwareKeyboardController?) {
        FilterBlockTitleNew(modifier = modifier, title = filterParam.name)
        // Selected names are joined with ", ", for example "Red, Blue"; a null list gives empty
        // text.
        dropdownRow(
            modifier = modifier,
            text = filterParam.selectedValues.orEmpty().joinToString(", ") { it.name },
            placeholder = stringResource(AppRes.string.posting_v2_choose_location_param_choose, filterParam.name.lowercase()),
            onClick = {
                keyboardController?.hide()
                viewModel.openMultiChoiceDropdown(filterParam)
            },
            onClear = { viewModel.updateMultiChoiceItem(filterParam) },
        )
    }

    @Composable
    fun inputParamItem(modifier: Modifier = Modifier, filterParam: FilterInputParam, focusManager: FocusManager, focusRequester: FocusRequester) {
        FilterBlockTitleNew(modifier = modifier, title = filterParam.name)
        // Clearing sends an empty string rather than the null the from-to rows send, and input is
        // capped at 11 characters.
        FilterInputTextNew(
            modifier = modifier.padding(horizontal = AppDimens.padding),
            value = TextFieldValue(filterParam.query, TextRange(filterParam.query.length)),
            placeholder = filterParam.name,
            maxLength = 11,
            onValueChange = { viewModel.updateItemQuery(filterParam, it.text) },
            focusManager = focusManager,
            focusRequester = focusRequester,
            onClearButtonClick = { viewModel.updateItemQuery(filterParam, "") },
        )
    }

    @Composable
    fun sortByParamItem(modifier: Modifier, filterParam: FilterSortByParam) {
        FilterBlockTitleNew(modifier = modifier, title = filterParam.name)
        // A tap sends the tapped value to updateSliderSelectedValue.
        FilterSortByItem(
            modifier = modifier,
            selectedValue = filterParam.selectedValue,
            values = filterParam.values,
            onClick = { viewModel.updateSliderSelectedValue(filterParam, it) },
        )
    }

    // A full-width chip that opens a picker on click and clears the param from its close icon.
    @Composable
    private fun dropdownRow(modifier: Modifier, text: String, placeholder: String, onClick: () -> Unit, onClear: () -> Unit) {
        // enabled follows whether the text is non-empty, the clear action is bound to a long click
        // on the chip, and fillWidth makes the chip span the row.
        FilterParamChip(
            modifier = modifier.padding(horizontal = AppDimens.padding, vertical = AppDimens.paddingSmall),
            text = text,
            fallbackText = placeholder,
            enabled = text.isNotEmpty(),
            onItemClick = onClick,
            onLongClick = onClear,
            fillWidth = true,
        )
    }
}
