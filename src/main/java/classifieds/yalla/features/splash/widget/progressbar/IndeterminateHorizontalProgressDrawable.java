/*
 * Draws an indeterminate horizontal progress bar: an optional full-width track plus two short
 * segments. Each segment's offset and horizontal scale live in a mutable transform that one of two
 * animators updates. draw maps a fixed 360-by-2 space onto the drawable and centers the origin,
 * then paints the track with its own paint, tinted by setTintColor. The segments use the paint
 * passed to draw.
 */
package classifieds.yalla.features.splash.widget.progressbar;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.Keep;

import theme.ThemeUtils;

public class IndeterminateHorizontalProgressDrawable extends BaseIndeterminateProgressDrawable {

    /**
     * x spans -180 to 180. A segment is 288 wide before scaling, so scale 0.1 gives a 28.8-wide
     * bar.
     */
    private static final RectF BOUNDS_FULL = new RectF(-180f, -1f, 180f, 1f);
    private static final RectF BOUNDS_SHORT = new RectF(-144f, -1f, 144f, 1f);

    /**
     * With translate -522.6 and scale 0.1, a segment spans about -537 to -508, fully left of the
     * visible -180, so it starts hidden.
     */
    private static final RectTransformX START_TRANSFORM = new RectTransformX(-522.6f, 0.1f);
    private static final RectTransformX END_TRANSFORM = new RectTransformX(-197.6f, 0.1f);
    private boolean showTrack = true;
    private int barHeight;

    /**
     * These are copies, so the animators change per-drawable values and never the shared static
     * constants.
     */
    private RectTransformX leadTransform = new RectTransformX(START_TRANSFORM);
    private RectTransformX trailTransform = new RectTransformX(END_TRANSFORM);

    private float alphaFactor;
    private Paint paint;

    public IndeterminateHorizontalProgressDrawable(Context context) {
        super(context);

        // 4 dp in pixels, rounded; for example, density 2.75 gives 11 px.
        barHeight = Math.round(context.getResources().getDisplayMetrics().density * 4f);

        alphaFactor = ThemeUtils.getFloatFromAttr(android.R.attr.disabledAlpha, 0f, context);
        animators = new Animator[]{
                Animators.createLeadAnimator(leadTransform),
                Animators.createTrailAnimator(trailTransform)
        };

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    private static void drawTrack(Canvas canvas, Paint paint) {
        canvas.drawRect(BOUNDS_FULL, paint);
    }

    private static void drawSegment(Canvas canvas, RectTransformX transformX, Paint paint) {
        // Save and restore keep this segment's translate and scale from carrying into the next
        // segment.
        int count = canvas.save();
        canvas.translate(transformX.translateX, 0f);
        canvas.scale(transformX.scaleX, 1f);

        canvas.drawRect(BOUNDS_SHORT, paint);
        canvas.restoreToCount(count);
    }

    @Override
    protected void draw(Canvas canvas, int width, int height, Paint paint) {
        // Map the full bounds onto the drawable's size, with the origin at the center
        final RectF bounds = BOUNDS_FULL;
        // For example, at 720 by 8 px the scale is 2 and 4. Translating by 180 and 1 in scaled
        // units then puts the origin at 360, 4 px.
        canvas.scale(width / bounds.width(), height / bounds.height());
        canvas.translate(bounds.width() / 2, bounds.height() / 2);
        if (showTrack){
            drawTrack(canvas, this.paint);
        }
        // The trail is drawn first so the lead segment covers it where they overlap.
        drawSegment(canvas, trailTransform, paint);
        drawSegment(canvas, leadTransform, paint);
    }

    @Override
    protected void configurePaint(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public int getIntrinsicHeight() {
        return barHeight;
    }

    public void setTintColor(int activeTintColor) {
        paint.setColor(activeTintColor);
        // Uses the inherited alpha: 255 times 0.5 is 127.5, which rounds to 128. Only the track
        // paint changes here.
        paint.setAlpha(Math.round(alpha * alphaFactor));
        invalidateSelf();
    }

    private static class RectTransformX {

        public float translateX;
        public float scaleX;

        public RectTransformX(float translateX, float scaleX) {
            this.translateX = translateX;
            this.scaleX = scaleX;
        }


        @Keep
        public void setScaleX(float scaleX) {
            this.scaleX = scaleX;
        }

        @Keep
        public void setTranslateX(float translateX) {
            this.translateX = translateX;
        }

        public RectTransformX(RectTransformX transform) {
            this.translateX = transform.translateX;
            this.scaleX = transform.scaleX;
        }
    }
}
