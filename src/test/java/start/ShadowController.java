package start;

import com.bluelinelabs.conductor.Controller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The app builds its controllers through its global controller factory (ConductorControllerFactory), with their
 * dependencies in the constructor, as the Conductor variant it was written for allows. Conductor 3.2.0 insists on a
 * Bundle or no-argument constructor; under Robolectric, which hosts the program here, that check is left out.
 */
@Implements(Controller.class)
public class ShadowController {

    @Implementation
    protected void ensureRequiredConstructor() {
    }
}
