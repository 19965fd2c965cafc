package app.loyalty2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.TextOverflow;

import app.storage.StringResources;

import classifieds.yalla.design_system.design.compose.AppTheme;
import classifieds.yalla.design_system.design.compose.Spacing;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import strings.StringIds;

/**
 * Composable body for the activation screen title. It is shared as a stateless singleton through
 * ActivationComposables.
 */
final class ActivationTitleContent implements Function2 {
    public static final ActivationTitleContent instance = new ActivationTitleContent();

    ActivationTitleContent() {
    }

    /**
     * $changed carries change bits from the caller; only its low two bits take part in the skip
     * decision here.
     */
    public final void render(Composer $composer, int $changed) {
        // Render unless the composer can skip this group
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            // Trace start and end are each guarded by their own check, so a trace that begins
            // mid-render skips only the start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1858736046, $changed, -1, "classifieds.yalla.features.payment.ppv.controller.activation.ComposableSingletons$ActivationControllerKt.lambda-1.<anonymous> (ActivationController.kt:57)");
            }
            // The text comes from StringIds.ppv_ad_activation and the style from the theme's title
            // typography. Both are read through $composer, so they follow the current resources
            // and theme.
            TextKt.a(StringResources.stringResource(StringIds.ppv_ad_activation, $composer, 0), PaddingKt.m(Modifier.Companion, 0.0f, 0.0f, Spacing.instance.getHorizontalSpacing(), 0.0f, 11, null), 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.b(), false, 1, 0, null, AppTheme.instance.getTypography($composer, AppTheme.$stable).getTitleStyle(), $composer, 0, 3120, 55292);
            // Both branches return here, so skipToGroupEnd runs only on the skip path.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Skip path: the group's earlier content is kept instead of being recomposed.
        $composer.skipToGroupEnd();
    }

    /**
     * Generic Function2 entry point. p1 must be a Composer and p2 a Number, or the casts throw.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        render((Composer) p1, ((Number) p2).intValue());
        // Unit is returned because the function has no result.
        return Unit.INSTANCE;
    }
}
