/*
 * Supplies CategoryMapBuilder objects through a factory with no dependencies. get() and
 * newUseCase() each build a new builder, while instance() returns one shared factory.
 */
package classifieds.yalla.categories.domain.usecase;

import dagger.internal.Factory;

public final class CategoryMapBuilderFactory implements Factory<CategoryMapBuilder> {

  /**
   * Nothing is cached, so two get() calls yield two distinct builders.
   */
  @Override
  public CategoryMapBuilder get() {
    return newUseCase();
  }

  public static CategoryMapBuilderFactory instance() {
    return InstanceHolder.INSTANCE;
  }

  public static CategoryMapBuilder newUseCase() {
    return new CategoryMapBuilder();
  }

  // Holds the shared factory instance, created on first access.
  private abstract static class InstanceHolder {
    static final CategoryMapBuilderFactory INSTANCE = new CategoryMapBuilderFactory();
  }
}
