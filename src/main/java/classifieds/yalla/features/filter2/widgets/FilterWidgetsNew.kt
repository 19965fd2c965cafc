/*
 * Compose building blocks for a filter screen: range inputs, currency chips, single- and
 * multi-select lists with optional thumbnails and counters, a sort-by radio list, "all country"
 * buttons, a map counter badge, an apply button and an empty-feed card. None of them keeps the
 * selected value or the entered text. They receive the current value and report changes through
 * callbacks, so the caller must pass the new value back in for the UI to change. List rows and the
 * all-country button share FilterCounter, which switches between a spinner and the count while
 * loading. FilterFromToInputWidgetNew places two FilterInputTextNew fields side by side, and the
 * select lists share the same enable rule based on zero counts.
 */
package classifieds.yalla.features.filter2.widgets

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppDivider
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Checkbox
import classifieds.yalla.design_system.design.compose.ClearTextButton
import classifieds.yalla.design_system.design.compose.FilterChip
import classifieds.yalla.design_system.design.compose.OutlinedTextField
import classifieds.yalla.design_system.design.compose.ProgressIndicator
import classifieds.yalla.design_system.design.compose.button.AppButton
import classifieds.yalla.features.ad.presentation.widget.HorizontalButtonsContainer
import classifieds.yalla.features.filter2.counterText
import classifieds.yalla.shared.compose.clearFocusOnKeyboardDismiss
import classifieds.yalla.shared.compose.widgets.RadioButtons
import classifieds.yalla.shared.utils.NumberFormatUtils
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import formatting.TextFormatter
import models.FilterDropdownItem
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

/**
 * Wraps the design-system OutlinedTextField at a fixed 48dp height, with focus reporting, an
 * optional clear button and keyboard actions. Text is controlled by the caller: an edit shows on
 * screen only after onValueChange receives it and the caller passes it back as value. The
 * keyboard's Done action clears focus through focusManager and Next moves focus to the next
 * focusable; imeAction decides which action the keyboard offers.
 */
@Composable
fun FilterInputTextNew(
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Number,
    value: TextFieldValue,
    placeholder: String,
    maxLength: Int?,
    onValueChange: (TextFieldValue) -> Unit,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    imeAction: ImeAction = ImeAction.Done,
    textStyle: TextStyle = AppTheme.typography.body,
    clearFocusOnKeyboardDismiss: Boolean = true,
    enableClearButton: Boolean = true,
    onClearButtonClick: () -> Unit = {},
    onFocusValueChanged: (isFocused: Boolean) -> Unit = {}
) {
    // focusRequester is attached to the caller's modifier so the caller can move focus into this
    // field, and onFocusChanged reports every focus gain or loss to onFocusValueChanged. It is a
    // var so the next step can extend it.
    var textFieldModifier = modifier
        .focusRequester(focusRequester)
        .fillMaxWidth()
        .height(48.dp)
        .onFocusChanged { onFocusValueChanged(it.isFocused) }
    // The shared clearFocusOnKeyboardDismiss modifier is appended only when the flag is true; with
    // false the chain above is used unchanged.
    if (clearFocusOnKeyboardDismiss) {
        textFieldModifier = textFieldModifier.clearFocusOnKeyboardDismiss()
    }
    OutlinedTextField(
        value = value,
        onValueChange = { input ->
            // Whitespace is stripped and the optional length limit is enforced
            val filteredText = input.text.filterNot { it.isWhitespace() }
            if (maxLength == null || filteredText.length <= maxLength) {
                // A change that is still too long after filtering is dropped whole, not truncated.
                // With maxLength 5 and text "1234", pasting "56" gives "123456" (length 6), so
                // nothing is reported and the field stays "1234". Typing "1 0" reports "10". The
                // forwarded value keeps the selection and composition of the raw input.
                onValueChange(input.copy(text = filteredText))
            }
        },
        modifier = textFieldModifier,
        textStyle = textStyle,
        placeholder = {
            Text(
                text = placeholder,
                color = AppTheme.colors.neutral.placeholder,
                overflow = TextOverflow.Ellipsis,
                style = textStyle
            )
        },
        trailingIcon = {
            if (enableClearButton && value.text.isNotEmpty()) {
                // The button only calls onClearButtonClick; emptying the text is up to the caller.
                // It disappears once the caller passes back an empty value.
                ClearTextButton(onClick = onClearButtonClick)
            }
        },
        maxLength = maxLength,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = imeAction
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
            },
            onNext = {
                focusManager.moveFocus(FocusDirection.Next)
            }
        )
    )
}

/**
 * Shows two currency chips and marks one as selected by comparing key values. A null
 * selectedCurrency leaves both chips unselected. If both items share the selected key, both chips
 * show as selected. Each chip always reports its own item, even when it is already selected, so
 * tapping the active chip reports it again rather than clearing it.
 */
@Composable
fun FilterCurrencyWidgetNew(
    modifier: Modifier = Modifier,
    firstCurrency: FilterDropdownItem,
    secondCurrency: FilterDropdownItem,
    selectedCurrency: FilterDropdownItem?,
    onFirstClick: (FilterDropdownItem) -> Unit,
    onSecondClick: (FilterDropdownItem) -> Unit
) {
    Row(
        modifier = modifier.padding(end = AppDimens.paddingMedium),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall)
    ) {
        // Compared with key, not with equality of the whole item, so a selected item that differs
        // in other fields still matches.
        FilterChip(
            onClick = { onFirstClick(firstCurrency) },
            label = {
                Text(text = firstCurrency.name)
            },
            selected = firstCurrency.key == selectedCurrency?.key
        )
        FilterChip(
            onClick = { onSecondClick(secondCurrency) },
            label = {
                Text(text = secondCurrency.name)
            },
            selected = secondCurrency.key == selectedCurrency?.key
        )
    }
}

/**
 * Loads a 52dp square thumbnail through Glide with a crossfade, cropped to fill the square and
 * clipped to the medium shape. A spinner shows while loading. The failure slot is empty, so a
 * failed load leaves a blank 52dp area that still keeps its space in the row.
 */
@Composable
fun FilterImage(imageUrl: String?) {
    val density = LocalDensity.current
    val imageSize = 52
    val width = imageSize.dp
    val height = imageSize.dp
    // The dp size is turned into pixels for requestSize, so the image is decoded at display size.
    // For example, at density 2.0, 52dp gives 104, so a 104x104 image is requested.
    val widthPx = with(density) { width.roundToPx() }
    val heightPx = with(density) { height.roundToPx() }
    GlideImage(
        imageModel = { imageUrl },
        modifier = Modifier
            .padding(start = AppDimens.paddingMedium, top = AppDimens.spacingTiny, bottom = AppDimens.spacingTiny)
            .size(width, height)
            .clip(AppTheme.shapes.medium),
        component = rememberImageComponent {
            +CrossfadePlugin()
        },
        imageOptions = ImageOptions(
            contentScale = ContentScale.Crop,
            requestSize = IntSize(widthPx, heightPx)
        ),
        loading = {
            ProgressIndicator(Modifier, AppTheme.colors.neutral.progress)
        },
        failure = {}
    )
}

/**
 * One row of a single-select list. Tapping the row reports the opposite of isChecked, so a checked
 * row reports false. A disabled row ignores taps and greys its text. The checkmark is passed as
 * FilterCounter's content, so it sits after the counter.
 */
@Composable
fun FilterSingleSelectionItem(
    name: String,
    isChecked: Boolean,
    onClick: (Boolean) -> Unit,
    hasImage: Boolean = false,
    imageUrl: String? = null,
    isLoading: Boolean,
    isEnabled: Boolean,
    counter: Int
) {
    // clickable comes before height and padding, so the touch and ripple area covers the full 48dp
    // row, including the horizontal padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = isEnabled) { onClick(!isChecked) }
            .height(48.dp)
            .padding(horizontal = AppDimens.paddingMedium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (hasImage) FilterImage(imageUrl)
        // weight(1f) lets the name take all leftover width, which pushes the counter and checkmark
        // to the end. It also keeps a long name from squeezing the counter.
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            color = if (isEnabled) AppTheme.colors.palette.main else AppTheme.colors.palette.disabled,
            style = AppTheme.typography.body
        )
        FilterCounter(
            modifier = Modifier
                .padding(end = AppDimens.paddingSmall)
                .size(20.dp),
            isLoading = isLoading,
            isEnabled = isEnabled,
            counter = counter
        ) {
            // The checkmark is drawn only for the checked row and is hidden while counts are
            // loading.
            if (isChecked && !isLoading) {
                Icon(
                    painterResource(DrawableRes.ic_photo_selected),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = AppDimens.paddingSmall)
                        .size(20.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }
    // The divider is emitted after the Row, not inside it. Inside FilterSingleSelectNew's Column
    // it therefore lands below each row as a separate child.
    AppDivider(topMargin = AppDimens.paddingMedium)
}

/**
 * Renders one row per item and marks the row whose id equals selectedValue.id; a null
 * selectedValue checks nothing. A click reports a copy of the item with isChecked set to the row's
 * new state, so tapping the checked row reports isChecked = false, which the caller can treat as a
 * deselect. While isLoading is true, every row shows a spinner in place of its count.
 */
@Composable
fun FilterSingleSelectNew(
    modifier: Modifier = Modifier,
    values: List<FilterDropdownItem>,
    onClick: (item: FilterDropdownItem) -> Unit,
    selectedValue: FilterDropdownItem?,
    hasImage: Boolean = false,
    isLoading: Boolean = false,
    isLocation: Boolean = false
) {
    Column(
        modifier = modifier.padding(
            bottom = AppDimens.paddingLarge
        )
    ) {
        values.forEach { item ->
            val isChecked = selectedValue != null && item.id == selectedValue.id

            // Enable rule: location lists never disable rows, and a checked row stays enabled so
            // it can be unchecked. Any other row with count 0 is disabled. For example, an
            // unchecked non-location item with count 0 cannot be tapped, and the same item with
            // count 3 can.
            FilterSingleSelectionItem(
                name = item.name,
                isChecked = isChecked,
                onClick = { checked -> onClick(item.copy(isChecked = checked)) },
                hasImage = hasImage,
                imageUrl = item.imageUrl,
                isLoading = isLoading,
                isEnabled = isLocation || isChecked || item.count != 0,
                counter = item.count
            )
        }
    }
}

/**
 * One multi-select row plus its divider. Both the row and the checkbox call onClick: the row
 * passes !isChecked and the checkbox passes the value it reports. FilterMultiSelectNew ignores
 * that Boolean and toggles by itself.
 */
@Composable
fun FilterMultiSelectionItem(
    name: String,
    isChecked: Boolean,
    onClick: (Boolean) -> Unit,
    hasImage: Boolean,
    imageUrl: String?,
    isLoading: Boolean,
    counter: Int,
    isEnabled: Boolean
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = isEnabled) { onClick(!isChecked) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (hasImage) FilterImage(imageUrl)
            Text(
                text = name,
                modifier = Modifier
                    .padding(AppDimens.paddingMedium)
                    .weight(1f),
                color = if (isEnabled) AppTheme.colors.palette.main else AppTheme.colors.palette.disabled,
                style = AppTheme.typography.body
            )
            // The checkbox is FilterCounter's content, so it is hidden and replaced by a spinner
            // while isLoading is true.
            FilterCounter(
                modifier = Modifier
                    .padding(
                        top = AppDimens.paddingExtraSmall,
                        end = AppDimens.paddingMedium,
                        bottom = AppDimens.paddingExtraSmall
                    )
                    .size(20.dp),
                isLoading = isLoading,
                isEnabled = isEnabled,
                counter = counter
            ) {
                // The checkbox receives isEnabled too, so a disabled row ignores taps on the
                // checkbox as well as on the row.
                Checkbox(
                    Modifier
                        .padding(
                            start = AppDimens.paddingSmall,
                            top = AppDimens.paddingMedium,
                            end = AppDimens.paddingMedium,
                            bottom = AppDimens.paddingMedium
                        )
                        .size(24.dp),
                    { onClick(it) },
                    isChecked,
                    isEnabled
                )
            }
        }
        AppDivider(
            topMargin = AppDimens.paddingMedium
        )
    }
}

/**
 * Renders a checkbox row per item and reports the whole new selection set on each tap. An item
 * counts as selected when some set entry has the same id. With selection {A(id 1)}, tapping B(id
 * 2) reports {A, B}, and tapping A then reports an empty set. Removal drops every entry with that
 * id. An item is added only when no entry has its id, so this path never adds a second entry with
 * the same id.
 */
@Composable
fun FilterMultiSelectNew(
    modifier: Modifier = Modifier,
    values: List<FilterDropdownItem>,
    selectedValues: Set<FilterDropdownItem>,
    onClick: (Set<FilterDropdownItem>) -> Unit,
    isLoading: Boolean = false,
    hasImage: Boolean = false
) {
    Column(
        modifier = modifier.padding(
            bottom = AppDimens.paddingLarge
        )
    ) {
        values.forEach { item ->
            val selected = selectedValues.any { it.id == item.id }
            // The toggle uses the selected value captured for this item in this composition, not
            // the Boolean the row passes in. So the row tap and the checkbox tap give the same
            // result.
            FilterMultiSelectionItem(
                name = item.name,
                isChecked = selected,
                onClick = {
                    onClick(
                        if (selected) selectedValues.filterNot { value -> value.id == item.id }.toSet()
                        else selectedValues + item
                    )
                },
                hasImage = hasImage,
                imageUrl = item.imageUrl,
                isLoading = isLoading,
                counter = item.count,
                isEnabled = selected || item.count != 0
            )
        }
    }
}

/**
 * Radio-button list for sort order. Selection is matched with ==, not by id or key, so
 * selectedValue must equal a list entry under FilterDropdownItem's equals to show as on. Each
 * button reports its own item, even when it is already on.
 */
@Composable
fun FilterSortByItem(
    modifier: Modifier = Modifier,
    selectedValue: FilterDropdownItem?,
    values: List<FilterDropdownItem>,
    onClick: (FilterDropdownItem) -> Unit
) {
    Column(
        modifier = modifier
            .padding(bottom = AppDimens.paddingMedium)
    ) {
        values.forEach { item ->
            RadioButtons(
                item = item.name,
                isOn = selectedValue == item,
                onClick = { onClick(item) }
            )
        }
    }
}

/**
 * Row with a pin icon, the "all country" label and a count. The row is always clickable. isEnabled
 * only changes the counter's color, and the empty content lambda means no trailing icon follows
 * the count.
 */
@Composable
fun FilterAllCountryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isLoading: Boolean = false,
    isEnabled: Boolean = true,
    counter: Int
) {
    Row(
        modifier = modifier
            .clickable { onClick() }
            .fillMaxWidth()
            .padding(AppDimens.paddingMedium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(DrawableRes.ic_tiny_location_pin),
            contentDescription = null,
            tint = AppTheme.colors.primary
        )
        Spacer(modifier = Modifier.size(AppDimens.paddingLarge))
        Text(
            text = stringResource(StringRes.filter_v2_all_country),
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.palette.main,
            style = AppTheme.typography.body
        )
        // The counter shows a spinner while isLoading is true and the count text otherwise.
        FilterCounter(
            modifier = Modifier
                .padding(end = AppDimens.paddingSmall)
                .size(20.dp),
            isLoading = isLoading,
            isEnabled = isEnabled,
            counter = counter
        ) {}
    }
}

/**
 * Map badge: a rounded box with the ad count and a rhombus marker drawn under it. When a dark
 * theme is on, the night colors win over the zero-count grey. So in dark theme a count of 0 still
 * gets the night background and night rhombus. In light theme, 0 gives the inactive background,
 * the grey rhombus and the "no ads" string. Any other count fills the {count} placeholder with
 * NumberFormatUtils.getDecimalNumber(counter).
 */
@Composable
fun FilterMapCounterBadge(
    modifier: Modifier = Modifier,
    counter: Int,
    isLoading: Boolean = false
) {
    // The caller's modifier goes to the inner Column, not to this Box. The Box always gets its own
    // 30dp top padding.
    Box(
        modifier = Modifier.padding(top = 30.dp),
        contentAlignment = Alignment.Center
    ) {
        val backgroundColor = when {
            isSystemInDarkTheme() -> AppTheme.colors.palette.night
            counter == 0 -> AppTheme.colors.neutral.inactive
            else -> AppTheme.colors.palette.main
        }
        // Uses the same order of conditions as backgroundColor, so the marker always matches the
        // box color.
        val markerRes = when {
            isSystemInDarkTheme() -> DrawableRes.ic_rhombus_night
            counter == 0 -> DrawableRes.ic_rhombus_grey
            else -> DrawableRes.ic_rhombus_primary
        }
        // The same value sets the box height and the marker's top padding, so the marker starts
        // right under the 40dp box. Changing only one of the two would move the marker off the box
        // edge.
        val badgeHeight = 40
        Column(
            modifier = modifier
                .height(badgeHeight.dp)
                .wrapContentWidth()
                .defaultMinSize(minWidth = 56.dp)
                .background(backgroundColor, AppTheme.shapes.medium)
                .border(1.dp, Color.White, AppTheme.shapes.medium),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // While loading, the spinner replaces the text, but the background still follows
            // counter. A zero count therefore shows a spinner on the inactive color in light
            // theme.
            if (isLoading) {
                ProgressIndicator(Modifier.size(20.dp), AppTheme.colors.neutral.progress)
            } else {
                Text(
                    text = if (counter != 0) {
                        stringResource(StringRes.filter_v2_marker_ads_count)
                            .replace("{count}", NumberFormatUtils.getDecimalNumber(counter))
                    } else {
                        stringResource(StringRes.my_ads__no_ads)
                    },
                    modifier = Modifier.padding(
                        horizontal = AppDimens.paddingMedium,
                        vertical = AppDimens.spacingSmall
                    ),
                    color = Color.White,
                    maxLines = 1,
                    style = AppTheme.typography.body
                )
            }
        }
        Image(
            painterResource(markerRes),
            contentDescription = null,
            modifier = Modifier.padding(top = badgeHeight.dp)
        )
    }
}

/**
 * Pill-shaped 32dp chip showing a pin and a caption with the count. The background is drawn before
 * clip and clickable, so the ripple stays inside the pill. The inner padding comes after
 * clickable, so the whole pill, padding included, is tappable. The count fills the {count}
 * placeholder through NumberFormatUtils.getDecimalNumber.
 */
@Composable
fun FilterMapAllCountryButton(
    modifier: Modifier = Modifier,
    count: Int,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .padding(top = AppDimens.paddingLarge)
            .wrapContentWidth()
            .height(32.dp)
            .background(AppTheme.colors.neutral.buttonBackground, AppTheme.shapes.pill)
            .clip(AppTheme.shapes.pill)
            .clickable { onClick() }
            .padding(horizontal = AppDimens.paddingLarge, vertical = AppDimens.spacingExtraSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(DrawableRes.ic_tiny_location_pin),
            contentDescription = null,
            tint = AppTheme.colors.primary
        )
        Spacer(modifier = Modifier.size(AppDimens.spacingSmall))
        Text(
            text = stringResource(StringRes.filter_v2_all_country_button_ads_count)
                .replace(
                    "{count}",
                    NumberFormatUtils.getDecimalNumber(
                        count
                    )
                ),
            modifier = Modifier,
            color = AppTheme.colors.primary,
            style = AppTheme.typography.caption
        )
    }
}

/**
 * Full-width apply button inside HorizontalButtonsContainer. The opt-in is needed to read
 * WindowInsets.isImeVisible. A divider above the button fades in only when the button is disabled
 * and the keyboard is hidden. So an enabled button, or any state while typing, shows no divider.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FilterApplyButton(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    text: String,
    onClick: () -> Unit
) {
    Column(modifier = modifier) {
        // isImeVisible is read during composition, so the divider's visibility updates when the
        // keyboard opens or closes.
        val isImeVisible = WindowInsets.isImeVisible
        AnimatedVisibility(visible = !isEnabled && !isImeVisible) {
            AppDivider(topMargin = AppDimens.paddingMedium)
        }
        // Clicks are ignored while isLoading is true, even if the button is enabled, so a pending
        // request cannot be fired twice. animateContentSize smooths size changes when the text or
        // loading state changes.
        HorizontalButtonsContainer(button1 = {
            AppButton(
                { if (!isLoading) onClick() },
                { Text(text = text) },
                Modifier
                    .fillMaxWidth()
                    .animateContentSize(),
                isEnabled,
                isLoading
            )
        })
    }
}

/**
 * Shows a spinner while isLoading is true, otherwise a row with the formatted count followed by
 * the caller's content. AnimatedContent keyed on isLoading animates between the two states. The
 * caller's modifier is applied only to the spinner, not to the counter row. The content, such as a
 * checkmark or checkbox, is hidden while loading.
 */
@Composable
fun FilterCounter(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    isEnabled: Boolean = true,
    counter: Int,
    content: @Composable () -> Unit
) {
    AnimatedContent(isLoading, label = "filter") { loading ->
        if (loading) {
            ProgressIndicator(modifier, AppTheme.colors.neutral.progress)
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The count text uses the secondary color when enabled and the disabled color
                // otherwise; counterText decides the string.
                Text(
                    text = counterText(counter),
                    color = if (isEnabled) AppTheme.colors.palette.secondary else AppTheme.colors.palette.disabled,
                    maxLines = 1,
                    style = AppTheme.typography.counter
                )
                content()
            }
        }
    }
}

/**
 * Two FilterInputTextNew fields side by side, each with weight 0.5, with a spacer between. By
 * default "from" uses ImeAction.Next and "to" uses Done, so the keyboard moves from the first
 * field onward and then clears focus. Both fields receive the same focusRequester and
 * focusManager. onFocusField runs whenever either field gains focus, for example so the caller can
 * react when the range is being edited.
 */
@Composable
fun FilterFromToInputWidgetNew(
    modifier: Modifier = Modifier,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardType: KeyboardType = KeyboardType.Number,
    textStyle: TextStyle = AppTheme.typography.editTextInput,
    clearFocusOnKeyboardDismiss: Boolean = true,
    fromValue: TextFieldValue,
    fromPlaceholder: String,
    fromMaxLength: Int? = null,
    onFromInputChanged: (TextFieldValue) -> Unit,
    fromImeAction: ImeAction = ImeAction.Next,
    enableClearFromButton: Boolean = true,
    onClearFromButtonClick: () -> Unit = {},
    onFocusFromValueChanged: (isFocused: Boolean) -> Unit = {},
    onFocusField: (() -> Unit)? = null,
    toValue: TextFieldValue,
    toPlaceholder: String,
    toMaxLength: Int? = null,
    onToInputChanged: (TextFieldValue) -> Unit,
    toImeAction: ImeAction = ImeAction.Done,
    enableClearToButton: Boolean = true,
    onClearToButtonClick: () -> Unit = {},
    onFocusToValueChanged: (isFocused: Boolean) -> Unit = {}
) {
    Row(modifier = modifier.padding(AppDimens.paddingMedium)) {
        // Remembered across recompositions. Each flag turns true when its field gains focus and
        // false when it loses focus after having had it.
        var fromFocused by remember { mutableStateOf(value = false) }
        var toFocused by remember { mutableStateOf(value = false) }
        val fromModifier = Modifier
            .weight(0.5f)
            .fillMaxWidth()
            .onFocusChanged {
                onFocusFromValueChanged(it.isFocused)
                if (it.isFocused) {
                    fromFocused = true
                    onFocusField?.invoke()
                } else if (fromFocused) {
                    fromFocused = false
                }
            }
        FilterInputTextNew(
            modifier = fromModifier,
            keyboardType = keyboardType,
            value = fromValue,
            placeholder = fromPlaceholder,
            maxLength = fromMaxLength,
            onValueChange = onFromInputChanged,
            focusManager = focusManager,
            focusRequester = focusRequester,
            visualTransformation = visualTransformation,
            imeAction = fromImeAction,
            clearFocusOnKeyboardDismiss = clearFocusOnKeyboardDismiss,
            textStyle = textStyle,
            enableClearButton = enableClearFromButton,
            onClearButtonClick = onClearFromButtonClick
        )
        Spacer(modifier = Modifier.size(AppDimens.paddingMedium))
        val toModifier = Modifier
            .weight(0.5f)
            .fillMaxWidth()
            .onFocusChanged {
                onFocusToValueChanged(it.isFocused)
                if (it.isFocused) {
                    toFocused = true
                    onFocusField?.invoke()
                } else if (toFocused) {
                    toFocused = false
                }
            }
        FilterInputTextNew(
            modifier = toModifier,
            keyboardType = keyboardType,
            value = toValue,
            placeholder = toPlaceholder,
            maxLength = toMaxLength,
            onValueChange = onToInputChanged,
            focusManager = focusManager,
            focusRequester = focusRequester,
            visualTransformation = visualTransformation,
            imeAction = toImeAction,
            clearFocusOnKeyboardDismiss = clearFocusOnKeyboardDismiss,
            textStyle = textStyle,
            enableClearButton = enableClearToButton,
            onClearButtonClick = onClearToButtonClick
        )
    }
}

/**
 * A null title emits nothing, not even padding, so the block starts without a top gap. An empty
 * string still emits a padded Text.
 */
@Composable
fun FilterBlockTitleNew(modifier: Modifier = Modifier, title: String? = null) {
    if (title != null) {
        Text(
            text = title,
            modifier = modifier.padding(
                start = AppDimens.paddingMedium,
                top = AppDimens.paddingLarge,
                end = AppDimens.paddingMedium,
                bottom = AppDimens.paddingMedium
            ),
            color = AppTheme.colors.neutral.title,
            style = AppTheme.typography.blockTitle
        )
    }
}

/**
 * Card with a 32dp image and the title in one row, a description of up to two lines below, and
 * then the caller's content. The image loads from the image string through Glide. On failure a
 * search icon is drawn with the description as its content description. The title goes through
 * TextFormatter.toAnnotatedString before display.
 */
@Composable
fun EmptyFilterFeedItem(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    image: String,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.card)
            .background(AppTheme.colors.palette.background)
            .padding(vertical = AppDimens.paddingMedium),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall)
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = AppDimens.paddingMedium)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val imageSize = 32.dp
            // The image is requested at its pixel size; at density 3.0, 32dp gives a 96x96
            // request.
            val imageSizePx = with(LocalDensity.current) { imageSize.roundToPx() }
            GlideImage(
                imageModel = { image },
                modifier = Modifier.size(imageSize),
                imageOptions = ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                    requestSize = IntSize(imageSizePx, imageSizePx)
                ),
                loading = {
                    ProgressIndicator(Modifier, AppTheme.colors.neutral.progress)
                },
                failure = {
                    Image(
                        painterResource(DrawableRes.ic_search),
                        contentDescription = description
                    )
                }
            )
            Text(
                text = TextFormatter.toAnnotatedString(title),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.palette.main,
                style = AppTheme.typography.body
            )
        }
        Text(
            text = description,
            modifier = Modifier
                .padding(horizontal = AppDimens.paddingMedium)
                .fillMaxWidth(),
            color = AppTheme.colors.palette.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.description
        )
        // The caller's content goes last inside the card, so it gets the same spacedBy gap and the
        // card's vertical padding.
        content()
    }
}
