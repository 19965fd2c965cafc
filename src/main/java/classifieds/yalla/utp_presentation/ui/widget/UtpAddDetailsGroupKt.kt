/*
 * Holds two composable slot lambdas: one draws a fixed drawable without a content description.
 */
package classifieds.yalla.utp_presentation.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.lalafo.R.drawable as DrawableIds

val iconContent: @Composable () -> Unit = {
  Image(
    painter = painterResource(DrawableIds.ic_utp_inpost_ups),
    contentDescription = null
  )
}

/**
 * Emits no UI, for slots that must be given content but should show nothing.
 */
val emptyContent: @Composable () -> Unit = {}
