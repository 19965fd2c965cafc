/*
 * Makes VKAuthenticator objects, which need no dependencies. create returns the one shared factory
 * from the holder class, and every get call builds a new authenticator through newInstance.
 */
package classifieds.yalla.features.auth.social.vk;

public final class VKAuthenticatorFactory implements dagger.internal.Factory<VKAuthenticator> {
    public static VKAuthenticatorFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static VKAuthenticator newInstance() {
        return new VKAuthenticator();
    }

    @Override
    public VKAuthenticator get() {
        return newInstance();
    }

    private static abstract class SingletonHolder {
        static final VKAuthenticatorFactory INSTANCE = new VKAuthenticatorFactory();
    }
}
