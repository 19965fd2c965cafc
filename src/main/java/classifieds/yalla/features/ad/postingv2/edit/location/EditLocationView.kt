/*
 * Extends the set-location view contract with a submit-button progress toggle.
 */
package classifieds.yalla.features.ad.postingv2.edit.location

import classifieds.yalla.features.location.set.SetLocationView

interface EditLocationView : SetLocationView {
    fun setSubmitButtonProgress(inProgress: Boolean)
}
