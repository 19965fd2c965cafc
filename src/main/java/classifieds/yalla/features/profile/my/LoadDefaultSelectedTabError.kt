package classifieds.yalla.features.profile.my

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

// Error handler of the default tab flow; the tabs are shown anyway.
internal suspend fun handleLoadDefaultSelectedTabError(presenter: ProfilePresenter, error: Throwable) {
    // This sets the same state as the success collector, so the tabs still appear when the flow
    // fails.
    presenter.setTabLoaded(true)
    presenter.getViewOrNull()?.setBusinessVisible(true)
    RxErrorReporter.logThrowable(error, RxCrimeScene.create())
}
