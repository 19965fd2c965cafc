package resources.ids;

/**
 * One raw resource id, map_style, held as a static int.
 */
public abstract class RawResourceIds {

  public static int map_style = 2131886083;
}
