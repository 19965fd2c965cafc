package classifieds.yalla.features.profile.my.edit_v2.params

import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.Y0_2
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import classifieds.yalla.features.profile.my.edit_v2.params.ProfileParamsComposableSingletons

internal class SubmitButtonPanel(
    private val state: ProfileParamsState,
    private val dialog: Y0_2?,
    private val controller: ProfileParamsController,
) : @Composable f_2.() -> Unit {

    private fun dismissAndSave(
        dialog: Y0_2?,
        controller: ProfileParamsController,
    ) {
        // The dialog is hidden first, then save is requested; a null dialog only triggers the
        // save.
        dialog?.hide()
        controller.viewModel.onSaveClicked()
    }

    @Composable
    fun renderSubmitButton(scope: f_2) {
        PrimaryButton(
            onClick = { dismissAndSave(dialog, controller) },
            content = ProfileParamsComposableSingletons.saveButtonLambda,
            modifier = Modifier.fillMaxWidth(),
            enabled = state.isChanged(),
        )
    }

    @Composable
    override fun invoke(
        p1: f_2,
    ) = renderSubmitButton(p1)
}
