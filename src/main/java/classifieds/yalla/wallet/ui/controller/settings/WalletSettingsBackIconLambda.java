/*
 * Draws the back-arrow icon for the wallet settings toolbar. The body holds no state, and
 * WalletSettingsComposables wraps it under key -85530878. A caller reaches it through Function2
 * with a Composer and change flags. It either skips or resolves the ic_arrow_back painter and
 * passes it to IconKt.a, with optional trace events around the call.
 */
package classifieds.yalla.wallet.ui.controller.settings;

import kotlin.Unit;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.resources.PainterResources;
import app.resources2.DrawableIds;

import kotlin.jvm.functions.Function2;

final class WalletSettingsBackIconLambda implements Function2 {

    /**
     * Single shared instance; the holder wraps this exact object, so no per-call allocation
     * happens.
     */
    public static final WalletSettingsBackIconLambda INSTANCE = new WalletSettingsBackIconLambda();

    public final void Content(Composer composer, int changed) {
        // The body is skipped only when the low two flag bits equal 2 and the composer reports it
        // may skip. In every other case the icon is emitted again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-85530878, changed, -1, "classifieds.yalla.wallet.ui.controller.settings.ComposableSingletons$WalletSettingsControllerKt.lambda-2.<anonymous> (WalletSettingsController.kt:59)");
            }

            IconKt.a(PainterResources.painterResource(DrawableIds.ic_arrow_back, composer, 0), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The first argument must be a Composer and the second a Number, or the cast throws
        // ClassCastException. Unit is returned because Function2 must yield an Object.
        this.Content((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }

}
