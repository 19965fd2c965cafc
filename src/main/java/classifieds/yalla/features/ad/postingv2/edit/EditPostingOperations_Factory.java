/*
 * Builds EditPostingOperations for Dagger from two providers, one for in-memory posting storage
 * and one for category operations. create wraps the providers, get resolves both and hands them to
 * newInstance, and newInstance calls the constructor.
 */
package classifieds.yalla.features.ad.postingv2.edit;

import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.features.category.CategoriesOperations;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EditPostingOperations_Factory implements Factory<EditPostingOperations> {
  private final Provider<PostingInMemStorage> postingStorageProvider;

  private final Provider<CategoriesOperations> categoriesOperationsProvider;

  public EditPostingOperations_Factory(
      Provider<PostingInMemStorage> postingStorageProvider,
      Provider<CategoriesOperations> categoriesOperationsProvider) {
    this.postingStorageProvider = postingStorageProvider;
    this.categoriesOperationsProvider = categoriesOperationsProvider;
  }

  /**
   * Both providers are called again on every get, so whether two operations objects share one
   * storage depends on how the storage provider is scoped, not on this factory.
   */
  @Override
  public EditPostingOperations get() {
    return newInstance(
        postingStorageProvider.get(), categoriesOperationsProvider.get());
  }

  public static EditPostingOperations_Factory create(
      Provider<PostingInMemStorage> postingStorageProvider,
      Provider<CategoriesOperations> categoriesOperationsProvider) {
    return new EditPostingOperations_Factory(postingStorageProvider, categoriesOperationsProvider);
  }

  public static EditPostingOperations newInstance(
      PostingInMemStorage postingStorage, CategoriesOperations categoriesOperations) {
    return new EditPostingOperations(postingStorage, categoriesOperations);
  }
}
