/*
 * Dagger factory that creates a TemplateMessagesProtoDataStore from an Android Context.
 * newInstance lets a caller that already holds a Context skip the provider.
 */
package classifieds.yalla.features.messenger.data.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TemplateMessagesStoreFactory implements Factory<TemplateMessagesProtoDataStore> {
  private final Provider<Context> contextProvider;

  public TemplateMessagesStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TemplateMessagesStoreFactory create(Provider<Context> contextProvider) {
    return new TemplateMessagesStoreFactory(contextProvider);
  }

  public static TemplateMessagesProtoDataStore newInstance(Context context) {
    return new TemplateMessagesProtoDataStore(context);
  }

  @Override
  public TemplateMessagesProtoDataStore get() {
    // Nothing is cached here: every get asks the provider for a Context and returns a new store
    // built from it.
    return newInstance(contextProvider.get());
  }
}
