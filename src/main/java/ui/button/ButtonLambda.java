/*
 * A composable body that draws ButtonKt2.ButtonProgressIndicator with null, 0L and the int
 * arguments 0 and 3, unless the composer lets it skip.
 */
package ui.button;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class ButtonLambda implements Function2 {

    public static final ButtonLambda INSTANCE = new ButtonLambda();

    public final void invoke(Composer composer, int changed) {
        // It skips only when the low two bits of changed equal 2 and the composer is skipping.
        // With a skipping composer, changed = 6 skips, while changed = 3 or 7 still draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(751782840, changed, -1, "classifieds.yalla.design_system.design.compose.button.ComposableSingletons$ButtonKt.lambda-1.<anonymous> (Button.kt:497)");
        }
        ButtonKt2.ButtonProgressIndicator(null, 0L, composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Accepts any Number as the flags, uses its int value and returns Unit.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
