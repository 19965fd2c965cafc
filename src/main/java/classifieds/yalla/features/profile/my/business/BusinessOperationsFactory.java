/*
 * Supplies BusinessOperations instances. get resolves five providers in a fixed order, casts each
 * value and passes them through createOperations to the BusinessOperations constructor, building a
 * new object on every call.
 */
package classifieds.yalla.features.profile.my.business;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.shared.ImageResizer;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BusinessOperationsFactory implements Factory {

  private final Provider apiManagerTypeProvider;

  private final Provider storageProvider;

  private final Provider imageResizerProvider;

  private final Provider profileMapperProvider;

  /**
   * Named for business features, but get casts its value to CoroutineDispatchers, the fifth
   * constructor argument.
   */
  private final Provider currentBusinessFeaturesProvider;

  public BusinessOperationsFactory(
      Provider apiManagerType, Provider storage, Provider imageResizer,
      Provider profileMapper, Provider currentBusinessFeatures
  ) {
    apiManagerTypeProvider = apiManagerType;
    storageProvider = storage;
    imageResizerProvider = imageResizer;
    profileMapperProvider = profileMapper;
    currentBusinessFeaturesProvider = currentBusinessFeatures;
  }

  /**
   * The static counterpart of the constructor; it stores the providers unchanged and checks none
   * of them.
   */
  public static BusinessOperationsFactory create(
      Provider apiManagerType, Provider storage, Provider imageResizer,
      Provider profileMapper, Provider currentBusinessFeatures
  ) {
    return new BusinessOperationsFactory(apiManagerType, storage, imageResizer, profileMapper,
        currentBusinessFeatures);
  }

  /**
   * Forwards already-resolved dependencies in constructor order with no caching, so it can build
   * operations without any provider.
   */
  public static BusinessOperations createOperations(
      APIManagerType apiManagerType, BusinessStorage storage, ImageResizer imageResizer,
      BusinessProfileUiMapper profileMapper, CoroutineDispatchers currentBusinessFeatures
  ) {
    return new BusinessOperations(apiManagerType, storage, imageResizer, profileMapper,
        currentBusinessFeatures);
  }

  @Override
  public BusinessOperations get() {
    // A provider wired to the wrong type throws ClassCastException here, on first use rather than
    // at graph setup.
    return createOperations(
        (APIManagerType) apiManagerTypeProvider.get(),
        (BusinessStorage) storageProvider.get(),
        (ImageResizer) imageResizerProvider.get(),
        (BusinessProfileUiMapper) profileMapperProvider.get(),
        (CoroutineDispatchers) currentBusinessFeaturesProvider.get()
    );
  }
}
