package classifieds.yalla.shared.conductor

/**
 * Presenter base named by the MVP screens that take their view type as V; the lifecycle lives in
 * BasePresenter.
 */
abstract class BasePresenter2<V> : BasePresenter<V>()
