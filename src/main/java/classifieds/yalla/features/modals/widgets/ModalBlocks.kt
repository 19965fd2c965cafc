/*
 * Renders a modal form as a lazy column of blocks above a stack of bottom buttons, in a
 * full-screen variant and a bottom-sheet variant that differ only in how the list is weighted.
 * modalBlocksColumn picks a widget for each block by the runtime type of its view model, and the
 * private helpers draw rows, picker fields, choice lists, chips and date or time dialogs. Edits
 * are reported as copies of the block's model carrying the new value. The choices shown are read
 * from blocks, so the caller must pass updated blocks for a new selection to appear. The scroll
 * position leaves through a callback and comes back in as the starting position of the list.
 */
package classifieds.yalla.features.modals.widgets

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.text.Spanned
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.blocks.ActionInfoBlockVM
import app.blocks.CaptionVM
import app.blocks.ChipsSelectParamVM
import app.blocks.DateParamVM
import app.blocks.DateTimeParamVM
import app.blocks.DividerVM
import app.blocks.HeaderVM
import app.blocks.HintTitle
import app.blocks.IconVM
import app.blocks.ImageVM
import app.blocks.LabelVM
import app.blocks.LinkVM
import app.blocks.MapItem
import app.blocks.MultiSelectParamVM
import app.blocks.ParagraphVM
import app.blocks.RatingParamVM
import app.blocks.ScrollUIState
import app.blocks.SingleSelectParamVM
import app.blocks.SmallRowButtonsVM
import app.blocks.TermsCheckboxVM
import app.blocks.TimeParamVM
import app.blocks.TitleVM
import app.blocks.TopBarVM
import blocks.BlockList
import classifieds.yalla.features.modals.models.ApiSearchParamVM
import classifieds.yalla.features.modals.models.ButtonVM
import classifieds.yalla.features.modals.models.DropdownMultiSelectParamVM
import classifieds.yalla.features.modals.models.DropdownSingleSelectParamVM
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.LocationParamVM
import classifieds.yalla.features.modals.models.MobileInputVM
import classifieds.yalla.features.ad.postingv2.params.models.SelectedValue
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.shared.compose.widgets.InputMobile
import classifieds.yalla.shared.compose.widgets.InputText
import classifieds.yalla.shared.compose.widgets.SubmitButton
import classifieds.yalla.shared.toAnnotatedString
import com.lalafo.R
import com.skydoves.landscapist.glide.GlideImage

/**
 * The modal's blocks in a scrolling list followed by its bottom buttons; the list takes the height
 * the buttons leave. Every block event goes to its callback, the scroll position to [saveScroll].
 */
@Composable
fun ModalBlocksUIContent(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    bottomButtons: List<Any>,
    blocks: BlockList,
    scrollUIState: ScrollUIState,
    saveScroll: (ScrollUIState) -> Unit,
    onInputParamChanged: (InputVM) -> Unit,
    onMobileInputParamChanged: (MobileInputVM) -> Unit,
    onSingleSelectClicked: (SingleSelectParamVM) -> Unit,
    onMultiSelectClicked: (MultiSelectParamVM) -> Unit,
    showSingleSelectDropdown: (DropdownSingleSelectParamVM) -> Unit,
    showMultiSelectDropdown: (DropdownMultiSelectParamVM) -> Unit,
    onChipsSelectClicked: (ChipsSelectParamVM) -> Unit,
    onEmojiRatingSelected: (RatingParamVM) -> Unit,
    onRatingSelected: (RatingParamVM) -> Unit,
    onDateClick: (DateParamVM) -> Unit,
    onTimeClick: (TimeParamVM) -> Unit,
    onDateTimeClick: (DateTimeParamVM) -> Unit,
    onCloseClicked: () -> Unit,
    onActionClick: (ButtonVM) -> Unit,
    onBack: () -> Unit,
    onPhoneCodeClicked: (CountryPhoneCode) -> Unit,
    onLocationClick: (MapItem) -> Unit,
    onActionInfoClick: (ActionInfoBlockVM) -> Unit,
    onWebsiteClick: (LinkVM) -> Unit,
    onCheckBoxChecked: (TermsCheckboxVM) -> Unit,
    onApiSearchParamClicked: (ApiSearchParamVM) -> Unit,
    onLocationParamClicked: (LocationParamVM) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // weight(1f) gives the list all the height left after the bottom buttons are measured, so
        // the buttons stay at the bottom and only the list scrolls.
        modalBlocksColumn(
            Modifier.weight(1f), blocks, scrollUIState, saveScroll, onBack, onCloseClicked, onActionClick,
            onRatingSelected, onEmojiRatingSelected, onSingleSelectClicked, onMultiSelectClicked,
            showSingleSelectDropdown, showMultiSelectDropdown, onChipsSelectClicked, onInputParamChanged,
            onMobileInputParamChanged, onDateClick, onTimeClick, onDateTimeClick, onPhoneCodeClicked,
            onLocationClick, onActionInfoClick, onWebsiteClick, onCheckBoxChecked, onApiSearchParamClicked,
            onLocationParamClicked
        )
        // While loading, the buttons are left out and the list takes their space too.
        if (!isLoading) modalBottomButtons(bottomButtons, onActionClick)
    }
}

/**
 * The bottom-sheet form of [ModalBlocksUIContent]: the list wraps its content instead of filling
 * the screen, so the sheet is as tall as its blocks and buttons.
 */
@Composable
fun ModalBlocksBottomUIContent(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    bottomButtons: List<Any>,
    blocks: BlockList,
    scrollUIState: ScrollUIState,
    saveScroll: (ScrollUIState) -> Unit,
    onInputParamChanged: (InputVM) -> Unit,
    onMobileInputParamChanged: (MobileInputVM) -> Unit,
    onSingleSelectClicked: (SingleSelectParamVM) -> Unit,
    onMultiSelectClicked: (MultiSelectParamVM) -> Unit,
    showSingleSelectDropdown: (DropdownSingleSelectParamVM) -> Unit,
    showMultiSelectDropdown: (DropdownMultiSelectParamVM) -> Unit,
    onChipsSelectClicked: (ChipsSelectParamVM) -> Unit,
    onEmojiRatingSelected: (RatingParamVM) -> Unit,
    onRatingSelected: (RatingParamVM) -> Unit,
    onDateClick: (DateParamVM) -> Unit,
    onTimeClick: (TimeParamVM) -> Unit,
    onDateTimeClick: (DateTimeParamVM) -> Unit,
    onCloseClicked: () -> Unit,
    onActionClick: (ButtonVM) -> Unit,
    onBack: () -> Unit,
    onPhoneCodeClicked: (CountryPhoneCode) -> Unit,
    onLocationClick: (MapItem) -> Unit,
    onActionInfoClick: (ActionInfoBlockVM) -> Unit,
    onWebsiteClick: (LinkVM) -> Unit,
    onCheckBoxChecked: (TermsCheckboxVM) -> Unit,
    onApiSearchParamClicked: (ApiSearchParamVM) -> Unit,
    onLocationParamClicked: (LocationParamVM) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // With fill = false the list is capped at the remaining height but may be shorter. A short
        // form wraps its content, and a long one scrolls above the buttons.
        modalBlocksColumn(
            Modifier.weight(1f, fill = false), blocks, scrollUIState, saveScroll, onBack, onCloseClicked,
            onActionClick, onRatingSelected, onEmojiRatingSelected, onSingleSelectClicked, onMultiSelectClicked,
            showSingleSelectDropdown, showMultiSelectDropdown, onChipsSelectClicked, onInputParamChanged,
            onMobileInputParamChanged, onDateClick, onTimeClick, onDateTimeClick, onPhoneCodeClicked,
            onLocationClick, onActionInfoClick, onWebsiteClick, onCheckBoxChecked, onApiSearchParamClicked,
            onLocationParamClicked
        )
        if (!isLoading) modalBottomButtons(bottomButtons, onActionClick)
    }
}

/** The bottom buttons one under the other; entries that are not buttons are skipped. */
@Composable
private fun modalBottomButtons(bottomButtons: List<Any>, onButtonClick: (ButtonVM) -> Unit) {
    // Buttons keep their order in bottomButtons, each drawn 48 dp high across the full width.
    bottomButtons.filterIsInstance<ButtonVM>().forEach { button ->
        SubmitButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).height(48.dp),
            onClick = { onButtonClick(button) },
            text = button.text
        )
    }
}

/**
 * The blocks of a modal form, one list row per block, starting at the saved [scrollUIState]. Each
 * scroll reports the first visible row and whether the last one is on screen. When [scrollToEnd]
 * turns true the list scrolls to its last block.
 */
@Composable
fun modalBlocksColumn(
    modifier: Modifier = Modifier,
    blocks: BlockList,
    scrollUIState: ScrollUIState,
    onScrollUIStateChanged: (ScrollUIState) -> Unit,
    onBackPressed: () -> Unit,
    onCloseClick: () -> Unit,
    onButtonClick: (ButtonVM) -> Unit,
    onRatingSelected: (RatingParamVM) -> Unit,
    onEmojiRatingSelected: (RatingParamVM) -> Unit,
    onSingleSelectClicked: (SingleSelectParamVM) -> Unit,
    onMultiSelectClicked: (MultiSelectParamVM) -> Unit,
    onDropdownSingleSelectClicked: (DropdownSingleSelectParamVM) -> Unit,
    onDropdownMultiSelectClicked: (DropdownMultiSelectParamVM) -> Unit,
    onChipsSelectClicked: (ChipsSelectParamVM) -> Unit,
    onInputParamChanged: (InputVM) -> Unit,
    onMobileInputParamChanged: (MobileInputVM) -> Unit,
    onDateClick: (DateParamVM) -> Unit,
    onTimeClick: (TimeParamVM) -> Unit,
    onDateTimeClick: (DateTimeParamVM) -> Unit,
    onPhoneCodeClicked: (CountryPhoneCode) -> Unit,
    onMapItemClick: (MapItem) -> Unit,
    onActionInfoBlockClick: (ActionInfoBlockVM) -> Unit,
    onLinkClick: (LinkVM) -> Unit,
    onCheckBoxChecked: (TermsCheckboxVM) -> Unit,
    onApiSearchParamClick: (ApiSearchParamVM) -> Unit,
    onChooseCityClick: (LocationParamVM) -> Unit,
    scrollToEnd: Boolean = false,
) {
    val items = blocks.items
    // The saved index and offset only set the first position. rememberLazyListState ignores later
    // changes to scrollUIState, so the list is not pulled back when the caller echoes the state it
    // was sent.
    val listState = rememberLazyListState(scrollUIState.index, scrollUIState.offset)
    val focusManager = LocalFocusManager.current
    // One FocusRequester and the one FocusManager are shared by every InputText in the list. An
    // input gets isLast only when it is the final block of the whole list, not merely the last
    // input.
    val focusRequester = remember { FocusRequester() }
    // Keyed on listState, the collector starts once and runs while the list stays composed.
    // snapshotFlow re-reads the layout after each scroll or layout change and emits only when the
    // built value differs from the previous one.
    LaunchedEffect(listState) {
        snapshotFlow {
            // lastVisible is null when nothing is laid out, for example with no blocks, so the
            // at-end flag stays false. With 10 items and row 9 visible, 9 == 10 - 1 makes it true.
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            ScrollUIState(
                listState.firstVisibleItemIndex,
                listState.firstVisibleItemScrollOffset,
                lastVisible != null && lastVisible == listState.layoutInfo.totalItemsCount - 1
            )
        }.collect { onScrollUIStateChanged(it) }
    }
    // Re-runs each time scrollToEnd changes. A false flag or an empty list does nothing, which
    // also avoids scrolling to lastIndex -1.
    LaunchedEffect(scrollToEnd) {
        if (scrollToEnd && items.isNotEmpty()) listState.animateScrollToItem(items.lastIndex)
    }
    LazyColumn(modifier = modifier, state = listState) {
        // LazyColumn needs unique keys, and the index keeps them unique when two blocks share a
        // class and id. A block that moves to another index gets a new key and is composed anew.
        itemsIndexed(items, key = { index, item -> "${item.javaClass.name}:${item.id()}:$index" }) { index, item ->
            when (item) {
                is TopBarVM -> Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onBackPressed) {
                        Icon(painterResource(R.drawable.ic_back_arrow_thin), contentDescription = null)
                    }
                    // The weighted spacer pushes the close button to the far end of the row,
                    // opposite the back button.
                    androidx.compose.foundation.layout.Spacer(Modifier.weight(1f))
                    IconButton(onClick = onCloseClick) {
                        Icon(painterResource(R.drawable.ic_close_steel), contentDescription = null)
                    }
                }
                is HeaderVM -> GlideImage(imageModel = { item.image }, modifier = Modifier.fillMaxWidth())
                is ImageVM -> GlideImage(imageModel = { item.image }, modifier = Modifier.fillMaxWidth().padding(16.dp))
                is IconVM -> GlideImage(imageModel = { item.image }, modifier = Modifier.padding(16.dp).size(48.dp))
                is TitleVM -> blockText(item.text, Modifier.padding(16.dp, 16.dp, 16.dp, 8.dp), bold = true)
                is HintTitle -> blockText(item.title, Modifier.padding(16.dp, 8.dp), secondary = true)
                is CaptionVM -> blockText(item.text, Modifier.padding(16.dp, 4.dp), secondary = true)
                is LabelVM -> labelUI(
                    modifier = Modifier.fillMaxWidth()
                        .padding(item.start.dp, item.top.dp, item.end.dp, item.bottom.dp),
                    text = item.text,
                    isRequired = item.isRequired,
                )
                is ParagraphVM -> {
                    // Spanned text is converted to an annotated string so its styling survives.
                    // Any other text is drawn plain through blockText.
                    val text = item.text
                    val padding = Modifier.padding(item.start.dp, item.top.dp, item.end.dp, item.bottom.dp)
                    if (text is Spanned) {
                        Text(text.toAnnotatedString(), padding, color = colorResource(R.color.primary_text))
                    } else {
                        blockText(text.toString(), padding)
                    }
                }
                is DividerVM -> Divider(
                    modifier = Modifier.padding(start = item.startPadding.dp, end = item.endPadding.dp),
                    thickness = item.thickness.dp
                )
                is LinkVM -> Text(
                    text = item.name,
                    modifier = Modifier.fillMaxWidth().clickable { onLinkClick(item) }.padding(16.dp, 8.dp),
                    color = colorResource(R.color.accent)
                )
                is MapItem -> blockRow(item.address.orEmpty(), null) { onMapItemClick(item) }
                is ActionInfoBlockVM -> blockRow(item.text, item.actionText) { onActionInfoBlockClick(item) }
                is ButtonVM -> SubmitButton(
                    modifier = Modifier.fillMaxWidth().padding(16.dp, 8.dp).height(48.dp),
                    onClick = { onButtonClick(item) },
                    text = item.text
                )
                is SmallRowButtonsVM -> Row(
                    Modifier.fillMaxWidth().padding(16.dp, 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each button in the row gets weight 1f, so two buttons split the width evenly
                    // with 8 dp between them.
                    item.buttons.forEach { button ->
                        SubmitButton(Modifier.weight(1f), onClick = { onButtonClick(button) }, text = button.text)
                    }
                }
                is InputVM -> InputText(
                    item = item,
                    onInputParamChanged = onInputParamChanged,
                    focusManager = focusManager,
                    focusRequester = focusRequester,
                    isLast = index == items.lastIndex,
                )
                is MobileInputVM -> InputMobile(
                    focusManager = focusManager,
                    placeholder = item.placeholder,
                    value = item.value,
                    phoneCode = item.phoneCode,
                    subLabel = item.subLabel,
                    hasError = item.isError,
                    maxLength = item.maxLength,
                    keyboardActionType = item.keyboardActionType,
                    onMobileInputChanged = { onMobileInputParamChanged(item.copy(value = it)) },
                    onPhoneCodeClick = if (item.isMultiPhoneCode) onPhoneCodeClicked else null,
                )
                is SingleSelectParamVM -> Column(Modifier.fillMaxWidth()) {
                    // Selection is matched by id. A tap reports the tapped value as the selection
                    // even when it is already selected, so a single choice cannot be cleared here.
                    item.values.forEach { value ->
                        choiceRow(value.valueForUi(), item.selectedValue?.id == value.id, radio = true) {
                            onSingleSelectClicked(item.copy(selectedValue = value))
                        }
                    }
                    errorText(item.messageError)
                }
                is MultiSelectParamVM -> Column(Modifier.fillMaxWidth()) {
                    item.values.forEach { value ->
                        val checked = item.selectedValues.any { it.id == value.id }
                        choiceRow(value.valueForUi(), checked, radio = false) {
                            // Toggles by id: with {a, b} selected, tapping b reports {a} and
                            // tapping c reports {a, b, c}. The block drawn here stays unchanged
                            // until the caller passes the new one.
                            val selected = if (checked) item.selectedValues.filterNot { it.id == value.id }.toSet()
                            else item.selectedValues + value
                            onMultiSelectClicked(item.copy(selectedValues = selected))
                        }
                    }
                    errorText(item.messageError)
                }
                is ChipsSelectParamVM -> Column(Modifier.fillMaxWidth()) {
                    // The same chip row backs ChipsBlock, so a chips param looks alike inside and
                    // outside the modal list.
                    chipsRow(item, onChipsSelectClicked)
                    errorText(item.messageError)
                }
                is DropdownSingleSelectParamVM -> fieldRow(
                    item.hint, item.selectedValue?.name ?: item.selectedValue?.value, item.messageError
                ) { onDropdownSingleSelectClicked(item) }
                is DropdownMultiSelectParamVM -> fieldRow(
                    item.hint, item.valueForUi.ifEmpty { null }, item.messageError
                ) { onDropdownMultiSelectClicked(item) }
                is ApiSearchParamVM -> fieldRow(
                    item.hint, item.selectedValue?.name ?: item.selectedValue?.value, item.messageError
                ) { onApiSearchParamClick(item) }
                is LocationParamVM -> fieldRow(
                    item.hint, item.selectedValue?.name ?: item.selectedValue?.value, item.messageError
                ) { onChooseCityClick(item) }
                is DateParamVM -> {
                    val pickDate = rememberDatePicker(item) { onDateClick(it) }
                    // An empty title falls back to the placeholder as the hint. An empty value
                    // becomes null, so fieldRow shows the hint in its place.
                    fieldRow(item.title.ifEmpty { item.placeholder }, item.value.ifEmpty { null }, item.messageError, pickDate)
                }
                is TimeParamVM -> {
                    val pickTime = rememberTimePicker(item) { onTimeClick(it) }
                    fieldRow(item.title.ifEmpty { item.placeholder }, item.value.ifEmpty { null }, item.messageError, pickTime)
                }
                is DateTimeParamVM -> Column(Modifier.fillMaxWidth()) {
                    // Each half has its own dialog and reports the whole block with only that half
                    // replaced, so the other half keeps its value.
                    val pickDate = rememberDatePicker(item.date) { onDateTimeClick(item.copy(date = it)) }
                    val pickTime = rememberTimePicker(item.time) { onDateTimeClick(item.copy(time = it)) }
                    fieldRow(item.date.title.ifEmpty { item.date.placeholder }, item.date.value.ifEmpty { null }, item.date.messageError, pickDate)
                    fieldRow(item.time.title.ifEmpty { item.time.placeholder }, item.time.value.ifEmpty { null }, item.time.messageError, pickTime)
                }
                is RatingParamVM -> Column(Modifier.fillMaxWidth()) {
                    // Icon ratings (emoji faces) and stars or sliders report through their own callbacks.
                    val onRating = if (item.items.any { it.icon != null && !it.starType }) onEmojiRatingSelected else onRatingSelected
                    // Both callbacks get the same target, so releasing a slider is reported
                    // through the same callback as moving it.
                    ModalBlocks(item, focusRequester, focusManager, onRating, onRating)
                    errorText(item.messageError)
                }
                is TermsCheckboxVM -> Column(Modifier.fillMaxWidth()) {
                    termsCheckboxUI(
                        showCheckBox = item.showLegalCheckBox,
                        text = item.legalText,
                        awareText = "",
                        confirmText = item.checkBoxText,
                        checked = item.legalCheckBoxChecked,
                        showError = item.isLegalCheckBoxError,
                        onCheckedChange = { onCheckBoxChecked(item.copy(legalCheckBoxChecked = it)) },
                    )
                    // The error line appears only while isLegalCheckBoxError is set, even if
                    // errorText is non-empty.
                    if (item.isLegalCheckBoxError) errorText(item.errorText)
                }
            }
        }
    }
}

/**
 * A full-width body text. bold picks the h6 style and secondary the secondary text color, and the
 * two flags can combine.
 */
@Composable
private fun blockText(text: String, modifier: Modifier, bold: Boolean = false, secondary: Boolean = false) {
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        color = colorResource(if (secondary) R.color.secondary_text else R.color.primary_text),
        style = if (bold) MaterialTheme.typography.h6 else MaterialTheme.typography.body1,
    )
}

@Composable
private fun errorText(message: String) {
    // An empty message draws nothing, so blocks without an error add no height.
    if (message.isNotEmpty()) {
        Text(message, Modifier.padding(16.dp, 4.dp), color = colorResource(R.color.red), style = MaterialTheme.typography.caption)
    }
}

/** A tappable row: the text, an optional action label and the forward arrow. */
@Composable
private fun blockRow(text: String, actionText: String?, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp, 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text take the width that the action label and arrow leave, keeping
        // them at the end of the row. A long text wraps instead of pushing them off.
        Text(text, Modifier.weight(1f), color = colorResource(R.color.primary_text))
        actionText?.let { Text(it, Modifier.padding(start = 8.dp), color = colorResource(R.color.accent)) }
        Icon(painterResource(R.drawable.ic_arrow_right), contentDescription = null, Modifier.padding(start = 8.dp))
    }
}

/** A picker field: the hint above the chosen value (or the hint alone), with its error under it. */
@Composable
private fun fieldRow(hint: String, value: String?, error: String, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area is part of the tap target too.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp, 8.dp)) {
        Text(hint, color = colorResource(R.color.secondary_text), style = MaterialTheme.typography.caption)
        // With value null the hint is drawn twice, the second time in the value's place in
        // secondary color. For example, hint "City" with no choice shows "City" over "City".
        Text(value ?: hint, Modifier.padding(top = 4.dp), color = colorResource(if (value == null) R.color.secondary_text else R.color.primary_text))
        Divider(Modifier.padding(top = 8.dp))
        if (error.isNotEmpty()) Text(error, color = colorResource(R.color.red), style = MaterialTheme.typography.caption)
    }
}

/**
 * A row with a radio button or a checkbox before its text.
 */
@Composable
private fun choiceRow(text: String, selected: Boolean, radio: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The row and the control both call onClick, so tapping either the text or the control
        // reports the same action.
        if (radio) RadioButton(selected = selected, onClick = onClick)
        else Checkbox(checked = selected, onCheckedChange = { onClick() })
        Text(text, color = colorResource(R.color.primary_text))
    }
}

/** The chips of [param] in [modifier]; a tap reports the block with its new selection to [onSelect]. */
@Composable
fun ChipsBlock(modifier: Modifier = Modifier, param: ChipsSelectParamVM, onSelect: (ChipsSelectParamVM) -> Unit) {
    Column(modifier.fillMaxWidth()) {
        chipsRow(param, onSelect)
    }
}

/** One chip per value; a tap toggles the value, or for single choice selects only it. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun chipsRow(item: ChipsSelectParamVM, onChipsSelectClicked: (ChipsSelectParamVM) -> Unit) {
    // FlowRow moves chips onto a new line when the width runs out, with 8 dp between chips and
    // between lines.
    FlowRow(
        Modifier.fillMaxWidth().padding(16.dp, 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Selection here is tested by equality of the value itself, unlike the id matching in the
        // select lists.
        item.values.forEach { value ->
            val selected = value in item.selectedValues
            // Values that are not a SelectedValue are shown through toString.
            Text(
                text = (value as? SelectedValue)?.valueForUi() ?: value.toString(),
                modifier = Modifier.clickable {
                    val values = when {
                        // Tapping a selected chip removes it in both modes, so a single choice can
                        // end with nothing selected. Otherwise, with {x} selected, tapping y
                        // reports {y} for single choice and {x, y} for multi choice.
                        selected -> HashSet(item.selectedValues - value)
                        item.isMultiSelect -> HashSet(item.selectedValues + value)
                        else -> hashSetOf(value)
                    }
                    onChipsSelectClicked(item.copy(selectedValues = values))
                }.padding(12.dp, 6.dp),
                color = colorResource(if (selected) R.color.accent else R.color.primary_text),
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }
}

/** Opens a date dialog on the block's date (today when unset) and reports the picked day; months are 1-based. */
@Composable
private fun rememberDatePicker(item: DateParamVM, onPicked: (DateParamVM) -> Unit): () -> Unit {
    // The context is read during composition. The returned lambda builds a new dialog on each
    // call, so "today" is taken at tap time.
    val context = LocalContext.current
    return {
        val today = java.time.LocalDate.now()
        // DatePickerDialog numbers months 0 to 11, so the stored 1-based month is lowered by one
        // going in and raised by one coming out. Day 7 with month index 0 is stored as month 1 and
        // shown as "07.01." followed by the four-digit year.
        DatePickerDialog(
            context,
            { _, year, month, day ->
                onPicked(item.copy(value = "%02d.%02d.%04d".format(day, month + 1, year), year = year, month = month + 1, day = day))
            },
            item.year ?: today.year, (item.month ?: today.monthValue) - 1, item.day ?: today.dayOfMonth
        ).show()
    }
}

/** Opens a 24-hour time dialog on the block's time (now when unset) and reports the picked time. */
@Composable
private fun rememberTimePicker(item: TimeParamVM, onPicked: (TimeParamVM) -> Unit): () -> Unit {
    val context = LocalContext.current
    return {
        val now = java.time.LocalTime.now()
        // The last argument true selects the 24-hour view, and the value is zero-padded, so 9 h 5
        // min becomes "09:05".
        TimePickerDialog(
            context,
            { _, hour, minute -> onPicked(item.copy(value = "%02d:%02d".format(hour, minute), hour = hour, minute = minute)) },
            item.hour ?: now.hour, item.minute ?: now.minute, true
        ).show()
    }
}
