/*
 * Holds the shape list and size metrics for one character of a font family and style. Its hash
 * depends only on the character, the family and the style.
 */
package animation.model;

import java.util.List;

public class Glyph {
    private final char character;
    private final String fontFamily;
    private final List shapes;
    private final double size;
    private final String style;
    private final double width;

    public Glyph(List shapes, char character, double size, double width, String style, String fontFamily) {
        this.shapes = shapes;
        this.character = character;
        this.width = width;
        this.size = size;
        this.style = style;
        this.fontFamily = fontFamily;
    }

    /**
     * For 'A' (65) the result is (family.hashCode() + 2015) * 31 + style.hashCode(). A null family
     * or style throws NullPointerException.
     */
    public static int computeHash(char character, String fontFamily, String style) {
        return ((fontFamily.hashCode() + (character * 31)) * 31) + style.hashCode();
    }

    public List getShapes() {
        return this.shapes;
    }

    public double getSize() {
        return this.size;
    }

    public int hashCode() {
        return computeHash(this.character, this.fontFamily, this.style);
    }
}
