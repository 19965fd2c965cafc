package classifieds.yalla.shared

/** Builds the value on first access and returns the same instance afterwards. */
fun <T> lazyLoader(initializer: () -> T): Lazy<T> = lazy(initializer)
