/*
 * Draws a title above a single input field whose leading section shows a phone icon, the given
 * phone code and, when tapping is enabled, an arrow. The caller owns all form state: it passes in
 * the current value and error text, receives edits through onValueChange and receives phone-code
 * taps through onPhoneCodeClick. Beyond parameters, the composable only keeps a remembered focus
 * requester and interaction source, so recomposing with new arguments is enough to update it.
 */
package callbackform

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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.primaryInput

/**
 * Stateless form row: every visible value comes from parameters, so the caller must feed the
 * updated value back in after onValueChange for typed text to appear; maxLength defaults to null
 * and is handed to the input unchanged.
 */
@Composable
fun CallBackFormUI(
    modifier: Modifier = Modifier,
    title: String,
    placeholder: String,
    phoneCode: String,
    maxLength: Int? = null,
    withTopOffset: Boolean,
    error: String,
    isClickable: Boolean = false,
    value: TextFieldValue,
    onValueChange: (String) -> Unit,
    onPhoneCodeClick: ((String) -> Unit)? = null
) {
    // remember keeps one FocusRequester across recompositions, so the modifier on the input stays
    // tied to the same requester instead of a new one each frame.
    val focusRequester = remember { FocusRequester() }
    // Top padding is added before the regular vertical spacing, so with withTopOffset true the
    // title sits 60.dp plus Spacing.vertical below the box top.
    val topOffset = if (withTopOffset) 60.dp else 0.dp
    // An empty error string means no error; any non-empty text, even a single space, switches the
    // input into its error state.
    val isError = error.isNotEmpty()
    Box(modifier = modifier.wrapContentHeight(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .padding(top = topOffset)
                .padding(horizontal = Spacing.horizontal, vertical = Spacing.vertical)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Clip,
                style = AppTheme.typography.title
            )
            Spacer(modifier = Modifier.height(Spacing.gap))
            // The error slot always receives a Text, even when error is empty; isError is what
            // marks the field as failing.
            primaryInput(
                value = value,
                // onValueChange
                onValueChange = onValueChange,
                // modifier
                modifier = Modifier
                    .focusRequester(focusRequester),
                // error
                error = { Text(text = error) },
                // isError
                isError = isError,
                // maxLength
                maxLength = maxLength,
                // placeholder
                placeholder = {
                    Text(
                        text = placeholder,
                        color = AppTheme.colors.neutral.secondary,
                        overflow = TextOverflow.Clip,
                        style = AppTheme.typography.body
                    )
                },
                // leftSection
                leftSection = {
                    Row(
                        modifier = Modifier
                            .clip(AppTheme.shapes.medium)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(),
                                enabled = isClickable,
                                role = Role.Button
                            ) {
                                // Passes the phoneCode shown at the moment of the tap; when
                                // onPhoneCodeClick is null the tap does nothing even though the
                                // row is enabled.
                                onPhoneCodeClick?.invoke(phoneCode)
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(DrawableIds.ic_phone_call),
                            contentDescription = null,
                            modifier = Modifier.padding(end = Spacing.end)
                                .size(SizeTokens.size16),
                            colorFilter = ColorFilter.tint(colorResource(ColorIds.blue_grey))
                        )

                        // The code is plain text inside the clickable row, so it can only be
                        // changed through the phoneCode parameter, not by typing.
                        Text(
                            text = phoneCode,
                            color = AppTheme.colors.text.primary,
                            style = AppTheme.typography.body
                        )
                        // The arrow appears only when isClickable is true, the same flag that
                        // enables the click, so with the default false the row shows no arrow and
                        // ignores taps.
                        if (isClickable) {
                            Image(
                                painter = painterResource(DrawableIds.ic_arrow_small),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(AppTheme.colors.text.primary)
                            )
                        }
                    }
                }
            )
        }
    }
}
