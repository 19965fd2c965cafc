/*
 * Immutable value holding one selection flag, with equality, hash and text form derived from that
 * flag alone.
 */
package classifieds.yalla.shared.compose.widgets;

public final class ProgressTabItem {
    private final boolean isSelected;

    public ProgressTabItem(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    /**
     * Any two instances with the same flag are equal, and hashCode agrees, so two true items hash
     * alike.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgressTabItem)) {
            return false;
        }
        ProgressTabItem progressTabItem = (ProgressTabItem) obj;
        return this.isSelected == progressTabItem.isSelected;
    }

    public int hashCode() {
        return Boolean.hashCode(this.isSelected);
    }

    public String toString() {
        return "ProgressTabItem(isSelected=" + this.isSelected + ")";
    }
}
