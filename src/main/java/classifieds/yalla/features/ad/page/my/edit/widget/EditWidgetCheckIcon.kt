/*
 * Adds a loading placeholder showing the unchecked check icon to a Landscapist image plugin
 * component.
 */
package classifieds.yalla.features.ad.page.my.edit.widget

import com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.skydoves.landscapist.components.ImagePluginComponent
import app.resources2.DrawableIds

@Composable
fun ImagePluginComponent.EditWidgetCheckIcon() {
    add(PlaceholderPlugin.Loading(painterResource(DrawableIds.ic_check_unpressed)))
}
