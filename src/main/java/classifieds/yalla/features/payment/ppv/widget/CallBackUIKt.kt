/*
 * Draws a "call me back" panel with a title, an optional subtitle, a phone number field and a
 * submit button, all stacked in one column. The caller owns all state: the typed number arrives as
 * value, edits go out through onMobileInputChanged, and a tap on the button goes out through
 * onSubmitClick. The only state kept here is a remembered focus requester. The outer box either
 * takes a fixed height from a pixel value the caller supplies or wraps its content, and the panel
 * is pinned to the bottom of that box.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.presentation_base.widget.fieldStyle
import classifieds.yalla.shared.compose.widgets.ActionButton
import classifieds.yalla.shared.compose.widgets.InputMobile
import com.lalafo.R.color as ColorIds
import com.lalafo.R.string as StringIds

/**
 * When alignBottom is true, listHeightCallback sets the box height. With the default callback,
 * which returns 0, the box is 0 dp tall. The phone code picker callback only reaches the input
 * when isMultiPhoneCode is true.
 */
@Composable
internal fun CallBackUI(
    modifier: Modifier = Modifier,
    submitButtonModifier: Modifier = Modifier.height(40.dp).wrapContentWidth(),
    buttonContentModifier: Modifier = Modifier.defaultMinSize(minWidth = 140.dp).wrapContentWidth(),
    backgroundColor: Color = colorResource(ColorIds.themed_message_background),
    onSubmitClick: () -> Unit,
    title: String,
    subTitle: String? = null,
    titleFontWeight: FontWeight? = FontWeight.Bold,
    buttonColor: Color = MaterialTheme.colors.secondary,
    buttonContentColor: Color = colorResource(ColorIds.themed_submit_button_text_color),
    placeholder: String,
    value: String,
    phoneCode: CountryPhoneCode,
    subLabel: String,
    isSubLabelHint: Boolean = false,
    maxLength: Int?,
    onMobileInputChanged: (String) -> Unit,
    addTopExtraHeight: Boolean,
    alignBottom: Boolean,
    buttonIcon: Painter? = null,
    buttonTitle: String = stringResource(StringIds.ppv__call_me_back),
    listHeightCallback: () -> Int = { 0 },
    isMultiPhoneCode: Boolean = false,
    onPhoneCodeClick: ((Pair<String, String>) -> Unit)? = null,
) {
    // Remembered so the text field stays bound to the same FocusRequester instance across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // This space goes above the background, so the extra 60 dp is empty and left uncolored rather
    // than added to the panel.
    val expandedTopHeight = if (addTopExtraHeight) { 60.dp } else { 0.dp }
    // Height supplied in pixels by the caller, converted to dp
    val viewOffset = with(LocalDensity.current) {
        // The callback runs on every recomposition. At a density of 2.0, a callback value of 300
        // px gives 150.dp.
        listHeightCallback.invoke().toDp()
    }

    // A fixed height lets the bottom-aligned column sit at the bottom of an area sized by the
    // caller. Otherwise the box is only as tall as the panel.
    val surfaceModifier = if(alignBottom) {
        modifier.height(viewOffset)
    } else {
        modifier.wrapContentHeight()
    }
    Box(
        modifier = surfaceModifier,
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Modifier order matters here. The top padding is applied before the background, so it
        // stays transparent. The 16 dp and 32 dp padding is applied after the background, so it
        // shows the panel color. Aligning to BottomCenter pushes the panel down when the box is
        // taller than the column.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(top = expandedTopHeight)
                .background(backgroundColor)
                .padding(horizontal = 16.dp, vertical = 32.dp)
                .align(Alignment.BottomCenter),
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.h4,
                color = colorResource(ColorIds.primary_text),
                fontWeight = titleFontWeight,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
            )

            // When subTitle is null, the text and its 4 dp top gap are both left out, and the
            // spacer follows the title directly.
            if (subTitle != null) {
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = subTitle,
                    style = MaterialTheme.typography.body2,
                    color = colorResource(ColorIds.primary_text),
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The phone code callback is passed on only when isMultiPhoneCode is true and a
            // handler was given; otherwise the input gets null. The adapter turns the chosen
            // CountryPhoneCode into a (code, shortName) pair before calling the handler.
            InputMobile(
                modifier = Modifier.fillMaxWidth(),
                textFieldModifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(top = 12.dp)
                    .fillMaxWidth(1f)
                    .height(48.dp)
                    .fieldStyle()
                    .background(color = colorResource(ColorIds.input_text_field_background), shape = MaterialTheme.shapes.small),
                focusManager = focusManager,
                placeholder = placeholder,
                value = value,
                phoneCode = phoneCode,
                subLabel = subLabel,
                maxLength = maxLength,
                keyboardActionType = KeyboardActionType.Done,
                onMobileInputChanged = onMobileInputChanged,
                onPhoneCodeClick = onPhoneCodeClick?.takeIf { isMultiPhoneCode }?.let { onCode -> { code: CountryPhoneCode -> onCode(code.code to code.shortName) } },
            )

            Spacer(modifier = Modifier.height(24.dp))

            // With the default modifiers, the button is 40 dp tall and its content is at least 140
            // dp wide. Its colors come from buttonColor and buttonContentColor.
            ActionButton(
                modifier = submitButtonModifier,
                onClick = onSubmitClick,
                contentModifier = buttonContentModifier,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = buttonColor,
                    contentColor = buttonContentColor,
                ),
                text = buttonTitle,
                icon = buttonIcon,
            )
        }
    }
}
