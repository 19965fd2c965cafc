/*
 * Renders the wallet_payment_history string in the theme's title style as the title of the
 * transaction history screen. WalletTransactionsHistoryComposables wraps the single shared
 * instance under key -1832014190, the same int traced here. invoke adapts the untyped Function2
 * call to render.
 */
package classifieds.yalla.wallet.ui.controller.history;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import classifieds.yalla.design_system.design.compose.AppTheme;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import localization.StringResources;

final class TitleComposable implements Function2 {

    public static final TitleComposable instance = new TitleComposable();

    public final void render(Composer composer, int changed) {
        // Nothing changed and the composer may skip: skip this group.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // Only the low two bits decide. For changed 6, 6 & 3 = 2, so the group can skip. For 0
            // or 1 the body always renders.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1832014190, changed, -1, "classifieds.yalla.wallet.ui.controller.history.ComposableSingletons$WalletTransactionsHistoryControllerKt.lambda-1.<anonymous> (WalletTransactionsHistoryController.kt:75)");
        }
        // Both the string and the title style are read through the composer, from StringResources
        // and from AppTheme typography. They are then handed to TextKt.b, and every other argument
        // is a fixed literal.
        TextKt.b(StringResources.getString(strings.StringResources.wallet_payment_history, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.INSTANCE.getTypography(composer, AppTheme.STABILITY).getTitleStyle(), composer, 0, 0, 65534);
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
