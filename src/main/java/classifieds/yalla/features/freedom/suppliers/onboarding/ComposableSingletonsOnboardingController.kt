package classifieds.yalla.features.freedom.suppliers.onboarding

import resourceloaders.PainterResources
import com.lalafo.R.drawable as DrawableIds
import imageplugins.ImagePlaceholder
import androidx.compose.runtime.Composable
import com.skydoves.landscapist.components.ImageComponentBuilder

internal val `lambda-1`: @Composable ImageComponentBuilder.() -> Unit = @Composable {
  // Uses the unpressed check drawable as a painter-based placeholder.
  c(ImagePlaceholder.FromPainter(PainterResources.painterResource(DrawableIds.ic_check_unpressed)))
}
