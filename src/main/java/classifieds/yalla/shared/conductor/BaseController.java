package classifieds.yalla.shared.conductor;

/**
 * The app's controller factory type, bound to ConductorControllerFactory; it adds no members of its own.
 */
public abstract class BaseController extends ControllerFactory {
}
