/*
 * Renders one filter value as a selectable row followed by an inset divider. The model's value
 * becomes the title, its name the subtitle, and selectedByDefault decides whether the check mark
 * is drawn.
 */
package classifieds.yalla.features.cart.checkout.search_param

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.filter_presentation.model.FilterParamValueModel

@Composable
internal fun LazyItemScope.ParamItemContent(
    model: FilterParamValueModel,
    controller: SearchParamController,
    keyboardController: SoftwareKeyboardController?
) {
    val allValue = model.value
    val caption = model.name
    val selectedByDefault = model.selectedByDefault
    // A tap hides the keyboard first and then hands the whole model to onParamSelected.
    controller.ParamItem(
        title = allValue,
        subtitle = caption,
        isSelected = selectedByDefault,
        onItemClick = {
            keyboardController?.hide()
            controller.viewModel.onParamSelected(model)
        }
    )
    Divider(modifier = Modifier.padding(horizontal = Spacing.edge))
}
