/*
 * Exposes one composable lambda wrapping InfoCloseIconContent, built once when the class
 * initializes.
 */
package classifieds.yalla.loyalty_presentation.ui.popup_info;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class InfoComposables {
    public static final InfoComposables INSTANCE = new InfoComposables();

    /**
     * The key equals the trace key used in InfoCloseIconContent.
     */
    private static Function2 infoLambda = ComposableLambdaKt.composableLambdaInstance(-603230315, false, InfoCloseIconContent.INSTANCE);

    public final Function2 getInfoLambda() {
        return infoLambda;
    }
}
