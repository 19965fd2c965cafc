package classifieds.yalla.bonuses_supplier_presentation.screens.failure;

import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources2.DrawableIds;

import kotlin.jvm.functions.Function2;

/* compiled from: BonusSupplierFailureController.kt */
final class BonusSupplierFailureComposableSingletons$CloseIconLambda implements Function2 {
    public static final BonusSupplierFailureComposableSingletons$CloseIconLambda INSTANCE = new BonusSupplierFailureComposableSingletons$CloseIconLambda();

    public final void Content(Composer composer, int changed) {
        // The body runs unless the low two bits of changed equal 2 and composer.getSkipping() is true. For
        // example, changed 6 gives 6 & 3 = 2. Otherwise composer.skipToGroupEnd() is called instead.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // ComposerKt.Q and ComposerKt.P are both gated by ComposerKt.isTraceInProgress() and must stay paired
            // around the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(805714682, changed, -1, "classifieds.yalla.bonuses_supplier_presentation.screens.failure.ComposableSingletons$BonusSupplierFailureControllerKt.lambda-1.<anonymous> (BonusSupplierFailureController.kt:100)");
            }
            ImageKt.Image(PainterResources_androidKt.painterResource(DrawableIds.ic_close_steel, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // obj2 must be a Number, or the cast throws. The return value is always the same static
        // Unit.INSTANCE.
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
