/*
 * Describes one font by its family, style, name and size. Every field is fixed at construction
 * except the Typeface, which starts as null and is attached later through setTypeface.
 */
package animation.model;

import android.graphics.Typeface;

public class FontData {
    private final String family;
    private final String name;
    private final float size;
    private final String style;
    private Typeface typeface;

    public FontData(String family, String style, String name, float size) {
        this.family = family;
        this.style = style;
        this.name = name;
        this.size = size;
    }

    public String getFamily() {
        return this.family;
    }

    public String getStyle() {
        return this.style;
    }

    public String getName() {
        return this.name;
    }

    public Typeface getTypeface() {
        return this.typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
