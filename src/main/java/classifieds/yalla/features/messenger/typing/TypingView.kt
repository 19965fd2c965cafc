package classifieds.yalla.features.messenger.typing

import android.content.Context
import app.resources2.ColorIds
import app.resources4.StringResources
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import com.google.android.material.textview.MaterialTextView

/**
 * The row shown below the last message while the opponent is typing: the "typing" label in the
 * secondary text colour.
 */
class TypingView(context: Context) : MaterialTextView(context) {

    init {
        textSize = 14f
        setTypeface(getUbuntuRegularTypeface(context))
        setTextColor(context.resolveColor(ColorIds.secondary_text))
        setText(StringResources.chat_typing)
    }
}
