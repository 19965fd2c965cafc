/*
 * Provides a composable builder lambda that adds a loading placeholder to an image component,
 * showing the unpressed check icon while the image loads.
 */
package classifieds.yalla.features.freedom.suppliers.onboarding

import resourceloaders.PainterResources
import com.lalafo.R.drawable as DrawableIds
import com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin
import androidx.compose.runtime.Composable
import com.skydoves.landscapist.components.ImageComponentBuilder

internal val `lambda-1`: @Composable ImageComponentBuilder.() -> Unit = @Composable {
  add(PlaceholderPlugin.Loading(PainterResources.painterResource(DrawableIds.ic_check_unpressed)))
}
