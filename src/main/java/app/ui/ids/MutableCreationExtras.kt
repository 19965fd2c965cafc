package app.ui.ids

/**
 * Implementation of [CreationExtras] which allows to overwrite values
 * @constructor Creates a [CreationExtras]
 * @param initialExtras a set of already created extras you want to reuse
 *
 */
class MutableCreationExtras constructor(
  initialExtras: CreationExtras = Empty
) : CreationExtras() {
  /**
   * Copies the entries into this map, so later set calls leave initialExtras unchanged.
   */
  init {
    // copy the values from provided initialExtras
    extras.putAll(initialExtras.extras)
  }

  /**
   * Store additional information required for creating view models.
   *
   * @param key identifier of the element
   * @param t element associated with the key
   */
  operator fun <T : Any> set(key: Key, t: T?) {
    // A null value is stored under the key rather than removing it.
    extras[key] = t
  }

  /**
   * Returns a value associated with [key] or `null`.
   *
   * @param key identifier of the element.
   * @return an element matching [key] or `null`.
   */
  override operator fun <T : Any> get(key: Key): T? {
    // A missing key and a stored null both give null.
    @Suppress("UNCHECKED_CAST")
    return extras[key] as? T
  }
}
