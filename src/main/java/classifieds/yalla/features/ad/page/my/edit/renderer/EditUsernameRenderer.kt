/*
 * Shows an editable username field as a list row and reports what the user types. inflate builds
 * an EditUserPropertyView with a username hint, plain text input and a 60dp full-span size, and
 * keeps it in view. render copies the item's name into that view. hookListeners watches the text:
 * changes are debounced, written back into content, validated and sent to nameChanges. A focus
 * listener switches an existing message between warning style (while focused) and error style
 * (after focus leaves). Because view is lateinit, inflate has to run before render or
 * hookListeners use it.
 */
package classifieds.yalla.features.ad.page.my.edit.renderer

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import app.resources4.StringResources
import classifieds.yalla.features.ad.page.my.edit.models.UsernameItem
import classifieds.yalla.features.auth.AuthValidator
import classifieds.yalla.features.profile.my.edit.widget.EditUserPropertyView
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.textChangesFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class EditUsernameRenderer(
    private val coroutineScope: CoroutineScope,
    private val nameValidator: AuthValidator,
    private val nameChanges: MutableSharedFlow<String>,
    private val resStorage: LocalizedResources,
) : BaseRenderer<Any>() {

    /**
     * Kept so that each hookListeners call cancels the previous text collector before starting a
     * new one. This leaves only one active watcher per renderer.
     */
    private var nameJob: Job? = null

    private lateinit var view: EditUserPropertyView

    override fun hookListeners(rootView: View) {
        nameJob?.cancel()
        nameJob = coroutineScope.launch {
            view.editText.textChangesFlow()
                .debounce(300)
                .filter { it != (content as UsernameItem).name }
                .map {
                    // content must be updated before validate, because validate reads the name
                    // from content and would otherwise check the old text. The filter above also
                    // compares against this stored name, so re-settling on the same value is not
                    // emitted again.
                    content = (content as UsernameItem).copy(name = it)
                    validate(true)
                    it
                }.collect {
                    // tryEmit does not suspend. If the shared flow has no room for the value, the
                    // value is dropped.
                    nameChanges.tryEmit(it)
                }
        }
        // Only re-shows the message already held in setError. A null or blank message leaves the
        // view as it is.
        view.editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            view.setError?.let {
                if (it.isNotBlank()) {
                    if (hasFocus) {
                        view.showWarning(it)
                    } else {
                        view.showError(it)
                    }
                }
            }
        }
    }

    /**
     * When fromInput is true the message is shown as a softer warning, otherwise as an error; here
     * it is only called with true. A null or empty result from validateName clears any shown
     * message.
     */
    private fun validate(fromInput: Boolean) {
        val error = nameValidator.validateName((content as UsernameItem).name)
        if (!error.isNullOrEmpty()) {
            if (fromInput) {
                view.showWarning(error)
            } else {
                view.showError(error)
            }
        } else {
            view.clearError()
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = EditUserPropertyView(parent.context)
        view.setHint(resStorage.getString(StringResources.all_username))
        view.setInputType(InputType.TYPE_CLASS_TEXT)
        // Full-span params let the row stretch across every column, with a 60dp height and 16dp
        // side margins.
        val lp = createFullSpanLayoutParams(MATCH_PARENT, dpToPxInt(60))
        lp.setMargins(dpToPxInt(16), 0, dpToPxInt(16), 0)
        view.layoutParams = lp
        this.view = view
        return view
    }

    override fun render() {
        view.setText((content as UsernameItem).name)
    }

    override fun render(position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.render(position, payloads)
        } else {
            when (payloads.first()) {
            }
        }
    }
}
