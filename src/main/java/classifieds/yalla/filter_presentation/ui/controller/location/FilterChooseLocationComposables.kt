/*
 * Supplies the location chooser's slot content as composable lambdas created once on the object: a
 * title, a back-arrow icon and an apply label, all reading strings and drawables through the
 * shared resource lookups.
 */
package classifieds.yalla.filter_presentation.ui.controller.location

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import classifieds.yalla.design_system.design.compose.AppTheme
import com.lalafo.R.string as StringIds
import stringres.StringResources
import painters.PainterResources
import drawables.DrawableIds

internal object FilterChooseLocationComposables {

    /**
     * Shows the same filter string as the filter controller's title, but styled through
     * typography().title() instead of toolbarTitle.
     */
    val filterLabel: @Composable () -> Unit = {
        Text(
            text = StringResources.get(StringIds.filter),
            style = AppTheme.typography().title()
        )
    }
    val backArrowIcon: @Composable () -> Unit = {
        Icon(
            painter = PainterResources.get(DrawableIds.ic_back_arrow),
            contentDescription = null
        )
    }
    /**
     * No style is given, so the text falls back to the LocalTextStyle of the enclosing composable,
     * such as a button.
     */
    val applyLabel: @Composable () -> Unit = {
        Text(
            text = StringResources.get(StringIds.all_apply)
        )
    }
}
