/*
 * Holds two composable lambdas as shared singletons. One renders the loyalty business block. The
 * other wraps that same block in the app theme for the intro preview.
 */
package classifieds.yalla.features.payment.ppv.renderers;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class LoyaltyIntroComposables {

    public static final LoyaltyIntroComposables INSTANCE = new LoyaltyIntroComposables();

    private static kotlin.jvm.functions.Function2 loyaltyWidgetContent = ComposableLambdaKt.composableLambdaInstance(-1622610056, false, LoyaltyWidgetContent.INSTANCE);

    /**
     * This is created after loyaltyWidgetContent in static init order. The wrapped content reads
     * the widget lambda back through INSTANCE only when it is invoked.
     */
    private static kotlin.jvm.functions.Function2 introPreviewContent = ComposableLambdaKt.composableLambdaInstance(788628738, false, LoyaltyIntroContent.INSTANCE);

    public final kotlin.jvm.functions.Function2 getLoyaltyWidgetContent() {
        return loyaltyWidgetContent;
    }

    public final kotlin.jvm.functions.Function2 getIntroPreviewContent() {
        return introPreviewContent;
    }
}
