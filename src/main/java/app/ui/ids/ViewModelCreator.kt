/*
 * Creates a ViewModel through the factory. It first calls the KClass-with-extras overload; if that
 * throws AbstractMethodError, it falls back to the Java-class-with-extras overload, and then to
 * the Java-class-only overload, which drops the extras.
 */
package app.ui.ids

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import kotlin.reflect.KClass

internal object ViewModelCreator {
  @Suppress("UNCHECKED_CAST")
  fun <T : ViewModel> create(
    factory: Factory,
    modelClass: KClass<T>,
    extras: CreationExtras
  ): T {
    try {
      return factory.create(modelClass, extras)
    } catch (e: AbstractMethodError) {
      try {
        return factory.create(modelClass.java, extras)
      } catch (e: AbstractMethodError) {
        return factory.create(modelClass.java)
      }
    }
  }
}
