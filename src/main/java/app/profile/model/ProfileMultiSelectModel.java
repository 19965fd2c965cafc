/*
 * Immutable value pairing a long id with an int status id. Equality, hashing and the text form all
 * use both fields, so two instances with the same pair act as one key in a map or set.
 */
package app.profile.model;

public final class ProfileMultiSelectModel {
    private final long id;
    private final int statusId;

    public ProfileMultiSelectModel(long id, int statusId) {
        this.id = id;
        this.statusId = statusId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileMultiSelectModel)) {
            return false;
        }
        ProfileMultiSelectModel profileMultiSelectModel = (ProfileMultiSelectModel) obj;
        if (this.id != profileMultiSelectModel.id) {
            return false;
        }
        if (this.statusId != profileMultiSelectModel.statusId) {
            return false;
        }
        return true;
    }

    public final long getId() {
        return this.id;
    }

    public final int getStatusId() {
        return this.statusId;
    }

    public int hashCode() {
        // The id hash is multiplied by 31 and the status hash added: for id=1, statusId=2 this
        // gives 1*31+2 = 33. Both fields feed equals too, so equal objects always share a hash.
        return Integer.hashCode(this.statusId) + (Long.hashCode(this.id) * 31);
    }

    public String toString() {
        long id = this.id;
        int statusId = this.statusId;
        StringBuilder sb = new StringBuilder("ProfileMultiSelectModel(id=");
        sb.append(id);
        sb.append(", statusId=");
        sb.append(statusId);
        sb.append(")");
        return sb.toString();
    }
}
