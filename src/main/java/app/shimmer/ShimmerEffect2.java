/*
 * Drives a shimmer on a shared Paint. The color setters rebuild a base-to-middle-to-base gradient
 * and install it as the paint's shader. setTranslateX stores an offset and requests a redraw
 * through the Invalidator, and applyShader then either shifts the gradient by that offset or
 * clears the shader.
 */
package app.shimmer;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

public class ShimmerEffect2 {
	private int baseColor;
	private LinearGradient gradient;
	private final Matrix matrix;
	private final Paint paint;
	private boolean shimmering;
	private final Invalidator invalidator;
	private float translateX;
	private int width;
	private int highlightColor;

	public ShimmerEffect2(Invalidator inv, Paint p) {
		paint = p;
		invalidator = inv;
		highlightColor = Color.WHITE;
		matrix = new Matrix();
	}

	private void updateGradient() {
		// With width 300 the gradient runs from (-300,-150) to (0,0), and CLAMP keeps baseColor
		// beyond both ends; width is read only here, so setWidth takes effect only after a later
		// color setter.
		gradient = new LinearGradient(-width, -150.0f, 0.0f, 0.0f, new int[]{baseColor, o0.c_2.c(baseColor, highlightColor, classifieds.yalla.app.DisplayInfo.Companion.getBlendRatio()), baseColor}, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP);
		paint.setShader(gradient);
	}

	public void applyShader() {
		if (shimmering) {
			if (this.paint.getShader() == null) {
				this.paint.setShader(gradient);
			}
			// Doubling moves the band twice the stored offset, so an offset of 100 shifts it 200
			// pixels right.
			matrix.setTranslate(translateX * 2, 0);
			if (gradient != null) {
				gradient.setLocalMatrix(this.matrix);
			}
		} else {
			this.paint.setShader(null);
		}
	}

	public void setTranslateX(float x) {
		translateX = x;
		invalidator.invalidate();
	}

	public void setBaseColor(int c) {
		baseColor = c;
		paint.setColor(baseColor);
		updateGradient();
	}

	public void setHighlightColor(int c) {
		highlightColor = c;
		updateGradient();
	}

	public void setShimmering(boolean s) {
		shimmering = s;
	}

	public void setWidth(int w) {
		this.width = w;
	}

	interface Invalidator {
		void invalidate();
	}
}
