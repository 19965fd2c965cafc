/*
 * Declares a redraw request plus setters for a gradient offset and a shimmer on/off flag.
 */
package app.shimmer;

public interface ShimmerTarget {
	void postInvalidate();

	void setGradientX(float gradientX);

	void setShimmering(boolean shimmering);
}
