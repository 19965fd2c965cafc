/*
 * Renders a centered card that asks for a phone number, with a title, an optional subtitle, a
 * phone input and a submit button. The caller holds all state, including the input value and the
 * enabled flags, and receives changes back through onMobileInputChanged, onFocusChanged and
 * onSubmitClick. The outer Box either wraps its content or takes a fixed height built from the
 * pixel count that onClick returns. With showBadge set, the card moves down 60.dp to leave space
 * above it.
 */
package classifieds.yalla.features.payment.ppv.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.presentation_base.widget.fieldStyle
import classifieds.yalla.shared.compose.widgets.ActionButton
import classifieds.yalla.shared.compose.widgets.PhoneNumberInput
import androidx.compose.ui.res.stringResource as localizedString
import com.lalafo.R
import com.lalafo.R as StringsR

@Composable
fun CallBackUI(
    modifier: Modifier = Modifier,
    titleModifier: Modifier = Modifier.height(40.dp).wrapContentWidth(),
    contentModifier: Modifier = Modifier.defaultMinSize(minWidth = 140.dp).wrapContentWidth(),
    backgroundColor: Color = colorResource(R.color.themed_message_background),
    onSubmitClick: () -> Unit,
    title: String,
    subtitle: String? = null,
    fontWeight: FontWeight = FontWeight.Bold,
    buttonColor: Color = MaterialTheme.colors.primary,
    buttonTextColor: Color = colorResource(R.color.themed_submit_button_text_color),
    placeholder: String,
    value: String,
    phoneCode: CountryPhoneCode,
    subLabel: String,
    enabled: Boolean = false,
    maxLength: Int?,
    onMobileInputChanged: (String) -> Unit,
    showBadge: Boolean,
    fixedHeight: Boolean,
    icon: Painter? = null,
    contentDescription: String = localizedString(StringsR.string.ppv__call_me_back),
    onClick: () -> Int = { 0 },
    buttonEnabled: Boolean = false,
    onFocusChanged: ((Boolean) -> Unit)? = null
) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // This padding is applied before the background, so with showBadge the top 60.dp of the box
    // stays uncoloured rather than extending the card.
    val cardTopPadding = if (showBadge) 60.dp else 0.dp
    // The supplied value is in pixels
    val height = with(LocalDensity.current) {
        // onClick runs on every recomposition, even when fixedHeight is false and the result is
        // discarded. For example, 300 px at density 2.0 gives 150.dp, and the default lambda
        // returns 0, which gives a zero-height box when fixedHeight is true.
        onClick().toDp()
    }
    // The caller's modifier is extended rather than replaced, so its own size or padding
    // constraints are applied before this height rule.
    val sizeModifier = if (fixedHeight) {
        modifier.height(height)
    } else {
        modifier.wrapContentHeight()
    }

    Box(modifier = sizeModifier, contentAlignment = Alignment.Center) {
        // Order matters in this chain: the first padding lies outside the coloured area, the
        // background fills what remains, and the second padding (start 16, top 32, end 16, bottom
        // 32) insets the content inside the colour.
        Column(
            modifier = Modifier
                .padding(top = cardTopPadding)
                .background(color = backgroundColor)
                .padding(
                    16.dp,
                    32.dp,
                    16.dp,
                    32.dp
                )
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = colorResource(R.color.primary_text),
                fontWeight = fontWeight,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.h6
            )

            // The subtitle is skipped only when it is null; an empty string still adds an empty
            // Text with its 4.dp top padding.
            subtitle?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 4.dp),
                    color = colorResource(R.color.primary_text),
                    style = MaterialTheme.typography.body2
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The first modifier is passed for the whole input and the second carries the focus
            // requester and field styling; its 12.dp top padding adds to the 24.dp spacer above.
            // Done is passed as the keyboard action type.
            PhoneNumberInput(
                Modifier.fillMaxWidth(),
                Modifier
                    .focusRequester(focusRequester)
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .fieldStyle()
                    .background(
                        color = colorResource(R.color.input_text_field_background),
                        shape = MaterialTheme.shapes.medium
                    ),
                focusManager = focusManager,
                placeholder = placeholder,
                value = value,
                phoneCode = phoneCode,
                subLabel = subLabel,
                enabled = enabled,
                maxLength = maxLength,
                actionType = KeyboardActionType.Done,
                onMobileInputChanged = onMobileInputChanged,
                buttonEnabled = buttonEnabled,
                onFocusChanged = onFocusChanged
            )

            Spacer(modifier = Modifier.height(24.dp))

            // onSubmitClick is the handler passed to the button, while onClick only supplies the
            // pixel height used above; contentDescription defaults to the localized call-me-back
            // string.
            ActionButton(
                titleModifier,
                onSubmitClick,
                contentDescription,
                contentModifier = contentModifier,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = buttonColor,
                    contentColor = buttonTextColor
                ),
                icon = icon
            )
        }
    }
}
