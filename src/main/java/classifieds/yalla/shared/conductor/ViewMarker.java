/*
 * Empty marker type that ConductorView and ListView extend.
 */
package classifieds.yalla.shared.conductor;

public interface ViewMarker {

}
