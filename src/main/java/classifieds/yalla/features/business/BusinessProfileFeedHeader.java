/*
 * Immutable value that holds a feed header's id and total count, with the id exposed through
 * Identifiable.
 */
package classifieds.yalla.features.business;

import common.model.Identifiable;

public final class BusinessProfileFeedHeader implements Identifiable {
    private final long id;
    private final int totalCount;

    public BusinessProfileFeedHeader(long id, int totalCount) {
        this.id = id;
        this.totalCount = totalCount;
    }

    public final int getTotalCount() {
        return totalCount;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BusinessProfileFeedHeader)) return false;

        BusinessProfileFeedHeader that = (BusinessProfileFeedHeader) o;

        // Equality compares both fields, so two headers with the same id but different counts are
        // not equal.
        if (id != that.id) return false;
        return totalCount == that.totalCount;
    }

    @Override
    public int hashCode() {
        // The hash mixes both fields, matching equals. For example, id 2 and totalCount 5 give 2 *
        // 31 + 5 = 67.
        int result = Long.hashCode(id);
        result = 31 * result + totalCount;
        return result;
    }

    @Override
    public String toString() {
        return "BusinessProfileFeedHeader(id=" + id + ", totalCount=" + totalCount + ")";
    }
}
