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

    public static AlertListDialogController2 newInstance(ResultHandler resultHandler) {
        return new AlertListDialogController2(resultHandler);
    }

    @Override // dagger.internal.Factory
    public AlertListDialogController2 get() {
        // Every get reads the ResultHandler from the provider and builds a new
        // AlertListDialogController2.
        return newInstance((ResultHandler) this.dependencyProvider.get());
    }
}
