/*
 * Hosts the comment-entry screen and implements CommentingView, so the presenter can clear or flag
 * the input field and toggle progress on the send button. inflateView builds CommentingLayout, and
 * onBindView wires the toolbar's back arrow and the send button to the presenter. setupPresenter
 * passes the bundle on so the presenter knows which item the comment belongs to. Every view
 * callback reads the lateinit layout, so inflateView must run before any of them.
 */
package classifieds.yalla.features.freedom.comment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import classifieds.yalla.shared.conductor.MvpController
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.hideKeyboard

class CommentingController(
        private val commentingBundle: CommentingBundle,
        private val resStorage: LocalizedResources,
        presenter: CommentingPresenter
) : MvpController<CommentingPresenter>(presenter), CommentingView {

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        // This assignment is what initializes the lateinit layout, and the CommentingView methods
        // below throw if they are called before it.
        layout = CommentingLayout(parent.context, resStorage)
        return layout
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        layout.run {
            toolbar.setTitle(commentingBundle.title)
            toolbar.setOnNavigationClickListener {
                onNavigationClicked(this, this@CommentingController, it)
            }
            sendBtn.setOnClickListener {
                // The raw input is passed on unchecked, and the presenter validates it and reports
                // errors back through showMessage.
                presenter.sendComment(layout.commentView.inputText)
            }
        }
    }

    private fun onNavigationClicked(it: CommentingLayout, controller: CommentingController, view: View) {
        // The keyboard is dismissed before the presenter pops the router to its root.
        it.commentView.clearFocus()
        it.commentView.hideKeyboard()
        controller.presenter.onBackPressed()
    }

    private lateinit var layout: CommentingLayout

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // The window neither resizes nor pans for the soft keyboard, and the keyboard starts
        // hidden when the window gains focus.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun setupPresenter() {
        presenter.setBundle(commentingBundle)
    }

    override fun showEmptyState() {
        // Setting null empties the field, and the presenter calls this only after a send succeeds.
        layout.commentView.setText(null)
    }

    override fun showMessage(errorMsg: String) {
        // Validation errors show inline on the input field instead of as a toast.
        layout.commentView.setError(errorMsg)
    }

    override fun hideProgress() {
        layout.sendBtn.setProgress(false)
    }

    override fun showProgress() {
        layout.sendBtn.setProgress(true)
    }
}
