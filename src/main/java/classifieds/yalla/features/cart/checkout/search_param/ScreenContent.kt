/*
 * Root composable of the screen. It reads the keyboard controller once from the composition and
 * passes it, along with the controller, to both the top bar and the body inside the app scaffold.
 */
package classifieds.yalla.features.cart.checkout.search_param

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import classifieds.yalla.design_system.design.compose.AppScaffold

@Composable
internal fun ScreenContent(controller: SearchParamController) {
    val keyboardController = LocalSoftwareKeyboardController.current

    // The scaffold's inner padding is forwarded to the body, which uses only its bottom value.
    AppScaffold(
        // window insets paddings
        modifier = Modifier.statusBarsPadding().navigationBarsPadding(),
        topBar = {
            TitleContent(controller, keyboardController)
        },
        content = {
            ListBodyContent(
                controller = controller,
                keyboardController = keyboardController,
                paddingValues = it
            )
        },
    )
}
