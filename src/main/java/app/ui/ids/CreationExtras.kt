package app.ui.ids

/**
 * Represents extended Creation information for [Factories][androidx.lifecycle.ViewModelProvider.Factory]
 *
 */
abstract class CreationExtras internal constructor() {
  /**
   * Key/value storage for various [CreationExtras].
   *
   * Keys are identifiers of the extras.
   */
  internal val extras = mutableMapOf<Key, Any?>()

  /**
   * Key for the elements in [CreationExtras]
   * @suppress
   */
  interface Key

  /**
   * Returns a value associated with [key] or `null`.
   *
   * @param key identifier of the element.
   * @return an element matching [key] or `null`.
   */
  abstract operator fun <T : Any> get(key: Key): T?

  /**
   * An empty [CreationExtras].
   *
   */
  object Empty : CreationExtras() {
    // Always null for any key; its extras map starts empty, so copying it adds nothing.
    override fun <T : Any> get(key: Key): T? = null
  }
}
