/*
 * Top section of the screen. It stacks an app bar, showing the param's name with a back button, in
 * a column above the search field, and both share the same controller and keyboard controller.
 */
package classifieds.yalla.features.cart.checkout.search_param

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.TopAppBar

@Composable
internal fun TitleContent(
    controller: SearchParamController,
    keyboardController: SoftwareKeyboardController?
) {
    Column {
        TopAppBar(
            title = { BackButtonTitle(controller) },
            navigationIcon = {
                BackButtonContent(
                    controller = controller,
                    keyboardController = keyboardController
                )
            }
        )
        SearchFieldContent(
            controller = controller,
            keyboardController = keyboardController
        )
    }
}

/**
 * Takes the title text from the name of the bundle's param.
 */
@Composable
private fun BackButtonTitle(controller: SearchParamController) {
    Text(
        text = controller.bundle.param.name,
        style = AppTheme.typography.title
    )
}
