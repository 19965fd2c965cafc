package inject;

import javax.inject.Provider;

public final class ProviderUtils {
    private ProviderUtils() {
    }

    /** Asks the provider for its value, typed as the caller needs it. */
    @SuppressWarnings("unchecked")
    public static <T> T resolve(Provider<?> provider) {
        return (T) provider.get();
    }
}
