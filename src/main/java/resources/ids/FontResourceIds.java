package resources.ids;

/**
 * Font resource ids for four typefaces, held as static int values.
 */
public abstract class FontResourceIds {
    public static int caveat_bold = 2131296256;
    public static int ubuntu_bold = 2131296257;
    public static int ubuntu_medium = 2131296258;
    public static int ubuntu_regular = 2131296259;
}
