/*
 * Renders a screen of search filters as one Compose list and routes every user action back to
 * FilterViewModelV2. The view model's param stream drives the list: each emitted param is matched
 * by runtime type to a composable that draws a block title plus a dropdown, text input, selector
 * or slider, and the callbacks of that widget call the matching view model method with the same
 * param. Text-entry blocks share one FocusRequester and the screen's FocusManager, while dropdown
 * and search blocks receive the software keyboard controller so they can hide it. The window is
 * put in resize mode, and the view model is set up with the bundle after the base setup.
 */
package classifieds.yalla.features.filter2

import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.DropdownV2
import classifieds.yalla.design_system.design.compose.ThemeV2
import classifieds.yalla.features.filter.FilterBundle
import classifieds.yalla.features.filter2.widgets.FilterBlockTitleNew
import classifieds.yalla.features.filter2.widgets.FilterCurrencyWidgetNew
import classifieds.yalla.features.filter2.widgets.FilterFromToInputWidgetNew
import classifieds.yalla.features.filter2.widgets.FilterInputTextNew
import classifieds.yalla.features.filter2.widgets.FilterMultiSelectNew
import classifieds.yalla.features.filter2.widgets.FilterSingleSelectNew
import classifieds.yalla.features.filter2.widgets.FilterSortByItem
import classifieds.yalla.shared.compose.widgets.Input
import classifieds.yalla.shared.conductor.BaseController
import classifieds.yalla.shared.conductor.ControllerLifecycleListener
import params.FilterCategoryParam
import params.FilterDropdownFromToParam
import params.FilterDropdownMultiChoiceParam
import params.FilterDropdownSingleChoiceParam
import params.FilterFromToIntRangeParam
import params.FilterInputParam
import params.FilterLocationParam
import params.FilterMultiChoiceParam
import params.FilterParam
import params.FilterPriceParam
import params.FilterSearchParam
import params.FilterSingleChoiceParam
import params.FilterSortByParam
import com.lalafo.R
import slider.Slider

/**
 * Conductor controller that owns no filter state of its own: values shown in each block are read
 * from the param or from view model streams, and every change is sent to the view model, which is
 * expected to emit an updated list.
 */
class FilterControllerV2(
    private val viewModel: FilterViewModelV2,
    private val bundle: FilterBundle
): BaseController(bundle, viewModel) {

    /**
     * Registered during construction, so the listener is attached before any lifecycle callback
     * reaches this controller.
     */
    init {
        addLifecycleListener(ControllerLifecycleListener())
    }

    @Composable
    private fun ContentUI() {
        // Remembered so the same requester survives recomposition; this single instance is handed
        // to every free-text, range and price input in the list.
        val requester = remember { FocusRequester() }

        val focusManager = LocalFocusManager.current
        Box(modifier = Modifier.fillMaxSize()) {
            // Each new list emitted by the view model recomposes the column, which is how edits
            // made through the callbacks below become visible.
            val items by viewModel.params().collectAsState()
            val keyboardController = LocalSoftwareKeyboardController.current

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
            ) {

                // Items are not keyed, so they are identified by position. A param whose type has
                // no branch renders nothing, so a new param type needs its own branch here.
                // Single- and multi-choice blocks are always given isLoading false from this call
                // site.
                items(items) { item ->
                    when (item) {
                        is FilterCategoryParam -> FilterCategoryParamItem(Modifier, item, keyboardController)
                        is FilterDropdownMultiChoiceParam -> FilterDropdownMultiChoiceParamItem(item = item, keyboardController = keyboardController)
                        is FilterDropdownFromToParam -> FilterDropdownFromToParamItem(Modifier, item, keyboardController)
                        is FilterFromToIntRangeParam -> FilterFromToInputParamItem(item = item, focusManager = focusManager, focusRequester = requester)
                        is FilterInputParam -> FilterInputParamItem(item = item, focusManager = focusManager, focusRequester = requester)
                        is FilterLocationParam -> FilterLocationParamItem(Modifier, item)
                        is FilterMultiChoiceParam -> FilterMultiChoiceParamItem(Modifier, item, false)
                        is FilterPriceParam -> FilterPriceParamItem(Modifier, item, focusManager, requester)
                        is FilterSearchParam -> FilterSearchParamItem(Modifier, item, keyboardController)
                        is FilterSingleChoiceParam -> FilterSingleChoiceParamItem(Modifier, item, false)
                        is FilterDropdownSingleChoiceParam -> FilterDropdownSingleChoiceParamItem(Modifier, item, keyboardController)
                        is FilterSortByParam -> FilterSortByParamItem(Modifier, item)
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Resize mode shrinks the window when the soft keyboard opens, so lower inputs can stay
     * reachable; when no activity is attached the safe calls make this a no-op.
     */
    override fun onApplyWindowTheme() {
        activity?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * ThemeV2 wraps the whole tree so every block below reads the same theme values.
     */
    override fun onCreateView(view: ComposeView) {
        view.setContent {
            ThemeV2 {
                ContentUI()
            }
        }
    }

    /**
     * The base setup runs first, then the view model receives the bundle; reordering would hand
     * the bundle over before the base class has prepared the view model.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setup(bundle)
    }

    /**
     * Search field whose Done key both clears focus and hides the keyboard; the clear icon passes
     * an empty string to onSearchClear rather than using onSearchChanged.
     */
    @Composable
    fun FilterSearchParamItem(
        modifier: Modifier,
        item: FilterSearchParam,
        keyboardController: SoftwareKeyboardController?,
    ) {
        val focusManager = LocalFocusManager.current
        // The displayed text comes from the view model's search query stream, not from the param,
        // so a typed character only appears after onSearchChanged updates that stream.
        val searchText by viewModel.searchQuery().collectAsState()

        Input(
            modifier = modifier
                .padding(
                    start = AppDimens.padding,
                    top = AppDimens.paddingSmall,
                    end = AppDimens.padding,
                    bottom = AppDimens.paddingSmall
                )
                .height(36.dp)
                .fillMaxWidth(),
            hint = item.hint,
            text = searchText,
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                },
            ),
            onTextChanged = { value ->
                viewModel.onSearchChanged(item, value)
            },
            onClearIconClick = {
                viewModel.onSearchClear(item, "")
            },
            onFocus = viewModel::onSearchFocused,
            onSearchIconClick = viewModel::onSearchIconClick
        )
    }


    /**
     * Location block: a dropdown showing the chosen location name, or an empty string when it is
     * null, followed by a distance slider that exists only while distance is enabled.
     */
    @Composable
    fun FilterLocationParamItem(
        modifier: Modifier,
        item: FilterLocationParam,
    ) {
        FilterBlockTitleNew(modifier = modifier, title = item.title)
        DropdownV2(
            text = item.locationName ?: "",
            placeholder = stringResource(id = R.string.filter_select_location),
            showClearIcon = true,
            onClick = {
                viewModel.onLocationClick(item)
            },
            onClear = {
                viewModel.onLocationClear(item)
            },
            modifier = Modifier
                .padding(
                    start = AppDimens.padding,
                    end = AppDimens.padding,
                    bottom = AppDimens.paddingMedium
                )
                .fillMaxWidth()
                .then(modifier)
        )

        // Checked on every recomposition; when it turns false the slider and its analytics effect
        // leave the composition.
        if (viewModel.isDistanceEnabled()) {
            // Reported inside the distance branch, so the event is tied to the slider being shown,
            // not merely to the location block.
            SendAnalyticsEvent(item.id, item)
            val currentDistance by viewModel.selectedDistance().collectAsState()
            val distanceOptions by viewModel.distanceOptions().collectAsState()

            // Each option label is followed by the km string, so an option labelled 10 shows as
            // "10" plus that unit text in the menu.
            val menuItems = distanceOptions.map { "${it.label} ${stringResource(id = R.string.km)}" }
            // The range spans the first to the last option, so the options must be non-empty
            // (first() throws on an empty list) and listed from low to high. The index is -1 when
            // the current distance matches no option. With 5 options steps is 3, the count of
            // options between the first and the last.
            Slider(
                modifier = modifier,
                currentDistance = currentDistance.value,
                selectedOptionIndex = distanceOptions.indexOfFirst { it.value == currentDistance.value },
                onChangeSlider = { value -> viewModel.onDistanceChanged(item, value) },
                valueRange = distanceOptions.first().value..distanceOptions.last().value,
                steps = distanceOptions.size - 2,
                menuItems = menuItems,
            )
        }
    }

    /**
     * Category block showing the selected category path; clicking opens the picker through the
     * view model and hides the keyboard.
     */
    @Composable
    fun FilterCategoryParamItem(
        modifier: Modifier,
        item: FilterCategoryParam,
        keyboardController: SoftwareKeyboardController?,
    ) {
        FilterBlockTitleNew(modifier = modifier, title = stringResource(R.string.category))
        // Called during composition, so the view model receives the category list again on every
        // recomposition of this block, not once.
        viewModel.setCategories(item.categories)
        // The text reverses the names before joining with "/", so a list [Phones, Electronics] is
        // shown as "Electronics/Phones".
        DropdownV2(
            modifier = Modifier
                .padding(
                    start = AppDimens.padding,
                    end = AppDimens.padding,
                    bottom = AppDimens.paddingMedium
                )
                .fillMaxWidth()
                .then(modifier),
            text = item.categories.map { it.name }.reversed().joinToString("/") { it.toString() },
            placeholder = stringResource(R.string.select_category),
            showClearIcon = true,
            onClick = {
                viewModel.onCategoryClick(item)
                keyboardController?.hide()
            },
            onClear = {
                viewModel.onCategoryClear(item)
            }
        )
    }

    /**
     * Free-text block whose value lives in the param; both typing and the clear icon go through
     * onInputChanged, the clear icon with an empty string, and any focus change sends the
     * analytics event.
     */
    @Composable
    fun FilterInputParamItem(
        modifier: Modifier = Modifier,
        item: FilterInputParam,
        focusManager: FocusManager,
        focusRequester: FocusRequester,
    ) {
        FilterBlockTitleNew(
            modifier = modifier,
            title = item.title,
        )
        // A new TextFieldValue is built on each recomposition with the cursor at the end, e.g.
        // "abc" gets TextRange(3), so the cursor lands after the last character rather than
        // keeping a user-chosen position; input is capped at 11 characters.
        val text = item.value
        FilterInputTextNew(
            modifier = modifier
                .padding(start = AppDimens.padding, end = AppDimens.padding),
            keyboardType = item.inputType.toKeyboardType(),
            text = TextFieldValue(text, TextRange(text.length)),
            hint = item.title,
            limit = 11,
            onValueChange = { viewModel.onInputChanged(item, it.text) },
            focusManager = focusManager,
            focusRequester = focusRequester,
            onClearIconClick = {
                viewModel.onInputChanged(item, "")
            },
            onFocusChanged = {
                viewModel.sendAnalyticsEvent(item)
            }
        )
    }

    /**
     * Integer range block with separate from and to fields, each capped at 11 characters, each
     * reporting its own change and focus to the view model; a click on the widget sends the
     * analytics event.
     */
    @Composable
    fun FilterFromToInputParamItem(
        modifier: Modifier = Modifier,
        item: FilterFromToIntRangeParam,
        focusManager: FocusManager,
        focusRequester: FocusRequester,
    ) {
        // The same modifier is applied both to the title and to the range widget below it.
        FilterBlockTitleNew(
            modifier = modifier,
            title = item.title,
        )
        // Like the single input, both fields are rebuilt with the cursor after their last
        // character on every recomposition.
        val fromText = item.fromText
        val toText = item.toText
        FilterFromToInputWidgetNew(
            modifier = modifier,
            focusManager = focusManager,
            focusRequester = focusRequester,
            keyboardOptions = defaultKeyboardOptions(),
            keyboardType = item.inputType.toKeyboardType(),
            from = TextFieldValue(fromText, TextRange(fromText.length)),
            fromHint = stringResource(R.string.filter_v2_from).withValueLabel(item.minValue),
            fromLimit = 11,
            onFromChanged = { value -> viewModel.onFromChanged(item, value.text) },
            fromFocused = { viewModel.onFromFocused(item) },
            onClick = { viewModel.sendAnalyticsEvent(item) },
            to = TextFieldValue(toText, TextRange(toText.length)),
            toHint = stringResource(R.string.filter_v2_to).withValueLabel(item.maxValue),
            toLimit = 11,
            onToChanged = { value -> viewModel.onToChanged(item, value.text) },
            toFocused = { viewModel.onToFocused(item) },
        )
    }

    /**
     * Price block: a title row with an optional currency selector, then a from/to pair backed by
     * the param's numeric prices.
     */
    @Composable
    fun FilterPriceParamItem(
        modifier: Modifier,
        item: FilterPriceParam,
        focusManager: FocusManager,
        focusRequester: FocusRequester,
    ) {
        // The title takes weight 1f, so it fills the row and pushes the currency selector to the
        // end.
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            FilterBlockTitleNew(
                modifier = Modifier.weight(1f),
                title = item.title,
            )
            // Only the currency list is null-checked; selectedCurrency is force-unwrapped, so a
            // param with currencies but no selected currency throws here. A click and a selection
            // both go to onCurrencySelected.
            if (item.currency != null) {
                FilterCurrencyWidgetNew(
                    list = item.currency!!,
                    selected = item.selectedCurrency!!,
                    active = item.isCurrencyActive,
                    onClick = { value -> viewModel.onCurrencySelected(item, value) },
                    onSelected = { value -> viewModel.onCurrencySelected(item, value) }
                )
            }
        }
        // Null prices show as empty fields; a priceFrom of 1500 shows as "1500" with the cursor
        // after the last digit.
        val fromText = item.priceFrom?.toString().orEmpty()
        val toText = item.priceTo?.toString().orEmpty()
        // NumberPassword asks for a digits-only keyboard; the keyboardType passed last applies to
        // both fields.
        FilterFromToInputWidgetNew(
            modifier = modifier,
            focusManager = focusManager,
            focusRequester = focusRequester,
            keyboardOptions = defaultKeyboardOptions(),
            from = TextFieldValue(fromText, TextRange(fromText.length)),
            to = TextFieldValue(toText, TextRange(toText.length)),
            fromHint = stringResource(R.string.filter_v2_from).withValueLabel(item.minValue),
            toHint = stringResource(R.string.filter_v2_to).withValueLabel(item.maxValue),
            fromLimit = 11,
            toLimit = 11,
            onFromChanged = { value -> viewModel.onPriceFromChanged(item, value.text) },
            onToChanged = { value -> viewModel.onPriceToChanged(item, value.text) },
            fromFocused = { viewModel.onPriceFromFocused(item) },
            toFocused = { viewModel.onPriceToFocused(item) },
            onClick = { viewModel.sendAnalyticsEvent(item) },
            keyboardType = KeyboardType.NumberPassword,
        )
    }

    /**
     * Multi-choice dropdown whose text joins the selected values with ", ", e.g. [Red, Blue] gives
     * "Red, Blue"; a null selection gives an empty string. The modifier is used by the title only,
     * not chained onto the dropdown.
     */
    @Composable
    fun FilterDropdownMultiChoiceParamItem(
        modifier: Modifier = Modifier,
        item: FilterDropdownMultiChoiceParam,
        keyboardController: SoftwareKeyboardController?,
    ) {
        FilterBlockTitleNew(modifier = modifier, title = item.title)
        DropdownV2(
            modifier = Modifier
                .padding(
                    start = AppDimens.padding,
                    end = AppDimens.padding,
                    bottom = AppDimens.padding
                )
                .fillMaxWidth(),
            text = item.selectedValues.orEmpty().joinToString(", ") { it.toString() },
            placeholder = stringResource(R.string.posting_v2_choose_location_param_choose),
            showClearIcon = true,
            onClick = {
                viewModel.onDropdownMultiChoiceClick(item)
                keyboardController?.hide()
            },
            onClear = {
                viewModel.onDropdownMultiChoiceClear(item)
            },
        )
    }

    /**
     * Single-choice dropdown showing the selected value's name, or an empty string when nothing is
     * selected; opening it also hides the keyboard.
     */
    @Composable
    fun FilterDropdownSingleChoiceParamItem(
        modifier: Modifier,
        item: FilterDropdownSingleChoiceParam,
        keyboardController: SoftwareKeyboardController?,
    ) {
        FilterBlockTitleNew(modifier = modifier, title = item.title)
        DropdownV2(
            modifier = Modifier
                .padding(
                    start = AppDimens.padding,
                    end = AppDimens.padding,
                    bottom = AppDimens.padding
                )
                .fillMaxWidth()
                .then(modifier),
            text = item.selectedValue?.name ?: "",
            placeholder = stringResource(R.string.posting_v2_choose_location_param_choose),
            showClearIcon = true,
            onClick = {
                viewModel.onDropdownSingleChoiceClick(item)
                keyboardController?.hide()
            },
            onClear = {
                viewModel.onDropdownSingleChoiceClear(item)
            },
        )
    }

    /**
     * Range dropdown whose text comes from fromToText; unlike the other dropdowns it sets the body
     * text style explicitly.
     */
    @Composable
    fun FilterDropdownFromToParamItem(
        modifier: Modifier,
        item: FilterDropdownFromToParam,
        keyboardController: SoftwareKeyboardController?,
    ) {
        FilterBlockTitleNew(modifier = modifier, title = item.title)
        DropdownV2(
            modifier = Modifier
                .padding(
                    start = AppDimens.padding,
                    end = AppDimens.padding,
                    bottom = AppDimens.padding
                )
                .fillMaxWidth()
                .then(modifier),
            text = fromToText(item),
            placeholder = stringResource(R.string.posting_v2_choose_location_param_choose),
            showClearIcon = true,
            textStyle = AppTheme.typography.body,
            onClick = {
                viewModel.onDropdownFromToClick(item)
                keyboardController?.hide()
            },
            onClear = {
                viewModel.onDropdownFromToClear(item)
            },
        )
    }

    /**
     * Inline single-select list; choosing an option passes both the param and the chosen option to
     * onSingleChoiceSelected.
     */
    @Composable
    fun FilterSingleChoiceParamItem(
        modifier: Modifier,
        item: FilterSingleChoiceParam,
        isLoading: Boolean = false,
    ) {
        FilterBlockTitleNew(modifier = modifier, title = item.title)

        FilterSingleSelectNew(
            item = item.options,
            selectedItem = item.selectedValue,
            onClick = { param ->
                viewModel.onSingleChoiceSelected(item, param)
            },
            lastPopularItem = item.hasPopularItems,
            isLoading = isLoading,
            modifier = modifier,
        )
    }

    /**
     * Inline multi-select list; a null selection is shown as none selected, and each change passes
     * the whole new selection to onMultiChoiceChanged.
     */
    @Composable
    fun FilterMultiChoiceParamItem(
        modifier: Modifier,
        item: FilterMultiChoiceParam,
        isLoading: Boolean = false,
    ) {
        FilterBlockTitleNew(modifier = modifier, title = item.title)

        FilterMultiSelectNew(
            modifier = modifier,
            item = item.options,
            selectedItem = item.selectedValues.orEmpty(),
            onClick = { selectedValues ->
                viewModel.onMultiChoiceChanged(item, selectedValues)
            },
            isLoading = isLoading,
            divider = item.showDivider
        )
    }

    /**
     * Sort-order block; the current choice and the list of sort options both come from the param,
     * and a change goes to onSortBySelected.
     */
    @Composable
    fun FilterSortByParamItem(modifier: Modifier, item: FilterSortByParam) {
        FilterBlockTitleNew(modifier = modifier, title = item.title)

        FilterSortByItem(
            modifier = modifier,
            item = item.selectedValue,
            sortItems = item.options,
            onFilterSortByChanged = {
                viewModel.onSortBySelected(item, it)
            }
        )
    }

    // Reports the item once for each item id.
    @Composable
    fun SendAnalyticsEvent(itemId: Long, item: FilterParam) {
        // Keyed on the id, so the effect runs when the composable enters composition and again if
        // the id changes. Leaving and re-entering composition, such as the distance block being
        // toggled or scrolled out of the lazy list, reports again; changes to the param under the
        // same id do not.
        LaunchedEffect(itemId) {
            viewModel.sendAnalyticsEvent(item)
        }
    }


}
