/*
 * These are thin composable wrappers over Orbit's collectSideEffect and collectAsState for a
 * ContainerHost, and both collect while the lifecycle is at least STARTED by default.
 */
package classifieds.yalla.shared.presentation.viewmodel

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

@Composable
fun <S : Any, SE : Any> ContainerHost<S, SE>.composableEffect(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (SE) -> Unit,
) = collectSideEffect(state, action)

/**
 * Returns the container state as Compose State, so reading it recomposes on change.
 */
@Composable
fun <S : Any, SE : Any> ContainerHost<S, SE>.composableState(
    state: Lifecycle.State = Lifecycle.State.STARTED,
) = collectAsState(state)
