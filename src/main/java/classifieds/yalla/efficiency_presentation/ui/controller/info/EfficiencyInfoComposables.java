/*
 * Holds the two composable wrappers for the info screen's toolbar slots, each built once when the
 * class initializes. Each wrapper pairs a shared lambda singleton with the key that lambda also
 * uses for tracing.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.info;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class EfficiencyInfoComposables {
    public static final EfficiencyInfoComposables INSTANCE = new EfficiencyInfoComposables();
    /**
     * Key 619135841 matches the traceEventStart key in ToolbarTitleLambda.
     */
    private static Function2 toolbarTitleLambda = ComposableLambdaKt.composableLambdaInstance(619135841, false, ToolbarTitleLambda.INSTANCE);
    private static Function2 backArrowLambda = ComposableLambdaKt.composableLambdaInstance(686745188, false, BackArrowLambda.INSTANCE);

    public final Function2 getToolbarTitleLambda() {
        return toolbarTitleLambda;
    }

    /**
     * Returns the same wrapper on every call rather than building a new one.
     */
    public final Function2 getBackArrowLambda() {
        return backArrowLambda;
    }
}
