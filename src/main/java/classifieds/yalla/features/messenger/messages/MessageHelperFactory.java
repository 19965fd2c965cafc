package classifieds.yalla.features.messenger.messages;

import feed.DividerRenderer;

import qb.c_2;
import qb.f_2;

/**
 * Provides MediaVMMapper built from one DividerRenderer. A new mapper is created on every get().
 */
public final class MessageHelperFactory implements c_2<MediaVMMapper> {

    private final f_2<DividerRenderer> helperProvider;

    public MessageHelperFactory(
            f_2<DividerRenderer> helperProvider
    ) {
        this.helperProvider = helperProvider;
    }

    public static MessageHelperFactory create(f_2<DividerRenderer> helperProvider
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
