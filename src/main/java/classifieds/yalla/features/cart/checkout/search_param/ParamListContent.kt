/*
 * Adds the parameter rows to the enclosing LazyColumn, one ParamItemContent per model, in list
 * order.
 */
package classifieds.yalla.features.cart.checkout.search_param

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import classifieds.yalla.filter_presentation.model.FilterParamValueModel

internal fun LazyListScope.ParamListContent(
    items: List<FilterParamValueModel>,
    controller: SearchParamController,
    keyboardController: SoftwareKeyboardController?
) {
    // An empty list still emits one item, a blank Spacer with no size, so the column never has
    // zero items.
    if (items.isEmpty()) {
        item { Spacer(modifier = Modifier) }
    } else {
        items(items) { model ->
            ParamItemContent(
                model = model,
                controller = controller,
                keyboardController = keyboardController
            )
        }
    }
}
