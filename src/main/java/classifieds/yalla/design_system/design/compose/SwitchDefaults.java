/*
 * Supplies sizes, a tween and colour defaults for the switch. thumbSize, trackHeight and
 * trackWidth come from their initializers, and the static block derives padding, travel, radius
 * and thumb offsets from them; getters expose every value. animateAlignmentAsState turns the
 * checked flag into an animated horizontal BiasAlignment, and colors resolves thirteen colours
 * from arguments or defaults into one AppSwitchColors. Both composable methods open and close a
 * replace group, so they must run inside a composition.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.DpKt;

public final class SwitchDefaults {
    public static final SwitchDefaults INSTANCE = new SwitchDefaults();
    private static final float borderStrokeWidth;
    private static final float disabledAlpha;
    private static final float minTrackWidth;
    private static final float thumbOffsetOff;
    private static final float thumbOffsetOn;
    private static final float thumbPadding;
    private static final float thumbRadius;
    private static final TweenSpec thumbSpringSpec;
    private static final float thumbSize = DpKt.getDp((float) 24);
    private static final float thumbTravel;
    private static final float trackHeight = DpKt.getDp((float) 30);
    private static final float trackWidth = DpKt.getDp((float) 50);

    static {
        // Static initializers run in textual order, so thumbSize, trackHeight and trackWidth
        // already hold 24, 30 and 50 dp here; moving their declarations below this block would
        // make it read 0. The track leaves 30 - 24 = 6 dp of height, so thumbPadding is 6 / 2 = 3
        // dp.
        float dp = DpKt.getDp(trackHeight - thumbSize);
        float half = 2;
        thumbPadding = DpKt.getDp(dp / half);
        // thumbTravel is (50 - 24) - 3 = 23 dp.
        thumbTravel = DpKt.getDp(DpKt.getDp(trackWidth - thumbSize) - thumbPadding);
        // A TweenSpec with a 100 ms duration and 0 delay; the easing is left to TweenSpec's
        // default.
        thumbSpringSpec = new TweenSpec(100, 0, null, 6, null);
        minTrackWidth = DpKt.getDp((float) 40.0);
        borderStrokeWidth = DpKt.getDp((float) 1.0);
        // thumbRadius is 24 / 2 = 12 dp. The off offset adds half the padding (12 + 1.5 = 13.5
        // dp), and the on offset adds a third of it (12 + 1 = 13 dp).
        thumbRadius = DpKt.getDp(thumbSize / half);
        thumbOffsetOff = DpKt.getDp(DpKt.getDp(thumbSize / half) + DpKt.getDp(thumbPadding / half));
        thumbOffsetOn = DpKt.getDp(DpKt.getDp(thumbSize / half) + DpKt.getDp(thumbPadding / 3));
        disabledAlpha = DpKt.getDp((float) 0.5);
    }

    private SwitchDefaults() {
    }

    public final TweenSpec getThumbSpringSpec() {
        return thumbSpringSpec;
    }

    public final float getMinTrackWidth() {
        return minTrackWidth;
    }

    public final float getTrackHeight() {
        return trackHeight;
    }

    public final float getTrackWidth() {
        return trackWidth;
    }

    public final float getThumbSize() {
        return thumbSize;
    }

    public final float getThumbPadding() {
        return thumbPadding;
    }

    public final float getThumbTravel() {
        return thumbTravel;
    }

    public final float getThumbRadius() {
        return thumbRadius;
    }

    public final float getThumbOffsetOff() {
        return thumbOffsetOff;
    }

    public final float getThumbOffsetOn() {
        return thumbOffsetOn;
    }

    public final float getDisabledAlpha() {
        return disabledAlpha;
    }

    public final float getBorderStrokeWidth() {
        return borderStrokeWidth;
    }

    /**
     * Checked maps to 1 and unchecked to -1, the two ends of BiasAlignment's horizontal range.
     */
    private final float alignmentBias(boolean checked) {
        return checked ? 1.0f : -1.0f;
    }

    private static final float biasValue(State bias) {
        return ((Number) bias.getValue_2()).floatValue();
    }

    /**
     * Only the horizontal bias is animated; the vertical bias stays 0, keeping the thumb centred
     * vertically.
     */
    private static final BiasAlignment horizontalAlignment(State bias) {
        return new BiasAlignment(biasValue(bias), 0.0f);
    }

    /**
     * Going from unchecked to checked animates the bias from -1 through 0 to 1. The returned
     * derived State yields a BiasAlignment for each value, moving from start through centre to
     * end.
     */
    public final State animateAlignmentAsState(boolean checked, Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1155082815);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1155082815, $changed, -1, "classifieds.yalla.design_system.design.compose.SwitchDefaults.animateAlignmentAsState (Switch.kt:233)");
        }
        State bias = AnimateAsStateKt.animateFloatAsState(alignmentBias(checked), null, 0.0f, "", null, $composer, 3072, 22);
        $composer.startReplaceGroup(689209307);
        // The factory is rebuilt only when the check on bias reports true or the stored value
        // equals Composer.Companion.getEmpty(). It reads bias at call time, so the alignment follows the animation.
        boolean invalid$iv = $composer.changed(bias);
        Object value$iv = $composer.rememberedValue();
        if (invalid$iv || value$iv == Composer.Companion.getEmpty()) {
            value$iv = (kotlin.jvm.functions.Function0) () -> horizontalAlignment(bias);
            $composer.updateRememberedValue(value$iv);
        }
        kotlin.jvm.functions.Function0 alignmentFactory = (kotlin.jvm.functions.Function0) value$iv;
        $composer.endReplaceGroup();
        // derivedStateOf re-runs the factory when bias changes, so readers of the result get a new
        // BiasAlignment as the animation advances.
        State bias2 = SnapshotStateKt.derivedStateOf(alignmentFactory);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return bias2;
    }

    /**
     * Each colour argument owns one bit of $default in parameter order, from 1 for
     * checkedThumbColor to 4096 for thumbShadow. A set bit replaces the argument with the default
     * on its line. For example, $default = 18 (2 + 16) takes both enabled track colours from the
     * theme, getPrimary() and getOnBackground().getHover(), and keeps the other eleven arguments.
     */
    public final SwitchColors colors(long checkedThumbColor, long checkedTrackColor, long checkedBorderColor, long uncheckedThumbColor, long uncheckedTrackColor, long uncheckedBorderColor, long disabledCheckedThumbColor, long disabledCheckedTrackColor, long disabledCheckedBorderColor, long disabledUncheckedThumbColor, long disabledUncheckedTrackColor, long disabledUncheckedBorderColor, long thumbShadow, Composer $composer, int $changed, int $changed1, int $default) {
        $composer.startReplaceGroup(-1807867400);
        long actualCheckedThumbColor = (($default & 1) == 0) ? checkedThumbColor : Color.b.g();
        long actualCheckedTrackColor = (($default & 2) == 0) ? checkedTrackColor : AppTheme.INSTANCE.getColors($composer, 6).getPrimary();
        // Both checked border defaults, enabled and disabled, are the fixed Color.b.e().
        long actualCheckedBorderColor = (($default & 4) == 0) ? checkedBorderColor : Color.b.e();
        long actualUncheckedThumbColor = (($default & 8) == 0) ? uncheckedThumbColor : Color.b.g();
        long actualUncheckedTrackColor = (($default & 16) == 0) ? uncheckedTrackColor : AppTheme.INSTANCE.getColors($composer, 6).getOnBackground().getHover();
        long actualUncheckedBorderColor = (($default & 32) == 0) ? uncheckedBorderColor : AppTheme.INSTANCE.getColors($composer, 6).getOnBackground().getDisabled();
        // Disabled thumbs default to Color.b.g() put through Color.l with 0.8f. Disabled tracks and
        // borders use 0.5f on theme colors.
        long actualDisabledCheckedThumbColor = (($default & 64) == 0) ? disabledCheckedThumbColor : Color.l(Color.b.g(), 0.8f, 0.0f, 0.0f, 0.0f, 14, null);
        long actualDisabledCheckedTrackColor = (($default & 128) == 0) ? disabledCheckedTrackColor : Color.l(AppTheme.INSTANCE.getColors($composer, 6).getPrimary(), 0.5f, 0.0f, 0.0f, 0.0f, 14, null);
        long actualDisabledCheckedBorderColor = (($default & 256) == 0) ? disabledCheckedBorderColor : Color.b.e();
        long actualDisabledUncheckedThumbColor = (($default & 512) == 0) ? disabledUncheckedThumbColor : Color.l(Color.b.g(), 0.8f, 0.0f, 0.0f, 0.0f, 14, null);
        long actualDisabledUncheckedTrackColor = (($default & 1024) == 0) ? disabledUncheckedTrackColor : Color.l(AppTheme.INSTANCE.getColors($composer, 6).getOnBackground().getHover(), 0.5f, 0.0f, 0.0f, 0.0f, 14, null);
        long actualDisabledUncheckedBorderColor = (($default & 2048) == 0) ? disabledUncheckedBorderColor : Color.l(AppTheme.INSTANCE.getColors($composer, 6).getOnBackground().getDisabled(), 0.5f, 0.0f, 0.0f, 0.0f, 14, null);
        // The default shadow is Color.b.a() put through Color.l with 0.2f.
        long actualThumbShadow = (($default & 4096) == 0) ? thumbShadow : Color.l(Color.b.a(), 0.2f, 0.0f, 0.0f, 0.0f, 14, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1807867400, $changed, $changed1, "classifieds.yalla.design_system.design.compose.SwitchDefaults.colors (Switch.kt:189)");
        }
        // The thirteen colours are passed in parameter order; the trailing null is the
        // constructor's last argument.
        AppSwitchColors appSwitchColors = new AppSwitchColors(actualCheckedThumbColor, actualCheckedTrackColor, actualCheckedBorderColor, actualUncheckedThumbColor, actualUncheckedTrackColor, actualUncheckedBorderColor, actualDisabledCheckedThumbColor, actualDisabledCheckedTrackColor, actualDisabledCheckedBorderColor, actualDisabledUncheckedThumbColor, actualDisabledUncheckedTrackColor, actualDisabledUncheckedBorderColor, actualThumbShadow, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return appSwitchColors;
    }
}
