/*
 * Builds GetAdRejectedStatusReasonUseCase from an AdRejectedInfoLinkStorage and a ResStorage, both
 * reached through providers held in final fields. create stores the providers without reading
 * them. Each get reads both and passes them in order to newInstance, which invokes the
 * constructor, so every call returns a distinct use case.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case;

import classifieds.yalla.features.ad.page.my.AdRejectedInfoLinkStorage;
import classifieds.yalla.translations.data.local.ResStorage;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetAdRejectedStatusReasonUseCase_Factory implements Factory<GetAdRejectedStatusReasonUseCase> {
  private final Provider<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorageProvider;

  private final Provider<ResStorage> resStorageProvider;

  public GetAdRejectedStatusReasonUseCase_Factory(
      Provider<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorageProvider,
      Provider<ResStorage> resStorageProvider) {
    this.adRejectedInfoLinkStorageProvider = adRejectedInfoLinkStorageProvider;
    this.resStorageProvider = resStorageProvider;
  }

  @Override
  public GetAdRejectedStatusReasonUseCase get() {
    // Both providers are read on every call rather than once, so any per-call behaviour of a
    // provider carries through to each use case.
    return newInstance(adRejectedInfoLinkStorageProvider.get(), resStorageProvider.get());
  }

  public static GetAdRejectedStatusReasonUseCase_Factory create(
      Provider<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorageProvider,
      Provider<ResStorage> resStorageProvider) {
    return new GetAdRejectedStatusReasonUseCase_Factory(adRejectedInfoLinkStorageProvider, resStorageProvider);
  }

  public static GetAdRejectedStatusReasonUseCase newInstance(
      AdRejectedInfoLinkStorage adRejectedInfoLinkStorage, ResStorage resStorage) {
    return new GetAdRejectedStatusReasonUseCase(adRejectedInfoLinkStorage, resStorage);
  }
}
