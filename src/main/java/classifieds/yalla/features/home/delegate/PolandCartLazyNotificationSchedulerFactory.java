package classifieds.yalla.features.home.delegate;

import classifieds.yalla.features.notification.lazy.domain.use_case.StartOrSkipLazyNotificationWorkUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * This factory yields a PolandCartLazyNotificationScheduler. A new one is built
 * on each get() from the use case its single provider supplies.
 */
public final class PolandCartLazyNotificationSchedulerFactory implements Factory {
    private final Provider useCaseProvider;


    public PolandCartLazyNotificationSchedulerFactory(Provider provider) {
        this.useCaseProvider = provider;
    }

    public static PolandCartLazyNotificationSchedulerFactory create(Provider provider) {
        return new PolandCartLazyNotificationSchedulerFactory(provider);
    }

    public static PolandCartLazyNotificationScheduler newInstance(StartOrSkipLazyNotificationWorkUseCase useCase) {
        return new PolandCartLazyNotificationScheduler(useCase);
    }

    @Override
    public PolandCartLazyNotificationScheduler get() {
        return newInstance((StartOrSkipLazyNotificationWorkUseCase) useCaseProvider.get());
    }
}
