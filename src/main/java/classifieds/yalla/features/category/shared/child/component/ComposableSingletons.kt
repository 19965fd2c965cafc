/*
 * Holds reusable composable lambdas. Two image slots draw the same tinted placeholder drawable
 * with vertical padding, and a sample stacks two ChildCategoryItem rows inside a Surface. lambda-4
 * passes lambda-3 as its Surface content, so edits to lambda-3 show up in both. None of the
 * lambdas keeps state.
 */
package classifieds.yalla.features.category.shared.child.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Surface
import com.skydoves.landscapist.glide.e
import com.lalafo.R.drawable as DrawableRes

object ComposableSingletons {
  /**
   * Ignores its e.b argument and draws the same image as lambda-2, so the two differ only in
   * parameter type.
   */
  val `lambda-1`: @Composable BoxScope.(e.b) -> Unit = {
    Image(painter = painterResource(DrawableRes.temp_category_empty_state), contentDescription = null,
        modifier = Modifier.padding(vertical = AppDimens.verticalPadding), alignment = Alignment.Center,
        colorFilter = ColorFilter.tint(AppTheme.colors.iconTint))
  }

  val `lambda-2`: @Composable BoxScope.(e.a) -> Unit = {
    Image(painter = painterResource(DrawableRes.temp_category_empty_state), contentDescription = null,
        modifier = Modifier.padding(vertical = AppDimens.verticalPadding), alignment = Alignment.Center,
        colorFilter = ColorFilter.tint(AppTheme.colors.iconTint))
  }

  val `lambda-3`: @Composable () -> Unit = {
    Column {
      // Shows the selectable, selected, top-level row with a leading drawable.
      ChildCategoryItem(label = "Transport", isSelectable = true, id = "123", isSelected = true,
          isNested = false, leadingImage = { DrawableRes.temp_category_empty_state },
          onClick = { })
      // Shows the opposite case: not selectable, not selected, nested, with leadingImage yielding
      // null.
      ChildCategoryItem(label = "Transport", isSelectable = false, id = "123", isSelected = false,
          isNested = true, leadingImage = { null }, onClick =
          { })
    }
  }

  /**
   * Wraps the sample rows in the design-system Surface.
   */
  val `lambda-4`: @Composable () -> Unit = {
    Surface(content = `lambda-3`)
  }
}
