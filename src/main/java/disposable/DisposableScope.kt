package disposable

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Subscriptions that end together: clear() disposes them and keeps the scope usable, dispose()
 * ends the scope for good.
 */
class DisposableScope {
    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    operator fun plusAssign(disposable: Disposable) {
        add(disposable)
    }

    fun clear() {
        disposables.clear()
    }

    fun dispose() {
        disposables.dispose()
    }
}
