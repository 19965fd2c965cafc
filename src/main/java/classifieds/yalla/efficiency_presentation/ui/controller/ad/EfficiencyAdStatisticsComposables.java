/*
 * Holds the three EfficiencyAdStatistics composable lambdas as static Function2 values.
 * composableLambdaInstance builds each one once, at class load, from the matching singleton, using
 * the same key that singleton passes to traceEventStart; the getters return those same objects.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.ad;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class EfficiencyAdStatisticsComposables {
    public static final EfficiencyAdStatisticsComposables INSTANCE = new EfficiencyAdStatisticsComposables();
    /**
     * The fields are static and set once, but the getters are instance methods reached through
     * INSTANCE.
     */
    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-752440945, false, EfficiencyAdStatisticsComposableLambda1.INSTANCE);
    private static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-478370668, false, EfficiencyAdStatisticsComposableLambda2.INSTANCE);
    private static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(1440649660, false, EfficiencyAdStatisticsComposableLambda3.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }

    public final Function2 getLambda3() {
        return lambda3;
    }
}
