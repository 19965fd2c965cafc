package dialog.alertlist;

import results.ResultHandler;

import di.Factory;
import di.Provider2;

public final class AlertListPresenterFactory implements Factory {
    private final Provider2 dependencyProvider;

    public AlertListPresenterFactory(Provider2 provider2) {
        this.dependencyProvider = provider2;
    }

    public static AlertListPresenterFactory create(Provider2 provider2) {
        return new AlertListPresenterFactory(provider2);
    }

    public static AlertListDialogController2 newInstance(ResultHandler resultHandler) {
        return new AlertListDialogController2(resultHandler);
    }

    @Override // di.Factory
    public AlertListDialogController2 get() {
        // Every get reads the ResultHandler from the provider and builds a new
        // AlertListDialogController2.
        return newInstance((ResultHandler) this.dependencyProvider.get());
    }
}
