/*
 * Display contract for the posting tip dialog, through which a presenter sets its image, header,
 * body text, link visibility and button label.
 */
package classifieds.yalla.features.ad.postingv2.tips

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import classifieds.yalla.shared.conductor.MvpView

interface PostingTipView : MvpView {

    /**
     * A null image id is accepted.
     */
    fun setImage(@DrawableRes image: Int?)

    fun setHeader(header: CharSequence)

    fun setText(text: CharSequence)

    fun setLinkVisibility(visible: Boolean)

    fun setButtonText(@StringRes id: Int)

    fun exit()
}
