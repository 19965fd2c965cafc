/*
 * Turns the BBUtils from the wrapped provider into a BBCodeFormatter through
 * AppBindingsModule.bindBBUtils, doing one upstream lookup per get() call.
 */
package app.di3;

import text.bbcode.BBCodeFormatter;
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils;

public final class BBUtilsProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public BBUtilsProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static BBUtilsProvider create(dagger.internal.Provider provider2) {
        return new BBUtilsProvider(provider2);
    }

    /**
     * A null from bindBBUtils becomes a NullPointerException in checkNotNullFromProvides rather
     * than being handed to callers.
     */
    public static BBCodeFormatter provide(BBUtils bbUtils) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindBBUtils(bbUtils));
    }

    @Override
    public BBCodeFormatter get() {
        return provide((BBUtils) this.factory.get());
    }
}
