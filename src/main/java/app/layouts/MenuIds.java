package app.layouts;

import com.lalafo.R;

/**
 * Holds the menu resource identifiers, named after their R.menu entries. The values 0x7F0F0005 to
 * 0x7F0F0007 are non-final and not contiguous from zero, so read each field directly.
 */
public abstract class MenuIds {
    /**
     * The <code>R.menu.zs_fragment_help_menu_conversations</code> resource identifier.
     */
    public static int zs_fragment_help_menu_conversations = 2131689477;

    /**
     * The <code>R.menu.zs_view_request_conversations_disabled_menu</code> resource identifier.
     */
    public static int zs_view_request_conversations_disabled_menu = 2131689478;

    /**
     * The <code>R.menu.zui_message_options_copy_retry_delete</code> resource identifier.
     */
    public static int zui_message_options_copy_retry_delete = 2131689479;
}
