/*
 * Puts the error-state preview from TopCategoriesSingletons.lambda7 into the content slot of the
 * design-system Surface composable.
 */
package classifieds.yalla.categories_presentation.ui.controller.top

import androidx.compose.runtime.Composable
import classifieds.yalla.design_system.design.compose.Surface

@Suppress("ktlint")
internal object TopCategoriesLambda8 {
  @JvmStatic
  @Composable
  internal fun Content() {
    Surface(
      content = TopCategoriesSingletons.`lambda7`,
    )
  }
}
