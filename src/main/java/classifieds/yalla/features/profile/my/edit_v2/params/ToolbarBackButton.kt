/*
 * Composable toolbar navigation icon that shows the thin back arrow with no content description.
 * Pressing it hides the software keyboard, if one is present, and then calls the view model's
 * onBackPressed.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import com.lalafo.R

internal class ToolbarBackButton(
    private val dialog: SoftwareKeyboardController?,
    private val controller: ProfileParamsController,
) : @Composable () -> Unit {

    /**
     * The keyboard is hidden before onBackPressed runs; with a null keyboard controller only the
     * hide step is skipped.
     */
    private fun dismissAndBack(
        dialog: SoftwareKeyboardController?,
        controller: ProfileParamsController,
    ) {
        dialog?.hide()
        controller.viewModel.onBackPressed()
    }

    @Composable
    fun renderBackButton() {
        IconButton(
            onClick = { dismissAndBack(dialog, controller) },
            content = { Icon(painterResource(R.drawable.ic_back_arrow_thin), null) },
        )
    }

    @Composable
    override fun invoke() = renderBackButton()
}
