package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.traceEventEnd

/**
 * Singleton composable body with no captured state, so every caller shares one instance.
 */
internal object AvatarLambda3 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Re-running is skipped when the caller reports no change and the composer is skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    958669792, changed, -1,
                    "classifieds.yalla.design_system.design.compose.ComposableSingletons\$AvatarKt.lambda-11.<anonymous> (Avatar.kt:278)"
                )
            }
            EmptyStateAvatar(null, composer, 0, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
