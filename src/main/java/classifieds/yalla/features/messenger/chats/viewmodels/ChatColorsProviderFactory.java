/*
 * Dagger factory for ChatColorsProvider with no dependencies, kept as one shared factory instance,
 * while each get() returns a new ChatColorsProvider.
 */
package classifieds.yalla.features.messenger.chats.viewmodels;

import dagger.internal.Factory;

public final class ChatColorsProviderFactory implements Factory<ChatColorsProvider> {

    /**
     * The holder class is initialized, and INSTANCE created, only on first access from
     * getInstance.
     */
    private static final class InstanceHolder {
        static final ChatColorsProviderFactory INSTANCE = new ChatColorsProviderFactory();
    }

    public static ChatColorsProviderFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ChatColorsProvider provideChatColorsProvider() {
        return new ChatColorsProvider();
    }

    @Override
    public ChatColorsProvider get() {
        return provideChatColorsProvider();
    }
}
