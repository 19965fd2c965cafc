// Stand-in for Orbit MVI (org.orbit-mvi:orbit-core): not served by the registry; a small MVI container on StateFlow, a Channel and coroutines.
package org.orbitmvi.orbit

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import kotlin.coroutines.EmptyCoroutineContext

/** Holds the state and the one-shot side effects of one screen. */
interface Container<STATE : Any, SIDE_EFFECT : Any> {
    val stateFlow: StateFlow<STATE>
    val sideEffectFlow: Flow<SIDE_EFFECT>

    /** Runs intent in the container's scope; the returned job completes when it is done. */
    fun orbit(intent: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit): Job

    /** Runs intent on the calling thread and returns when it is done. */
    fun inlineOrbit(intent: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit)
}

interface ContainerHost<STATE : Any, SIDE_EFFECT : Any> {
    val container: Container<STATE, SIDE_EFFECT>
}

class RealSettingsBuilder {
    /** Receives what intents throw; without one, failures go to the parent scope's handler. */
    var exceptionHandler: CoroutineExceptionHandler? = null
}

/**
 * A container whose intents run in this scope (a failing intent does not cancel the others).
 * onCreate runs once, as the first intent, when the container is first used.
 */
fun <STATE : Any, SIDE_EFFECT : Any> CoroutineScope.container(
    initialState: STATE,
    buildSettings: RealSettingsBuilder.() -> Unit = {},
    onCreate: (suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit)? = null,
): Container<STATE, SIDE_EFFECT> = RealContainer(this, initialState, RealSettingsBuilder().apply(buildSettings), onCreate)

internal class RealContainer<STATE : Any, SIDE_EFFECT : Any>(
    parentScope: CoroutineScope,
    initialState: STATE,
    settings: RealSettingsBuilder,
    private var onCreate: (suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit)?,
) : Container<STATE, SIDE_EFFECT> {

    private val scope = CoroutineScope(
        parentScope.coroutineContext +
            SupervisorJob(parentScope.coroutineContext[Job]) +
            (settings.exceptionHandler ?: EmptyCoroutineContext)
    )
    private val state = MutableStateFlow(initialState)
    private val sideEffects = Channel<SIDE_EFFECT>(Channel.BUFFERED)
    private val sideEffectsOnce = sideEffects.receiveAsFlow()
    private val syntax = SimpleSyntax(state, sideEffects)

    override val stateFlow: StateFlow<STATE>
        get() = state.also { start() }

    override val sideEffectFlow: Flow<SIDE_EFFECT>
        get() = sideEffectsOnce.also { start() }

    override fun orbit(intent: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit): Job {
        start()
        return scope.launch { syntax.intent() }
    }

    override fun inlineOrbit(intent: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit) {
        start()
        runBlocking { syntax.intent() }
    }

    private fun start() {
        val block = synchronized(this) { onCreate.also { onCreate = null } } ?: return
        scope.launch { syntax.block() }
    }
}
