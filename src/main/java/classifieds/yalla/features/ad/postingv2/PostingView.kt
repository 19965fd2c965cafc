/*
 * Calls posting presenters make on their view: hiding the keyboard and showing errors.
 */
package classifieds.yalla.features.ad.postingv2

import classifieds.yalla.shared.conductor.ViewMarker

interface PostingView : ViewMarker {

    fun hideKeyboard()

    fun showErrorMsg(errorMsg: String)

    fun showErrorMsg(errorId: Int)
}
