package classifieds.yalla.features.messenger.data.db;

import android.content.Context;

import di.Factory;
import di.Provider2;

public final class TemplateMessagesStoreFactory implements Factory<TemplateMessagesProtoDataStore> {
  private final Provider2<Context> contextProvider;

  public TemplateMessagesStoreFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TemplateMessagesStoreFactory create(Provider2<Context> contextProvider) {
    return new TemplateMessagesStoreFactory(contextProvider);
  }

  /**
   * Creates a new data store on every call, using the Context the provider returns at that moment.
   */
  public static TemplateMessagesProtoDataStore newInstance(Context context) {
    return new TemplateMessagesProtoDataStore(context);
  }

  @Override
  public TemplateMessagesProtoDataStore get() {
    return newInstance(contextProvider.get());
  }
}
