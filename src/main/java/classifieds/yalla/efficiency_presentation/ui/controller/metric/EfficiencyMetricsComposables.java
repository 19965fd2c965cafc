/*
 * Holds the two composable wrappers used by the profile-metrics screen: one for the close icon and
 * one for the upgrade-profile text. Both are created once at class initialization.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.metric;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class EfficiencyMetricsComposables {
    public static final EfficiencyMetricsComposables INSTANCE = new EfficiencyMetricsComposables();
    /**
     * Key -1204521007 must stay equal to the trace key inside CloseIconLambda.
     */
    private static Function2 closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-1204521007, false, CloseIconLambda.INSTANCE);
    /**
     * Key -1944445790 matches the trace key in UpgradeProfileTextLambda.
     */
    private static Function2 upgradeProfileLambda = ComposableLambdaKt.composableLambdaInstance(-1944445790, false, UpgradeProfileTextLambda.INSTANCE);

    public final Function2 getCloseIconLambda() {
        return closeIconLambda;
    }

    public final Function2 getUpgradeProfileLambda() {
        return upgradeProfileLambda;
    }
}
