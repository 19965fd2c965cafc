/*
 * Supplies three composable lambdas for the dialog's content slots: a label, a leading phone image
 * and a close icon, each a @JvmField static field shared across callers.
 */
package classifieds.yalla.callback_presentation.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.Spacing
import com.lalafo.R.string as StringIds
import stringresources.StringResources
import drawables.DrawableIds

object CallbackDialogKt {

    /**
     * Text takes its style and color from the enclosing composition because none is set here.
     */
    @JvmField
    val callMeBackText: @Composable () -> Unit = {
        Text(
            text = StringResources.stringResource(
                id = StringIds.ppv__call_me_back
            )
        )
    }

    /**
     * Modifier order matters: padding comes before size, so the end gap sits outside the
     * AppDimens.iconSize box and the drawable keeps its full size.
     */
    @JvmField
    val phoneCallIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(
                id = DrawableIds.ic_phone_call
            ),
            contentDescription = null,
            modifier = Modifier.padding(end = Spacing.iconSpacing).size(size = AppDimens.iconSize)
        )
    }

    /**
     * Icon tints this drawable with the current content color, while the phone Image above stays
     * untinted.
     */
    @JvmField
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                id = DrawableIds.ic_close
            ),
            contentDescription = null
        )
    }
}
