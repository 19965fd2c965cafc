/*
 * Names a frame range by its start frame and its duration, and looks markers up by name without
 * regard to case.
 */
package animation.model;

public class Marker {
    public final float durationFrames;
    private final String name;
    public final float startFrame;

    public Marker(String name, float startFrame, float durationFrames) {
        this.name = name;
        this.durationFrames = durationFrames;
        this.startFrame = startFrame;
    }

    /**
     * A null text gives false, but a null stored name throws NullPointerException.
     */
    public boolean matchesName(String text) {
        if (this.name.equalsIgnoreCase(text)) {
            return true;
        }
        // Names may carry a trailing carriage return
        if (this.name.endsWith("\r")) {
            // This lets a stored "Intro\r" match "intro". The text passed in is never trimmed.
            if (this.name.substring(0, this.name.length() - 1).equalsIgnoreCase(text)) {
                return true;
            }
        }
        return false;
    }
}
