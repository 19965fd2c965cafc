/*
 * Supplies the filter controller's toolbar content as composable lambdas stored on an object, so
 * each is created once and every caller gets the same instance: a title text in the toolbar title
 * style and a close icon.
 */
package classifieds.yalla.filter_presentation.ui.controller.filter

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import classifieds.yalla.design_system.design.compose.AppTheme
import com.lalafo.R.string as StringIds
import stringres.StringResources
import painters.PainterResources
import drawables.DrawableIds

internal object FilterControllerComposables {

    val filterLabel: @Composable () -> Unit = {
        Text(
            text = StringResources.get(StringIds.filter),
            style = AppTheme.typography.toolbarTitle
        )
    }

    /**
     * contentDescription is null, so accessibility services treat the icon as decorative.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = PainterResources.get(DrawableIds.ic_close),
            contentDescription = null
        )
    }
}
