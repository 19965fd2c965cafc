/*
 * Dagger factory for UtpDeliveryDelegateImpl, which takes a UtpGetDeliveryUseCase, a
 * UtpTimerDelegate and an AppCoroutineScope in that order. get pulls one value from each provider
 * per call, casts it and hands all three to newInstance, so each call creates a new delegate.
 */
package classifieds.yalla.utp_presentation.delegate;

import app.scope.AppCoroutineScope;

import classifieds.yalla.utp.domain.use_case.UtpGetDeliveryUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UtpDeliveryDelegateImplFactory implements Factory {
    /**
     * Supplies the AppCoroutineScope, which get casts to that type.
     */
    private final Provider dispatchersProvider;
    private final Provider timerDelegateProvider;
    private final Provider useCaseProvider;

    /**
     * Order matches create and newInstance. With raw providers a swapped pair still compiles and
     * fails only when get casts.
     */
    public UtpDeliveryDelegateImplFactory(Provider useCaseProvider, Provider timerDelegateProvider, Provider dispatchersProvider) {
        this.useCaseProvider = useCaseProvider;
        this.timerDelegateProvider = timerDelegateProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    public static UtpDeliveryDelegateImplFactory create(Provider useCaseProvider, Provider timerDelegateProvider, Provider dispatchersProvider) {
        return new UtpDeliveryDelegateImplFactory(useCaseProvider, timerDelegateProvider, dispatchersProvider);
    }

    public static UtpDeliveryDelegateImpl newInstance(UtpGetDeliveryUseCase utpGetDeliveryUseCase, UtpTimerDelegate utpTimerDelegate, AppCoroutineScope appCoroutineScope) {
        return new UtpDeliveryDelegateImpl(utpGetDeliveryUseCase, utpTimerDelegate, appCoroutineScope);
    }

    @Override
    public UtpDeliveryDelegateImpl get() {
        return newInstance((UtpGetDeliveryUseCase) this.useCaseProvider.get(), (UtpTimerDelegate) this.timerDelegateProvider.get(), (AppCoroutineScope) this.dispatchersProvider.get());
    }
}
