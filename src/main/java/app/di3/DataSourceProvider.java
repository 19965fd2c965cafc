package app.di3;

import ad.renderer.FeedUiDataHolder;
import feedui.FeedUiDataSource;

public final class DataSourceProvider implements dagger.internal.Factory<FeedUiDataSource> {
  private final dagger.internal.Provider<FeedUiDataHolder> factory;

  public DataSourceProvider(dagger.internal.Provider<FeedUiDataHolder> factory) {
    this.factory = factory;
  }

  public static DataSourceProvider create(dagger.internal.Provider<FeedUiDataHolder> factory) {
    return new DataSourceProvider(factory);
  }

  public static FeedUiDataSource provideDataSource(FeedUiDataHolder instance) {
    return (FeedUiDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindFeedUiDataHolder(instance));
  }

  /**
   * Each call resolves the holder through the factory, so the data source is as shared as the
   * factory makes it.
   */
  @Override
  public FeedUiDataSource get() {
    return provideDataSource(factory.get());
  }
}
