/*
 * Draws the ic_close drawable as an icon, as a singleton composable body. InfoComposables wraps it
 * under key -603230315, which is also the key of its trace event.
 */
package classifieds.yalla.loyalty_presentation.ui.popup_info;

import kotlin.Unit;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.resources.PainterResources;

import app.resources2.DrawableIds;

import kotlin.jvm.functions.Function2;

final class InfoCloseIconContent implements Function2 {
    public static final InfoCloseIconContent INSTANCE = new InfoCloseIconContent();

    /**
     * Skips only when changed & 3 equals 2 and the composer allows skipping. Changed 2 meets the
     * first test; changed 1 gives 1 & 3 = 1, so the icon is drawn.
     */
    public final void Content(Composer composer, int changed) {
        // Nothing changed and recomposition may be skipped
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-603230315, changed, -1, "classifieds.yalla.loyalty_presentation.ui.popup_info.ComposableSingletons$LoyaltyInfoDialogKt.lambda-1.<anonymous> (LoyaltyInfoDialog.kt:78)");
        }
        IconKt.a(
                PainterResources.painterResource(DrawableIds.ic_close, composer, 0),
                null,
                null,
                0L,
                composer,
                48,
                12
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A null or non-Number changed fails before any drawing; every call returns Unit.INSTANCE.
        Content((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }
}
