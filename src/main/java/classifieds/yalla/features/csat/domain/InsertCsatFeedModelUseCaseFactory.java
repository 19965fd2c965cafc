package classifieds.yalla.features.csat.domain;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.rating.csat.domain.use_case.BrasaTorVisibilityUseCase;

import qb.c_2;
import qb.f_2;

/**
 * Takes the same two inputs as CsatFlagUseCaseFactory but builds InsertCsatFeedModelUseCase. Each
 * get() makes a new object around what the providers return.
 */
public final class InsertCsatFeedModelUseCaseFactory implements c_2<InsertCsatFeedModelUseCase> {
  private final f_2<BrasaTorVisibilityUseCase> useCaseProvider;

  private final f_2<CompositeFlagStateResolver> resolverProvider;

  public InsertCsatFeedModelUseCaseFactory(
      f_2<BrasaTorVisibilityUseCase> useCaseProvider,
      f_2<CompositeFlagStateResolver> resolverProvider) {
    this.useCaseProvider = useCaseProvider;
    this.resolverProvider = resolverProvider;
  }

  public static InsertCsatFeedModelUseCaseFactory create(
      f_2<BrasaTorVisibilityUseCase> useCaseProvider,
      f_2<CompositeFlagStateResolver> resolverProvider) {
    return new InsertCsatFeedModelUseCaseFactory(useCaseProvider, resolverProvider);
  }

  public static InsertCsatFeedModelUseCase newInsertCsatFeedModelUseCase(
      BrasaTorVisibilityUseCase useCase, CompositeFlagStateResolver resolver) {
    // Argument order must follow the constructor: use case, then resolver.
    return new InsertCsatFeedModelUseCase(useCase, resolver);
  }

  @Override
  public InsertCsatFeedModelUseCase get() {
    return newInsertCsatFeedModelUseCase(useCaseProvider.get(), resolverProvider.get());
  }
}
