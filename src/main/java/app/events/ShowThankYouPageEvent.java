/*
 * Immutable event carrying a type code and a long id, with value equality over both fields.
 */
package app.events;

import classifieds.yalla.event_bus.EventTarget;

public final class ShowThankYouPageEvent implements EventTarget {
    private final long id;
    private final int type;

    /**
     * The argument order is type first and id second, the reverse of the field declarations.
     */
    public ShowThankYouPageEvent(int type, long id) {
        this.type = type;
        this.id = id;
    }

    public final long getId() {
        return this.id;
    }

    public final int getType() {
        return this.type;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowThankYouPageEvent)) {
            return false;
        }
        ShowThankYouPageEvent showThankYouPageEvent = (ShowThankYouPageEvent) obj;
        if (this.type != showThankYouPageEvent.type) {
            return false;
        }
        return this.id == showThankYouPageEvent.id;
    }

    public int hashCode() {
        // Long.hashCode folds the 64-bit id to an int by XORing its two halves, so type 2 with id
        // 5 hashes to 62 + 5 = 67.
        return (this.type * 31) + Long.hashCode(this.id);
    }

    public String toString() {
        return "ShowThankYouPageEvent(type=" + this.type + ", id=" + this.id + ")";
    }
}
