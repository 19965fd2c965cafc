/*
 * Keeps one composable lambda that draws the close drawable as an Icon. It lives in an object, so
 * every caller reuses the same instance.
 */
package classifieds.yalla.features.filter.v2.dropdown.from_to_list

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lalafo.R.drawable as DrawableIds

object ComposableSingletons {
    // Close icon without a content description
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painterResource(DrawableIds.ic_close),
            null,
        )
    }
}
