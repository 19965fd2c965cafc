/*
 * Singleton Compose lambda that UtpSuccessComposables wraps under key 336111991. invoke unboxes
 * the change mask and calls renderIcon, which does one of two things: it loads the ic_close_steel
 * painter and passes it to IconKt.a, bracketed by trace events while tracing is on, or it lets the
 * composer skip the group.
 */
package classifieds.yalla.utp_presentation.ui.success;

import kotlin.Unit;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.resources.PainterResources;
import app.resources2.DrawableIds;

import kotlin.jvm.functions.Function2;

final class CloseIconLambda implements Function2 {
    public static final CloseIconLambda INSTANCE = new CloseIconLambda();

    CloseIconLambda() {
    }

    public final void renderIcon(Composer composer, int changed) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // This key matches the one UtpSuccessComposables registers this lambda with, and
                // the string is trace metadata only.
                ComposerKt.traceEventStart(336111991, changed, -1, "classifieds.yalla.utp_presentation.ui.success.ComposableSingletons$UtpSuccessControllerKt.lambda-1.<anonymous> (UtpSuccessController.kt:101)");
            }
            IconKt.a(PainterResources.painterResource(DrawableIds.ic_close_steel, composer, 0), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            // Both branches return, so composer.skipToGroupEnd() runs only on the skip path.
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A changed argument that is not a Number throws ClassCastException, and the result is
        // always Unit.
        renderIcon((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
