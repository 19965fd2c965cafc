package classifieds.yalla.features.wallet.auto_topup

import androidx.compose.runtime.Composable
import com.skydoves.landscapist.components.ImagePluginComponent
import graphics.drawablePainter
import placeholder.ImagePlaceholder
import com.lalafo.R.drawable as DrawableRes

/**
 * Lives in an object so one lambda instance is shared by every caller.
 */
object ComposableSingletons {
  // Adds the card icon as placeholder to an image component
  val getComposable: @Composable ImagePluginComponent.() -> Unit = {
    c(ImagePlaceholder.Source(drawablePainter(DrawableRes.ic_card)))
  }
}
