package app.loyalty2;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.resources.PainterResources;
import app.resources2.DrawableIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body for the activation screen's back icon, shared as a stateless singleton through
 * ActivationComposables.
 */
final class ActivationBackIconContent implements Function2 {
    public static final ActivationBackIconContent instance = new ActivationBackIconContent();

    ActivationBackIconContent() {
    }

    public final void render(Composer $composer, int $changed) {
        // Render unless the composer can skip this group
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            // Guarded separately from the end call below, like the title content.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-230114992, $changed, -1, "classifieds.yalla.features.payment.ppv.controller.activation.ComposableSingletons$ActivationControllerKt.lambda-2.<anonymous> (ActivationController.kt:67)");
            }
            // The icon image comes from DrawableIds.ic_back_arrow_thin, loaded through $composer.
            IconKt.a(PainterResources.painterResource(DrawableIds.ic_back_arrow_thin, $composer, 0), null, null, 0L, $composer, 48, 12);
            // Both branches return here, so skipToGroupEnd runs only when this group is skipped.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Leaves the previous icon in place when nothing requires recomposition.
        $composer.skipToGroupEnd();
    }

    /**
     * Unwraps Function2 arguments; p2 must be a Number holding the change bits.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
