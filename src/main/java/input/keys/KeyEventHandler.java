/*
 * Declares onPreKeyEvent and onKeyEvent, two boolean callbacks taking an Android KeyEvent.
 */
package input.keys;

import android.view.KeyEvent;

public interface KeyEventHandler extends androidx.compose.ui.node.f_2 {
    boolean onKeyEvent(KeyEvent keyEvent);

    boolean onPreKeyEvent(KeyEvent keyEvent);
}
