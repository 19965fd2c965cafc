/*
 * Renders a bundle's text in a Compose bottom sheet above a full-width OK button. The controller
 * keeps the bundle it also hands to its base class, and ContentUI reads the text from it when it
 * composes.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.simple_info

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.button.ButtonDefaults
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose

/**
 * Bottom sheet showing the bundle's text with an OK button; the button and back both close it.
 */
class EfficiencySimpleInfoController(
    private val bundle: EfficiencySimpleInfoBundle
) : BaseBottomSheetDialogCompose(bundle) {

    /**
     * Returning true after dismissing marks the back press as handled, so it goes no further.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    @Composable
    override fun ContentUI() {
        // The medium padding wraps the whole column, and the button adds its own top padding so it
        // sits apart from the text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Spacing.medium)
        ) {
            Text(
                text = bundle.text,
                style = AppTheme.typography.body,
                color = AppTheme.colors.text.primary
            )

            // onClick takes a reference to dismiss, the same call the back key makes. The OK label
            // is taken from the platform's own resources, not the app's.
            PrimaryButton(
                onClick = ::dismiss,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing.medium),
                colors = ButtonDefaults.primaryWhiteColors(),
                contentPadding = ButtonDefaults.mediumContentPadding(),
                textStyle = AppTheme.typography.medium,
                text = {
                    Text(
                        text = stringResource(android.R.string.ok),
                        style = AppTheme.typography.body,
                        color = AppTheme.colors.text.primary
                    )
                }
            )
        }
    }
}
