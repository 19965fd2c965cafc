// Stand-in for Orbit MVI (org.orbit-mvi:orbit-core): not served by the registry; the intent DSL (state, reduce, postSideEffect, intent, blockingIntent).
package org.orbitmvi.orbit.syntax.simple

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.ContainerHost

/** The receiver of an intent: the current state, and the ways to change it or emit effects. */
class SimpleSyntax<STATE : Any, SIDE_EFFECT : Any> internal constructor(
    internal val stateFlow: MutableStateFlow<STATE>,
    internal val sideEffects: SendChannel<SIDE_EFFECT>,
) {
    val state: STATE get() = stateFlow.value
}

/** The receiver of a reducer: the state it starts from. */
class SimpleContext<STATE : Any> internal constructor(val state: STATE)

/** Replaces the state with what reducer makes of it, atomically. */
suspend fun <STATE : Any, SIDE_EFFECT : Any> SimpleSyntax<STATE, SIDE_EFFECT>.reduce(reducer: SimpleContext<STATE>.() -> STATE) {
    stateFlow.update { SimpleContext(it).reducer() }
}

/** Queues a one-shot effect for whoever collects the container's side effects. */
suspend fun <STATE : Any, SIDE_EFFECT : Any> SimpleSyntax<STATE, SIDE_EFFECT>.postSideEffect(sideEffect: SIDE_EFFECT) {
    sideEffects.send(sideEffect)
}

fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.intent(
    transformer: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit,
): Job = container.orbit(transformer)

/** Runs transformer before returning, so its reductions are in place when the call ends. */
fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.blockingIntent(
    transformer: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit,
) = container.inlineOrbit(transformer)
