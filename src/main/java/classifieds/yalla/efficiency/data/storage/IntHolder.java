/*
 * A mutable int box that starts at zero; getValue reads it and setValue replaces it.
 */
package classifieds.yalla.efficiency.data.storage;

public final class IntHolder {
    private int value = 0;

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }
}
