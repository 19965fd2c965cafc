/*
 * Validates each phone change, where second holds the number, and shows the validation message as
 * a hint or hides the phone error.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.shared.presentation.collection.Pair
import classifieds.yalla.shared.utils.HtmlUtils
import kotlinx.coroutines.flow.FlowCollector

class PhoneChangesErrorCollector(
        private val presenter: EditPostingPresenter,
        private val view: EditPostingView,
) : FlowCollector<Pair<String, String>> {

    override suspend fun emit(value: Pair<String, String>) {
        // A number HtmlUtils treats as empty yields no error, so an empty field is not flagged.
        val error: String? = when {
            HtmlUtils.isNotEmpty(value.second) ->
                presenter.authValidator.validatePhone(value.second)
            else -> null
        }
        // A message goes to showPhoneHint; null falls through to hidePhoneError.
        error
                ?.let { view.showPhoneHint(it) }
                ?: view.hidePhoneError()
    }

}
