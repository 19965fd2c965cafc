/*
 * A stateless call-back form: the caller owns every value and gets every user action back through
 * a callback. The phone text, the error and the loading and sent flags change on screen only when
 * the caller passes new values in.
 */
package classifieds.yalla.features.payment.ppv.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import classifieds.yalla.features.phone.CountryPhoneCode
import com.lalafo.R

/**
 * Call-back request form: title, phone code and number, the validation error and the send button.
 * Once the request is sent, the thank-you text replaces the button.
 */
@Composable
fun CallBackUi(
    onCodeClicked: () -> Unit,
    onPhoneChanged: (String) -> Unit,
    onSend: () -> Unit,
    title: String,
    phoneCode: CountryPhoneCode,
    phone: String,
    hint: String,
    error: String?,
    focusRequester: FocusRequester?,
    isLoading: Boolean,
    isSent: Boolean,
    isPhoneCodeEnabled: Boolean,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = title, style = AppTheme.typography.title, color = AppTheme.colors.text.primary)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The code button is turned on and off only by isPhoneCodeEnabled and does not depend
            // on isSent, so the country code can stay tappable after the request is sent.
            TextButton(onClick = onCodeClicked, enabled = isPhoneCodeEnabled) { Text(text = phoneCode.code) }
            // The field shows the error look only for a non-empty message and is locked once the
            // request is sent. It takes the row width left after the code button, and the focus
            // requester is attached only when one is given.
            TextField(
                value = phone,
                onValueChange = onPhoneChanged,
                placeholder = { Text(text = hint) },
                isError = !error.isNullOrEmpty(),
                enabled = !isSent,
                modifier = (focusRequester?.let { Modifier.focusRequester(it) } ?: Modifier).weight(1f)
            )
        }
        if (!error.isNullOrEmpty()) {
            Text(text = error, style = AppTheme.typography.body, color = AppTheme.colors.error)
        }
        // isSent shows either the thanks text or the send button, never both, and while isLoading
        // is true the button shows its loading state.
        if (isSent) {
            Text(
                text = stringResource(R.string.ppv__thanks_our_manager),
                modifier = Modifier.padding(top = 16.dp),
                style = AppTheme.typography.body,
                color = AppTheme.colors.text.secondary
            )
        } else {
            PrimaryButton(
                onClick = onSend,
                text = stringResource(R.string.all_send),
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                loading = isLoading
            )
        }
    }
}
