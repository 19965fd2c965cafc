/*
 * A Material text view whose setText recovers from exceptions by retrying up to twice with a
 * narrower auto-link mask. If the last retry also fails, the error is logged and swallowed.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.widget.TextView
import app.logging.AppLogger
import com.google.android.material.textview.MaterialTextView

class TextViewCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {

    // Narrows the auto-link mask when the failure mentions WebView, then sets the text again.
    private fun setTextSafely(text: CharSequence, type: TextView.BufferType?, e: Exception, linkMask: Int) {
        if (e.message?.contains("webview", true) == true) {
            // The narrowed mask stays in place for later setText calls. When the message does not
            // mention WebView, the retry uses the mask unchanged.
            autoLinkMask = linkMask
        }
        super.setText(text, type)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        try {
            super.setText(text, type)
        } catch (e: Exception) {
            try {
                // The first retry uses web, email and phone links, and if it fails, the second
                // drops web links. For the retries a null text is replaced by an empty one.
                setTextSafely(text ?: "", type, e, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
            } catch (e: Exception) {
                try {
                    setTextSafely(text ?: "", type, e, Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
                } catch (e: Exception) {
                    AppLogger.logThrowable(e)
                }
            }
        }
    }
}
