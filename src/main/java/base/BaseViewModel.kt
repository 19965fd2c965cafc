package base

import kotlinx.coroutines.CoroutineScope

/**
 * A conductor view model that hosts Orbit containers. viewModelScope is the scope its containers
 * run in; it lives from creation until onDestroy.
 */
abstract class BaseViewModel : classifieds.yalla.shared.conductor.ui.BaseViewModel() {

    val viewModelScope: CoroutineScope
        get() = presenterScope
}
