package classifieds.yalla.presentation_base.widget;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

public abstract class LoadingUIKt {
    public static final void loadingUI(final boolean z11, Composer composer, final int i11) {
        int i12;
        Composer h11 = composer.startRestartGroup(-374856599);
        // Only when the caller left bits 1–2 of i11 clear are they filled in: 4 if h11.changed(z11) is
        // true, otherwise 2.
        if ((i11 & 6) == 0) {
            i12 = (h11.changed(z11) ? 4 : 2) | i11;
        } else {
            i12 = i11;
        }
        // When the low bits equal 2 and h11.getSkipping() returns true, the whole animation is skipped.
        if ((i12 & 3) == 2 && h11.getSkipping()) {
            h11.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-374856599, i12, -1, "classifieds.yalla.presentation_base.widget.LoadingUINew (LoadingUI.kt:14)");
            }
            // (i12 & 14) passes on only the bits that describe z11.
            AnimatedVisibilityKt.AnimatedVisibility(z11, null, EnterExitTransitionKt.o(null, 0.0f, 3, null), EnterExitTransitionKt.q(null, 0.0f, 3, null), null, LoadingUiComposables.INSTANCE.getContent(), h11, (i12 & 14) | 200064, 18);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Restarts reuse the caller's i11, not the computed i12.
        ScopeUpdateScope l11 = h11.endRestartGroup();
        if (l11 != null) {
            // re-runs this composable when its scope is recomposed
            l11.updateScope((obj, obj2) -> showLoadingUI(z11, i11, (Composer) obj, (Integer) obj2));
        }
    }

    private static final Unit showLoadingUI(boolean z11, int i11, Composer composer, int i12) {
        // Sets the lowest bit of the original flags before composing again. The i12 argument is
        // unused.
        loadingUI(z11, composer, RecomposeScopeImplKt.updateChangedFlags(i11 | 1));
        return Unit.INSTANCE;
    }
}
