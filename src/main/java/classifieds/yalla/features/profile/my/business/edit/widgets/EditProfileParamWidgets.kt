/*
 * Stateless Compose rows for the business profile edit form, each driven by an item model and
 * callbacks. None of them keeps state: every edit is reported as a data-class copy of the item
 * with one field changed. A field shows the change only after the caller passes the new item back
 * in. Text inputs take a FocusRequester and FocusManager from the caller and hand them to the
 * shared TitledInputTextField or InputMobile widgets. SwitchRow and SocialChip are private helpers
 * that the phone and social blocks repeat for each switch and network.
 */
package classifieds.yalla.features.profile.my.business.edit.widgets

import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.blocks.MapItem
import business.gallery.edit.PhotoGalleryVM
import business.gallery.edit.UniqueNameItemVM
import business.gallery.edit.WebsiteLinkItemVM
import business.gallery.edit.WorkTimeItemVM
import classifieds.yalla.design_system.design.compose.AppChipDefaults
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.MapImage
import classifieds.yalla.design_system.design.compose.SecondaryChip
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.features.profile.my.business.edit.data.ui.WorkDay
import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM
import classifieds.yalla.features.profile.my.business.edit.models.SocialProfileLinkVM
import classifieds.yalla.shared.compose.widgets.AppSwitch
import classifieds.yalla.shared.compose.widgets.InputMobile
import classifieds.yalla.shared.compose.widgets.TextActionButton
import classifieds.yalla.shared.compose.widgets.TitledInputTextField
import classifieds.yalla.shared.compose.widgets.appDivider
import com.bumptech.glide.request.RequestOptions
import com.lalafo.R
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Accent text button that adds a row (a phone, a social link), with an optional divider above.
 */
@Composable
fun ActionRow(modifier: Modifier = Modifier, title: String, showDivider: Boolean, onSaveClick: () -> Unit) {
    // fillMaxWidth is added after the caller's modifier, so the column always spans the width. The
    // divider, when requested, sits above the button.
    Column(modifier = modifier.fillMaxWidth()) {
        if (showDivider) appDivider()
        TextActionButton(modifier = Modifier.padding(horizontal = Spacing.small), onClick = onSaveClick, text = title)
    }
}

/**
 * The add tile followed by the galleries; items holds PhotoGalleryVM entries.
 */
@Composable
fun GalleryPicker(
    modifier: Modifier = Modifier,
    items: List<Any>,
    onAddClick: () -> Unit,
    onPhotoClick: (PhotoGalleryVM) -> Unit,
) {
    // One rounded shape is reused for the add tile's clip and border and for every cover, so all
    // the corners match.
    val shape = RoundedCornerShape(Spacing.small)
    LazyRow(
        modifier = modifier.padding(vertical = Spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
        contentPadding = PaddingValues(horizontal = Spacing.medium),
    ) {
        // The add tile is always the first item, so the gallery at items[i] sits at row position i
        // + 1.
        item {
            // Clip is applied before clickable, so the press ripple stays inside the rounded
            // corners.
            Box(
                modifier = Modifier
                    .size(SizeTokens.size96)
                    .clip(shape)
                    .border(Spacing.border, AppTheme.colors.stroke.primary, shape)
                    .clickable(onClick = onAddClick),
                contentAlignment = Alignment.Center,
            ) {
                Icon(painter = painterResource(R.drawable.ic_plus), contentDescription = null, tint = AppTheme.colors.primary)
            }
        }
        // Each entry is cast to PhotoGalleryVM when its cell composes. An entry of another type
        // throws ClassCastException at that point, not when the list is passed in.
        items(items) { entry ->
            val gallery = entry as PhotoGalleryVM
            Column(modifier = Modifier.width(SizeTokens.size96).clickable { onPhotoClick(gallery) }) {
                // Glide is asked for a center crop and the image is drawn with ContentScale.Crop,
                // so covers of any aspect ratio fill the square.
                GlideImage(
                    imageModel = { gallery.coverUrl },
                    modifier = Modifier.size(SizeTokens.size96).clip(shape),
                    requestOptions = { RequestOptions().centerCrop() },
                    imageOptions = ImageOptions(contentScale = ContentScale.Crop),
                )
                // The title is limited to one line, so a long title is cut at the cell's width.
                Text(
                    modifier = Modifier.padding(top = Spacing.xsmall),
                    text = gallery.title,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.text.primary,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Unique profile name: the host url stands before the editable name, greyed out while the row is
 * not enabled, and each edit is reported as an updated item.
 */
@Composable
fun NameInput(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    data: UniqueNameItemVM,
    isEnabled: Boolean,
    onClick: (UniqueNameItemVM) -> Unit,
) {
    // Each edit builds a copy holding the new input value and passes it to onClick. isEnabled only
    // switches the host url's colour between primary and secondary; it does not disable the field.
    TitledInputTextField(
        modifier = modifier,
        item = data.input,
        onValueChange = { onClick(data.copy(input = data.input.copy(value = it))) },
        focusManager = focusManager,
        focusRequester = focusRequester,
        label = {
            Text(
                text = data.hostUrl,
                style = AppTheme.typography.body,
                color = if (isEnabled) AppTheme.colors.text.primary else AppTheme.colors.text.secondary,
            )
        },
    )
}

/**
 * One contact phone: its title, the number with the country code, a delete button when the phone
 * may be removed, and switches for hiding the number in ads, Telegram and WhatsApp. Every change
 * is reported as an updated copy of the item.
 */
@Composable
fun ProfilePhoneInput(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    item: ProfilePhoneItemVM,
    onVerifyClick: (ProfilePhoneItemVM) -> Unit,
    onChange: (ProfilePhoneItemVM) -> Unit,
    onConfirmClick: (ProfilePhoneItemVM) -> Unit,
    onIgnoreClick: (ProfilePhoneItemVM) -> Unit,
    onDeleteClick: (ProfilePhoneItemVM) -> Unit,
    onCodeChange: (ProfilePhoneItemVM, CountryPhoneCode) -> Unit,
) {
    val phone = item.phone
    Column(modifier = modifier.fillMaxWidth()) {
        // The title takes the free width through weight(1f), which pushes the delete icon to the
        // end of the row.
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = Spacing.medium, top = Spacing.medium, end = Spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ParamTitleUI(modifier = Modifier.weight(1f), text = item.title, isRequired = item.isRequired)
            // The delete icon exists only when isDeleteButtonEnable is true; otherwise the header
            // shows just the title.
            if (item.isDeleteButtonEnable) {
                IconButton(onClick = { onDeleteClick(item) }) {
                    Icon(painter = painterResource(R.drawable.ic_delete), contentDescription = null, tint = AppTheme.colors.icon.primary)
                }
            }
        }
        // focusRequester is set on the text field's modifier so the caller can move focus into
        // this number. Edits report a copy with the new phone value. A code click handler is
        // passed only when isMultiPhoneCode is true; otherwise InputMobile receives null.
        InputMobile(
            modifier = Modifier.fillMaxWidth(),
            textFieldModifier = Modifier
                .focusRequester(focusRequester)
                .padding(horizontal = Spacing.medium)
                .fillMaxWidth(),
            focusManager = focusManager,
            placeholder = phone.placeholder,
            value = phone.value,
            phoneCode = phone.phoneCode,
            subLabel = phone.subLabel,
            hasError = phone.isError,
            maxLength = phone.maxLength,
            keyboardActionType = phone.keyboardActionType,
            onMobileInputChanged = { onChange(item.copy(phone = phone.copy(value = it))) },
            onPhoneCodeClick = if (phone.isMultiPhoneCode) { code -> onCodeChange(item, code) } else null,
        )
        // Each switch reports a copy with only its own flag changed. For example, turning Telegram
        // on yields item.copy(fixedToTelegram = true), with the WhatsApp and hide flags left as
        // they were.
        SwitchRow(R.string.ad_edit_hide_phone_number_in_the_ad, item.isHideOnAdDetails) {
            onChange(item.copy(isHideOnAdDetails = it))
        }
        SwitchRow(R.string.edit_business_telegram, item.fixedToTelegram) {
            onChange(item.copy(fixedToTelegram = it))
        }
        SwitchRow(R.string.all_whatsapp, item.fixedToWhatsApp) {
            onChange(item.copy(fixedToWhatsApp = it))
        }
        // The bottom divider is drawn only when the item asks for one.
        if (item.addBottomDivider) appDivider(modifier = Modifier.padding(top = Spacing.small))
    }
}

/**
 * A label that takes the free width, with a switch at the end. The switch shows checked as given
 * and reports the new value without storing it.
 */
@Composable
private fun SwitchRow(@StringRes textResId: Int, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(textResId),
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.primary,
        )
        AppSwitch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/**
 * A titled entry with a delete button at its end.
 */
@Composable
fun RemovableEntry(modifier: Modifier = Modifier, onDeleteClick: () -> Unit, title: String) {
    // The title takes the remaining width on a single line, so the delete button keeps its place
    // however long the title is.
    Row(
        modifier = modifier.fillMaxWidth().padding(start = Spacing.medium, end = Spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.primary,
            maxLines = 1,
        )
        // The icon button gives the delete icon its own tap area, which calls onDeleteClick.
        IconButton(onClick = onDeleteClick) {
            Icon(painter = painterResource(R.drawable.ic_delete), contentDescription = null, tint = AppTheme.colors.icon.primary)
        }
    }
}

/**
 * The location row: a pin, the address, and an arrow; a click opens the location picker.
 */
@Composable
fun SelectableParamRow(model: MapItem, modifier: Modifier = Modifier, onSelectClick: () -> Unit) {
    // clickable comes before padding, so the tap area includes the padding around the pin, the
    // text and the arrow.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onSelectClick)
            .padding(horizontal = Spacing.medium, vertical = Spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MapImage(modifier = Modifier.size(SizeTokens.size24))
        // A null address is shown as empty text.
        Text(
            modifier = Modifier.weight(1f).padding(horizontal = Spacing.small),
            text = model.address.orEmpty(),
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.primary,
        )
        Icon(painter = painterResource(R.drawable.ic_arrow_right), contentDescription = null, tint = AppTheme.colors.icon.primary)
    }
}

/**
 * A chip for each available social network; a verified network is shown selected, and a click on
 * one not yet verified starts its verification while the block is enabled.
 */
@Composable
fun SocialAuthBlock(
    modifier: Modifier = Modifier,
    isFacebookAvailable: Boolean,
    isGoogleAvailable: Boolean,
    isVKAvailable: Boolean,
    isOkAvailable: Boolean,
    isFacebookVerified: Boolean,
    isGoogleVerified: Boolean,
    isVKVerified: Boolean,
    isOkVerified: Boolean,
    onFacebookClick: () -> Unit,
    onGoogleClick: () -> Unit,
    onVKClick: () -> Unit,
    onOkClick: () -> Unit,
    isEnabled: Boolean,
) {
    // A chip is added only for each available network, always in the order Facebook, Google, VK,
    // OK. spacedBy spaces only the chips that exist, so a missing network leaves no gap.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(Spacing.small)) {
        if (isFacebookAvailable) SocialChip(R.string.facebook, isFacebookVerified, isEnabled, onFacebookClick)
        if (isGoogleAvailable) SocialChip(R.string.google, isGoogleVerified, isEnabled, onGoogleClick)
        if (isVKAvailable) SocialChip(R.string.edit_profile__vkontakte, isVKVerified, isEnabled, onVKClick)
        if (isOkAvailable) SocialChip(R.string.auth_odnoklassniki, isOkVerified, isEnabled, onOkClick)
    }
}

@Composable
private fun SocialChip(@StringRes textResId: Int, isVerified: Boolean, isEnabled: Boolean, onClick: () -> Unit) {
    // A chip can be tapped only when the block is enabled and the network is not yet verified.
    // Enabled true and verified false gives a live chip; verified true gives a selected but
    // disabled one. The border argument is fixed at true in every state, and only the colours
    // follow isVerified.
    SecondaryChip(
        onClick = onClick,
        enabled = isEnabled && !isVerified,
        selected = isVerified,
        border = AppChipDefaults.secondaryBorder(true),
        colors = AppChipDefaults.secondaryColors(isVerified),
        contentPadding = AppChipDefaults.ContentPadding,
        textStyle = AppTheme.typography.chipText,
        text = { Text(text = stringResource(textResId), maxLines = 1) },
    )
}

/**
 * A social profile link input with a delete button when the link may be removed.
 */
@Composable
fun SocialProfileLinkInput(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    item: SocialProfileLinkVM,
    onLinkChangeListener: (SocialProfileLinkVM) -> Unit,
    onDeleteClick: (SocialProfileLinkVM) -> Unit,
) {
    // The delete button is built as trailing content only when showDelete is true; otherwise null
    // is passed.
    TitledInputTextField(
        modifier = modifier,
        item = item.input,
        onValueChange = { onLinkChangeListener(item.copy(input = item.input.copy(value = it))) },
        focusManager = focusManager,
        focusRequester = focusRequester,
        trailingContent = if (item.showDelete) {
            {
                IconButton(onClick = { onDeleteClick(item) }) {
                    Icon(painter = painterResource(R.drawable.ic_delete), contentDescription = null, tint = AppTheme.colors.icon.primary)
                }
            }
        } else null,
    )
}

/**
 * The website link input, led by the web site icon.
 */
@Composable
fun WebsiteLinkInput(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    item: WebsiteLinkItemVM,
    onWebsiteClIck: (WebsiteLinkItemVM) -> Unit,
) {
    // Every edit calls onWebsiteClIck with a copy holding the new input value. The leading icon
    // has no content description.
    TitledInputTextField(
        modifier = modifier,
        item = item.input,
        onValueChange = { onWebsiteClIck(item.copy(input = item.input.copy(value = it))) },
        focusManager = focusManager,
        focusRequester = focusRequester,
        leadingContent = {
            Icon(
                painter = painterResource(R.drawable.ic_web_site),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = Spacing.iconInset).size(SizeTokens.size16),
                tint = AppTheme.colors.icon.secondary,
            )
        },
    )
}

/**
 * A row for each week day: a checkbox that turns the day on or off, its name, and while it is on
 * the opening and closing times, each opening its time picker.
 */
@Composable
fun WorkHoursBlock(
    model: WorkTimeItemVM,
    onAddHoursClick: (WorkTimeItemVM, WorkDay, Boolean) -> Unit,
    onFromTimeClick: (WorkTimeItemVM, WorkDay) -> Unit,
    onToTimeClick: (WorkTimeItemVM, WorkDay) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = Spacing.small)) {
        // Days are stacked one row each, in the order of model.workDays.
        model.workDays.forEach { workDay ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The checkbox reports the model, the day and the new checked state together, so
                // one callback handles both turning a day on and turning it off.
                Checkbox(
                    checked = workDay.isChecked,
                    onCheckedChange = { onAddHoursClick(model, workDay, it) },
                    colors = CheckboxDefaults.colors(checkedColor = AppTheme.colors.primary),
                )
                Text(
                    modifier = Modifier.weight(1f),
                    text = workDay.day.name,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.text.primary,
                )
                // Times are shown only for checked days; an unchecked day shows just its checkbox
                // and name.
                if (workDay.isChecked) {
                    // The from and to buttons call separate callbacks and show the stored time
                    // strings as they are, with a dash between them.
                    TextActionButton(onClick = { onFromTimeClick(model, workDay) }, text = workDay.fromTime)
                    Text(text = "–", style = AppTheme.typography.body, color = AppTheme.colors.text.primary)
                    TextActionButton(onClick = { onToTimeClick(model, workDay) }, text = workDay.toTime)
                }
            }
        }
    }
}
