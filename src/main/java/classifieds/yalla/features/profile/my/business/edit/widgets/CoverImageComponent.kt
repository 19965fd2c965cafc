/*
 * Configures an ImagePluginComponent with a Loading and a Failure placeholder plugin, both built
 * from the one painter given at construction. Before that, it folds into the changed bits whether
 * the component changed, and it may skip the whole group. The work sits between trace calls that
 * run only while tracing is active.
 */
package classifieds.yalla.features.profile.my.business.edit.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.google.accompanist.drawablepainter.DrawablePainter
import com.skydoves.landscapist.components.ImagePluginComponent

class CoverImageComponent(private val painter: DrawablePainter) : (ImagePluginComponent, Composer, Int) -> Unit {
    override fun invoke(component: ImagePluginComponent, composer: Composer, changed: Int) {
        renderImageComponent(component, composer, changed)
    }

    private fun renderImageComponent(component: ImagePluginComponent, composer: Composer, changed: Int) {
        var dirty = changed
        // The component is compared only when the caller left bits 2 and 4 clear, adding 4 if it
        // changed and 2 if not.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(component)) 4 else 2
        }
        // Mask 0x13 keeps bits 16, 2 and 1. For example, changed 16 with an unchanged component
        // gives 18 and skips if the composer is skipping, while a changed component gives 20,
        // masks to 16, and renders.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -113483765, dirty, -1,
                    "classifieds.yalla.features.profile.my.business.edit.widgets.BusinessProfileCoverUI.<anonymous>.<anonymous>.<anonymous> (ProfileEditWidgets.kt:215)"
                )
            }
            with(component) {
                c(com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin.Loading(painter))
                c(com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin.Failure(painter))
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
