/*
 * Builds the app's themed outlined text fields in Compose. BaseOutlinedTextField wraps
 * BasicTextField: it works out the text color, background and cursor from AppTextFieldColors, then
 * hands layout to BaseTextFieldDecorationBox through decorationBox. The decoration box draws a
 * bordered Surface holding an optional leading icon, prefix, placeholder overlay, the editable
 * text and a trailing icon. Under it sits an optional footer with supporting text and a length
 * counter. The same MutableInteractionSource is passed down to both, so focus from the editable
 * text drives the border width, indicator color and footer visibility. ExtendedInput and
 * PrimaryInput are multi-line and single-line presets, and ClearTrailingIcon is a clickable icon
 * meant for the trailing slot.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lalafo.R

/**
 * Core field behind both presets. The text, error state and counter are fully controlled by the
 * caller through value, onValueChange, isError and maxLength. maxLength is only passed on to the
 * counter, and nothing here stops input beyond it. interactionSource must be the same instance the
 * decoration box reads, which this function ensures by forwarding its own parameter.
 */
@Composable
fun BaseOutlinedTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = AppTheme.typography.body,
    supportingText: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    prefix: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    showCounter: Boolean = false,
    maxLength: Int? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minHeight: Dp = AppTextFieldDefaults.minHeight,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = AppTheme.shapes.input,
    bordered: Boolean = true,
    colors: AppTextFieldColors = AppTextFieldDefaults.colors(),
    contentPadding: PaddingValues = PaddingValues(AppTextFieldDefaults.contentPadding),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
) {
    // The style's own color wins; otherwise the enabled-dependent text color is used
    val textColor = textStyle.color.takeOrElse { colors.textFieldColors.textColor(enabled).value }
    // Read through a State delegate, so a change in the enabled-dependent background recomposes
    // the field.
    val backgroundColor by colors.textFieldColors.backgroundColor(enabled)
    // Merging puts the resolved color on top of the caller's style while keeping its font, size
    // and other attributes.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))
    // The caller's modifier comes first, then the background and minimum size. As a result, sizes
    // the caller sets still count, and defaultMinSize only applies when nothing smaller-bounded is
    // given.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .background(backgroundColor, shape)
            .defaultMinSize(minWidth = AppTextFieldDefaults.minWidth, minHeight = minHeight),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = mergedTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.textFieldColors.cursorColor(isError).value),
        decorationBox = { innerTextField ->
            BaseTextFieldDecorationBox(
                value = value.text,
                innerTextField = innerTextField,
                enabled = enabled,
                interactionSource = interactionSource,
                isError = isError,
                supportingText = supportingText,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                prefix = prefix,
                trailingIcon = trailingIcon,
                showCounter = showCounter,
                bordered = bordered,
                maxLength = maxLength,
                minHeight = minHeight,
                colors = colors,
                contentPadding = contentPadding,
                verticalAlignment = verticalAlignment
            )
        }
    )
}

/**
 * Lays out everything around the editable text. Focus, error and enabled select colors, border
 * width and which footer parts are composed. value is the raw text, not the visually transformed
 * one, so the placeholder check and the counter see exactly what the caller stores; for example, a
 * masked password of 8 characters counts as 8.
 */
@Composable
fun BaseTextFieldDecorationBox(
    value: String,
    innerTextField: @Composable () -> Unit,
    enabled: Boolean,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    isError: Boolean = false,
    supportingText: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    prefix: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    showCounter: Boolean = false,
    bordered: Boolean = true,
    maxLength: Int? = null,
    minHeight: Dp = AppTextFieldDefaults.minHeight,
    colors: AppTextFieldColors = AppTextFieldDefaults.colors(),
    contentPadding: PaddingValues = PaddingValues(AppTextFieldDefaults.contentPadding),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
) {
    // Column stacks the field surface above the optional footer row, so the footer takes no space
    // when it is not composed.
    Column {
        // Focus is only detected if interactionSource is the same one given to BasicTextField; a
        // separate instance would leave isFocused false forever.
        val isFocused by interactionSource.collectIsFocusedAsState()
        val indicatorColor by colors.textFieldColors.indicatorColor(enabled, isError, interactionSource)
        val backgroundColor by colors.textFieldColors.backgroundColor(enabled)
        // Border width reacts to focus and error, so the outline can thicken while the user is
        // typing or when validation fails.
        val borderWidth by AppTextFieldDefaults.borderWidth(isFocused, isError)
        // With bordered false no stroke is drawn, and the icon surfaces below switch to
        // AppTheme.colors.iconBackground instead of the field background.
        val border = if (bordered) BorderStroke(borderWidth, indicatorColor) else null
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = minHeight),
            color = backgroundColor,
            shape = AppTheme.shapes.input,
            border = border
        ) {
            // Content padding is applied inside the surface. The weighted Box in the middle takes
            // all remaining width, so icons and prefix stay pinned to the edges.
            Row(
                modifier = Modifier.padding(contentPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = verticalAlignment
            ) {
                // The leading icon sits in a fixed iconSize surface with leadingIconColor as its
                // content color. A Spacing.small gap separates it from the text.
                if (leadingIcon != null) {
                    val leadingIconColor by colors.textFieldColors.leadingIconColor(enabled, isError)
                    Surface(
                        modifier = Modifier.size(AppTextFieldDefaults.iconSize),
                        color = if (bordered) backgroundColor else AppTheme.colors.iconBackground,
                        contentColor = leadingIconColor
                    ) {
                        leadingIcon()
                    }
                    Spacer(modifier = Modifier.size(Spacing.small))
                }
                // The prefix is wrapped to its own size on a transparent surface, so it shows the
                // field background behind it, with a small gap before the text.
                if (prefix != null) {
                    Surface(
                        modifier = Modifier.wrapContentSize(),
                        color = Color.Transparent
                    ) {
                        prefix()
                    }
                    Spacer(modifier = Modifier.size(Spacing.small))
                }
                // The placeholder and the editable text share this Box and are stacked. The text
                // is composed after the placeholder, so it is drawn on top of it.
                Box(modifier = Modifier.weight(1f)) {
                    // The placeholder is only composed while the text is empty. Typing the first
                    // character removes it, and clearing the text brings it back.
                    if (value.isEmpty() && placeholder != null) {
                        androidx.compose.animation.AnimatedVisibility(
                            visible = value.isEmpty(),
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            // The placeholder content gets its color from LocalContentColor, so
                            // Text inside it picks up the enabled-dependent placeholder color
                            // unless it sets its own.
                            CompositionLocalProvider(
                                LocalContentColor provides colors.textFieldColors.placeholderColor(enabled).value
                            ) {
                                placeholder()
                            }
                        }
                    }
                    // BasicTextField requires its decoration box to call innerTextField exactly
                    // once, so it is called unconditionally.
                    innerTextField()
                }
                if (trailingIcon != null) {
                    // The spacer comes before the icon here, mirroring the leading side, so the
                    // gap always sits between the text and the icon.
                    val trailingIconColor by colors.textFieldColors.trailingIconColor(enabled, isError)
                    Spacer(modifier = Modifier.size(Spacing.small))
                    Surface(
                        modifier = Modifier.size(AppTextFieldDefaults.iconSize),
                        color = if (bordered) backgroundColor else AppTheme.colors.iconBackground,
                        contentColor = trailingIconColor
                    ) {
                        trailingIcon()
                    }
                }
            }
        }
        // Footer: supporting text while focused or in error, and the optional length counter
        if (supportingText != null && isFocused || supportingText != null && isError || showCounter) {
            // The footer row has a 2dp top offset. It can be composed with nothing visible inside;
            // for example, showCounter true with maxLength null composes the row but no counter.
            Row(modifier = Modifier.padding(top = 2.dp)) {
                if (supportingText != null) {
                    val supportingTextColor by colors.supportingColors.helperColor(isError)
                    // When showCounter keeps the footer present, this fades the supporting text in
                    // and out as focus or error changes, rather than the whole row disappearing.
                    AnimatedVisibility(
                        visible = isFocused || isError,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        ProvideTextStyle(AppTheme.typography.caption.copy(color = supportingTextColor)) {
                            supportingText()
                        }
                    }
                }
                // As the only weighted child, this spacer takes all the leftover width whatever
                // its weight value, which pushes the counter to the end of the row.
                Spacer(modifier = Modifier.weight(0.01f))
                if (showCounter && maxLength != null) {
                    val counterColor by colors.supportingColors.counterColor(enabled, isError)
                    // Shows the raw length over the limit, e.g. "12/50". Because input is not
                    // capped here, it can show values like "55/50" if the caller allows it.
                    Text(
                        text = "${value.length}/$maxLength",
                        color = counterColor,
                        style = AppTheme.typography.caption
                    )
                }
            }
        }
    }
}

/**
 * Small clickable icon, typically passed as trailingIcon to clear a field. If onClick is null, a
 * tap still shows the ripple but does nothing. The ripple is unbounded with a radius of twice
 * iconSize, so it spreads past the clipped icon bounds.
 */
@Composable
fun ClearTrailingIcon(
    tint: Color = AppTheme.colors.icons.primary,
    onClick: (() -> Unit)? = null,
    iconRes: Int = R.drawable.filter_clear_field
) {
    Box(
        modifier = Modifier
            .clip(AppTheme.shapes.icon)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, radius = AppTextFieldDefaults.iconSize * 2),
                onClick = { onClick?.invoke() }
            )
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "Password Leading Icon",
            modifier = Modifier.size(AppTextFieldDefaults.iconSize),
            tint = tint
        )
    }
}

/**
 * Multi-line preset for longer text. It always passes singleLine false, uses a taller
 * extendedMinHeight and aligns content to the top, so icons stay on the first line as the field
 * grows. prefix, bordered and readOnly are not exposed, so the base defaults apply: no prefix, a
 * border, and editable text.
 */
@Composable
fun ExtendedInput(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = AppTheme.typography.body,
    supportingText: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    showCounter: Boolean = false,
    maxLength: Int? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = AppTheme.shapes.input,
    maxLines: Int = Int.MAX_VALUE,
    minHeight: Dp = AppTextFieldDefaults.extendedMinHeight,
    colors: AppTextFieldColors = AppTextFieldDefaults.colors(),
    contentPadding: PaddingValues = PaddingValues(AppTextFieldDefaults.contentPadding),
    verticalAlignment: Alignment.Vertical = Alignment.Top
) {
    BaseOutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle,
        supportingText = supportingText,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        showCounter = showCounter,
        maxLength = maxLength,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = false,
        maxLines = maxLines,
        minHeight = minHeight,
        interactionSource = interactionSource,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
        verticalAlignment = verticalAlignment
    )
}

/**
 * Single-line preset. It forces singleLine true and maxLines 1 whatever the caller wants, and
 * centers content vertically. Unlike ExtendedInput, it exposes prefix and bordered, so it can
 * render without an outline and with the alternate icon background.
 */
@Composable
fun PrimaryInput(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = AppTheme.typography.body,
    supportingText: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    prefix: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    showCounter: Boolean = false,
    maxLength: Int? = null,
    bordered: Boolean = true,
    minHeight: Dp = AppTextFieldDefaults.minHeight,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = AppTheme.shapes.input,
    colors: AppTextFieldColors = AppTextFieldDefaults.colors(),
    contentPadding: PaddingValues = PaddingValues(AppTextFieldDefaults.contentPadding),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
) {
    BaseOutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle,
        supportingText = supportingText,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        prefix = prefix,
        trailingIcon = trailingIcon,
        isError = isError,
        showCounter = showCounter,
        maxLength = maxLength,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        maxLines = 1,
        minHeight = minHeight,
        interactionSource = interactionSource,
        shape = shape,
        bordered = bordered,
        colors = colors,
        contentPadding = contentPadding,
        verticalAlignment = verticalAlignment
    )
}
