/*
 * Shows a typing-indicator row with no data binding; inflate is the only method overridden.
 */
package app.messages.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.messenger.typing.TypingView
import classifieds.yalla.shared.dpToPx
import app.renderer.BaseRenderer

class TypingHolder : BaseRenderer<Any>() {

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return TypingView(inflater.context).apply {
            // Full width and content height, with 16dp margins on the left and right.
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = context.dpToPx(16f)
                rightMargin = context.dpToPx(16f)
            }
        }
    }
}
