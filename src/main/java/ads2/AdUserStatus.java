/*
 * Immutable value object describing a user's status through an id, an online flag and a last-visit
 * time stored as a long. equals compares all three fields, and hashCode folds them together with
 * the multiplier 31, so equal objects always hash equally.
 */
package ads2;

public final class AdUserStatus {
    private final long id;
    private final boolean online;
    private final long lastVisitTime;

    public AdUserStatus(long id, boolean online, long lastVisitTime) {
        this.id = id;
        this.online = online;
        this.lastVisitTime = lastVisitTime;
    }

    public final long getId() {
        return this.id;
    }

    public final long getLastVisitTime() {
        return this.lastVisitTime;
    }

    public final boolean isOnline() {
        return this.online;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here.
        if (!(obj instanceof AdUserStatus)) {
            return false;
        }
        AdUserStatus adUserStatus = (AdUserStatus) obj;
        if (this.id != adUserStatus.id) {
            return false;
        }
        if (this.online != adUserStatus.online) {
            return false;
        }
        return this.lastVisitTime == adUserStatus.lastVisitTime;
    }

    @Override
    public int hashCode() {
        // Example: id 1, online true and lastVisitTime 0 give ((1*31)+1231)*31+0 = 39122. Int
        // overflow wraps silently, which only changes the hash value and does not break the equals
        // contract.
        return (((Long.hashCode(this.id) * 31) + Boolean.hashCode(this.online)) * 31) + Long.hashCode(this.lastVisitTime);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AdUserStatus(id=");
        sb.append(this.id);
        sb.append(", online=");
        sb.append(this.online);
        sb.append(", lastVisitTime=");
        sb.append(this.lastVisitTime);
        sb.append(")");
        return sb.toString();
    }
}
