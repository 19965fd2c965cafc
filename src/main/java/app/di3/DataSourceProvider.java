/*
 * Supplies a CardColorProvider by handing a FeedUiDataHolder from its provider to
 * AppBindingsModule.bindFeedUiDataHolder. Consumers asking for a CardColorProvider get whatever
 * that module method returns for the holder.
 */
package app.di3;

import ad.renderer.FeedUiDataHolder;
import app.colors.CardColorProvider;

public final class DataSourceProvider implements dagger.internal.Factory<CardColorProvider> {
  private final dagger.internal.Provider<FeedUiDataHolder> factory;

  public DataSourceProvider(dagger.internal.Provider<FeedUiDataHolder> factory) {
    this.factory = factory;
  }

  public static DataSourceProvider create(dagger.internal.Provider<FeedUiDataHolder> factory) {
    return new DataSourceProvider(factory);
  }

  /**
   * A null result from the module raises an exception here rather than reaching callers.
   */
  public static CardColorProvider provideCardColorProvider(FeedUiDataHolder instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindFeedUiDataHolder(instance));
  }

  @Override
  public CardColorProvider get() {
    return provideCardColorProvider(factory.get());
  }
}
