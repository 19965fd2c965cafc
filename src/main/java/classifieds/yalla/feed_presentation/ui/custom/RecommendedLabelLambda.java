package classifieds.yalla.feed_presentation.ui.custom;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import classifieds.yalla.design_system.design.compose.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import localization.StringResources;

import strings.StringIds;

/**
 * Label content for recommended items. It resolves the localized recommended string and draws it
 * with the theme's text style.
 */
final class RecommendedLabelLambda implements Function2 {

    public static final RecommendedLabelLambda INSTANCE = new RecommendedLabelLambda();

    RecommendedLabelLambda() {
    }

    public final void content(Composer composer, int changed) {
        // The early return happens only when the low two bits of changed equal 2 and composer.getSkipping()
        // is true; on that pass nothing is drawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // ComposerKt.Q and ComposerKt.P sit behind the same ComposerKt.isTraceInProgress() check, so each Q call
        // has a matching P.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(450815543, changed, -1, "classifieds.yalla.feed_presentation.ui.custom.ComposableSingletons$CustomFeedControllerKt.lambda-1.<anonymous> (CustomFeedController.kt:67)");
        }
        String str = StringResources.stringResource(StringIds.ad_page_recommended, composer, 0);
        TextKt.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.INSTANCE.getTypography(composer, AppTheme.$stable).getTextStyle(), composer, 0, 0, 65534);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
