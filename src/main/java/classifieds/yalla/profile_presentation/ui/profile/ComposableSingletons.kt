/*
 * Holds composable content lambdas for the profile screen as object properties. Each lambda is
 * built once, when the object is first loaded, and callers get that same instance every time.
 */
package classifieds.yalla.profile_presentation.ui.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.filter_presentation.ui.widgets.FilterPlaceholder
import com.lalafo.R.drawable as DrawableIds

internal object ComposableSingletons {
  /**
   * Adds a fixed 150 dp vertical gap as a staggered grid item. The item scope is not used.
   */
  val lambda1: @Composable LazyStaggeredGridItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(150.dp))
  }

  /**
   * contentDescription is null, so accessibility services skip this arrow. Its tint comes from the
   * current AppTheme icon colour.
   */
  val lambda2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(DrawableIds.ic_arrow_top),
        contentDescription = null,
        tint = AppTheme.colors.icon.tint,
    )
  }

  /**
   * The Int index parameter is ignored, so every list item built with this lambda shows the same
   * FilterPlaceholder.
   */
  val lambda3: @Composable LazyItemScope.(Int) -> Unit = {
    FilterPlaceholder()
  }
}
