package classifieds.yalla.features.csat.domain;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.rating.csat.domain.use_case.BrasaTorVisibilityUseCase;

import qb.c_2;
import qb.f_2;

/**
 * Produces BrasaTorVisibility from a visibility use case and a flag resolver. Each get() makes a
 * new instance; the inner objects are whatever the providers hand out.
 */
public final class CsatFlagUseCaseFactory implements c_2<BrasaTorVisibility> {
  private final f_2<BrasaTorVisibilityUseCase> useCaseProvider;

  private final f_2<CompositeFlagStateResolver> resolverProvider;

  public CsatFlagUseCaseFactory(f_2<BrasaTorVisibilityUseCase> useCaseProvider,
      f_2<CompositeFlagStateResolver> resolverProvider) {
    this.useCaseProvider = useCaseProvider;
    this.resolverProvider = resolverProvider;
  }

  public static CsatFlagUseCaseFactory create(
      f_2<BrasaTorVisibilityUseCase> useCaseProvider,
      f_2<CompositeFlagStateResolver> resolverProvider) {
    return new CsatFlagUseCaseFactory(useCaseProvider, resolverProvider);
  }

  public static BrasaTorVisibility newCsatFlagUseCase(BrasaTorVisibilityUseCase useCase,
      CompositeFlagStateResolver resolver) {
    // Use case first, then resolver; the types differ, so a swap fails to compile.
    return new BrasaTorVisibility(useCase, resolver);
  }

  @Override
  public BrasaTorVisibility get() {
    return newCsatFlagUseCase(useCaseProvider.get(), resolverProvider.get());
  }
}
