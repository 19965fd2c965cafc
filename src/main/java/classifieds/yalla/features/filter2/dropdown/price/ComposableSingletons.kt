/*
 * Holds one composable lambda, created once when the object initializes, that draws the close
 * drawable as an icon with no content description; callers read it through its getter.
 */
package classifieds.yalla.features.filter2.dropdown.price

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lalafo.R.drawable as DrawableRes

public object `ComposableSingletons$FilterPriceParamControllerV2Kt` {
  private val `lambda-1`: @Composable () -> Unit

  init {
    `lambda-1` = {
      Icon(painterResource(
          DrawableRes.ic_close),
          null)
    }
  }

  public final fun `getLambda-1`(): @Composable () -> Unit {
    return `lambda-1`
  }
}
