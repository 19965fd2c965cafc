package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.traceEventEnd

/**
 * Holds no state of its own, so a single object instance serves every use.
 */
internal object AvatarLambda4 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped unless something changed or the composer cannot skip.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -534862089, changed, -1,
                    "classifieds.yalla.design_system.design.compose.ComposableSingletons\$AvatarKt.lambda-12.<anonymous> (Avatar.kt:289)"
                )
            }
            EmptyStateAvatar(null, composer, 0, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
