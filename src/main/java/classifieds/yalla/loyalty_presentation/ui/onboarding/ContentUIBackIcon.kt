/*
 * Renders the onboarding dialog's close icon as a button; tapping it forwards to the dialog view
 * model's onBackPressed, and the icon has no accessibility description.
 */
package classifieds.yalla.loyalty_presentation.ui.onboarding

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.lalafo.R

@Composable
internal fun LoyaltyOnboardingDialog.ContentUIBackIcon() {
    IconButton(onClick = { viewModel.onBackPressed() }) {
        Icon(imageVector = ImageVector.vectorResource(id = R.drawable.ic_close), contentDescription = null)
    }
}
