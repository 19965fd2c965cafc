/*
 * Immutable value of a long id, an int icon id and an int background colour. It is compared,
 * hashed and printed field by field, so equal triples behave as one key.
 */
package category;

public final class CategoryEmptyState {
    private final long id;
    private final int iconId;
    private final int bgColor;

    public CategoryEmptyState(long id, int iconId, int bgColor) {
        this.id = id;
        this.iconId = iconId;
        this.bgColor = bgColor;
    }

    /**
     * The positional accessors expose only the icon and the colour; the id is read only by equals,
     * hashCode and toString.
     */
    public final int component2() {
        return this.iconId;
    }

    public final int component3() {
        return this.bgColor;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryEmptyState)) {
            return false;
        }
        CategoryEmptyState categoryEmptyState = (CategoryEmptyState) obj;
        if (this.id != categoryEmptyState.id) {
            return false;
        }
        if (this.iconId != categoryEmptyState.iconId) {
            return false;
        }
        if (this.bgColor != categoryEmptyState.bgColor) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in the order id, iconId, bgColor with multiplier 31: for id=1,
        // iconId=2, bgColor=3 this is (1*31+2)*31+3 = 1026.
        return Integer.hashCode(this.bgColor) + ((Integer.hashCode(this.iconId) + (Long.hashCode(this.id) * 31)) * 31);
    }

    public String toString() {
        long id = this.id;
        int iconId = this.iconId;
        int bgColor = this.bgColor;
        StringBuilder sb = new StringBuilder("CategoryEmptyState(id=");
        sb.append(id);
        sb.append(", iconId=");
        sb.append(iconId);
        sb.append(", bgColor=");
        sb.append(bgColor);
        sb.append(")");
        return sb.toString();
    }
}
