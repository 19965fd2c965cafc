/*
 * Dagger-style factory that builds CacheInspector from nine Providers, one per constructor
 * argument. The providers are stored unresolved at construction and are only read when get() is
 * called. Each get() asks every provider for a value and passes the results to the constructor in
 * its declared parameter order. The factory itself keeps no instance, so the Singleton annotation
 * on CacheInspector is not enforced here.
 */
package classifieds.yalla.model.users;

import dagger.internal.Factory;

import classifieds.yalla.data.storage.AdsStorage;
import classifieds.yalla.features.category.CategoryRepository;
import classifieds.yalla.features.chats.list.ChatOperations;
import classifieds.yalla.features.location.CurrencyRepository;
import classifieds.yalla.features.location.InMemParamsStorage;
import classifieds.yalla.features.location.LocationStorage;
import classifieds.yalla.features.upload.images.DraftStorage;
import classifieds.yalla.shared.bus.events.ActivityResultEmitter;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Each field holds the provider for the CacheInspector constructor parameter of the same position.
 */
public final class CacheInspector_Factory implements Factory<CacheInspector> {
  private final Provider<AdsStorage> adsStorageProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<InMemParamsStorage> inMemParamsStorageProvider;
  private final Provider<LocationStorage> locationStorageProvider;
  private final Provider<CurrencyRepository> getParamsOperationsProvider;
  private final Provider<ChatOperations> chatOperationsProvider;
  private final Provider<CategoryRepository> categoryOperationsProvider;
  private final Provider<DraftStorage> imageUploadOperationsProvider;
  private final Provider<ActivityResultEmitter> eventBusProvider;

  /**
   * The null checks are plain Java asserts, so they run only when assertions are enabled.
   * Otherwise a null provider is stored and fails later with a NullPointerException inside get().
   */
  public CacheInspector_Factory(
      Provider<AdsStorage> adsStorageProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<InMemParamsStorage> inMemParamsStorageProvider,
      Provider<LocationStorage> locationStorageProvider,
      Provider<CurrencyRepository> getParamsOperationsProvider,
      Provider<ChatOperations> chatOperationsProvider,
      Provider<CategoryRepository> categoryOperationsProvider,
      Provider<DraftStorage> imageUploadOperationsProvider,
      Provider<ActivityResultEmitter> eventBusProvider) {
    assert adsStorageProvider != null;
    this.adsStorageProvider = adsStorageProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert inMemParamsStorageProvider != null;
    this.inMemParamsStorageProvider = inMemParamsStorageProvider;
    assert locationStorageProvider != null;
    this.locationStorageProvider = locationStorageProvider;
    assert getParamsOperationsProvider != null;
    this.getParamsOperationsProvider = getParamsOperationsProvider;
    assert chatOperationsProvider != null;
    this.chatOperationsProvider = chatOperationsProvider;
    assert categoryOperationsProvider != null;
    this.categoryOperationsProvider = categoryOperationsProvider;
    assert imageUploadOperationsProvider != null;
    this.imageUploadOperationsProvider = imageUploadOperationsProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Returns a new CacheInspector on every call, with nothing cached. The argument order must match
   * the CacheInspector constructor exactly. Swapping two same-typed providers would still compile,
   * but would inject the wrong instance.
   */
  @Override
  public CacheInspector get() {
    return new CacheInspector(
        adsStorageProvider.get(),
        schedulerProvider.get(),
        inMemParamsStorageProvider.get(),
        locationStorageProvider.get(),
        getParamsOperationsProvider.get(),
        chatOperationsProvider.get(),
        categoryOperationsProvider.get(),
        imageUploadOperationsProvider.get(),
        eventBusProvider.get());
  }

  /**
   * Static shortcut for the constructor that returns the same factory typed as Factory.
   */
  public static Factory<CacheInspector> create(
      Provider<AdsStorage> adsStorageProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<InMemParamsStorage> inMemParamsStorageProvider,
      Provider<LocationStorage> locationStorageProvider,
      Provider<CurrencyRepository> getParamsOperationsProvider,
      Provider<ChatOperations> chatOperationsProvider,
      Provider<CategoryRepository> categoryOperationsProvider,
      Provider<DraftStorage> imageUploadOperationsProvider,
      Provider<ActivityResultEmitter> eventBusProvider) {
    // Builds the same factory as the constructor, so its asserts apply here too.
    return new CacheInspector_Factory(
        adsStorageProvider,
        schedulerProvider,
        inMemParamsStorageProvider,
        locationStorageProvider,
        getParamsOperationsProvider,
        chatOperationsProvider,
        categoryOperationsProvider,
        imageUploadOperationsProvider,
        eventBusProvider);
  }
}
