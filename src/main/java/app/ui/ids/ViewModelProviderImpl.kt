package app.ui.ids

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory
import androidx.lifecycle.ViewModelStore
import app.cache2.ViewModelKeys
import kotlin.reflect.KClass

/**
 * Obtains [ViewModel]s from a [ViewModelStore], creating them with a [Factory] when the store
 * holds no instance of the requested class under the key.
 *
 * @property [store] the `ViewModelStore` instance this provider will use for the lifetime of the
 * provider or [ViewModel] instances obtained from the provider.
 * @property [factory] the factory used to instantiate new `ViewModels`
 * @property [extras] `ViewModelProvider` specific [CreationExtras]
 *
 * @constructor Creates ViewModelProviderImpl
 */
class ViewModelProviderImpl(
  private val store: ViewModelStore,
  private val factory: Factory,
  private val extras: CreationExtras,
) {
  /**
   * Returns the ViewModel stored under [key] or creates a new one and stores it there.
   *
   * @param [key] The key to use to identify the ViewModel.
   * @param [T] The type of ViewModel to return.
   * @param [modelClass] The ViewModel's class.
   *
   * @return A ViewModel that is an instance of the given type [T].
   */
  operator fun <T : ViewModel> get(modelClass: KClass<T>, key: String =  ViewModelKeys.canonicalKey(modelClass)): T {
    // The key defaults to the canonical key for modelClass, so one class shares one entry unless a
    // key is given.
    val viewModel = store[key]
    // isInstance is false for null, so a missing entry or one of another class leads to creation.
    if (modelClass.isInstance(viewModel)) {
      (factory as? OnRequeryFactory)?.onRequery(viewModel!!)
      return viewModel as T
    } else {
      // Works on a copy, so adding the key never changes the provider's own extras.
      val mutableExtras = MutableCreationExtras(extras)
      mutableExtras.set(ViewModelKeys.ViewModelKey, key)
      // The new instance replaces whatever entry was stored under the key.
      return ViewModelCreator.create(factory, modelClass, mutableExtras).also {
        store.put(key, it)
      }
    }
  }

}
