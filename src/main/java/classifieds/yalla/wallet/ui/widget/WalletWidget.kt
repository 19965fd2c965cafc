/*
 * Jetpack Compose building blocks for the wallet screens: a settings button, title/value rows,
 * badges, a promo-code entry row, text inputs, auto-refill blocks, amount tiles, an item selector
 * and a custom-sum entry. Most of them keep no state of their own. The caller passes values such
 * as `checked`, `selected`, `value` or `switchValue`, and each user action is reported back
 * through a callback, so the caller decides the next state. Several pieces reuse others:
 * `WalletAutoRefillActiveDailyPromos` stacks `WalletTitleValue` rows, and `WalletOtherSumItem`
 * embeds `InputTextField`. Colors, type and sizes all come from the shared `AppTheme`, `Spacing`
 * and `SizeTokens` tokens.
 */
package classifieds.yalla.wallet.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.PrimaryInput
import com.lalafo.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import classifieds.yalla.design_system.design.compose.BaseOutlinedTextField as OutlinedTextField
import app.resources2.DrawableIds
import com.lalafo.R.string as StringResources
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Switch
import com.lalafo.R.drawable as Drawables
import com.lalafo.R.string as Strings
import android.text.Spannable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.sp
import classifieds.yalla.wallet.model.WalletDailyPromotionsModel
import classifieds.yalla.wallet.ui.controller.autorefill.WalletAutoRefillViewModel
import classifieds.yalla.shared.toAnnotatedString
import com.lalafo.R.string as WalletStrings
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import com.lalafo.R.string as StringIds
import app.resources2.ColorIds

@Composable
fun WalletSettingButton(
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The keyboard controller can be null when no software keyboard is attached, so it is called
    // with `?.` below.
    val localPopup = LocalSoftwareKeyboardController.current
    // The wrapper is remembered with `onClick` and the controller as keys, so `IconButton` gets
    // the same lambda instance across recompositions until one of them changes. The wrapper always
    // hides the keyboard before forwarding the click.
    val onClickAction = remember(onClick, localPopup) {
        {
            localPopup?.hide()
            onClick()
        }
    }
    IconButton(onClick = onClickAction) {
        Box {
            Icon(
                painter = painterResource(R.drawable.ic_settings),
                contentDescription = null,
                tint = AppTheme.colors.icon.primary,
            )
            // Dot drawn over the icon's top end corner
            if (selected) {
                // Padding comes before background in the chain, so the filled circle is inset by
                // `space2` on every side of the `space12` box.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(Spacing.space12)
                        .padding(Spacing.space2)
                        .background(AppTheme.colors.badge, AppTheme.shapes.circle)
                        .align(Alignment.Center)
                )
            }
        }
    }
}

@Composable
internal fun WalletTitleValue(
    title: String,
    value: String,
    color: Color = AppTheme.colors.text.secondary,
    titleStyle: TextStyle = AppTheme.typography.body,
    valueStyle: TextStyle = AppTheme.typography.body,
) {
    // `SpaceBetween` keeps the title at the start and the value at the end. Both texts share
    // `color`, so one argument recolors the whole row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Spacing.space2),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title has weight 1f, so the value is measured at its natural width first and the
        // title gets the remaining width. A long title wraps instead of pushing the value off the
        // row.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(end = Spacing.space8),
            color = color,
            style = titleStyle
        )
        Text(
            text = value,
            color = color,
            textAlign = TextAlign.End,
            style = valueStyle
        )
    }
}

@Composable
fun BadgeRecommended(
    modifier: Modifier,
    text: String
) {
    Column(
        modifier = modifier,
    ) {
        // `wrapContentWidth` makes the pill hug the text. Background is applied before padding, so
        // the padding ends up inside the colored pill.
        Text(
            text = text,
            modifier = Modifier
                .wrapContentWidth()
                .background(
                    color = AppTheme.colors.badge,
                    shape = AppTheme.shapes.badge
                )
                .padding(
                    horizontal = Spacing.space6,
                    vertical = Spacing.space2
                ),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.caption
        )
    }
}

private fun readIntState(state: MutableIntState): Int = state.intValue

private fun writeIntState(state: MutableIntState, value: Int) {
    state.intValue = value
}

private fun readNumberState(state: State<Number>): Int = state.value.toInt()

@Composable
fun PromoCodeButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // `clickable` comes before padding, so the padded area also reacts to taps. The row is a
    // full-width tap target.
    Row(
        modifier = modifier
            .clickable { onClick() }
            .padding(horizontal = Spacing.space_16, vertical = Spacing.space_24)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = DrawableIds.ic_redeem_promocode),
            contentDescription = null,
            tint = AppTheme.colors.content.primary
        )
        // With weight 1f, one line and ellipsis, long labels are cut short and the trailing arrow
        // stays pinned to the end.
        Text(
            text = stringResource(StringResources.promo_code_item_menu),
            modifier = Modifier
                .padding(start = Spacing.space_16)
                .weight(1f),
            color = AppTheme.colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.body,
        )
        Icon(
            painter = painterResource(id = DrawableIds.ic_arrow_next),
            contentDescription = null,
            tint = AppTheme.colors.content.primary
        )
    }
}

@Composable
fun InputTextField(
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    value: TextFieldValue,
    placeholder: String,
    maxCharacters: Int?,
    onValueChange: (TextFieldValue) -> Unit,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    transformation: VisualTransformation = VisualTransformation.None,
    imeAction: ImeAction = ImeAction.Next,
    textStyle: TextStyle = AppTheme.typography.body,
    isError: Boolean = false,
    error: String
) {
    // The field is fully controlled: it only shows a new value once the caller takes the one
    // passed to `onValueChange` and hands it back as `value`.
    OutlinedTextField(
        value = value,
        onValueChange = { input ->
            // Whitespace is stripped; edits longer than maxCharacters are ignored
            val text = input.text.filterNot { char -> char.isWhitespace() }
            if (maxCharacters == null
                || text.length <= maxCharacters
            ) {
                // Only reached when the filtered text fits. For example, with `maxCharacters` 10,
                // pasting "12 345 678 901" filters to 11 digits and is dropped, so the previous
                // value stays on screen. With a null limit, every edit passes through.
                onValueChange(TextFieldValue(text, input.selection))
            }
        },
        modifier = modifier.wrapContentHeight().focusRequester(focusRequester),
        textStyle = textStyle,
        supportingText = { Text(error) },
        placeholder = {
            Text(
                text = placeholder,
                color = AppTheme.colors.text.tertiary,
                overflow = TextOverflow.Ellipsis,
                style = textStyle,
            )
        },
        isError = isError,
        maxLength = maxCharacters,
        visualTransformation = transformation,
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = imeAction,
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
    )
}

@Composable
fun WalletAutoRefillBlock(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onClick: () -> Unit,
    onSwitchChange: (Boolean) -> Unit
) {
    // The switch state is owned by the caller. `onSwitchChange` receives the requested value, and
    // the row only changes once `checked` is updated.
    Row(
        modifier = modifier.fillMaxWidth().padding(
            horizontal = Spacing.HORIZONTAL,
            vertical = Spacing.VERTICAL
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text column takes the remaining width, so the switch always keeps its natural size
        // at the end.
        Column(modifier = Modifier.padding(
            end = Spacing.HORIZONTAL
        ).weight(1f)) {
            Row {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(Strings.wallet_auto_refill_section_title),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.titleMedium
                )
                // The icon is clipped to a circle before `clickable`, so the touch ripple stays
                // round. Tapping it calls `onClick`, which is separate from the switch callback.
                Icon(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(SizeTokens.icon)
                        .clip(AppTheme.shapes.circle)
                        .clickable {
                            onClick()
                        },
                    painter = painterResource(Drawables.ic_question_3),
                    contentDescription = "",
                    tint = AppTheme.colors.onBackground.lightGrey
                )
            }

            Text(
                text = stringResource(Strings.wallet_top_up_period_description),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.small
            )
        }
        Switch(
            checked = checked,
            onCheckedChange = onSwitchChange
        )
    }
}

@Composable
fun WalletAutoRefillActiveDailyPromos(
    adsCount: String,
    budget: String,
    highlighted: Boolean = false,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier.padding(Spacing.HORIZONTAL)
    ) {
        // Clip comes first, so the background and border both follow the card's rounded shape
        // instead of square corners.
        Column(
            modifier = Modifier.fillMaxWidth().clip(
                shape = AppTheme.shapes.card
            ).background(
                color = AppTheme.colors.surfaces.primary
            ).border(
                width = Spacing.BORDER,
                color = AppTheme.colors.onBackground.extraLightGrey,
                shape = AppTheme.shapes.card
            )
        ) {
            Column(modifier = Modifier.padding(
                all = Spacing.CONTENT
            )) {
                // Both rows reuse `WalletTitleValue`. Only the budget value is drawn in the bold
                // style.
                WalletTitleValue(
                    title = stringResource(Strings.ppv_promoted_ads),
                    value = adsCount
                )
                Spacer(
                    modifier = Modifier.size(Spacing.GAP)
                )
                WalletTitleValue(
                    title = stringResource(Strings.ppv_budget_7_days),
                    value = budget,
                    valueStyle = AppTheme.typography.bodyBold
                )
            }
            // The whole bottom strip is one tap target calling `onClick`. Its background matches
            // the card border color, so the strip reads as a footer of the card.
            Row(
                modifier = Modifier.background(
                    color = AppTheme.colors.onBackground.extraLightGrey
                ).clickable(
                    onClick = {
                        onClick()
                    }
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    modifier = Modifier.padding(
                        start = Spacing.CONTENT,
                        top = 10.dp,
                        end = Spacing.SMALL,
                        bottom = 10.dp
                    ).size(SizeTokens.iconCompact),
                    painter = painterResource(Drawables.ic_info_3),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(AppTheme.colors.accent)
                )
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(Strings.wallet_auto_top_up_dialog_link),
                    color = AppTheme.colors.accent,
                    style = AppTheme.typography.body2
                )
                // The badge color is read here, during composition, and captured as a plain value.
                // The `onDraw` lambda is not a composable context and cannot read theme values
                // itself.
                if (highlighted) {
                    // Dot marking a highlighted status update
                    val highlightFill = AppTheme.colors.badge
                    Canvas(
                        modifier = Modifier.size(Spacing.SMALL),
                        onDraw = {
                            drawCircle(
                                highlightFill
                            )
                        }
                    )
                }
                // The image box is 26.dp, and the `SMALL` padding sits inside it, so the arrow is
                // drawn smaller than 26.dp.
                Image(
                    modifier = Modifier.size(26.dp).padding(Spacing.SMALL),
                    painter = painterResource(Drawables.ic_arrow_next),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(AppTheme.colors.text.primary)
                )
                Spacer(
                    modifier = Modifier.size(Spacing.SMALL)
                )
            }
        }
    }
}

@Composable
private fun recomposeAutoRefillForm(
    model: WalletAutoRefillViewModel.WalletAutoRefillFormState,
    promotions: WalletDailyPromotionsModel,
    onAction: () -> Unit,
    onClick: () -> Unit,
) {
    // Passes all four arguments, unchanged and in the same order, to `showAutoRefillForm`.
    showAutoRefillForm(model, promotions, onAction, onClick)
}

@Composable
private fun badgeRecommendedWrapper(modifier: Modifier, text: String) {
    // The gradient lists the start color twice, so the three stops fall at 0, 0.5 and 1. The first
    // half is solid start color, which then blends into the end color over the second half.
    Box(
        modifier = modifier
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        AppTheme.colors.gradient.start,
                        AppTheme.colors.gradient.start,
                        AppTheme.colors.gradient.end,
                    ),
                ),
                shape = RoundedCornerShape(topEnd = Spacing.m16dp, topStart = Spacing.m16dp),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            modifier = Modifier.padding(start = Spacing.m8dp, top = Spacing.m4dp, end = Spacing.m8dp, bottom = Spacing.m4dp),
            text = text,
            style = AppTheme.typography.labelSmall.copy(
                color = Color.White,
            ),
        )
    }
}

@Composable
private fun renderWalletAmountItem(
    modifier: Modifier = Modifier,
    text: String,
    isRecommended: Boolean,
    onButtonClick: (String) -> Unit,
    isEnabled: Boolean,
    @DrawableRes mediaResId: Int?,
) {
    // The tile is built once as a composable lambda and invoked from either branch below, so both
    // layouts share the same content.
    val amountItem = @Composable {
        // Clip is applied before `clickable`, so the press ripple follows the 12.dp rounded
        // corners. The click reports the tile's own `text` back to the caller.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            modifier = modifier
                .clip(RoundedCornerShape(12.dp))
                .border(
                    width = 1.dp,
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            AppTheme.colors.icon.inactive,
                            AppTheme.colors.onBackground.extraLightGrey,
                        ),
                    ),
                    shape = RoundedCornerShape(12.dp),
                )
                .clickable { onButtonClick(text) }
                .background(color = Color.White)
                .padding(8.dp),
        ) {
            // With a null `mediaResId`, the icon slot is skipped and only the text is shown.
            if (mediaResId != null) {
                Image(
                    painter = painterResource(mediaResId),
                    contentDescription = text,
                    colorFilter = ColorFilter.tint(Color.Black),
                    modifier = Modifier.size(24.dp),
                )
            }
            Text(
                text = text,
                style = AppTheme.typography.titleMedium.copy(
                    color = AppTheme.colors.text.primary,
                ),
            )
        }
    }
    // A recommended tile is wrapped in a highlight-colored column with a 2.dp strip in the
    // gradient start color above it. Other tiles are drawn bare.
    if (isRecommended) {
        Column(modifier.background(color = AppTheme.colors.highlight.container)) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .background(color = AppTheme.colors.gradient.start),
            )
            amountItem()
        }
    } else {
        amountItem()
    }
}

@Composable
fun WalletAutoRefillBlockExperiment(
    modifier: Modifier = Modifier,
    switchValue: Boolean,
    onClick: () -> Unit,
    text: Spannable,
    onSwitchChange: (Boolean) -> Unit,
) {
    Column(modifier = modifier) {
        // Both the status label and the header gradient are chosen from `switchValue`. Toggling
        // the switch therefore changes the header look as well as the label.
        val statusText = if (switchValue) {
            stringResource(WalletStrings.wallet_auto_refill_enabled)
        } else {
            stringResource(WalletStrings.wallet_auto_refill_disabled)
        }
        val gradientColors = if (switchValue) {
            listOf(
                AppTheme.colors.primary,
                AppTheme.colors.primary,
                AppTheme.colors.accent.copy(alpha = 0.7f),
            )
        } else {
            // The off state lists the same surface color twice, which turns the gradient into a
            // flat fill.
            listOf(
                AppTheme.colors.surface,
                AppTheme.colors.surface,
            )
        }
        // The entire header strip is clickable and calls `onClick`. The switch in the row below
        // reports through `onSwitchChange` instead.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .wrapContentHeight()
                .background(
                    brush = Brush.linearGradient(
                        colors = gradientColors,
                        start = Offset(0f, 0f),
                        end = Offset.Infinite,
                    ),
                    shape = RoundedCornerShape(
                        topStart = Spacing.m16dp,
                        topEnd = Spacing.m16dp,
                    ),
                )
                .clip(
                    RoundedCornerShape(
                        topStart = Spacing.m16dp,
                        topEnd = Spacing.m16dp,
                    ),
                ),
        ) {
            Row(
                modifier = Modifier.padding(
                    horizontal = Spacing.m8dp,
                    vertical = Spacing.m4dp,
                ),
            ) {
                Text(
                    text = statusText,
                    modifier = Modifier
                        .padding(end = Spacing.m8dp)
                        .weight(1f),
                    color = Color.LightGray,
                    style = AppTheme.typography.caption,
                )
                Icon(
                    painter = painterResource(DrawableIds.ic_question_3),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = Spacing.m4dp)
                        .size(SizeTokens.iconSmall)
                        .clip(AppTheme.shapes.circle),
                    tint = Color.LightGray,
                )
                Text(
                    text = stringResource(WalletStrings.freedom_how_it_works),
                    color = Color.LightGray,
                    style = AppTheme.typography.caption,
                )
            }
        }
        Row(
            modifier = Modifier
                .padding(horizontal = Spacing.m8dp, vertical = Spacing.m16dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier
                    .padding(end = Spacing.m8dp)
                    .weight(1f),
            ) {
                Text(
                    text = stringResource(WalletStrings.wallet_auto_refill_section_title),
                    modifier = Modifier,
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.subtitle,
                )
                // The incoming `Spannable` is converted to an annotated string, so its spans can
                // keep styling inside the description.
                Text(
                    text = buildAnnotatedString { append(text.toAnnotatedString()) },
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.caption,
                )
            }
            // The switch is controlled: it shows `switchValue` and only requests changes through
            // `onSwitchChange`.
            Switch(switchValue, onSwitchChange)
        }
    }
}

@Composable
fun walletTitleValueWrapper(
    title: String,
    value: String,
    valueColor: Color,
    titleStyle: TextStyle = AppTheme.typography.caption,
    valueStyle: TextStyle = AppTheme.typography.body2.copy(fontSize = 18.sp),
) {
    // `IntrinsicSize.Max` sizes the row to its tallest child. This keeps the differently styled
    // title and value in one consistent row height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.m8dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(Spacing.m8dp),
    ) {
        Text(
            text = title,
            style = titleStyle,
            color = AppTheme.colors.text.secondary,
        )
        // The zero-size weighted spacer pushes the value to the end. Because of `spacedBy`, the
        // title and value are separated by the spacer plus two `m8dp` gaps.
        Spacer(
            modifier = Modifier
                .size(0.dp)
                .weight(1f),
        )
        Text(
            text = value,
            style = valueStyle,
            color = valueColor,
        )
    }
}

@Composable
private fun textFieldWidget(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    enabled: Boolean,
    onValueChange: (String) -> Unit,
    fieldValue: TextFieldValue,
    onFocusChanged: (Boolean) -> Unit,
    label: String?,
) {
    // The flag is saveable under a fixed key, so it survives configuration changes. It is true
    // only while the input has focus, as set in `onFocusChanged` below.
    val enableChange = rememberSaveable("key_enable_change") { mutableStateOf(false) }
    val isKeyboardVisible = rememberKeyboardStatus()
    val focusRequester = FocusRequester()
    val focusManager = LocalFocusManager.current
    // The effect restarts each time the keyboard visibility flips. When the keyboard closes while
    // this field holds focus, focus is cleared, so the field does not stay focused with no
    // keyboard.
    LaunchedEffect(isKeyboardVisible) {
        if (enableChange.value && !isKeyboardVisible) {
            focusManager.clearFocus()
        }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.padding(vertical = Spacing.m4dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing.m8dp)
                .padding(bottom = Spacing.m4dp),
        ) {
            Text(
                text = title,
                style = AppTheme.typography.caption,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.text.primary,
            )
            // A null label is shown as an empty text, so the row layout does not change between
            // the two cases.
            Text(
                text = label.orEmpty(),
                style = AppTheme.typography.caption,
                modifier = Modifier.padding(end = Spacing.m16dp),
                color = AppTheme.colors.text.disabled,
            )
        }
        PrimaryInput(
            enabled = enabled,
            modifier = modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged { it ->
                    enableChange.value = false
                    if (it.hasFocus) {
                        enableChange.value = true
                        onFocusChanged(it.hasFocus)
                    }
                },
            value = fieldValue,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            onValueChange = {
                onValueChange(it.text)
            },
        )
    }
}

// Bordered selector row: shows the chosen item (with optional logo and second line)
// or the placeholder text, and a "required" hint below when in error state.
@Composable
internal fun WalletItemSelector(
    title: String? = null,
    itemName: String? = null,
    logoUrl: String? = null,
    stringResources: String,
    clickAction: () -> Unit,
    isError: Boolean,
) {
    val spacing = Spacing

    // `clickable` sits on the outer column, so the error hint below the box is also part of the
    // tap area.
    Column(
        modifier = Modifier
            .padding(
                top = spacing.space8,
                bottom = spacing.space16
            )
            .clickable {
                clickAction()
            }
    ) {
        // In the error state, both the border width and the border color switch, giving the box a
        // heavier outline.
        val borderWidth = if (isError) spacing.space2 else spacing.space1
        val borderColor = if (isError) {
            AppTheme.colors.error
        } else {
            AppTheme.colors.border.primary
        }

        Box(
            modifier = Modifier
                .border(
                    width = borderWidth,
                    color = borderColor,
                    shape = AppTheme.shapes.medium
                )
        ) {
            Row(
                modifier = Modifier.padding(
                    horizontal = spacing.space12,
                    vertical = spacing.space16
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A non-empty title means an item is chosen, and its details are shown. Otherwise,
                // the placeholder text from `stringResources` fills the row.
                if (!title.isNullOrEmpty()) {
                    // The logo appears only when an item is chosen and a URL is given. It is
                    // loaded through Glide with a crossfade and scaled with `Fit`, so it is never
                    // cropped.
                    if (logoUrl != null) {
                        GlideImage(
                            imageModel = { logoUrl },
                            modifier = Modifier
                                .size(width = SizeTokens.logoWidth, height = SizeTokens.logoHeight)
                                .padding(end = spacing.space16),
                            component = rememberImageComponent {
                                +CrossfadePlugin()
                            },
                            imageOptions = ImageOptions(
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Fit
                            )
                        )
                    }

                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = spacing.space16)
                    ) {
                        Text(
                            text = title,
                            color = AppTheme.colors.text.primary,
                            style = AppTheme.typography.body
                        )

                        // The second line is shown only for a non-empty `itemName`. A null or
                        // empty name leaves just the title.
                        if (!itemName.isNullOrEmpty()) {
                            Text(
                                modifier = Modifier.padding(top = spacing.space4),
                                text = itemName,
                                color = AppTheme.colors.text.secondary,
                                style = AppTheme.typography.caption
                            )
                        }
                    }
                } else {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResources,
                        color = AppTheme.colors.text.secondary,
                        style = AppTheme.typography.body
                    )
                }

                // The trailing arrow is drawn in every state, including the placeholder state.
                Image(
                    painter = painterResource(id = DrawableIds.ic_arrow_next),
                    contentDescription = null,
                    modifier = Modifier
                        .size(spacing.space16)
                )
            }
        }

        if (isError) {
            Text(
                modifier = Modifier.padding(
                    top = spacing.space2
                ),
                text = stringResource(StringResources.edit_business_profile_field_required),
                color = AppTheme.colors.error,
                style = AppTheme.typography.caption
            )
        }
    }
}

// The "other sum" row: a radio choice and, when selected, an amount field with its currency.
@Composable
fun WalletOtherSumItem(
    modifier: Modifier = Modifier,
    text: String,
    currency: String,
    selected: Boolean,
    onClick: (Boolean) -> Unit,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    error: String
) {
    val spacing = Spacing
    val theme = AppTheme

    Column {
        // Tapping the row or the radio button sends the opposite of `selected` to `onClick`. The
        // caller decides whether to apply it.
        Row(
            modifier = modifier.fillMaxWidth().clickable(onClick = { onClick(!selected) }).padding(horizontal = spacing.space16, vertical = spacing.space8),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = theme.colors.text.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = theme.typography.body,
            )
            RadioButton(
                selected = selected,
                onClick = { onClick(!selected) },
                modifier = Modifier.size(56.dp).padding(spacing.space16),
                colors = RadioButtonDefaults.colors(
                    unselectedColor = colorResource(ColorIds.grey_light),
                    selectedColor = colorResource(ColorIds.accent),
                ),
            )
        }
        // The amount field exists only while the option is selected. Deselecting it removes the
        // field and its remembered focus requester.
        if (selected) {
            Row(
                modifier = Modifier.padding(spacing.space16),
            ) {
                val focusRequester = remember { FocusRequester() }
                val focusManager = LocalFocusManager.current
                // `InputTextField` strips whitespace and drops edits longer than 10 characters.
                // The field is shown in error whenever `error` is non-empty.
                InputTextField(
                    modifier = Modifier.weight(1f).padding(end = spacing.space8),
                    value = value,
                    placeholder = stringResource(StringIds.wallet_hint),
                    maxCharacters = 10,
                    onValueChange = onValueChange,
                    focusManager = focusManager,
                    focusRequester = focusRequester,
                    isError = error.isNotEmpty(),
                    error = error,
                )
                // The currency box has a fixed 78 × 48 dp size with the same border and shape as
                // the input, so it lines up beside the field.
                Box(
                    modifier = Modifier
                        .size(width = 78.dp, height = 48.dp)
                        .border(width = 1.dp, color = theme.colors.border.primary, shape = theme.shapes.medium)
                        .clip(theme.shapes.medium),
                ) {
                    Text(
                        text = currency,
                        modifier = Modifier.align(Alignment.Center).padding(spacing.space4),
                        color = theme.colors.text.primary,
                        style = theme.typography.body,
                    )
                }
            }
        }
    }
}
