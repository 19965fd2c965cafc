/*
 * Loads icon drawables as Compose painters.
 */
package bonusbuyersplash

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.lalafo.R

/** Icons of the buyer-bonus screens. */
object BonusBuyerIcons {
    /**
     * Callable only from composition, because painterResource is composable.
     */
    @Composable
    fun closeIcon(): Painter = painterResource(R.drawable.ic_close)
}
