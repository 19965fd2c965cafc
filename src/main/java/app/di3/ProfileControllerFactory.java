package app.di3;

import classifieds.yalla.efficiency_presentation.ui.controller.profile.ProfileItemsConsumer;
import classifieds.yalla.features.messenger.messages.MessagesMapper;

import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Exposes a MessagesMapper as ProfileItemsConsumer through AppBindingsModule.bindMessagesMapper.
 */
public final class ProfileControllerFactory implements c_2<ProfileItemsConsumer> {
  private final f_2<MessagesMapper> provider;

  public ProfileControllerFactory(f_2<MessagesMapper> provider) {
    this.provider = provider;
  }

  @Override
  public ProfileItemsConsumer get() {
    // The mapper is fetched from the provider on every call, so instance reuse depends on that
    // provider.
    return provideProfileController(provider.get());
  }

  public static ProfileControllerFactory create(f_2<MessagesMapper> provider) {
    return new ProfileControllerFactory(provider);
  }

  public static ProfileItemsConsumer provideProfileController(MessagesMapper messagesMapper) {
    return e_2.f(AppBindingsModule.INSTANCE.bindMessagesMapper(messagesMapper));
  }
}
