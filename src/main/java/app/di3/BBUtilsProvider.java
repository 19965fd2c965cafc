package app.di3;

import text.bbcode.BBCodeFormatter;
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils;

/**
 * Binds BBUtils as a BBCodeFormatter via AppBindingsModule. Each get() resolves BBUtils from the
 * wrapped factory first.
 */
public final class BBUtilsProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public BBUtilsProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static BBUtilsProvider create(qb.f_2 provider2) {
        return new BBUtilsProvider(provider2);
    }

    public static BBCodeFormatter provide(BBUtils bbUtils) {
        return (BBCodeFormatter) qb.e_2.f(AppBindingsModule.INSTANCE.bindBBUtils(bbUtils));
    }

    @Override
    public BBCodeFormatter get() {
        return provide((BBUtils) this.factory.get());
    }
}
