package app.inject

/**
 * A value resolved on the first get() and kept afterwards; the factories hand in a
 * dagger.internal.DoubleCheck.lazy(provider).
 */
typealias LazyProvider<T> = dagger.Lazy<T>
