package app.resources2;

public abstract class ResourceIds {

	/**
	 * Public non-final statics, so any code can reassign these identifiers at runtime.
	 */
	public static int confetti = 2131886080;
	public static int map_style = 2131886083;
}
