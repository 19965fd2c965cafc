package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.lalafo.R

/** Colours the system bars with the screen background, as the app's default screens do. */
@Composable
fun ApplySystemBarsColor() = SetSystemUiDefault()

/** Top bar with a back arrow and a title; a tap on the arrow calls onNavigationClick. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTopBar(onNavigationClick: () -> Unit, title: String) =
    topAppBar(title = title, onNavigationClick = onNavigationClick)

/** On/off switch in the accent colour. */
@Composable
fun AppSwitch(modifier: Modifier = Modifier, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = colorResource(R.color.accent),
            checkedTrackColor = colorResource(R.color.accent),
        ),
    )
}

/**
 * Text field with a placeholder; input longer than maxLength is dropped. A non-empty errorMessage
 * marks the field as erroneous and is shown in red below it.
 */
@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    text: String,
    onValueChange: (String) -> Unit,
    placeholder: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    errorMessage: String = "",
    maxLength: Int? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    Column(modifier = modifier) {
        TextField(
            value = text,
            onValueChange = { if (maxLength == null || it.length <= maxLength) onValueChange(it) },
            modifier = textFieldModifier,
            placeholder = { Text(text = placeholder) },
            isError = errorMessage.isNotEmpty(),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            maxLines = maxLines,
        )
        if (errorMessage.isNotEmpty()) {
            Text(
                text = errorMessage,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                color = colorResource(R.color.red),
                style = MaterialTheme.typography.caption,
            )
        }
    }
}
