/*
 * Text watcher that, on each edit, hands the listener a copy of the view model holding the current
 * text.
 */
package classifieds.yalla.shared.compose.widgets

import android.text.Editable
import android.text.TextWatcher
import classifieds.yalla.features.modals.models.InputAndroidViewVM

class TextChangeWatcher(
    private val consumer: (InputAndroidViewVM) -> Unit,
    private val vm: InputAndroidViewVM
) : TextWatcher {
    /**
     * Only onTextChanged reacts; this hook and afterTextChanged stay empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence is skipped, so the listener is not called.
        s ?: return
        // Each copy starts from the construction-time vm, not from earlier emitted copies.
        consumer.invoke(vm.copy(value = s))
    }

    override fun afterTextChanged(s: Editable?) {

    }

}
