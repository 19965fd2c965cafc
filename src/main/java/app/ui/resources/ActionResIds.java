/*
 * Holds integer identifiers for actions in static fields; none is final, so any code can reassign
 * them at run time.
 */
package app.ui.resources;

public abstract class ActionResIds {

    public static int action_retry = 2131361878;

    public static int action_delete = 2131361863;

    public static int action_deactivate = 2131361862;

    public static int action_activate = 2131361847;

    public static int action_unfollow = 2131361884;

    public static int action_edit = 2131361865;

    public static int action_open_gallery = 2131361876;

}
