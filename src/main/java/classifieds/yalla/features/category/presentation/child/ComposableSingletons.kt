/*
 * Holds fixed composable lambdas for a child-category screen: a thin back-arrow icon with no
 * content description, and three previews of ChildCategoriesScreen. Each preview builds a
 * ChildCategoriesState by hand from sample data, with a scaffold state remembered per composition
 * and callbacks that do nothing. The three states differ only in status and in whether the child
 * list is the sample list or empty. All three mark the category as paid, leave the selected name
 * empty and use the parent's name as the title. Each preview is then wrapped in the design-system
 * Surface by a separate lambda.
 */
package classifieds.yalla.features.category.presentation.child

import androidx.compose.material.Icon
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.features.category.shared.models.sampleCategoryModel
import classifieds.yalla.features.category.shared.models.sampleCategories
import classifieds.yalla.shared.presentation.compose.component.ScreenContentStatus
import com.lalafo.R.drawable as DrawableRes

/**
 * As a Kotlin object, every lambda here is created once and the same instance is reused on each
 * use, rather than being rebuilt on every recomposition.
 */
internal object `ComposableSingletons$ChildCategoriesScreenKt` {
  // Back navigation icon
  public val `lambda-1`: @Composable () -> Unit = {
      Icon(
        painter = painterResource(DrawableRes.ic_back_arrow_thin),
        contentDescription = null,
      )
  }

  // Preview content: loaded state with sample child categories
  public val `lambda-2`: @Composable () -> Unit = {
      val parentCategory = sampleCategoryModel()
      val state = rememberScaffoldState()
      ChildCategoriesScreen(
        scaffoldState = state,
        state = ChildCategoriesState(
          status = ScreenContentStatus.Success,
          parentCategory = parentCategory,
          childCategories = sampleCategories(),
          errors = emptyList(),
          resultTitle = parentCategory.name,
          isPaidCategory = true,
          selectedCategoryName = "",
        ),
        onBackClick = {
          
        },
        onCategoryClick = {
        },
        onErrorClear = {
        },
        onRetryClick = {
          
        },
      )
  }

  /**
   * Wraps the loaded preview with sample children. The lambda-2 reference is read only when this
   * lambda runs.
   */
  public val `lambda-3`: @Composable () -> Unit = {
      Surface(
          content = `lambda-2`,
        )
  }

  // Preview content: failed state without child categories
  public val `lambda-4`: @Composable () -> Unit = {
      val parentCategory = sampleCategoryModel()
      val state = rememberScaffoldState()
      ChildCategoriesScreen(
        scaffoldState = state,
        state = ChildCategoriesState(
          status = ScreenContentStatus.Failure,
          parentCategory = parentCategory,
          childCategories = emptyList<CategoryModel>(),
          errors = emptyList(),
          resultTitle = parentCategory.name,
          isPaidCategory = true,
          selectedCategoryName = "",
        ),
        onBackClick = {
          
        },
        onCategoryClick = {
        },
        onErrorClear = {
        },
        onRetryClick = {
          
        },
      )
  }

  /**
   * Wraps the Failure preview with an empty child list, the case that exercises the screen's error
   * and retry path.
   */
  public val `lambda-5`: @Composable () -> Unit = {
      Surface(
          content = `lambda-4`,
        )
  }

  // Preview content: loaded state without child categories
  public val `lambda-6`: @Composable () -> Unit = {
      val parentCategory = sampleCategoryModel()
      val state = rememberScaffoldState()
      ChildCategoriesScreen(
        scaffoldState = state,
        state = ChildCategoriesState(
          status = ScreenContentStatus.Success,
          parentCategory = parentCategory,
          childCategories = emptyList<CategoryModel>(),
          errors = emptyList(),
          resultTitle = parentCategory.name,
          isPaidCategory = true,
          selectedCategoryName = "",
        ),
        onBackClick = {
          
        },
        onCategoryClick = {
        },
        onErrorClear = {
        },
        onRetryClick = {
          
        },
      )
  }

  /**
   * Wraps the Success preview with an empty child list. It differs from the Failure preview by
   * status alone, which separates an empty result from a failed load.
   */
  public val `lambda-7`: @Composable () -> Unit = {
      Surface(
          content = `lambda-6`,
        )
  }
}
