/*
 * Immutable value pairing a category id with a count and an order position. Equality, hashing and
 * the text form all use the same three fields, so two instances with equal fields are equal, hash
 * alike and print alike.
 */
package app.filter2;

public final class FilterCategoryCount {
    private final long categoryId;
    private final int count;
    private final int order;

    public FilterCategoryCount(long categoryId, int count, int order) {
        this.categoryId = categoryId;
        this.count = count;
        this.order = order;
    }

    public final long getCategoryId() {
        return this.categoryId;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getOrder() {
        return this.order;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterCategoryCount)) {
            return false;
        }
        FilterCategoryCount filterCategoryCount = (FilterCategoryCount) obj;
        return this.categoryId == filterCategoryCount.categoryId && this.count == filterCategoryCount.count && this.order == filterCategoryCount.order;
    }

    public int hashCode() {
        // Combines the fields with the usual 31 multiplier. For example, categoryId 1, count 2 and
        // order 3 give ((1*31)+2)*31+3 = 1026, because Long.hashCode(1) is 1.
        return (((Long.hashCode(this.categoryId) * 31) + this.count) * 31) + this.order;
    }

    public String toString() {
        return "FilterCategoryCount(categoryId=" + this.categoryId + ", count=" + this.count + ", order=" + this.order + ')';
    }
}
