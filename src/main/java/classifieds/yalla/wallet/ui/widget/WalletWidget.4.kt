package classifieds.yalla.wallet.ui.widget

import android.text.Spannable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.Switch
import classifieds.yalla.wallet.model.WalletDailyPromotionsModel
import classifieds.yalla.wallet.ui.controller.autorefill.WalletAutoRefillViewModel
import app.resources2.DrawableIds
import localization.stringResource
import textutils.toAnnotatedString
import translations.WalletStrings

@Composable
private fun recomposeAutoRefillForm(
    model: WalletAutoRefillViewModel.State,
    promotions: WalletDailyPromotionsModel,
    onAction: () -> Unit,
    onClick: () -> Unit,
) {
    AutoRefillForm(model, promotions, onAction, onClick)
}

@Composable
private fun badgeRecommendedWrapper(modifier: Modifier, text: String) {
    Box(
        modifier = modifier
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        WalletColors.autoRefillRecommedGradientStart,
                        WalletColors.autoRefillRecommedGradientStart,
                        WalletColors.autoRefillRecommedGradientEnd,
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
    // Content is held in one lambda so the plain and recommended branches render the same item.
    val amountItem = @Composable {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            modifier = modifier
                .clip(RoundedCornerShape(12.dp))
                .border(
                    width = 1.dp,
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            InputColors.IconUnfocused,
                            InputColors.disabledBackground,
                        ),
                    ),
                    shape = RoundedCornerShape(12.dp),
                )
                .clickable { onButtonClick(text) }
                .background(color = Color.White)
                .padding(8.dp),
        ) {
            // An icon is drawn only when a resource id is given, and it is always tinted black
            // whatever the drawable's own colors.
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
                    color = WalletColors.commissionTextColor,
                ),
            )
        }
    }
    // Recommended items are wrapped in a tinted column with a 2dp top strip in the badge start
    // color. The same modifier is applied to both the wrapper and the inner item.
    if (isRecommended) {
        Column(modifier.background(color = WalletColors.autoRefillRecommedRowIndentBg)) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .background(color = WalletColors.autoRefillRecommedGradientStart),
            )
            amountItem()
        }
    } else {
        amountItem()
    }
}

@Composable
fun WalletAutoRefillBlock(
    modifier: Modifier = Modifier,
    switchValue: Boolean,
    link: () -> Unit,
    checked: (Boolean) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.m8dp),
        modifier = modifier,
    ) {
        Image(
            modifier = Modifier
                .fillMaxWidth(),
            painter = painterResource(DrawableIds.IMG_bg_auto_refill_header),
            contentScale = ContentScale.FillWidth,
            contentDescription = remember {
                "content description"
            },
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(Spacing.m8dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Spacing.m18dp),
            ) {
                Text(
                    text = stringResource(WalletStrings.freedom_how_it_works),
                    color = mignoneGray,
                    style = AppTheme.typography.body2.mediumEmphasis,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = Spacing.m16dp),
                )
                Icon(
                    modifier = Modifier
                        .clip(shape = RoundedCornerShape(SizeTokens.iconSmall))
                        .background(color = AppTheme.colors.background.surface)
                        .clickable {
                            // Only the question icon opens the link; the explanatory text next to
                            // it is not clickable.
                            link()
                        },
                    painter = painterResource(DrawableIds.ic_question_3),
                    contentDescription = "",
                    tint = mignoneGray,
                )
            }
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Max),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Spacing.m8dp),
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(WalletStrings.wallet_auto_refill_section_title),
                    style = AppTheme.typography.body2.copy(fontSize = 18.sp),
                )
                // Switch shows switchValue as passed in. Toggles are only reported through
                // checked.
                Switch(switchValue, checked)
            }
        }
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
    Column {
        // Status text and header gradient are both derived from switchValue, so they always agree.
        val statusText = if (switchValue) {
            stringResource(WalletStrings.wallet_auto_refill_enabled)
        } else {
            stringResource(WalletStrings.wallet_auto_refill_disabled)
        }
        // Colors are spaced evenly at 0, 0.5 and 1. Listing primary twice keeps the first half
        // solid, and the blend to translucent accent happens only over the second half.
        val gradientColors = if (switchValue) {
            listOf(
                AppTheme.colors.primary,
                AppTheme.colors.primary,
                AppTheme.colors.accent.main.copy(alpha = 0.7f),
            )
        } else {
            // A linear gradient needs at least two colors, so the same surface color is repeated
            // to get a flat fill in the disabled state.
            listOf(
                AppTheme.colors.neutral.surface,
                AppTheme.colors.neutral.surface,
            )
        }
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
                    modifier = modifier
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
            modifier = modifier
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
                    style = AppTheme.typography.subtitle2,
                )
                Text(
                    text = buildAnnotatedString { append(text.toAnnotatedString()) },
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.caption,
                )
            }
            Switch(switchValue, onSwitchChange)
        }
    }
}

@Composable
fun walletTitleValueWrapper(
    title: String,
    value: String,
    valueColor: Color,
    titleStyle: TextStyle = AppTheme.typography.caption.light,
    valueStyle: TextStyle = AppTheme.typography.body2.copy(fontSize = 18.sp),
) {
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
            color = AppTheme.colors.graphic1,
        )
        // Zero-size spacer with weight takes all leftover width, pushing the value to the row's
        // end.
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
    // Saved under an explicit key so it survives recreation. It is true only while the field holds
    // focus, and it gates both editing and the focus release below.
    val enableChange = rememberSaveable("key_enable_change") { mutableStateOf(false) }
    val isKeyboardVisible = rememberKeyboardStatus()
    // A new FocusRequester is built on every recomposition, and the effect below keeps the one
    // from the composition that launched it.
    val focusRequester = FocusRequester()
    // Keyed on keyboard visibility, so this reruns each time the keyboard shows or hides.
    LaunchedEffect(isKeyboardVisible) {
        // Focus is dropped only when the keyboard has closed after the field took focus. Until the
        // field is focused this is a no-op.
        if (enableChange.value && !isKeyboardVisible) {
            focusRequester.freeFocus()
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
                style = AppTheme.typography.caption.light,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.dynamic.black,
            )
            // A null label becomes an empty Text, so the title keeps its weight and the end
            // padding stays in place.
            Text(
                text = label.orEmpty(),
                style = AppTheme.typography.caption.light,
                modifier = Modifier.padding(end = Spacing.m16dp),
                color = AppTheme.colors.text.disabled,
            )
        }
        InputField(
            state = InputFieldState(value),
            enableChange = enableChange.value,
            enabled = enabled,
            fieldModifier = modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged { it ->
                    enableChange.value = false
                    // The flag is cleared first and set again only on gaining focus.
                    // onFocusChanged is therefore only ever called with true, and focus loss is
                    // never reported.
                    if (it.hasFocus) {
                        enableChange.value = true
                        onFocusChanged(it.hasFocus)
                    }
                },
            isEditText = true,
            value = fieldValue,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            onValueChange = {
                onValueChange(it.text)
            },
            showClearButton = false,
        )
    }
}
