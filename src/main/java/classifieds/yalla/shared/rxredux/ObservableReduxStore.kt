package classifieds.yalla.shared.rxredux

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/** Turns the actions seen so far and the current state into more actions. */
typealias ObservableReduxSideEffect<State, Event, Command> = (actions: Observable<Event>, state: () -> State) -> Observable<out Command>

/** The next state from the current one and an action. */
typealias ObservableReduxReducer<State, Event> = (state: State, event: Event) -> State

/**
 * Emits the initial state, then for each action from upstream or from a side effect: reduces it,
 * emits the new state, and only then hands the action to the side effects. Actions are handled one
 * at a time; an error anywhere ends the stream.
 */
class ObservableReduxStore<State : Any, Event : Any, Command>(
    private val initialStateSupplier: () -> State,
    private val upstream: Observable<Event>,
    private val sideEffects: Iterable<ObservableReduxSideEffect<State, Event, Command>>,
    private val reducer: ObservableReduxReducer<State, Event>,
) : Observable<State>() {

    override fun subscribeActual(observer: Observer<in State>) {
        val disposables = CompositeDisposable()
        val actions = PublishSubject.create<Event>().toSerialized()
        val lock = Any()
        var state = initialStateSupplier()
        var done = false
        observer.onSubscribe(disposables)
        observer.onNext(state)

        // Ends the stream once: the first error or upstream completion wins.
        fun finish(signal: () -> Unit) = synchronized(lock) {
            if (!done) {
                done = true
                disposables.dispose()
                signal()
            }
        }

        fun fail(error: Throwable) = finish { observer.onError(error) }

        fun dispatch(event: Event) {
            synchronized(lock) {
                if (done) return
                state = reducer(state, event)
                observer.onNext(state)
            }
            actions.onNext(event)
        }

        sideEffects.forEach { sideEffect ->
            @Suppress("UNCHECKED_CAST")
            disposables.add(sideEffect(actions, { synchronized(lock) { state } }).subscribe({ dispatch(it as Event) }, ::fail))
        }
        disposables.add(upstream.subscribe(::dispatch, ::fail) { finish(observer::onComplete) })
    }
}
