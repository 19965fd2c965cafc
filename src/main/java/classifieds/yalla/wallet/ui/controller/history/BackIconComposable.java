/*
 * Renders the ic_arrow_back painter as the body of a composable lambda for the transaction history
 * screen. WalletTransactionsHistoryComposables wraps the shared instance under key -279994731, the
 * same int traced here. invoke adapts the untyped Function2 call to render.
 */
package classifieds.yalla.wallet.ui.controller.history;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import app.resources2.DrawableIds;

import kotlin.jvm.functions.Function2;

import app.compose.resources.PainterResources;

final class BackIconComposable implements Function2 {

    public static final BackIconComposable instance = new BackIconComposable();

    /**
     * Returns early when the group is skipped. Otherwise it loads the painter through the composer
     * and passes it to IconKt.a inside an optional trace section.
     */
    public final void render(Composer composer, int changed) {
        // Nothing changed and the composer may skip: skip this group.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // Only the low two bits decide. For changed 6, 6 & 3 = 2, so the group can skip. For 0
            // or 1 the body always renders.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-279994731, changed, -1, "classifieds.yalla.wallet.ui.controller.history.ComposableSingletons$WalletTransactionsHistoryControllerKt.lambda-2.<anonymous> (WalletTransactionsHistoryController.kt:82)");
        }
        IconKt.a(PainterResources.getPainter(DrawableIds.ic_arrow_back, composer, 0), null, null, 0L, composer, 48, 12);
        if (ComposerKt.isTraceInProgress()) {
            // Tracing is checked again, so an end is only sent while tracing is active.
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
