/*
 * Holds the two settings-toolbar composables. Each is built once at class load from its singleton
 * body and handed out by the getters on INSTANCE.
 */
package classifieds.yalla.wallet.ui.controller.settings;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class WalletSettingsComposables {

    public static final WalletSettingsComposables INSTANCE = new WalletSettingsComposables();

    /**
     * Each key here is the same number its body passes to traceEventStart, so change both
     * together.
     */
    private static Function2 titleLambda = ComposableLambdaKt.composableLambdaInstance(1636446949, false, WalletSettingsTitleLambda.INSTANCE);
    private static Function2 backIconLambda = ComposableLambdaKt.composableLambdaInstance(-85530878, false, WalletSettingsBackIconLambda.INSTANCE);

    public final Function2 getTitleLambda() { return titleLambda; }

    public final Function2 getBackIconLambda() { return backIconLambda; }

}
