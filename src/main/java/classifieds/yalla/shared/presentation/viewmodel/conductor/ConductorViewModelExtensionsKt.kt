@file:JvmName("ConductorViewModelExtensionsKt")

package classifieds.yalla.shared.presentation.viewmodel.conductor

import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.container
import org.orbitmvi.orbit.RealSettingsBuilder
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import scope.ClubState

/**
 * Builds an Orbit container on the object returned by type(); with the default null onCreate, no
 * startup intent runs.
 */
fun <STATE : Any, SIDE_EFFECT : Any> ClubState.container(
    initialState: STATE,
    buildSettings: RealSettingsBuilder.() -> Unit = { },
    onCreate: (suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit)? = null
): Container<STATE, SIDE_EFFECT> {
    return type().container(initialState, buildSettings, onCreate)
}
