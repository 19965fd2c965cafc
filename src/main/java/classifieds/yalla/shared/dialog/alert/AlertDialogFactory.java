/*
 * Supplies AlertDialogPresenter objects for dependency injection; each call to get reads a
 * ResultHandler from the stored provider and builds a new presenter around it.
 */
package classifieds.yalla.shared.dialog.alert;

import results.ResultHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlertDialogFactory implements Factory {
    private final Provider provider;

    public AlertDialogFactory(Provider provider) {
        this.provider = provider;
    }

    public static AlertDialogFactory create(Provider provider) {
        return new AlertDialogFactory(provider);
    }

    public static AlertDialogPresenter newInstance(ResultHandler resultHandler) {
        return new AlertDialogPresenter(resultHandler);
    }

    @Override
    public AlertDialogPresenter get() {
        // A provider yielding something other than a ResultHandler fails here with
        // ClassCastException.
        return newInstance((ResultHandler) this.provider.get());
    }
}
