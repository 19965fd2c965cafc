package classifieds.yalla.features.messenger.widget;

import toast.Toaster;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class ChatWidgetControllerFactory implements InstanceFactory {
    private final Provider presenterProvider;
    private final Provider toasterProvider;

    public ChatWidgetControllerFactory(Provider presenterProvider, Provider toasterProvider) {
        this.presenterProvider = presenterProvider;
        this.toasterProvider = toasterProvider;
    }

    @Override // factory.instance.InstanceFactory
    public ChatWidgetController newInstanceWithArguments(Object obj) {
        if (obj instanceof ChatWidgetBundle) {
            return new ChatWidgetController((ChatWidgetPresenter) this.presenterProvider.get(), (ChatWidgetBundle) obj, (Toaster) this.toasterProvider.get());
        }
        throw new IllegalArgumentException("Expected " + ChatWidgetBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
