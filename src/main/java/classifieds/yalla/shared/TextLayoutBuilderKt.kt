package classifieds.yalla.shared

import android.graphics.Typeface
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder

/** Makes the builder's current typeface bold (or regular again), keeping its font family. */
fun TextLayoutBuilder.setBold(bold: Boolean): TextLayoutBuilder =
    setTypeface(Typeface.create(typeface, if (bold) Typeface.BOLD else Typeface.NORMAL))
