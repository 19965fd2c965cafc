/*
 * Renders the main wallet toolbar title as a composable body, registered in
 * WalletControllerComposables under key 868449109. When not skipped, it reads the all_wallet
 * string and the theme's toolbar title style through the composer and passes both to TextKt.b.
 * Trace events wrap that call only while tracing runs.
 */
package classifieds.yalla.wallet.ui.controller.wallet;

import kotlin.Unit;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import resources.StringResources;
import strings.StringIds;

import classifieds.yalla.design_system.design.compose.AppTheme;

import kotlin.jvm.functions.Function2;

final class WalletTitleLambda implements Function2 {

    public static final WalletTitleLambda INSTANCE = new WalletTitleLambda();

    public final void Content(Composer composer, int changed) {
        // When the low two bits are 2 and the composer is skipping, the earlier title stays and
        // neither the string nor the style is read.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(868449109, changed, -1, "classifieds.yalla.wallet.ui.controller.wallet.ComposableSingletons$WalletControllerKt.lambda-1.<anonymous> (WalletController.kt:75)");
            }

            TextKt.b(StringResources.stringResource(StringIds.all_wallet, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.INSTANCE.getTextStyles(composer, AppTheme.$stable).getToolbarTitle(), composer, 0, 0, 65534);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A non-Composer first argument or a non-Number second argument throws ClassCastException.
        this.Content((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }

}
