@file:JvmName("ConductorViewModelExtensionsKt")

package classifieds.yalla.shared.presentation.viewmodel.conductor

import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.container
import org.orbitmvi.orbit.RealSettingsBuilder
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import base.BaseViewModel

/**
 * Builds an Orbit container in the view model's viewModelScope; with the default null onCreate, no
 * startup intent runs.
 */
fun <STATE : Any, SIDE_EFFECT : Any> BaseViewModel.container(
    initialState: STATE,
    buildSettings: RealSettingsBuilder.() -> Unit = { },
    onCreate: (suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit)? = null
): Container<STATE, SIDE_EFFECT> {
    return viewModelScope.container(initialState, buildSettings, onCreate)
}
