/*
 * Holds one shared composable lambda, which wraps CompletenessIconLambda, is built once when the
 * class loads, and is handed out by getBackIcon.
 */
package classifieds.yalla.ads_presentation.ui.completeness;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class CompletenessComposables {

    public static final CompletenessComposables INSTANCE = new CompletenessComposables();

    /**
     * The key 2013007394 is the same one CompletenessIconLambda passes to traceEventStart.
     */
    private static Function2 backIcon = ComposableLambdaKt.composableLambdaInstance(2013007394, false, CompletenessIconLambda.INSTANCE);

    public final Function2 getBackIcon() {
        return backIcon;
    }
}
