/*
 * Builds a CommentingController from a CommentingBundle argument, pairing it with the
 * LocalizedResources and CommentingPresenter taken from the two providers on each call.
 */
package classifieds.yalla.features.freedom.comment;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class CommentingControllerFactory implements InstanceFactory {

    private final Provider storageProvider;

    private final Provider presenterProvider;

    public CommentingControllerFactory(Provider storageProvider, Provider presenterProvider) {
        this.storageProvider = storageProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override public CommentingController newInstanceWithArguments(Object arg) {
        // Only a CommentingBundle is accepted. A null argument also fails instanceof, so it
        // reaches the IllegalArgumentException, whose message then shows 'null'.
        if (arg instanceof CommentingBundle) {
            return new CommentingController(((CommentingBundle) arg),
                                            (LocalizedResources) storageProvider.get(),
                                            (CommentingPresenter) presenterProvider.get());
        }
        throw new IllegalArgumentException("Expected " + CommentingBundle.class.getName() + ", but got \'" + arg + "\' instead.");
    }

}
