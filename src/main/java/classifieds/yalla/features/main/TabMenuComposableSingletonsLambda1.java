/*
 * Adapts Compose's two-argument function call to renderContent, which applies the tab menu system
 * UI settings unless the composer reports that this group can be skipped.
 */
package classifieds.yalla.features.main;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import classifieds.yalla.shared.compose.widgets.AppBarsKt;

import kotlin.jvm.functions.Function2;

final class TabMenuComposableSingletonsLambda1 implements Function2 {
    public static final TabMenuComposableSingletonsLambda1 INSTANCE = new TabMenuComposableSingletonsLambda1();

    TabMenuComposableSingletonsLambda1() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument arrives boxed as a Number that carries the change flags, so anything
        // else would throw ClassCastException here.
        renderContent((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void renderContent(Composer composer, int changed) {
        // Skip path: for example, changed = 6 gives 6 & 3 = 2. If composer.getSkipping() also holds,
        // composer.skipToGroupEnd() runs and system UI is not set on this pass.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // This is the same key that TabMenuComposableSingletons registers the lambda under, so
            // trace events line up with that instance.
            ComposerKt.traceEventStart(-1116621519, changed, -1, "classifieds.yalla.features.main.ComposableSingletons$TabMenuControllerKt.lambda-1.<anonymous> (TabMenuController.kt:82)");
        }
        AppBarsKt.setSystemUiTabMenu(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
