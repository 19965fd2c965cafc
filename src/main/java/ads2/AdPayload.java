/*
 * Immutable value object holding a single long sum, with equality, hash code and text form all
 * derived from that one field. Two instances with the same sum are interchangeable, for example as
 * map keys.
 */
package ads2;

public final class AdPayload {
    private final long ppvPriceSum;

    public AdPayload(long ppvPriceSum) {
        this.ppvPriceSum = ppvPriceSum;
    }

    public final long getPpvPriceSum() {
        return ppvPriceSum;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without throwing.
        if (!(obj instanceof AdPayload)) {
            return false;
        }
        AdPayload adPayload = (AdPayload) obj;
        return this.ppvPriceSum == adPayload.ppvPriceSum;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.ppvPriceSum);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AdPayload(ppvPriceSum=");
        sb.append(this.ppvPriceSum);
        sb.append(")");
        return sb.toString();
    }
}
