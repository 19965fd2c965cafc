package classifieds.yalla.shared

fun io.reactivex.disposables.Disposable.disposeIfNeeded() {
    // Skips dispose when isDisposed already reports true.
    if (!isDisposed) dispose()
}

fun io.reactivex.disposables.CompositeDisposable.addTo(disposable: io.reactivex.disposables.Disposable) {
    add(disposable)
}
