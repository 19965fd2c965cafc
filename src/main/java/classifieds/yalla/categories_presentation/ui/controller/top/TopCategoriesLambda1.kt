/*
 * Renders the localized categories string as a plain Material Text, with no modifier or styling,
 * reached through TopCategoriesSingletons.lambda1.
 */
package classifieds.yalla.categories_presentation.ui.controller.top

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lalafo.R.string as StringResources

@Suppress("ktlint")
internal object TopCategoriesLambda1 {
  @JvmStatic
  @Composable
  internal fun Content() {
    Text(
      text = stringResource(id = StringResources.categories),
    )
  }
}
