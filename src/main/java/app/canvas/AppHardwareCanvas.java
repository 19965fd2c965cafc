/*
 * Empty final subclass of HardwareCanvas that adds no members of its own.
 */
package app.canvas;

import android.view.HardwareCanvas;

public final class AppHardwareCanvas extends HardwareCanvas {
}
