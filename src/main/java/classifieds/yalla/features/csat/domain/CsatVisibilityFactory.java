package classifieds.yalla.features.csat.domain;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.rating.csat.domain.use_case.CsatVisibilityUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Produces CsatVisibility from a visibility use case and a flag resolver. Each get() makes a
 * new instance; the inner objects are whatever the providers hand out.
 */
public final class CsatVisibilityFactory implements Factory<CsatVisibility> {
  private final Provider<CsatVisibilityUseCase> useCaseProvider;

  private final Provider<CompositeFlagStateResolver> resolverProvider;

  public CsatVisibilityFactory(Provider<CsatVisibilityUseCase> useCaseProvider,
      Provider<CompositeFlagStateResolver> resolverProvider) {
    this.useCaseProvider = useCaseProvider;
    this.resolverProvider = resolverProvider;
  }

  public static CsatVisibilityFactory create(
      Provider<CsatVisibilityUseCase> useCaseProvider,
      Provider<CompositeFlagStateResolver> resolverProvider) {
    return new CsatVisibilityFactory(useCaseProvider, resolverProvider);
  }

  public static CsatVisibility newCsatFlagUseCase(CsatVisibilityUseCase useCase,
      CompositeFlagStateResolver resolver) {
    // Use case first, then resolver; the types differ, so a swap fails to compile.
    return new CsatVisibility(useCase, resolver);
  }

  @Override
  public CsatVisibility get() {
    return newCsatFlagUseCase(useCaseProvider.get(), resolverProvider.get());
  }
}
