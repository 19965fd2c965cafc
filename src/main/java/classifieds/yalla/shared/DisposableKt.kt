package classifieds.yalla.shared

fun Gb.b_2.disposeIfNeeded() {
    // Skips dispose when isDisposed already reports true.
    if (!isDisposed) dispose()
}

fun Gb.a_2.addTo(disposable: Gb.b_2) {
    a(disposable)
}
