/*
 * Wraps one Long, null allowed, and returns it unchanged via getValue.
 */
package util.longbox;

public final class LongHolder {
	private final Long value;

	public LongHolder(Long l) {
		value = l;
	}

	public final Long getValue() {
		return this.value;
	}
}
