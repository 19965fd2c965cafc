/*
 * Holds composable lambdas built once, when the object initializes, and then shared. Five of them
 * give an ImageComponentBuilder a PlaceholderPlugin.Painter for the ic_photo_placeholder drawable.
 * The sixth emits an empty Box for a lazy list item.
 */
package classifieds.yalla.features.modals.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.p
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.skydoves.landscapist.components.ImageComponentBuilder
import placeholder.PlaceholderPlugin
import com.lalafo.R.drawable as DrawableIds
import units.Dimens

// Shared composable lambdas used by the modal widgets: photo placeholders and a list spacer.
object ModalsWidgetsComposableSingletons {
  /**
   * painterResource runs inside the composable body, so the drawable is resolved during
   * composition. The integer is this lambda's key for composableLambdaInstance, and each sibling
   * uses a different one.
   */
  val imagePlaceholderOne: Function3<ImageComponentBuilder, Composer, Int, Any?> = composableLambdaInstance(
      1077173291,
      false) @Composable { builder: ImageComponentBuilder ->
    builder.c(PlaceholderPlugin.Painter(painter = painterResource(id =
        DrawableIds.ic_photo_placeholder)))
  }

  /**
   * Same placeholder body as imagePlaceholderOne, held as a separate instance under its own key.
   */
  val imagePlaceholderTwo: Function3<ImageComponentBuilder, Composer, Int, Any?> = composableLambdaInstance(
      -2015080052, false) @Composable { builder: ImageComponentBuilder ->
    builder.c(PlaceholderPlugin.Painter(painter = painterResource(id =
        DrawableIds.ic_photo_placeholder)))
  }

  val imagePlaceholderThree: Function3<ImageComponentBuilder, Composer, Int, Any?> =
      composableLambdaInstance(1836568641, false) @Composable { builder: ImageComponentBuilder ->
    builder.c(PlaceholderPlugin.Painter(painter = painterResource(id =
        DrawableIds.ic_photo_placeholder)))
  }

  val imagePlaceholderFour: Function3<ImageComponentBuilder, Composer, Int, Any?> =
      composableLambdaInstance(2084356416, false) @Composable { builder: ImageComponentBuilder ->
    builder.c(PlaceholderPlugin.Painter(painter = painterResource(id =
        DrawableIds.ic_photo_placeholder)))
  }

  /**
   * Last of the five identical placeholder lambdas; changing the drawable means editing all five.
   */
  val imagePlaceholderFive: Function3<ImageComponentBuilder, Composer, Int, Any?> =
      composableLambdaInstance(1028487751, false) @Composable { builder: ImageComponentBuilder ->
    builder.c(PlaceholderPlugin.Painter(painter = painterResource(id =
        DrawableIds.ic_photo_placeholder)))
  }

  /**
   * The LazyItemScope receiver is ignored. The Box has no content, and its only modifier is
   * Modifier.p applied to Dimens.dp(value = 90).
   */
  val lazyItemSpacer: Function3<LazyItemScope, Composer, Int, Any?> = composableLambdaInstance(
      -1768582455, false) @Composable { _: LazyItemScope ->
    Box(modifier = Modifier.p(Dimens.dp(value = 90)))
  }
}
