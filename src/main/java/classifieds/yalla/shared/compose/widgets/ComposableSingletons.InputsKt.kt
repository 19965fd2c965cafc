/*
 * Holds two composable lambdas that each draw a 16 dp icon tinted with the blue_grey colour
 * resource, one from the message drawable and one from the profile drawable. Both are built once
 * at object initialisation and kept in mutable fields. Each has a getter that returns the field's
 * current value. contentDescription is null, so accessibility services treat these icons as
 * decorative.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds

// Cached composable lambdas used by Inputs.kt.
object `ComposableSingletons$InputsKt` {

    @JvmField
    var lambda1: @Composable () -> Unit = composableLambdaInstance(
        -731047508,
        false,
        @Composable {
            // ColorFilter.tint uses its default blend mode, so the drawable's own colours are
            // replaced by blue_grey wherever the drawable is opaque.
            Image(
                painter = painterResource(DrawableIds.ic_message),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(colorResource(ColorIds.blue_grey))
            )
        }
    ) as @Composable () -> Unit

    @JvmField
    var lambda2: @Composable () -> Unit = composableLambdaInstance(
        -83871513,
        false,
        @Composable {
            Image(
                painter = painterResource(DrawableIds.ic_profile),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(colorResource(ColorIds.blue_grey))
            )
        }
    ) as @Composable () -> Unit

    fun getLambda1(): @Composable () -> Unit {
        return lambda1
    }

    fun getLambda2(): @Composable () -> Unit {
        return lambda2
    }
}
