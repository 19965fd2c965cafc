/*
 * Chooses a list column count inside a composition, from the screen width read through the local
 * Configuration.
 */
package classifieds.yalla.presentation_base.widget;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class LazyListTools {
    public static final int getNumberOfColumns(Composer composer, int i11) {
        composer.startReplaceGroup(-510716936);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-510716936, i11, -1, "classifieds.yalla.presentation_base.widget.getNumberOfColumnsLazyList (LazyListTools.kt:6)");
        }
        // A width of 600 dp or more gives 3 columns and anything narrower keeps 2; for example,
        // 600 gives 3 and 599 gives 2.
        boolean z11 = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp >= 600;
        int i12 = 2;
        if (z11) {
            i12 = 3;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // This must pair with the startReplaceGroup above on every path. That holds because the
        // method has no early return.
        composer.endReplaceGroup();
        return i12;
    }
}
