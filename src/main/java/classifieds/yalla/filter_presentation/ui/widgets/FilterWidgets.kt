/*
 * Compose widgets for a filter screen: section titles, thumbnails, text inputs that strip
 * whitespace, from/to input pairs, single-select, multi-select and sort lists, currency chips, an
 * apply button, a map counter badge and a "nothing found" row. Apart from two remembered focus
 * flags in the from/to pair, the widgets hold no state. They draw what the caller passes in and
 * report every change through callbacks, so the caller must feed the new value or selection back
 * to see it. The list rows share FilterCounter, which swaps a spinner for a formatted count and
 * its trailing content. Each row is disabled when its value's count is zero, unless it is selected
 * or, in the single-select list, isLocation is set.
 */
package classifieds.yalla.filter_presentation.ui.widgets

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
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Checkbox
import classifieds.yalla.design_system.design.compose.PrimaryMoleculeChip
import classifieds.yalla.design_system.design.compose.CircularProgressIndicator
import classifieds.yalla.design_system.design.compose.ClearTrailingIcon
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.design_system.design.compose.BaseOutlinedTextField
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.button.PrimaryLargeGreenButton
import classifieds.yalla.presentation_base.widget.HorizontalButtonsContainer
import classifieds.yalla.presentation_base.widget.RadioButtonItem
import classifieds.yalla.presentation_base.widget.clearFocusOnKeyboardDismiss
import classifieds.yalla.shared.utils.NumberFormatter
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import com.lalafo.R.drawable as DrawableIds
import app.filter3.FilterParamValue
import com.lalafo.R.string as StringIds

/**
 * Draws nothing when title is null. The caller's modifier gets the padding, and an empty string
 * still produces a padded, empty Text.
 */
@Composable
fun FilterBlockTitleNew(
    modifier: Modifier = Modifier,
    title: String? = null
) {
    title?.let {
        Text(
            modifier = modifier.padding(
                start = Spacing.medium,
                top = Spacing.small,
                end = Spacing.medium,
                bottom = Spacing.medium
            ),
            text = it,
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title
        )
    }
}

@Composable
fun FilterImage(imageUrl: String?) {
    val density = LocalDensity.current
    // Both sides are 52dp. At a density of 3, roundToPx gives 156 px for each side, and that size
    // becomes the requestSize passed to Glide below.
    val width = 52.dp
    val height = 52.dp
    // Request the image at the size it is drawn with
    val widthPx = with(density) { width.roundToPx() }
    val heightPx = with(density) { height.roundToPx() }

    // The empty loading and failure slots mean nothing is drawn inside the clipped 52dp area while
    // the image loads or if it fails.
    GlideImage(
        imageModel = { imageUrl },
        modifier = Modifier
            .padding(start = Spacing.medium, top = Spacing.itemVertical, bottom = Spacing.itemVertical)
            .size(width, height)
            .clip(AppTheme.shapes.card),
        component = rememberImageComponent { },
        imageOptions = ImageOptions(
            contentScale = ContentScale.Crop,
            requestSize = IntSize(widthPx, heightPx)
        ),
        loading = { },
        failure = { },
    )
}

/**
 * A controlled single-line input, 48dp high: the text shown is always the value argument, so an
 * edit only appears once the caller stores the value passed to onValueChange. The Done key clears
 * focus and the Next key moves focus to the next focusable.
 */
@Composable
fun FilterInputTextNew(
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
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
    onFocusValueChanged: (Boolean) -> Unit = {},
) {
    // The caller's modifier comes first, so layout modifiers it brings (such as Row weight) apply
    // before the focus requester, the full width and the fixed height. Every focus change, gained
    // or lost, is reported through onFocusValueChanged.
    var fieldModifier = modifier
        .focusRequester(focusRequester)
        .fillMaxWidth()
        .height(48.dp)
        .onFocusChanged { onFocusValueChanged(it.isFocused) }
    // The keyboard-dismiss focus clearing is added only when the flag is true, so callers can turn
    // it off.
    if (clearFocusOnKeyboardDismiss) {
        fieldModifier = fieldModifier.clearFocusOnKeyboardDismiss()
    }

    // Whitespace is stripped before the length check, and an edit that is still too long is
    // dropped without calling onValueChange, so the field keeps its old value. With maxLength 5,
    // typing "12 345" yields "12345" (length 5, accepted), while "123456" is ignored. A null
    // maxLength accepts any length.
    BaseOutlinedTextField(
        value = value,
        onValueChange = { input ->
            val filteredText = input.text.filter { char -> !char.isWhitespace() } // remove all whitespace
            if (maxLength == null || filteredText.length <= maxLength) {
                // The outgoing value keeps the selection and composition of the incoming edit.
                onValueChange(input.copy(text = filteredText))
            }
        },
        modifier = fieldModifier,
        textStyle = textStyle,
        placeholder = {
            Text(
                text = placeholder,
                color = AppTheme.colors.text.tertiary,
                overflow = TextOverflow.Ellipsis,
                style = textStyle
            )
        },
        trailingIcon = {
            if (enableClearButton && value.text.isNotEmpty()) {
                // Shown only when the button is enabled and the current value has text. The click
                // only calls the callback, so emptying the value is up to the caller.
                ClearTrailingIcon(onClick = onClearButtonClick)
            }
        },
        maxLength = maxLength,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus() },
            onNext = { focusManager.moveFocus(FocusDirection.Next) }
        ),
    )
}

/**
 * Two FilterInputTextNew fields side by side for a range. Focus is reported through the modifiers
 * built here and not through the inner field's onFocusValueChanged, which keeps its default. The
 * from field defaults to ImeAction.Next and the to field to Done, so the keyboard moves from the
 * first field to the next and then closes.
 */
@Composable
fun FilterFromToInputWidgetNew(
    modifier: Modifier = Modifier,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardType: KeyboardType = KeyboardType.Text,
    textStyle: TextStyle = AppTheme.typography.body,
    clearFocusOnKeyboardDismiss: Boolean = true,
    fromValue: TextFieldValue,
    fromPlaceholder: String,
    fromMaxLength: Int? = null,
    onFromInputChanged: (TextFieldValue) -> Unit,
    fromImeAction: ImeAction = ImeAction.Next,
    enableClearFromButton: Boolean = true,
    onClearFromButtonClick: () -> Unit = {},
    onFocusFromValueChanged: (Boolean) -> Unit = {},
    onFocusField: (() -> Unit)? = null,
    toValue: TextFieldValue,
    toPlaceholder: String,
    toMaxLength: Int? = null,
    onToInputChanged: (TextFieldValue) -> Unit,
    toImeAction: ImeAction = ImeAction.Done,
    enableClearToButton: Boolean = true,
    onClearToButtonClick: () -> Unit = {},
    onFocusToValueChanged: (Boolean) -> Unit = {},
) {
    // The field modifiers are built inside the Row lambda because weight is only available in
    // RowScope.
    Row(modifier = modifier.padding(Spacing.medium)) {
        // Each flag is set to true when its field gains focus and back to false on the first loss
        // after that. They are only read inside these focus handlers.
        var fromFocused by remember { mutableStateOf(false) }
        var toFocused by remember { mutableStateOf(false) }

        // A weight of 0.5 on both fields splits the space left after the spacer evenly. With a
        // 300dp inner width and a 16dp spacer, each field gets 142dp.
        val fromModifier = Modifier
            .weight(0.5f)
            .fillMaxWidth()
            .onFocusChanged {
                // Called on every focus change before the flag is updated. onFocusField, by
                // contrast, runs only when focus is gained, for either field.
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
            onClearButtonClick = onClearFromButtonClick,
        )

        // A square spacer of Spacing.medium serves as the horizontal gap between the two weighted
        // fields.
        Spacer(modifier = Modifier.size(Spacing.medium))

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
        // Mirrors the from field with its own value, limit, callbacks and IME action, and reports
        // focus through toModifier.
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
            onClearButtonClick = onClearToButtonClick,
        )
    }
}

/**
 * A pill-shaped button that shows a pin icon and a formatted ad count, for use on the map.
 */
@Composable
fun FilterMapAllCountryButton(
    modifier: Modifier = Modifier,
    count: Int,
    onClick: () -> Unit
) {
    // The background is drawn before the clip, and clickable comes after it, so the ripple stays
    // inside the pill. The inner padding comes last, so the padded area is also part of the touch
    // target.
    Row(
        modifier = modifier
            .padding(top = Spacing.small)
            .wrapContentWidth()
            .height(32.dp)
            .background(color = AppTheme.colors.surface, shape = AppTheme.shapes.pill)
            .clip(AppTheme.shapes.pill)
            .clickable { onClick.invoke() }
            .padding(horizontal = Spacing.small, vertical = Spacing.tiny),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A decorative icon with no content description.
        Icon(
            painter = painterResource(id = DrawableIds.ic_tiny_location_pin),
            contentDescription = null,
            tint = AppTheme.colors.icon.primary
        )
        Spacer(modifier = Modifier.size(Spacing.xSmall))
        // "{count}" in the string resource is replaced with the count formatted by
        // NumberFormatter.formatInt.
        Text(
            text = stringResource(id = StringIds.filter_v2_all_country_button_ads_count)
                .replace("{count}", NumberFormatter.formatInt(count)),
            modifier = Modifier,
            color = AppTheme.colors.icon.primary,
            style = AppTheme.typography.button
        )
    }
}

/**
 * A full-width row with a trailing counter. clickable is applied before padding, so the whole
 * padded row responds to taps. isEnabled only changes the counter colour and does not block
 * clicks.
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
            .padding(Spacing.medium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = DrawableIds.ic_tiny_location_pin),
            contentDescription = null,
            tint = AppTheme.colors.icon.primary
        )
        Spacer(modifier = Modifier.size(Spacing.small))
        // A weight of 1 makes the label take the free space and pushes the counter to the end.
        Text(
            text = stringResource(id = StringIds.filter_v2_all_country),
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body
        )
        // The 20dp size modifier reaches only the loading spinner inside FilterCounter. The empty
        // content lambda means no trailing item follows the count.
        FilterCounter(
            modifier = Modifier
                .padding(end = Spacing.iconGap)
                .size(20.dp),
            isLoading = isLoading,
            isEnabled = isEnabled,
            counter = counter
        ) { }
    }
}

/**
 * A radio list where a value counts as selected when it equals selectedValue by ==, rather than by
 * id as in the select lists below. A null selectedValue leaves every row unselected.
 */
@Composable
fun FilterSortByItem(
    modifier: Modifier = Modifier,
    selectedValue: FilterParamValue?,
    values: List<FilterParamValue>,
    onClick: (FilterParamValue) -> Unit
) {
    Column(
        modifier = modifier.padding(bottom = Spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        // Each tap reports the tapped value, even if it is already selected. The radio state
        // changes only when the caller passes a new selectedValue.
        values.forEach { value ->
            RadioButtonItem(
                name = value.name,
                isSelected = selectedValue == value,
                onClick = {
                    onClick.invoke(value)
                },
            )
        }
    }
}

/**
 * A checkbox list that reports the whole new selection set on each toggle, rather than the single
 * value that changed.
 */
@Composable
fun FilterMultiSelectNew(
    modifier: Modifier = Modifier,
    values: List<FilterParamValue>,
    selectedValues: Set<FilterParamValue>,
    onClick: (Set<FilterParamValue>) -> Unit,
    isLoading: Boolean = false,
    hasImage: Boolean = false,
) {
    Column(
        modifier = modifier.padding(bottom = Spacing.small),
        horizontalAlignment = Alignment.Start
    ) {
        // Selection is matched by id, so a selected entry whose other fields differ from the
        // listed value still counts as selected.
        values.forEach { value ->

            val isSelected = selectedValues.any { selectedValue ->
                selectedValue.id == value.id
            }

            // The Boolean the row reports is ignored, and the new set is built from isSelected.
            // With {A(id 1)} selected, tapping id 1 sends {}, and tapping B(id 2) sends {A, B}. A
            // selected row stays enabled even with a count of 0, so it can still be unchecked.
            FilterMultiSelectionItem(
                name = value.name,
                isChecked = isSelected,
                onClick = {
                    val newValues = if (isSelected) {
                        // Every entry with this id is removed, not just one equal to the listed
                        // value.
                        selectedValues.filterNot { selectedValue -> selectedValue.id == value.id }.toSet()
                    } else {
                        selectedValues + value
                    }
                    onClick.invoke(newValues)
                }, hasImage = hasImage,
                imageUrl = value.imageUrl,
                isLoading = isLoading,
                counter = value.count,
                isEnabled = isSelected || value.count != 0
            )
        }
    }
}

/**
 * AnimatedContent cross-fades between a spinner and the count row whenever isLoading flips. The
 * modifier is applied only to the spinner, and content is shown only in the count row, so trailing
 * checkboxes or icons disappear while loading.
 */
@Composable
fun FilterCounter(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    isEnabled: Boolean = true,
    counter: Int,
    content: @Composable () -> Unit,
) {
    AnimatedContent(
        targetState = isLoading,
        label = "filter"
    ) { loading ->
        if (loading) {
            CircularProgressIndicator(
                modifier = modifier,
                color = AppTheme.colors.accent
            )
        } else {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = NumberFormatter.formatInt(counter),
                    color = if (isEnabled) AppTheme.colors.text
                        .secondary else AppTheme.colors.text.tertiary,
                    maxLines = 1,
                    style = AppTheme.typography.caption
                )
                // The trailing content is placed after the count text in the same vertically
                // centred row.
                content.invoke()
            }
        }
    }
}

/**
 * A row with an optional thumbnail, a name, a count and a checkbox, followed by an indented
 * divider. Tapping the row reports !isChecked, and the checkbox reports its own new value, and
 * both go to the same onClick. When isEnabled is false, the row click, the checkbox and the text
 * colour are all disabled or greyed.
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
            modifier = Modifier.fillMaxWidth().clickable(enabled = isEnabled) { onClick.invoke(!isChecked) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 52dp thumbnail appears only for lists flagged hasImage.
            if (hasImage) {
                FilterImage(imageUrl = imageUrl)
            }
            Text(
                text = name,
                modifier = Modifier.padding(Spacing.medium).weight(1f),
                color = if (isEnabled) AppTheme.colors.text
                    .primary else AppTheme.colors.text.tertiary,
                style = AppTheme.typography.body
            )

            FilterCounter(
                modifier = Modifier
                    .padding(top = Spacing.xxSmall, end = Spacing.medium, bottom = Spacing.xxSmall)
                    .size(20.dp),
                isLoading = isLoading,
                isEnabled = isEnabled,
                counter = counter
            ) {
                // Passed as FilterCounter content, so it is hidden while isLoading is true.
                Checkbox(
                    modifier = Modifier
                        .padding(
                            start = Spacing.iconGap,
                            top = Spacing.medium,
                            end = Spacing.medium,
                            bottom = Spacing.medium
                        )
                        .size(24.dp),
                    onClick = {
                        onClick.invoke(it)
                    },
                    checked = isChecked,
                    enabled = isEnabled,
                )
            }
        }
        Divider(startIndent = Spacing.medium)
    }
}

/**
 * Two currency chips. Selection is compared by value, not by id, and a null selectedCurrency
 * leaves both chips unselected. Each chip has its own callback and passes its own currency.
 */
@Composable
fun FilterCurrencyWidgetNew(
    modifier: Modifier = Modifier,
    firstCurrency: FilterParamValue,
    secondCurrency: FilterParamValue,
    selectedCurrency: FilterParamValue?,
    onFirstClick: (FilterParamValue) -> Unit,
    onSecondClick: (FilterParamValue) -> Unit
) {
    Row(
        modifier = modifier.padding(
            top = Spacing.small,
            end = Spacing.medium
        ),
        horizontalArrangement = Arrangement.spacedBy(Spacing.xSmall)
    ) {
        PrimaryMoleculeChip(
            onClick = { onFirstClick.invoke(firstCurrency) },
            text = { Text(text = firstCurrency.name) },
            selected = firstCurrency.value == selectedCurrency?.value,
        )
        PrimaryMoleculeChip(
            onClick = { onSecondClick.invoke(secondCurrency) },
            text = { Text(text = secondCurrency.name) },
            selected = secondCurrency.value == selectedCurrency?.value,
        )
    }
}

/**
 * A single-choice list matched by id. isLocation keeps every row enabled whatever its count.
 * Otherwise a row with a count of 0 is disabled unless it is the selected one.
 */
@Composable
fun FilterSingleSelectNew(
    modifier: Modifier = Modifier,
    values: List<FilterParamValue>,
    onClick: (FilterParamValue) -> Unit,
    selectedValue: FilterParamValue?,
    hasImage: Boolean = false,
    isLoading: Boolean = false,
    isLocation: Boolean = false
) {
    Column(
        modifier = modifier
            .padding(bottom = Spacing.small),
        horizontalAlignment = Alignment.Start
    ) {
        values.forEach { value ->
            val isSelected = value.id == selectedValue?.id
            // The reported value is a copy whose selected field holds the row's new state, so
            // tapping the selected row sends selected = false and the caller decides whether to
            // clear it.
            FilterSingleSelectionItem(
                name = value.name,
                isChecked = isSelected,
                onClick = {
                    onClick.invoke(value.copy(selected = it))
                }, hasImage = hasImage,
                imageUrl = value.imageUrl,
                isLoading = isLoading,
                isEnabled = isLocation || isSelected || value.count != 0,
                counter = value.count
            )
        }
    }
}

/**
 * A 48dp row with an optional thumbnail, a name, a count and a check icon. The divider at the end
 * is outside the Row, so it is emitted as a sibling in the caller's layout.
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
    counter: Int,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = isEnabled) { onClick.invoke(!isChecked) }
            .height(48.dp)
            .padding(horizontal = Spacing.medium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The thumbnail carries its own start padding on top of this row's horizontal padding.
        if (hasImage) {
            FilterImage(imageUrl = imageUrl)
        }
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            color = if (isEnabled) AppTheme.colors.text
                .primary else AppTheme.colors.text.tertiary,
            style = AppTheme.typography.body
        )
        FilterCounter(
            modifier = Modifier
                .padding(end = Spacing.iconGap)
                .size(20.dp),
            isLoading = isLoading,
            isEnabled = isEnabled,
            counter = counter
        ) {
            // The extra isLoading check also hides the icon in the outgoing count row while
            // AnimatedContent animates towards the spinner.
            if (isChecked && !isLoading) {
                // Color.Unspecified keeps the drawable's own colours rather than tinting them.
                Icon(
                    painter = painterResource(id = DrawableIds.ic_photo_selected),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = Spacing.iconGap)
                        .size(20.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }
    // Indented by Spacing.medium to line up with the row's text.
    Divider(startIndent = Spacing.medium)
}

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
        val isImeVisible = WindowInsets.isImeVisible
        AnimatedVisibility(
            visible = !isEnabled && !isImeVisible
        ) { }
        // The green button sits in the container's secondButton slot. Clicks are ignored while
        // isLoading is true, even when the button is enabled, and animateContentSize animates size
        // changes such as a change of text.
        HorizontalButtonsContainer(
            secondButton = {
                PrimaryLargeGreenButton(
                    onClick = {
                        if (!isLoading) onClick()
                    },
                    text = { Text(text = text) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .animateContentSize(),
                    enabled = isEnabled,
                    loading = isLoading,
                )
            }
        )
    }
}

/**
 * A map marker made of a rounded, white-bordered label with a rhombus pointer drawn under it. The
 * caller's modifier styles only the label Column, not the outer Box.
 */
@Composable
fun FilterMapCounterBadge(
    modifier: Modifier = Modifier,
    counter: Int,
    isLoading: Boolean = false
) {
    // The outer Box stacks the label and the pointer, centred horizontally, with 30dp of space
    // above.
    Box(
        modifier = Modifier.padding(top = 30.dp),
        contentAlignment = Alignment.Center
    ) {
        // The dark theme takes priority over the zero check. Dark with count 0 gives the inverse
        // surface, light with 0 gives grey, and light with 5 gives the primary colour. The marker
        // icon below follows the same order.
        val color = when {
            isSystemInDarkTheme() -> AppTheme.colors.surfaces.inverse
            counter == 0 -> AppTheme.colors.text.grey
            else -> AppTheme.colors.text.primary
        }
        val markerIcon = when {
            isSystemInDarkTheme() -> DrawableIds.ic_rhombus_night
            counter == 0 -> DrawableIds.ic_rhombus_grey
            else -> DrawableIds.ic_rhombus_primary
        }
        // Shared by the label height and the pointer's top padding, so the pointer starts exactly
        // where the 40dp label ends.
        val badgeHeight = 40.dp
        Column(
            modifier = modifier
                .height(badgeHeight)
                .wrapContentWidth()
                .defaultMinSize(minWidth = 56.dp)
                .background(color, AppTheme.shapes.card)
                .border(width = 1.dp, color = Color.White, shape = AppTheme.shapes.card),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // While loading, a white spinner replaces the text, but the colour and icon are still
            // chosen from the counter.
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White)
            } else {
                // A non-zero count fills {count} with the formatted number. Zero shows the
                // separate no-ads string instead.
                val text = if (counter != 0) {
                    stringResource(id = StringIds.filter_v2_marker_ads_count)
                        .replace("{count}", NumberFormatter.formatInt(counter))
                } else {
                    stringResource(id = StringIds.my_ads__no_ads)
                }
                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = Spacing.medium, vertical = Spacing.xSmall),
                    color = Color.White,
                    maxLines = 1,
                    style = AppTheme.typography.body
                )
            }
        }
        // A decorative pointer, pushed down by badgeHeight so it sits under the label.
        Image(
            painter = painterResource(id = markerIcon),
            contentDescription = null,
            modifier = Modifier.padding(top = badgeHeight)
        )
    }
}

/**
 * A full-width "nothing found" row with a search icon, at least 58dp high. Unlike the list rows,
 * its optional divider has no start indent.
 */
@Composable
fun NothingFoundUINew(
    modifier: Modifier = Modifier,
    showDivider: Boolean = true
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.defaultMinSize(minHeight = 58.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = DrawableIds.ic_search),
                contentDescription = null,
                modifier = Modifier.size(AppDimens.iconSize),
                tint = AppTheme.colors.text.tertiary
            )
            // Spacing.regular separates the icon from the text, where the list rows use other
            // spacing values.
            Spacer(modifier = Modifier.size(Spacing.regular))
            Text(
                text = stringResource(id = StringIds.filter__nothing_found),
                color = AppTheme.colors.text.tertiary,
                style = AppTheme.typography.subtitle
            )
        }
        if (showDivider) Divider()
    }
}
