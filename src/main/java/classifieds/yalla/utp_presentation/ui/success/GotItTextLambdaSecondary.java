/*
 * Singleton Compose lambda, registered by UtpSuccessComposables under key -1657848426, that passes
 * the same cart__got_it string and AppTheme text style to TextKt.b as GotItTextLambda does. invoke
 * unboxes the change mask and calls renderText, which either makes that call inside optional trace
 * events or lets the composer skip the group.
 */
package classifieds.yalla.utp_presentation.ui.success;

import kotlin.Unit;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import classifieds.yalla.design_system.design.compose.AppTheme;

import kotlin.jvm.functions.Function2;

import strings.StringIds;
import text.StringResources;

final class GotItTextLambdaSecondary implements Function2 {
    public static final GotItTextLambdaSecondary INSTANCE = new GotItTextLambdaSecondary();

    GotItTextLambdaSecondary() {
    }

    public final void renderText(Composer composer, int changed) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // This key must equal the one UtpSuccessComposables wraps this lambda with, and
                // the text records the source location for traces only.
                ComposerKt.traceEventStart(-1657848426, changed, -1, "classifieds.yalla.utp_presentation.ui.success.ComposableSingletons$UtpSuccessControllerKt.lambda-3.<anonymous> (UtpSuccessController.kt:140)");
            }
            TextKt.b(StringResources.stringResource(StringIds.cart__got_it, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.INSTANCE.getTypography(composer, AppTheme.$stable).getTextStyle(), composer, 0, 0, 65534);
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
        // A non-Number changed argument throws ClassCastException here, and the result is always
        // Unit.
        renderText((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
