/*
 * Builds a ChatNotificationController from a ChatNotificationBundle argument plus a presenter,
 * Toaster and LocalizedResources, each from a raw provider. The bundle is checked first. The three
 * providers are queried only after the check passes, in the order presenter, Toaster, resources.
 */
package classifieds.yalla.features.messenger.trigger_chat;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import factory.instance.InstanceFactory;

import toast.Toaster;

import javax.inject.Provider;

public final class ChatNotificationControllerFactory implements InstanceFactory<ChatNotificationController> {
  private final Provider presenterProvider;

  /**
   * Raw provider whose result is cast to Toaster when a controller is built.
   */
  private final Provider refreshIntervalProvider;

  /**
   * Raw provider whose result is cast to LocalizedResources.
   */
  private final Provider storageProvider;

  public ChatNotificationControllerFactory(Provider presenterProvider,
      Provider refreshIntervalProvider, Provider storageProvider) {
    this.presenterProvider = presenterProvider;
    this.refreshIntervalProvider = refreshIntervalProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ChatNotificationController newInstanceWithArguments(Object args) {
    // null or any non-ChatNotificationBundle argument ends in IllegalArgumentException before any
    // provider runs.
    if (!(args instanceof ChatNotificationBundle)) {
      throw new IllegalArgumentException("Expected " + ChatNotificationBundle.class
          .getName() + ", but got '" + args + "' instead.");
    }
    // Because the providers are raw, swapping two of them compiles but throws ClassCastException
    // here.
    return new ChatNotificationController((ChatNotificationBundle) args, 
        (ChatNotificationPresenter)presenterProvider.get(),(Toaster)refreshIntervalProvider.get(),(LocalizedResources)storageProvider.get()
    );
  }
}
