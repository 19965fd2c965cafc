/*
 * Paint subclass that clamps alpha to 0..255 before applying it and ignores text locale changes,
 * while the extra constructors also install a PorterDuff transfer mode.
 */
package app.ui.paint;

import com.airbnb.lottie.utils.MiscUtils;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public class ClampedAlphaPaint extends Paint {
    public ClampedAlphaPaint() {
    }

    @Override
    public void setAlpha(int alpha) {
        if (Build.VERSION.SDK_INT < 30) {
            // Older platforms: write the clamped alpha straight into the color's top byte.
            int color = getColor();
            // Alpha 300 on color 0x80FF0000 clamps to 255 and yields 0xFFFF0000, keeping the RGB
            // bits.
            setColor((MiscUtils.clamp(alpha, 0, 255) << 24) | (color & 0xffffff));
        } else {
            // On API 30 and newer, the framework setter receives the already clamped value.
            super.setAlpha(MiscUtils.clamp(alpha, 0, 255));
        }
    }

    // Text locales are deliberately ignored.
    @Override
    public void setTextLocales(LocaleList localeList) {
    }

    public ClampedAlphaPaint(int flags) {
        super(flags);
    }

    public ClampedAlphaPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public ClampedAlphaPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }
}
