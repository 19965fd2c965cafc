/*
 * Draws the ic_close_steel drawable as a Material Icon, and because contentDescription is null,
 * accessibility services get no label for it.
 */
package classifieds.yalla.categories_presentation.ui.controller.top

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources2.DrawableIds

@Suppress("ktlint")
internal object TopCategoriesLambda2 {
  @JvmStatic
  @Composable
  internal fun Content() {
    Icon(
      painter = painterResource(id = DrawableIds.ic_close_steel),
      contentDescription = null,
    )
  }
}
