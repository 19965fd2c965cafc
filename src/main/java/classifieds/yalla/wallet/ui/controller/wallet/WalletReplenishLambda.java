/*
 * Renders the wallet screen's replenish label as a composable body, registered in
 * WalletControllerComposables under key 1293878703. When not skipped, it reads the
 * wallet_replenish string through the composer and passes it to TextKt.b. Trace events wrap that
 * call while tracing is on.
 */
package classifieds.yalla.wallet.ui.controller.wallet;

import kotlin.Unit;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import resources.StringResources;
import strings.StringIds;

import kotlin.jvm.functions.Function2;

final class WalletReplenishLambda implements Function2 {

    public static final WalletReplenishLambda INSTANCE = new WalletReplenishLambda();

    public final void Content(Composer composer, int changed) {
        // The body skips only when the flags' low two bits are 2 and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1293878703, changed, -1, "classifieds.yalla.wallet.ui.controller.wallet.ComposableSingletons$WalletControllerKt.lambda-3.<anonymous> (WalletController.kt:123)");
            }

            // Unlike the title bodies, no theme text style is read here; the string is the only
            // resource looked up.
            TextKt.b(StringResources.stringResource(StringIds.wallet_replenish, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The cast needs a Composer and a Number; the Unit result satisfies Function2.
        this.Content((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }

}
