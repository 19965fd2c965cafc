/*
 * Composable body for the splash screen's second shared lambda. Unless Compose may skip it, it
 * passes the string for StringResources.bonuses_supplier_splash_submit_request to TextKt.b. When
 * tracing is on, trace events bracket that call.
 */
package classifieds.yalla.bonuses_supplier_presentation.screens.splash;

import kotlin.Unit;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import strings.StringResources;

/* compiled from: BonusSupplierSplashController.kt */
final class BonusSupplierSplashComposableSingletons$SubmitButtonLambda implements Function2 {
    /**
     * The one shared instance, wrapped in BonusSupplierSplashComposableSingletons under key
     * 348873370, which matches the traceEventStart key below.
     */
    public static final BonusSupplierSplashComposableSingletons$SubmitButtonLambda INSTANCE = new BonusSupplierSplashComposableSingletons$SubmitButtonLambda();

    public final void Content(Composer composer, int changed) {
        // Same test as the close icon: changed & 3 == 2 together with composer.getSkipping() takes the
        // composer.skipToGroupEnd() branch.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(348873370, changed, -1, "classifieds.yalla.bonuses_supplier_presentation.screens.splash.ComposableSingletons$BonusSupplierSplashControllerKt.lambda-2.<anonymous> (BonusSupplierSplashController.kt:312)");
            }
            // Unlike the failure title, nothing is read from AppTheme here; only the resource
            // string and the composer vary between calls.
            TextKt.b(o8.a_2.a(StringResources.bonuses_supplier_splash_submit_request, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Taking this branch moves the composer to the end of the group, so nothing inside is
            // emitted and no trace events are written.
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // obj2 must be a Number. The result is always Unit.INSTANCE.
        Content((Composer) obj, ((Number) obj2).intValue());
        // The same Unit.INSTANCE is returned whether the body ran or was skipped.
        return Unit.INSTANCE;
    }
}
