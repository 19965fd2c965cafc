/*
 * Names four launcher icon variants, plain and round, by int identifier.
 */
package analytics.events;

public abstract class Mipmaps {
    public static int ic_launcher = 2131755008;
    public static int ic_launcher_new_year = 2131755009;
    public static int ic_launcher_new_year_round = 2131755010;
    public static int ic_launcher_round = 2131755011;
}
