/*
 * Dagger factory that turns one injected ResultHandler into an AlertListDialogPresenter. create is
 * a static alias for the constructor. newInstance lets callers build a presenter from a handler
 * they already hold, bypassing the provider, and get routes through it as well.
 */
package dialog.alertlist;

import results.ResultHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlertListPresenterFactory implements Factory {
    private final Provider dependencyProvider;

    public AlertListPresenterFactory(Provider provider2) {
        this.dependencyProvider = provider2;
    }

    public static AlertListPresenterFactory create(Provider provider2) {
        return new AlertListPresenterFactory(provider2);
    }

    public static AlertListDialogPresenter newInstance(ResultHandler resultHandler) {
        return new AlertListDialogPresenter(resultHandler);
    }

    @Override // dagger.internal.Factory
    public AlertListDialogPresenter get() {
        // Every get reads the ResultHandler from the provider and builds a new
        // AlertListDialogPresenter.
        return newInstance((ResultHandler) this.dependencyProvider.get());
    }
}
