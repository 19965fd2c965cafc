/*
 * Creates a RecoveryPassController from an argument that must be an AuthBundle. Each call combines
 * that bundle with a view model taken from the injected provider.
 */
package classifieds.yalla.features.auth.recovery;

import factory.instance.InstanceFactory;

import classifieds.yalla.features.auth.AuthBundle;

import javax.inject.Provider;

public final class RecoveryPassControllerFactory implements InstanceFactory {
    private final Provider<RecoveryPassViewModel> viewModelProvider;

    public RecoveryPassControllerFactory(Provider<RecoveryPassViewModel> provider) {
        this.viewModelProvider = provider;
    }

    @Override
    public RecoveryPassController newInstanceWithArguments(Object obj) {
        // Null fails this test as well and reaches the exception below. The view model provider is
        // not queried for rejected input.
        if (obj instanceof AuthBundle) {
            return new RecoveryPassController(this.viewModelProvider.get(), (AuthBundle)obj);
        }
        throw new IllegalArgumentException("Expected " + AuthBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
