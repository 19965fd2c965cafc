/*
 * Keeps each TopCategories composable lambda as a property of one object, so each lambda instance
 * is created once when the object initializes and callers get the same reference on every
 * recomposition.
 */
package classifieds.yalla.categories_presentation.ui.controller.top

import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas of the top categories screen and its preview contents.
 */
internal object TopCategoriesSingletons {
  
  val lambda1: @Composable () -> Unit = @Composable {
    TopCategoriesLambda1.Content()
  }
  
  val lambda2: @Composable () -> Unit = @Composable {
    TopCategoriesLambda2.Content()
  }
  
  val lambda3: @Composable () -> Unit = @Composable {
    TopCategoriesLambda3.Content()
  }
  
  /**
   * lambda4, 6, 8 and 10 are private and each wraps the next-lower lambda in Surface; lambda3, 5,
   * 7 and 9 must stay visible because those wrappers read them.
   */
  private val lambda4: @Composable () -> Unit = @Composable {
    TopCategoriesLambda4.Content()
  }
  
  val lambda5: @Composable () -> Unit = @Composable {
    TopCategoriesLambda5.Content()
  }
  
  private val lambda6: @Composable () -> Unit = @Composable {
    TopCategoriesLambda6.Content()
  }
  
  val lambda7: @Composable () -> Unit = @Composable {
    TopCategoriesLambda7.Content()
  }
  
  private val lambda8: @Composable () -> Unit = @Composable {
    TopCategoriesLambda8.Content()
  }
  
  val lambda9: @Composable () -> Unit = @Composable {
    TopCategoriesLambda9.Content()
  }
  
  private val lambda10: @Composable () -> Unit = @Composable {
    TopCategoriesLambda10.Content()
  }
}
