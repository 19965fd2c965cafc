/*
 * Resolves each incoming Adjust deep-link event into a link and hands it to the tab-menu
 * presenter. A loader stays visible while the link resolves, and any failure is logged.
 */
package classifieds.yalla.features.main

import app.events.AdjustDeepLinkEvent
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class AdjustDeepLinkEventCollector(private val presenter: TabMenuPresenter) : FlowCollector<AdjustDeepLinkEvent> {

    override suspend fun emit(value: AdjustDeepLinkEvent) {
        collectEvent(value)
    }

    suspend fun collectEvent(event: AdjustDeepLinkEvent) {
        // Both the success block and the error callback hide the loader. The loader is therefore
        // dismissed whether resolution finishes or the error callback runs.
        exceptionsHandler(
            coroutineBlock = {
                presenter.showLoader()

                val resolvedLink = withContext(presenter.coroutineDispatchers.default) {
                    // The event URL becomes a link, is turned into a string, then resolved on the
                    // presenter's default dispatcher, away from the collector's context.
                    presenter.deepLinkOperations.resolve(presenter.adjustLinkInteractor.toLink(event.url).toString())
                }

                presenter.appRouter.hideLoader()
                presenter.handleDeepLink(resolvedLink)
            },
            onError = { exception ->
                presenter.appRouter.hideLoader()
                RxErrorReporter.logThrowable(exception, RxCrimeScene.current())
            },
        )
    }
}
