/*
 * Wires a CsatVisibilityUseCase and a CompositeFlagStateResolver into InsertCsatFeedModelUseCase
 * through dagger's Factory interface. get() pulls one value from each provider and delegates to
 * the static newInsertCsatFeedModelUseCase.
 */
package classifieds.yalla.features.csat.domain;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.rating.csat.domain.use_case.CsatVisibilityUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Takes the same two inputs as CsatVisibilityFactory but builds InsertCsatFeedModelUseCase. Each
 * get() makes a new object around what the providers return.
 */
public final class InsertCsatFeedModelUseCaseFactory implements Factory<InsertCsatFeedModelUseCase> {
  private final Provider<CsatVisibilityUseCase> useCaseProvider;

  private final Provider<CompositeFlagStateResolver> resolverProvider;

  public InsertCsatFeedModelUseCaseFactory(
      Provider<CsatVisibilityUseCase> useCaseProvider,
      Provider<CompositeFlagStateResolver> resolverProvider) {
    this.useCaseProvider = useCaseProvider;
    this.resolverProvider = resolverProvider;
  }

  public static InsertCsatFeedModelUseCaseFactory create(
      Provider<CsatVisibilityUseCase> useCaseProvider,
      Provider<CompositeFlagStateResolver> resolverProvider) {
    return new InsertCsatFeedModelUseCaseFactory(useCaseProvider, resolverProvider);
  }

  /**
   * This method is static so the use case can be built directly from values already in hand. It
   * passes the visibility use case first and the resolver second, matching the constructor's
   * order.
   */
  public static InsertCsatFeedModelUseCase newInsertCsatFeedModelUseCase(
      CsatVisibilityUseCase useCase, CompositeFlagStateResolver resolver) {
    return new InsertCsatFeedModelUseCase(useCase, resolver);
  }

  @Override
  public InsertCsatFeedModelUseCase get() {
    // useCaseProvider is evaluated before resolverProvider, following Java's left-to-right
    // argument order, so a failure in the first provider stops the second from being asked.
    return newInsertCsatFeedModelUseCase(useCaseProvider.get(), resolverProvider.get());
  }
}
