package classifieds.yalla.bonuses_supplier_presentation.screens.splash;

import app.resources2.DrawableIds;

import kotlin.Unit;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

/* compiled from: BonusSupplierSplashController.kt */
final class BonusSupplierSplashComposableSingletons$CloseIconLambda implements Function2 {
    public static final BonusSupplierSplashComposableSingletons$CloseIconLambda INSTANCE = new BonusSupplierSplashComposableSingletons$CloseIconLambda();

    public final void Content(Composer composer, int changed) {
        // The body is emitted unless changed & 3 equals 2 and composer.getSkipping() is true. For example,
        // changed 2 or 6 qualifies.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Q and P both depend on ComposerKt.isTraceInProgress() and must remain paired around the icon.
                ComposerKt.traceEventStart(-1922723625, changed, -1, "classifieds.yalla.bonuses_supplier_presentation.screens.splash.ComposableSingletons$BonusSupplierSplashControllerKt.lambda-1.<anonymous> (BonusSupplierSplashController.kt:61)");
            }
            IconKt.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(DrawableIds.ic_close_steel, composer, 0), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // A non-Number second argument fails the cast.
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
