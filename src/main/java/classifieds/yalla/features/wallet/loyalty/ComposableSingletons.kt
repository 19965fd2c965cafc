/*
 * Keeps one composable lambda as a shared object field, so a single instance is reused wherever it
 * is referenced. It draws the loyalty_increase_limit string as white, padded text, using a
 * typography style from the Material theme.
 */
package classifieds.yalla.features.wallet.loyalty

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.lalafo.R

object `ComposableSingletons$ClubControllerKt` {
    /**
     * Created once through composableLambdaInstance. It captures no outside values, so every
     * caller can share the same instance.
     */
    var `lambda-1`: Function2<Composer, Int, Any?> = composableLambdaInstance(46458851, false,
        fun(composer: Composer, changed: Int) {
            // Skips the text when the changed flags show no change and the composer is skipping.
            // Otherwise it draws the text.
            if ((changed and 0xB) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(46458851, changed, -1, "classifieds.yalla.features.wallet.loyalty.ComposableSingletons\$ClubControllerKt.lambda-1.<anonymous> (ClubController.kt:193)")
                }
                // Passes 16 dp for the first three padding values of PaddingKt.m and 0 for the
                // fourth.
                val paddingModifier = PaddingKt.m(Modifier.Companion, Dp(16f), Dp(16f), Dp(16f), 0.0f, 8, null)
                // The color is the white resource. Alignment comes from TextAlign.h and the style
                // from the theme typography's g().
                TextKt.Text(StringResources_androidKt.stringResource(R.string.loyalty_increase_limit, composer, 0), paddingModifier, ColorResources_androidKt.colorResource(R.color.white, composer, 0), 0, null, null, null, 0, null, TextAlign.h(TextAlign.Companion.a()), 0, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`).g(), composer, 48, 0, 65016)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        })
}
