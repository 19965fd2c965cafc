/*
 * Factory that makes AlertButtonsListPresenter instances: get pulls a ResultHandler from the
 * stored provider and passes it to createWithBundle, which only calls the presenter constructor.
 */
package app.alert.buttonlist;

import results.ResultHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlertButtonsListFactory implements Factory {
    private final Provider dependencyProvider;

    public AlertButtonsListFactory(Provider provider2) {
        this.dependencyProvider = provider2;
    }

    public static AlertButtonsListFactory create(Provider provider2) {
        return new AlertButtonsListFactory(provider2);
    }

    public static AlertButtonsListPresenter createWithBundle(ResultHandler resultHandler) {
        return new AlertButtonsListPresenter(resultHandler);
    }

    @Override // dagger.internal.Provider
    public AlertButtonsListPresenter get() {
        // The provider is queried on each get call, so the handler is not cached here.
        return createWithBundle((ResultHandler) this.dependencyProvider.get());
    }
}
