/*
 * Validates a comment, posts it through FreedomItemOperations inside presenterScope, and reports
 * the outcome to the view, the toaster and the router. setBundle must be called before
 * sendComment, because the comment is built from the bundle's id. The controller does this in
 * setupPresenter. View calls go through a nullable cast, so they are skipped while no view is
 * attached.
 */
package classifieds.yalla.features.freedom.comment

import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.features.freedom.FreedomItemOperations
import classifieds.yalla.features.freedom.model.Comment
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.business.validation.ValidationResult
import app.resources4.StringResources
import toast.Toaster

class CommentingPresenter(
        private val router: AppRouter,
        private val freedomOperations: FreedomItemOperations,
        private val commentValidator: CommentValidator,
        private val toaster: Toaster
) : BasePresenter<ViewMarker>() {

    private lateinit var bundle: CommentingBundle

    /**
     * The base view is cast here, and it is null when detached, which is why every call below uses
     * ?. instead of failing.
     */
    private val currentView: CommentingView?
        get() = view as CommentingView?

    fun sendComment(text: String) {
        // Validation runs synchronously before any coroutine starts. For example, empty text shows
        // the blank-field message inline, and no request is made.
        val validation: ValidationResult = commentValidator.validateText(text)
        when {
            validation.isError -> {
                currentView?.showMessage(validation.message)
            }
            else -> {
                // The field is cleared only after the request succeeds, so a failed send keeps
                // the input.
                presenterScope.launch {
                    exceptionsHandler({
                        // Progress is shown before the suspending call, and both the success path
                        // and the failure path hide it again.
                        currentView?.showProgress()
                        freedomOperations.addComment(
                                Comment(bundle.id, text)
                        )

                        currentView?.hideProgress()
                        currentView?.showEmptyState()
                        toaster.showSuccess(StringResources.freedom_comment_accepted)
                        // After a successful send, the router pops to its root rather than staying
                        // on this screen.
                        onBackPressed()
                    }, { throwable ->
                        currentView?.hideProgress()
                        // Every failure is logged, cancellations included, before the code decides
                        // which toast to show.
                        RxErrorReporter.logThrowable(throwable, RxCrimeScene.defaultScene())
                        // An API error shows its message, and a null message shows as an empty
                        // toast. Any other failure but a cancellation shows a general error.
                        if (throwable is BaseApiException) {
                            toaster.showError(throwable.message ?: "")
                        } else if (throwable !is CancellationException) {
                            toaster.showErrorResource(StringResources.all_error_something_happened)
                        }
                    })
                }
            }
        }
    }

    /**
     * This fills the lateinit bundle field.
     */
    fun setBundle(bundle: CommentingBundle) {
        this.bundle = bundle
    }

    override fun onBackPressed(): Boolean {
        // This pops all the way to the root, not one step back, and returns true to mark the back
        // press as handled.
        router.popToRoot()
        return true
    }
}
