package classifieds.yalla.shared.conductor;

/**
 * Shared base type for controllers; it adds no members of its own.
 */
public abstract class BaseController extends com.bluelinelabs.conductor.f_2 {
}
