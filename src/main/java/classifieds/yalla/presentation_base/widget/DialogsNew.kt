/*
 * Supplies a module-internal composable that draws the close icon with no content description.
 */
package classifieds.yalla.presentation_base.widget

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lalafo.R.drawable as DrawableIds

private val closeIconLambda: @Composable () -> Unit = {
    Image(painterResource(DrawableIds.ic_close), null)
}

/**
 * Returns the same file-level lambda instance on every call.
 */
internal fun getCloseIconLambda(): @Composable () -> Unit = closeIconLambda
