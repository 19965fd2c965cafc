package classifieds.yalla.shared.conductor

/**
 * View type of the MVP screens whose presenters extend BasePresenter2.
 */
interface MvpView : ViewMarker
