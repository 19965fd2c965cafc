/*
 * Adapts a stored composable lambda to the two-argument composable shape. The generic invoke
 * unboxes the change flags and calls invoke(Composer, int), which runs moreItemsView unless the
 * composer allows skipping.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

final class MoreItemsPlaceable extends Lambda implements Function2 {
    private final Function2 moreItemsView;

    MoreItemsPlaceable(Function2 moreItemsView) {
        super(2);
        this.moreItemsView = moreItemsView;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The body is skipped only when changed & 11 equals 2 and composer.getSkipping() is true; then
        // composer.skipToGroupEnd() runs. For example, changed 2 or 6 gives 2.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            // traceEventStart and traceEventEnd each run only while tracing is in progress, so
            // keep the two checks paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(387323846, changed, -1, "classifieds.yalla.shared.compose.widgets.ChipsGrid.<anonymous>.<anonymous>.<anonymous> (Widgets.kt:1146)");
            }
            // Passes 0 instead of this call's changed flags, so none of the caller's change
            // information reaches moreItemsView.
            this.moreItemsView.invoke(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
