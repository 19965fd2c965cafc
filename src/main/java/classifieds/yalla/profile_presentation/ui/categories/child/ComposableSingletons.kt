/*
 * Composable lambdas for the profile child-categories screen are held as fixed values: a
 * back-arrow icon, a clear-all label and two sample screens built from CategoryPreviewData.
 * lambda3 and lambda5 build the same state except for hasChanges, and lambda4 and lambda6 pass
 * them into Surface as content. Every callback in the samples is empty, so they only render.
 */
package classifieds.yalla.profile_presentation.ui.categories.child

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import classifieds.yalla.categories_presentation.model.CategoryPreviewData
import classifieds.yalla.design_system.design.compose.Surface
import drawables.DrawableIds
import androidx.compose.ui.res.painterResource as drawablePainter
import com.lalafo.R.string as StringIds
import androidx.compose.ui.res.stringResource as localizedString

object ComposableSingletons {
  object ProfileChildCategoriesScreenKt {
    /**
     * A null contentDescription means accessibility services skip the icon as decorative.
     */
    val lambda1: @Composable () -> Unit = {
          Icon(
              drawablePainter(DrawableIds.ic_back_arrow_thin),
              contentDescription = null)
        }
    /**
     * The label comes from a string resource, so it follows the device locale.
     */
    val lambda2: @Composable () -> Unit = {
          Text(localizedString(StringIds.all_clear))
        }
    /**
     * Sample state with the second category selected, hasChanges false and canApply true, using
     * the parent's name as rootName. categories[1] throws if the preview list holds fewer than two
     * entries. Back, end-of-list and navigation callbacks do nothing here.
     */
    val lambda3: @Composable () -> Unit = {
          val categories = CategoryPreviewData.categories
          val category = CategoryPreviewData.category
          ProfileChildCategoriesScreen(
              scaffoldState = rememberScaffoldState(),
              state = ProfileChildCategoriesState(
                  parent = category,
                  categories = categories,
                  selectedIds = listOf(categories[1].categoryId),
                  rootName = category.name,
                  hasChanges = false,
                  canApply = true,
                  isSelectable = true
              ),
              eventConsumer = {

              },
              backPressed = {

              },
              reachEnd = {

              },
              navBackTo = {

              },
              navTo = {

              }
          )
    }

    // Preview wrapper: first screen state inside the design-system surface
    val lambda4: @Composable () -> Unit = { Surface(content = lambda3) }
    /**
     * Built the same way as lambda3, except hasChanges is true. Comparing the two previews shows
     * only what that flag changes on screen.
     */
    val lambda5: @Composable () -> Unit = {
          val categories = CategoryPreviewData.categories
          val category = CategoryPreviewData.category
          ProfileChildCategoriesScreen(
              scaffoldState = rememberScaffoldState(),
              state = ProfileChildCategoriesState(
                  parent = category,
                  categories = categories,
                  selectedIds = listOf(categories[1].categoryId),
                  rootName = category.name,
                  hasChanges = true,
                  canApply = true,
                  isSelectable = true
              ),
              eventConsumer = {

              },
              backPressed = {

              },
              reachEnd = {

              },
              navBackTo = {

              },
              navTo = {

              }
          )
    }
    // Preview wrapper: changed screen state inside the design-system surface
    val lambda6: @Composable () -> Unit = { Surface(content = lambda5) }
  }
}
