package app.ads;

/**
 * A generic interface for entities that can be identified by an ID.
 */
public interface Identifiable {
	/**
	 * The id is a boxed Long, so callers must handle a null id.
	 */
	Long getId();
}
