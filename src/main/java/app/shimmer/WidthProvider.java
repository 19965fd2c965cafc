/*
 * Declares one accessor returning an integer width.
 */
package app.shimmer;

public interface WidthProvider {
	int getWidth();
}
