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

    /**
     * Set through setBundle, which the controller calls from setupPresenter. Calling sendComment
     * before that throws UninitializedPropertyAccessException on bundle.id.
     */
    private lateinit var bundle: CommentingBundle

    private val currentView: CommentingView?
        get() = view as CommentingView?

    fun sendComment(text: String) {
        val validation: ValidationResult = commentValidator.validateText(text)
        when {
            validation.isError -> {
                currentView?.showMessage(validation.message)
            }
            else -> {
                // The field is cleared before the request starts, so after a failed send the input
                // stays empty. The text itself is still held in text.
                currentView?.showEmptyState()

                presenterScope.launch {
                    exceptionsHandler({
                        currentView?.showProgress()
                        freedomOperations.addComment(
                                Comment(bundle.id, text)
                        )

                        currentView?.hideProgress()
                        toaster.showSuccess(StringResources.freedom_comment_accepted)
                        // On success this returns to the root screen, not just the previous one.
                        onBackPressed()
                    }, { throwable ->
                        currentView?.hideProgress()
                        RxErrorReporter.logThrowable(throwable, RxCrimeScene.defaultScene())
                        // Only API errors reach the user, and a null message shows as an empty
                        // toast. Every other failure is only logged.
                        if (throwable is BaseApiException) {
                            toaster.showError(throwable.message ?: "")
                        }
                    })
                }
            }
        }
    }

    fun setBundle(bundle: CommentingBundle) {
        this.bundle = bundle
    }

    /**
     * Pops the whole stack back to root and reports the press as handled.
     */
    override fun onBackPressed(): Boolean {
        router.popToRoot()
        return true
    }
}
