/*
 * Declares lookups by integer resource id: an existence check, the resource name and its string
 * value.
 */
package resources;

public interface ResourceProvider {
    boolean hasResource(int resourceId);

    String getResourceName(int resourceId);

    String getString(int resourceId);
}
