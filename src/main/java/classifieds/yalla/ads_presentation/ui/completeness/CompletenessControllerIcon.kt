/*
 * Renders the ic_arrow_back drawable as a Material 3 Icon with a null content description, so
 * accessibility services treat it as decorative and do not announce it.
 */
package classifieds.yalla.ads_presentation.ui.completeness

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lalafo.R.drawable as DrawableIds

@Composable
internal fun CompletenessControllerIcon() {
    Icon(painter = painterResource(DrawableIds.ic_arrow_back), contentDescription = null)
}
