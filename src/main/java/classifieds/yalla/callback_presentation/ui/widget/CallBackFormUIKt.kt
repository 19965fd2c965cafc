/*
 * Draws a callback form for entering a phone number: a title, then an input field whose leading
 * area shows a phone icon and the current phone code. The caller owns the text state. It passes in
 * a TextFieldValue and gets every edit back through onValueChange, so it must feed the new value
 * back in for typing to show. The error string drives the error state and the supporting text
 * together. The phone code area becomes a tappable button only when several codes are available.
 */
package classifieds.yalla.callback_presentation.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.PrimaryInput
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds

/**
 * A non-empty error puts the input into its error state and is shown below the field. An empty
 * error clears the error state. maxLength goes straight to PrimaryInput, and its default of null
 * is passed through unchanged. onPhoneCodeClick is optional. When it is null, a tap on the code
 * area does nothing, even if isMultiPhoneCode is true.
 */
@Composable
internal fun CallBackFormUI(
    modifier: Modifier = Modifier,
    title: String,
    placeholder: String,
    phoneCode: String,
    maxLength: Int? = null,
    addTopExtraHeight: Boolean,
    error: String,
    isMultiPhoneCode: Boolean = false,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onPhoneCodeClick: ((String) -> Unit)? = null
) {

    // Remembered so that the same requester instance survives recompositions. It is attached to
    // the input field through the focusRequester modifier.
    val focusRequestor = remember { FocusRequester() }

    Box(
        modifier = modifier
            .wrapContentHeight()
    ) {
        // The padding modifiers stack. When addTopExtraHeight is true, the content starts 60dp
        // plus Spacing.vertical from the top. When it is false, it starts at Spacing.vertical
        // alone.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .padding(top = (if (addTopExtraHeight) 60 else 0).dp)
                .padding(horizontal = Spacing.horizontal, vertical = Spacing.vertical)
                .align(Alignment.TopStart),
        ) {
            Text(
                text = title,
                style = AppTheme.typography.title,
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis
            )
            // Separates the title from the input by the design system's spacer height.
            Spacer(modifier = Modifier.height(Spacing.spacer))
            // Keeps the cursor at the end of the entered text
            val inputValue = value.copy(
                selection = TextRange(value.text.length)
            )

            // The selection is reset to the end on every recomposition, so a tap that places the
            // caret mid-text is undone on the next edit. In the leading icon, clip comes before
            // clickable so the ripple stays inside the round shape. Setting enabled to
            // isMultiPhoneCode turns off both the click and its ripple for a single fixed code. A
            // tap passes the currently shown phoneCode to the callback.
            PrimaryInput(
                modifier = Modifier.focusRequester(focusRequestor),
                value = inputValue,
                onValueChange = onValueChange,
                placeholder = {
                    Text(
                        text = placeholder,
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.body,
                        overflow = TextOverflow.Ellipsis,
                    )
                },
                leadingIcon = {
                    Row(
                        modifier = Modifier
                            .clip(AppTheme.shapes.round)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(),
                                enabled = isMultiPhoneCode,
                                role = Role.Button,
                                onClick = {
                                    onPhoneCodeClick?.invoke(phoneCode)
                                }
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Decorative icon with no content description, so accessibility services
                        // skip it. Its tint comes from a colour resource rather than the theme.
                        Image(
                            modifier = Modifier
                                .padding(end = Spacing.iconSpacing)
                                .size(AppDimens.iconSize),
                            painter = painterResource(id = DrawableIds.ic_phone_call),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(colorResource(id = ColorIds.blue_grey))
                        )
                        // The phone code is shown as given, so any prefix such as a plus sign must
                        // already be part of the string.
                        Text(
                            text = phoneCode,
                            color = AppTheme.colors.text.primary,
                            style = AppTheme.typography.body
                        )

                        // The arrow appears only when isMultiPhoneCode is true, which matches when
                        // the row is clickable.
                        if (isMultiPhoneCode)
                            Image(
                                painter = painterResource(id = DrawableIds.ic_arrow_small),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(AppTheme.colors.text.primary)
                            )
                    }

                },
                isError = error.isNotEmpty(),
                supportingText = { Text(text = error) },
                maxLength = maxLength,
            )
        }

    }
}
