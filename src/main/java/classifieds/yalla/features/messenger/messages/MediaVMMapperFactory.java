package classifieds.yalla.features.messenger.messages;

import ad.renderer.AdCellWidthCalculator;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Provides MediaVMMapper built from one AdCellWidthCalculator. A new mapper is created on every get().
 */
public final class MediaVMMapperFactory implements Factory<MediaVMMapper> {

    private final Provider<AdCellWidthCalculator> helperProvider;

    public MediaVMMapperFactory(
            Provider<AdCellWidthCalculator> helperProvider
    ) {
        this.helperProvider = helperProvider;
    }

    public static MediaVMMapperFactory create(Provider<AdCellWidthCalculator> helperProvider
    ) {
        return new MediaVMMapperFactory(helperProvider);
    }

    /**
     * This is static, so a mapper can be made without going through a provider.
     */
    public static MediaVMMapper provideMediaVMMapper(AdCellWidthCalculator dividerRenderer) {
        return new MediaVMMapper(dividerRenderer);
    }

    @Override
    public MediaVMMapper get() {
        return provideMediaVMMapper(helperProvider.get());
    }
}
