/*
 * Copies plain text to the system clipboard, then shows toastText as a toast only when hasText
 * accepts it, so passing blank text skips the confirmation.
 */
package classifieds.yalla.shared

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import classifieds.yalla.shared.utils.StringUtils.hasText

import toast.Toaster

class ClipboardHelper(private val context: Context, private val toaster: Toaster) {
    fun copyToClipboard(text: String, toastText: String){
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied text", text)
        clipboard.setPrimaryClip(clip)
        if (hasText(toastText)) {
            toaster.showToast(toastText)
        }
    }
}
