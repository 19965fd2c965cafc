/*
 * Shows a phone number input as Compose content inside a view-based renderer. inflate creates the
 * ComposeView that render later fills, so the two must run in that order. The whole MobileInputVM
 * is kept in remembered state. Each edit runs the number through AuthValidator, writes the text
 * and the error into that state and emits the new value to phoneChanges.
 */
package classifieds.yalla.features.ad.page.my.edit.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import app.renderer.BaseRenderer
import app.resources2.ColorIds
import app.theme2.AppTheme
import classifieds.yalla.features.auth.AuthValidator
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.MobileInputVM
import classifieds.yalla.shared.compose.widgets.InputMobile
import kotlinx.coroutines.flow.MutableSharedFlow

class EditPhoneRenderer(
    private val phoneValidator: AuthValidator,
    private val phoneChanges: MutableSharedFlow<MobileInputVM>,
) : BaseRenderer<MobileInputVM>() {
    /**
     * Set only in inflate; because it is lateinit, calling render before inflate throws.
     */
    private lateinit var composeView: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        composeView = ComposeView(parent.context)
        return composeView
    }

    override fun render() {
        composeView.setContent {
            // Attached to the text field through the focusRequester modifier, and the focus
            // manager is passed to InputMobile alongside it.
            val focusRequester = remember { FocusRequester() }
            val focusManager = LocalFocusManager.current
            AppTheme {
                // Copied from content once; edits go through copy, so content is not modified here
                // and only the emitted values carry the edited text.
                val state = remember { mutableStateOf(content) }
                // A null result from validatePhone is stored as an empty errorText. On each change
                // only value and errorText are replaced, and the object emitted is the same one
                // just written to state.
                InputMobile(
                    modifier = Modifier
                        .fillMaxWidth(),
                    textFieldModifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .focusRequester(focusRequester)
                        .fillMaxWidth()
                        .height(48.dp)
                        .background(
                            colorResource(ColorIds.input_text_field_background),
                            MaterialTheme.shapes.small
                        ),
                    focusManager = focusManager,
                    phoneCode = state.value.phoneCode,
                    value = state.value.value,
                    placeholder = state.value.placeholder,
                    subLabel = state.value.subLabel,
                    maxLength = state.value.maxLength,
                    onMobileInputChanged = {
                        val processed = phoneValidator.validatePhone(it) ?: ""
                        state.value =
                            state.value.copy(value = it, errorText = processed)
                        phoneChanges.tryEmit(state.value)
                    },
                    keyboardActionType = KeyboardActionType.Done
                )
            }
        }
    }
}
