/*
 * Holds one shared composable lambda that draws six logo images in a fixed order, each at its
 * intrinsic size. The lambda adds no layout of its own, so the calling composable's layout decides
 * how the images are arranged.
 */
package classifieds.yalla.features.home.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.lalafo.R.drawable as DrawableIds

object PolandLandingSingletons {
    /**
     * Because this is a val on an object, every caller reuses the same lambda instance. A null
     * contentDescription leaves each image undescribed for accessibility services.
     */
    val content: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = DrawableIds.ic_partners_logo_poznan),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
        )
        Image(
            painter = painterResource(id = DrawableIds.ic_partners_logo_garvest),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
        )
        Image(
            painter = painterResource(id = DrawableIds.ic_partners_logo_ringier),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
        )
        Image(
            painter = painterResource(id = DrawableIds.ic_partners_logo_caritas_poland),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
        )
        Image(
            painter = painterResource(id = DrawableIds.ic_partners_logo_netbox),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
        )
        Image(
            painter = painterResource(id = DrawableIds.ic_media_talk),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
        )
    }
}
