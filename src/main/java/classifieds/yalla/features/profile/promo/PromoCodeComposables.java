/*
 * Builds one composable lambda when the class loads, wrapping the promo hint renderer, and hands
 * that same lambda to every caller through the getter.
 */
package classifieds.yalla.features.profile.promo;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class PromoCodeComposables {

    public static final PromoCodeComposables instance = new PromoCodeComposables();

    private static Function2 hintComposable = ComposableLambdaKt.composableLambdaInstance(2059501730, false, PromoHintComposable.instance);

    public final Function2 getHintComposable() {
        return hintComposable;
    }
}
