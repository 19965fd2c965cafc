package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.traceEventEnd

/**
 * Shared singleton body. It captures nothing, so a single instance is reused on every composition.
 */
internal object AvatarLambda2 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When nothing changed and skipping is allowed, the group is skipped instead of
        // recomposed.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1394119039, changed, -1,
                    "classifieds.yalla.design_system.design.compose.ComposableSingletons\$AvatarKt.lambda-10.<anonymous> (Avatar.kt:271)"
                )
            }
            EmptyStateAvatar(null, composer, 0, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
