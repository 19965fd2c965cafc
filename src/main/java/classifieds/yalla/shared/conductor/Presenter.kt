package classifieds.yalla.shared.conductor

/**
 * Presenter base named by screens that take their view type as V; the lifecycle lives in
 * BasePresenter.
 */
abstract class Presenter<V> : BasePresenter<V>()
