package app.di3;

import ad.renderer.FeedUiDataHolder;
import feedui.FeedUiDataSource;

public final class DataSourceProvider implements qb.c_2<FeedUiDataSource> {
  private final qb.f_2<FeedUiDataHolder> factory;

  public DataSourceProvider(qb.f_2<FeedUiDataHolder> factory) {
    this.factory = factory;
  }

  public static DataSourceProvider create(qb.f_2<FeedUiDataHolder> factory) {
    return new DataSourceProvider(factory);
  }

  public static FeedUiDataSource provideDataSource(FeedUiDataHolder instance) {
    return (FeedUiDataSource) qb.e_2.f(AppBindingsModule.INSTANCE.bindFeedUiDataHolder(instance));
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
