/*
 * Holds one composable lambda that draws the close icon, kept as a single shared instance instead
 * of being rebuilt on each use. When it runs, it either skips its group or draws the icon,
 * wrapping the drawing in trace events while a trace is being recorded.
 */
package classifieds.yalla.features.filter2.dropdown.multi

import app.compose.resources.PainterResources
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.lalafo.R.drawable as DrawableResources

object `ComposableSingletons$FilterDropdownMultiChoiceParamControllerV2Kt` {

    /**
     * Because this is a var exposed directly as a field, reassigning it also changes what
     * getLambda1 returns.
     */
    @JvmField
    var lambda1: (Composer, Int) -> Any? = composableLambdaInstance(
        1053874969,
        false,
        { composer: Composer, changed: Int ->
            // Recompose unless the composer reports that this group can be skipped
            if ((changed and 11) != 2 || !composer.skipping) {
                // The trace start and end calls sit on either side of the icon call, so the traced
                // section covers only the icon's composition.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1053874969,
                        changed,
                        -1,
                        "classifieds.yalla.features.filter2.dropdown.multi.ComposableSingletons\$FilterDropdownMultiChoiceParamControllerV2Kt.lambda-1.<anonymous> (FilterDropdownMultiChoiceParamControllerV2.kt:92)"
                    )
                }
                // The null content description leaves the icon with no accessibility label.
                Icon(PainterResources.painterResource(DrawableResources.ic_close, composer, 0), null, null, 0L, composer, 56, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping keeps the icon that was emitted before without composing it again.
                composer.skipToGroupEnd()
            }
        }
    )

    fun getLambda1(): (Composer, Int) -> Any? {
        return lambda1
    }
}
