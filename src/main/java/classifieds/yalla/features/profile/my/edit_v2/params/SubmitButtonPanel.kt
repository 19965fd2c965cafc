/*
 * Renders a full-width primary save button inside a ColumnScope, labelled with the all_save string
 * and enabled only while the UI state reports isChanged. A click hides the software keyboard when
 * a controller for it was given, then calls the view model's onSaveClicked.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import androidx.compose.ui.res.stringResource
import com.lalafo.R

internal class SubmitButtonPanel(
    private val state: ProfileParamsUIState,
    private val dialog: SoftwareKeyboardController?,
    private val controller: ProfileParamsController,
) : @Composable (ColumnScope) -> Unit {

    /**
     * Hiding runs before saving; a null keyboard controller skips only the hide step, and the save
     * call still runs.
     */
    private fun dismissAndSave(
        dialog: SoftwareKeyboardController?,
        controller: ProfileParamsController,
    ) {
        dialog?.hide()
        controller.viewModel.onSaveClicked()
    }

    @Composable
    fun renderSubmitButton(scope: ColumnScope) {
        // The state is fixed at construction, so enabled reflects the isChanged value held by this
        // instance.
        PrimaryButton(
            onClick = { dismissAndSave(dialog, controller) },
            text = stringResource(R.string.all_save),
            modifier = Modifier.fillMaxWidth(),
            enabled = state.isChanged,
        )
    }

    @Composable
    override fun invoke(
        p1: ColumnScope,
    ) = renderSubmitButton(p1)
}
