/*
 * Composable body for the failure screen's second shared lambda. Unless Compose may skip it, it
 * reads a resource string and the theme's body style and content color, and passes them to
 * TextKt.b. When tracing is on, trace events bracket that call.
 * BonusSupplierFailureComposableSingletons wraps the single INSTANCE as a composable lambda.
 */
package classifieds.yalla.bonuses_supplier_presentation.screens.failure;

import kotlin.Unit;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import classifieds.yalla.design_system.design.compose.AppTheme;

import kotlin.jvm.functions.Function2;

import strings.StringResources;

/* compiled from: BonusSupplierFailureController.kt */
final class BonusSupplierFailureComposableSingletons$TitleLambda implements Function2 {
    /**
     * The one shared instance, wrapped in BonusSupplierFailureComposableSingletons under key
     * 1000958024, the same key this body passes to traceEventStart.
     */
    public static final BonusSupplierFailureComposableSingletons$TitleLambda INSTANCE = new BonusSupplierFailureComposableSingletons$TitleLambda();

    public final void Content(Composer composer, int changed) {
        // The same low-two-bits test as the close icon: the title is emitted unless changed & 3 is
        // 2 and composer.getSkipping() is true.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1000958024, changed, -1, "classifieds.yalla.bonuses_supplier_presentation.screens.failure.ComposableSingletons$BonusSupplierFailureControllerKt.lambda-2.<anonymous> (BonusSupplierFailureController.kt:137)");
            }
            String text = o8.a_2.a(StringResources.freedom__donate_items, composer, 0);
            // Style and color both come from AppTheme with AppTheme.stable and the current
            // composer, so they follow whichever theme is active in this composition.
            TextStyle style = AppTheme.INSTANCE.getTypography(composer, AppTheme.stable).getBody();
            TextKt.b(text, null, AppTheme.INSTANCE.getColors(composer, AppTheme.stable).getContent().getValue(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a Number, or the casts throw ClassCastException.
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
