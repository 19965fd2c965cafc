/*
 * Supplies ProfileFeedFilterMapper instances. On each call get() fetches the categories-from-ids
 * use case and the localized resources from its two providers and passes them to newInstance.
 * create is a static shorthand for the constructor.
 */
package classifieds.yalla.features.profile.filter;

import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The raw Provider fields make the casts in get() unchecked. useCaseProvider must supply
 * GetCategoriesFromIdsUseCase and storageProvider LocalizedResources, or get() throws
 * ClassCastException.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public final class ProfileFeedFilterMapperFactory implements Factory<ProfileFeedFilterMapper> {
  public ProfileFeedFilterMapperFactory(Provider useCaseProvider,
      Provider storageProvider) {
    this.useCaseProvider = useCaseProvider;
    this.storageProvider = storageProvider;
  }

  private final Provider useCaseProvider;

  private final Provider storageProvider;

  @Override
  public ProfileFeedFilterMapper get() {
    // Arguments are evaluated left to right, so useCaseProvider is asked first. If its get()
    // throws, storageProvider is never called.
    return newInstance((GetCategoriesFromIdsUseCase) useCaseProvider.get(),(LocalizedResources) storageProvider.get());
  }

  public static ProfileFeedFilterMapperFactory create(Provider useCaseProvider,
      Provider storageProvider) {
    return new ProfileFeedFilterMapperFactory(useCaseProvider, storageProvider);
  }

  // newInstance bypasses the providers entirely. It forwards both objects to the
  // ProfileFeedFilterMapper constructor in the same order.
  public static ProfileFeedFilterMapper newInstance(GetCategoriesFromIdsUseCase useCase,
      LocalizedResources storage) {
    return new ProfileFeedFilterMapper(useCase, storage);
  }
}
