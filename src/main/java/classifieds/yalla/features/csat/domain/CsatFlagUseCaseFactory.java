package classifieds.yalla.features.csat.domain;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.rating.csat.domain.use_case.CsatVisibilityUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Produces CsatVisibility from a visibility use case and a flag resolver. Each get() makes a
 * new instance; the inner objects are whatever the providers hand out.
 */
public final class CsatFlagUseCaseFactory implements Factory<CsatVisibility> {
  private final Provider<CsatVisibilityUseCase> useCaseProvider;

  private final Provider<CompositeFlagStateResolver> resolverProvider;

  public CsatFlagUseCaseFactory(Provider<CsatVisibilityUseCase> useCaseProvider,
      Provider<CompositeFlagStateResolver> resolverProvider) {
    this.useCaseProvider = useCaseProvider;
    this.resolverProvider = resolverProvider;
  }

  public static CsatFlagUseCaseFactory create(
      Provider<CsatVisibilityUseCase> useCaseProvider,
      Provider<CompositeFlagStateResolver> resolverProvider) {
    return new CsatFlagUseCaseFactory(useCaseProvider, resolverProvider);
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
