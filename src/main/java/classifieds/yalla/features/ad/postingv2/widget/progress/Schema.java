/*
 * Maps a progress value to a color by ascending thresholds, where each Color entry covers values
 * up to and including its from value.
 */
package classifieds.yalla.features.ad.postingv2.widget.progress;

import java.util.SortedSet;
import java.util.TreeSet;

public class Schema {
  /**
   * Ordered and deduplicated by from alone, so adding a second Color with an existing from is
   * ignored and the first color stays.
   */
  private final SortedSet<Color> colors =
      new TreeSet<>((o1, o2) -> Integer.compare(o1.from, o2.from));

  public Schema add(Color color) {
    this.colors.add(color);
    return this;
  }

  // Returns the color of the lowest threshold that is not below the progress, black if none matches.
  public int getColor(int progress) {
    for (Color c : colors) {
      if (progress <= c.from) {
        return c.color;
      }
    }
    return android.graphics.Color.BLACK;
  }

  public static class Color {
    final int from;
    final int color;

    public Color(int from, int color) {
      this.from = from;
      this.color = color;
    }

    /**
     * Equality and hash use only from, matching the set's comparator.
     */
    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Color color1 = (Color) o;

      return from == color1.from;
    }

    @Override public int hashCode() {
      return from;
    }
  }
}
