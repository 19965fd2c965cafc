package app.alert.buttonlist;

import results.ResultHandler;

import inject.Factory;
import inject.Provider2;

/**
 * Every get() builds a new AlertButtonsListPresenter from the ResultHandler the provider returns.
 */
public final class AlertButtonsListFactory implements Factory {
    private final Provider2 dependencyProvider;

    public AlertButtonsListFactory(Provider2 provider2) {
        this.dependencyProvider = provider2;
    }

    public static AlertButtonsListFactory create(Provider2 provider2) {
        return new AlertButtonsListFactory(provider2);
    }

    public static AlertButtonsListPresenter createWithBundle(ResultHandler resultHandler) {
        return new AlertButtonsListPresenter(resultHandler);
    }

    @Override // inject.Provider2
    public AlertButtonsListPresenter get() {
        // The cast throws ClassCastException if the provider returns anything other than a
        // ResultHandler.
        return createWithBundle((ResultHandler) this.dependencyProvider.get());
    }
}
