package classifieds.yalla.shared.dialog.alert;

import result.ResultHandler;

import inject.Factory;
import inject.Provider2;

/**
 * Each get() builds a separate AlertDialogPresenter. It wraps the ResultHandler the provider
 * returns for that call.
 */
public final class AlertDialogFactory implements Factory {
    private final Provider2 provider;

    public AlertDialogFactory(Provider2 provider) {
        this.provider = provider;
    }

    public static AlertDialogFactory create(Provider2 provider) {
        return new AlertDialogFactory(provider);
    }

    public static AlertDialogPresenter newInstance(ResultHandler resultHandler) {
        return new AlertDialogPresenter(resultHandler);
    }

    @Override
    public AlertDialogPresenter get() {
        return newInstance((ResultHandler) this.provider.get());
    }
}
