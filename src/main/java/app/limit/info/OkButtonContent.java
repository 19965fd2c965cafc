/*
 * Renders the OK-thanks button label as the body of a composable lambda. The string for
 * StringIds.profile__ok_thanks is resolved first. It is then passed to TextKt.a with the theme's
 * primary text colour and button typography, both read through AppTheme with the current composer.
 */
package app.limit.info;

import kotlin.Unit;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources.StringIds;

import classifieds.yalla.design_system.design.compose.AppTheme;

import kotlin.jvm.functions.Function2;

final class OkButtonContent implements Function2 {
    public static final OkButtonContent INSTANCE = new OkButtonContent();

    public final void Content(Composer $composer, int $changed) {
        int $dirty = $changed;
        // Same gate as CloseIconContent: the body is skipped only when ($dirty & 3) is 2 and
        // $composer.getSkipping() holds.
        if (($dirty & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The key 2031572637 matches the one ComposableSingletons uses when wrapping this
                // lambda.
                ComposerKt.traceEventStart(2031572637, $dirty, -1, "classifieds.yalla.features.profile.my.business.management.categoty_limit.info_pages.ComposableSingletons$LimitInfoPagesControllerKt.lambda-2.<anonymous> (LimitInfoPagesController.kt:90)");
            }
            // The text is resolved through the composer inside the group, so it is read only when
            // the body actually runs.
            String text = o8.a_2.a(StringIds.profile__ok_thanks, $composer, 0);
            TextKt.a(text, null, AppTheme.INSTANCE.getColors($composer, AppTheme.$stable).getText().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.INSTANCE.getTypography($composer, AppTheme.$stable).getButton(), $composer, 0, 0, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Unlike CloseIconContent, which returns early, this uses an else branch; the
            // behaviour is the same.
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument must be a Number, and its int value becomes $changed.
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
