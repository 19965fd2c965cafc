package classifieds.yalla.shared.rxredux

import io.reactivex.Observable

import io.reactivex.plugins.RxJavaPlugins

/**
 * Wraps this event stream into an [ObservableReduxStore] whose initial state
 * is taken from [initialStateSupplier].
 *
 * @param initialStateSupplier
 * @param sideEffects
 * @param reducer
 */
fun <State : Any, Event : Any, Command> Observable<Event>.createStore(
  initialStateSupplier: () -> State,
  sideEffects: Iterable<ObservableReduxSideEffect<State, Event, Command>>,
  reducer: ObservableReduxReducer<State, Event>,
): Observable<State> {
  // The supplier is passed through unevaluated. reduxStore wraps a fixed initialState, so that
  // supplier returns the same instance on every call.
  return RxJavaPlugins.onAssembly(ObservableReduxStore(initialStateSupplier, this, sideEffects, reducer))
}

/**
 * Wraps this event stream into an [ObservableReduxStore] starting from [initialState].
 *
 * @param initialState
 * @param sideEffects
 * @param reducer
 */
fun <State : Any, Event : Any, Command> Observable<Event>.reduxStore(
  initialState: State,
  sideEffects: Iterable<ObservableReduxSideEffect<State, Event, Command>>,
  reducer: ObservableReduxReducer<State, Event>,
): Observable<State> = createStore({ initialState }, sideEffects, reducer)
