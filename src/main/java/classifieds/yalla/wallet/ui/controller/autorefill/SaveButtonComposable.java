/*
 * Renders the all_save string as the body of a composable lambda that serves as the auto-refill
 * screen's save button content. WalletAutoRefillComposables wraps its single shared instance under
 * key -1773311249, the same key traced here. invoke adapts the untyped Function2 call to render.
 */
package classifieds.yalla.wallet.ui.controller.autorefill;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import localization.StringResources;

final class SaveButtonComposable implements Function2 {

    public static final SaveButtonComposable instance = new SaveButtonComposable();

    public final void render(Composer composer, int changed) {
        // Nothing changed and the composer may skip: skip this group.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // Only the low two bits decide. For changed 6, 6 & 3 = 2, so the group can skip. For 0
            // or 1 the body always renders.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1773311249, changed, -1, "classifieds.yalla.wallet.ui.controller.autorefill.ComposableSingletons$WalletAutoRefillControllerKt.lambda-2.<anonymous> (WalletAutoRefillController.kt:106)");
        }
        // The string is resolved through the composer first. It is then passed to TextKt.b along
        // with the composer, and every other argument is a fixed literal.
        TextKt.b(StringResources.getString(strings.StringResources.all_save, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }


    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A changed argument that is not a Number throws ClassCastException. Unit.INSTANCE is the
        // Kotlin function's result.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }


}
