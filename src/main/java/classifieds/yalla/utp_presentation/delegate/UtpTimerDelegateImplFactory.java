/*
 * Dagger factory that builds a UtpTimerDelegateImpl around a TimerInteractor. get reads the
 * provider on every call, so each call returns a new delegate.
 */
package classifieds.yalla.utp_presentation.delegate;

import classifieds.yalla.timer.interactor.TimerInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UtpTimerDelegateImplFactory implements Factory {
    private final Provider timerInteractorProvider;

    public UtpTimerDelegateImplFactory(Provider timerInteractorProvider) {
        this.timerInteractorProvider = timerInteractorProvider;
    }

    public static UtpTimerDelegateImplFactory create(Provider timerInteractorProvider) {
        return new UtpTimerDelegateImplFactory(timerInteractorProvider);
    }

    /**
     * Used by get and by callers that already hold a TimerInteractor and need no Provider.
     */
    public static UtpTimerDelegateImpl newInstance(TimerInteractor timerInteractor) {
        return new UtpTimerDelegateImpl(timerInteractor);
    }

    @Override
    public UtpTimerDelegateImpl get() {
        return newInstance((TimerInteractor) this.timerInteractorProvider.get());
    }
}
