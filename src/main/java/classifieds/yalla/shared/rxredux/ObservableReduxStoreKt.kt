package classifieds.yalla.shared.rxredux

import V9.k_2

import ga.a_2

/**
 * Wraps this event stream into an [ObservableReduxStore] whose initial state
 * is taken from [initialStateSupplier].
 *
 * @param initialStateSupplier
 * @param sideEffects
 * @param reducer
 */
fun <State : Any, Event : Any, Command> k_2<Event>.createStore(
  initialStateSupplier: () -> State,
  sideEffects: Iterable<ObservableReduxSideEffect<State, Event, Command>>,
  reducer: ObservableReduxReducer<State, Event>,
): k_2<State> {
  // The supplier is passed through unevaluated. reduxStore wraps a fixed initialState, so that
  // supplier returns the same instance on every call.
  return a_2.n(ObservableReduxStore(initialStateSupplier, this, sideEffects, reducer))
}

/**
 * Wraps this event stream into an [ObservableReduxStore] starting from [initialState].
 *
 * @param initialState
 * @param sideEffects
 * @param reducer
 */
fun <State : Any, Event : Any, Command> k_2<Event>.reduxStore(
  initialState: State,
  sideEffects: Iterable<ObservableReduxSideEffect<State, Event, Command>>,
  reducer: ObservableReduxReducer<State, Event>,
): k_2<State> = createStore({ initialState }, sideEffects, reducer)
