/*
 * Collects avatar sizing tokens as dp floats behind a singleton: an icon size, four avatar sizes,
 * a border width, a padding value and a size adjuster. The adjuster is a Function1 set up in the
 * static block that goes through adjustSize into sizeAdjustment, which maps a known size to a
 * smaller dp step. outlinedGreyBorderStroke is the one member that takes a Composer, since it
 * reads the current theme's highlight color.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.BorderStrokeKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;

public final class AppAvatarDefaults {
    public static final AppAvatarDefaults INSTANCE = new AppAvatarDefaults();
    private static final float ICON_SIZE_SMALL = DpKt.getDp(24);
    private static final float AVATAR_SIZE_SMALL = DpKt.getDp(32);
    private static final float AVATAR_SIZE_MEDIUM = DpKt.getDp(40);
    private static final float AVATAR_SIZE_LARGE = DpKt.getDp(48);
    private static final float AVATAR_SIZE_XLARGE = DpKt.getDp(64);
    private static final float AVATAR_BORDER_WIDTH = DpKt.getDp(32);
    private static final PaddingValues AVATAR_PADDING;
    private static final kotlin.jvm.functions.Function1 AVATAR_SIZE_ADJUSTER;

    static {
        // The lambda casts its argument to Dp, so any other type throws ClassCastException. It
        // reads the size constants only when called, after they are set.
        AVATAR_SIZE_ADJUSTER = size -> adjustSize((Dp) size);
        // Built once at class load; getAvatarPadding returns this same instance on every call.
        AVATAR_PADDING = PaddingKt.e(DpKt.getDp(40), DpKt.getDp(32), 0.0F, 0.0F, 12, null);
    }

    private AppAvatarDefaults() {
    }

    /**
     * Returns a 1dp stroke in the theme's highlight color; the start and end replace group calls
     * must stay paired on every path, and trace events are sent only while tracing is enabled.
     */
    public final BorderStroke outlinedGreyBorderStroke(final Composer composer, final int n) {
        composer.startReplaceGroup(1535818185);
        if (ComposerKt.isTraceEnabled()) {
            ComposerKt.traceEventStart(1535818185, n, -1, "classifieds.yalla.design_system.design.compose.AppAvatarDefaults.outlinedGreyBorderStroke (Avatar.kt:208)");
        }
        final BorderStroke borderStroke = BorderStrokeKt.a(DpKt.getDp(1), AppTheme.INSTANCE.current(composer, 6).colors().getHighlight());
        if (ComposerKt.isTraceEnabled()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return borderStroke;
    }

    /**
     * Public hook used by AVATAR_SIZE_ADJUSTER; it adds nothing beyond sizeAdjustment.
     */
    public static Dp adjustSize(final Dp size) {
        return sizeAdjustment(size);
    }

    // Picks the value that goes with a known avatar size; any other size gets 12dp.
    private static final Dp sizeAdjustment(final Dp size) {
        // The size's float is tested against the tokens through Y.i_2.n in this order: 24dp gives
        // 8dp, then 32, 40 or 48dp give 12dp, then 64dp gives 14dp; anything else falls to 12dp,
        // and the chosen value goes through Y.i_2.i before it is returned.
        final float v = size.q();
        return Y.i_2.i(Y.i_2.n(v, AppAvatarDefaults.ICON_SIZE_SMALL) ? DpKt.getDp(8)
                : !Y.i_2.n(v, AppAvatarDefaults.AVATAR_SIZE_SMALL) && !Y.i_2.n(v, AppAvatarDefaults.AVATAR_SIZE_MEDIUM) && !Y.i_2.n(v, AppAvatarDefaults.AVATAR_SIZE_LARGE)
                        ? Y.i_2.n(v, AppAvatarDefaults.AVATAR_SIZE_XLARGE) ? DpKt.getDp(14) : DpKt.getDp(12)
                        : DpKt.getDp(12));
    }

    public final float getAvatarBorderWidth() {
        return AppAvatarDefaults.AVATAR_BORDER_WIDTH;
    }

    public final kotlin.jvm.functions.Function1 getAvatarSizeAdjuster() {
        return AppAvatarDefaults.AVATAR_SIZE_ADJUSTER;
    }

    public final float getAvatarSizeLarge() {
        return AppAvatarDefaults.AVATAR_SIZE_LARGE;
    }

    public final float getAvatarSizeMedium() {
        return AppAvatarDefaults.AVATAR_SIZE_MEDIUM;
    }

    public final float getAvatarSizeSmall() {
        return AppAvatarDefaults.AVATAR_SIZE_SMALL;
    }

    public final float getAvatarSizeXLarge() {
        return AppAvatarDefaults.AVATAR_SIZE_XLARGE;
    }

    public final PaddingValues getAvatarPadding() {
        return AppAvatarDefaults.AVATAR_PADDING;
    }

    public final float getIconSize() {
        return AppAvatarDefaults.ICON_SIZE_SMALL;
    }
}
