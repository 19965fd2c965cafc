package classifieds.yalla.features.messenger.messages;

import feed.DividerRenderer;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Provides MediaVMMapper built from one DividerRenderer. A new mapper is created on every get().
 */
public final class MessageHelperFactory implements Factory<MediaVMMapper> {

    private final Provider<DividerRenderer> helperProvider;

    public MessageHelperFactory(
            Provider<DividerRenderer> helperProvider
    ) {
        this.helperProvider = helperProvider;
    }

    public static MessageHelperFactory create(Provider<DividerRenderer> helperProvider
    ) {
        return new MessageHelperFactory(helperProvider);
    }

    /**
     * This is static, so a mapper can be made without going through a provider.
     */
    public static MediaVMMapper provideMessageHelper(DividerRenderer dividerRenderer) {
        return new MediaVMMapper(dividerRenderer);
    }

    @Override
    public MediaVMMapper get() {
        return provideMessageHelper(helperProvider.get());
    }
}
