package classifieds.yalla.features.freedom.suppliers.onboarding

import resourceloaders.PainterResources
import com.lalafo.R.drawable as DrawableIds
import imageplugins.ImagePlaceholder
import androidx.compose.runtime.Composable
import com.skydoves.landscapist.components.b_2

internal val `lambda-1`: @Composable b_2.() -> Unit = @Composable {
  // Uses the unpressed check drawable as a painter-based placeholder.
  c(ImagePlaceholder.FromPainter(PainterResources.painterResource(DrawableIds.ic_check_unpressed)))
}
