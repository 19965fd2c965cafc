/*
 * Creates GetAdFormattedDateUseCase from a DateTimeProcessor and a ResStorage, each obtained
 * through its own provider. create stores both providers. Every get call fetches one value from
 * each and hands them to newInstance, which invokes the constructor, so each call yields a
 * separate use case.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case;

import classifieds.yalla.features.location.DateTimeProcessor;
import classifieds.yalla.translations.data.local.ResStorage;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetAdFormattedDateUseCase_Factory implements Factory<GetAdFormattedDateUseCase> {
  private final Provider<DateTimeProcessor> dateTimeProcessorProvider;

  private final Provider<ResStorage> resStorageProvider;

  public GetAdFormattedDateUseCase_Factory(Provider<DateTimeProcessor> dateTimeProcessorProvider,
      Provider<ResStorage> resStorageProvider) {
    this.dateTimeProcessorProvider = dateTimeProcessorProvider;
    this.resStorageProvider = resStorageProvider;
  }

  @Override
  public GetAdFormattedDateUseCase get() {
    // Providers are consulted here rather than in the constructor, so creating the factory builds
    // neither dependency.
    return newInstance(dateTimeProcessorProvider.get(), resStorageProvider.get());
  }

  public static GetAdFormattedDateUseCase_Factory create(
      Provider<DateTimeProcessor> dateTimeProcessorProvider,
      Provider<ResStorage> resStorageProvider) {
    return new GetAdFormattedDateUseCase_Factory(dateTimeProcessorProvider, resStorageProvider);
  }

  public static GetAdFormattedDateUseCase newInstance(DateTimeProcessor dateTimeProcessor,
      ResStorage resStorage) {
    return new GetAdFormattedDateUseCase(dateTimeProcessor, resStorage);
  }
}
