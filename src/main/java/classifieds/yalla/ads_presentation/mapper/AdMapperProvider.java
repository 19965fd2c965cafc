/*
 * Stateless Dagger factory for CompletenessMapper. getInstance returns one shared factory, created
 * on first use through the holder class, while get() and newInstance still build a new mapper on
 * every call.
 */
package classifieds.yalla.ads_presentation.mapper;

import dagger.internal.Factory;

public final class AdMapperProvider implements Factory {

    private static final class InstanceHolder {
        private static final AdMapperProvider INSTANCE = new AdMapperProvider();

        private InstanceHolder() {
        }
    }

    public static AdMapperProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static CompletenessMapper newInstance() {
        return new CompletenessMapper();
    }

    @Override // dagger.internal.Provider
    public CompletenessMapper get() {
        return newInstance();
    }
}
