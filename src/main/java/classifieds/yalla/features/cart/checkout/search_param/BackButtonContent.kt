/*
 * Back arrow for the search-param screen's top bar. A tap tells the view model that back was
 * pressed and then hides the software keyboard, which may be absent.
 */
package classifieds.yalla.features.cart.checkout.search_param

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController

@Composable
internal fun BackButtonContent(
    controller: SearchParamController,
    keyboardController: SoftwareKeyboardController?
) {
    IconButton(onClick = {
        controller.viewModel.onBackPressed()
        keyboardController?.hide()
    }) {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = null
        )
    }
}
