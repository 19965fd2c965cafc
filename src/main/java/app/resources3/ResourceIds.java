/*
 * Exposes one public static, non-final int field that any code can read or reassign.
 */
package app.resources3;

public abstract class ResourceIds {

	public static int androidx_startup = 2131951800;

}
