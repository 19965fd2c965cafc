/*
 * Small RxJava 2 helpers: disposeIfNeeded checks isDisposed before disposing, and the addTo
 * variants register a disposable with a CompositeDisposable or a DisposableScope.
 */
package classifieds.yalla.shared

fun io.reactivex.disposables.Disposable.disposeIfNeeded() {
    if (!isDisposed) dispose()
}

fun io.reactivex.disposables.CompositeDisposable.addTo(disposable: io.reactivex.disposables.Disposable) {
    add(disposable)
}

/**
 * The JvmName stops this overload from clashing on the JVM with the addTo extension above, which
 * compiles to the same static signature.
 */
@JvmName("addDisposableTo")
fun addTo(compositeDisposable: io.reactivex.disposables.CompositeDisposable, disposable: io.reactivex.disposables.Disposable) {
    compositeDisposable.add(disposable)
}

fun addTo(scope: disposable.DisposableScope, disposable: io.reactivex.disposables.Disposable) {
    scope.add(disposable)
}
