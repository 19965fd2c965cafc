/*
 * Supplies a ProfileItemsConsumer to the dependency graph. It takes a MessagesMapper from the held
 * provider and passes it to AppBindingsModule.INSTANCE.bindMessagesMapper.
 */
package app.di3;

import classifieds.yalla.efficiency_presentation.ui.controller.profile.ProfileItemsConsumer;
import classifieds.yalla.features.messenger.messages.MessagesMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileItemsConsumerFactory implements Factory<ProfileItemsConsumer> {
  private final Provider<MessagesMapper> provider;

  public ProfileItemsConsumerFactory(Provider<MessagesMapper> provider) {
    this.provider = provider;
  }

  @Override
  public ProfileItemsConsumer get() {
    // Each get() asks the provider again and calls the module method again, and nothing is cached
    // in this factory.
    return provideProfileItemsConsumer(provider.get());
  }

  public static ProfileItemsConsumerFactory create(Provider<MessagesMapper> provider) {
    return new ProfileItemsConsumerFactory(provider);
  }

  public static ProfileItemsConsumer provideProfileItemsConsumer(MessagesMapper messagesMapper) {
    // checkNotNullFromProvides throws a NullPointerException if the binding returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindMessagesMapper(messagesMapper));
  }
}
