/*
 * Creates ChatController instances that need a per-screen ChatBundle argument alongside seven
 * injected dependencies. The constructor only holds the raw javax.inject providers. They are
 * resolved inside newInstanceWithArguments, which checks the argument type, fetches each
 * dependency and casts it to the type the controller constructor expects at that position.
 */
package classifieds.yalla.features.messenger.messages;

import ad.renderer.FeedUiDataHolder;

import app.permission.ReactivePermissionRequester;

import toast.Toaster;

import classifieds.yalla.domain.use_case.PermissionIssueTracker;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import factory.instance.InstanceFactory;

public final class ChatControllerFactory implements InstanceFactory {
  private final javax.inject.Provider presenterProvider;
  private final javax.inject.Provider accountProvider;
  private final javax.inject.Provider helperProvider;
  private final javax.inject.Provider useCaseProvider;
  private final javax.inject.Provider notifierProvider;
  private final javax.inject.Provider countryManagerProvider;
  private final javax.inject.Provider storageProvider;

  public ChatControllerFactory(
      javax.inject.Provider presenterProvider,
      javax.inject.Provider accountProvider,
      javax.inject.Provider helperProvider,
      javax.inject.Provider useCaseProvider,
      javax.inject.Provider notifierProvider,
      javax.inject.Provider countryManagerProvider,
      javax.inject.Provider storageProvider
  ) {
    this.presenterProvider = presenterProvider;
    this.accountProvider = accountProvider;
    this.helperProvider = helperProvider;
    this.useCaseProvider = useCaseProvider;
    this.notifierProvider = notifierProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ChatController newInstanceWithArguments(Object args) {
    // A null args fails this instanceof test, so it reaches the exception, whose message ends in
    // 'null'.
    if (args instanceof ChatBundle) {
      // The providers are untyped, so each cast is checked only here at runtime. A provider bound
      // to another type raises ClassCastException when a controller is created. Argument order
      // matters: the bundle goes second, between the presenter and the Toaster.
      return new ChatController((ChatPresenter) this.presenterProvider.get(),
          (ChatBundle) args,
          (Toaster) this.accountProvider.get(),
          (FeedUiDataHolder) this.helperProvider.get(),
          (PermissionIssueTracker) this.useCaseProvider.get(),
          (ReactivePermissionRequester) this.notifierProvider.get(),
          (CountryManager) this.countryManagerProvider.get(),
          (LocalizedResources) this.storageProvider.get()
      );
    }
    throw new IllegalArgumentException("Expected " + ChatBundle.class.getName() + ", but got '" + args + "' instead.");
  }
}
