/*
 * Declares a marker interface that adds nothing to what Identifiable already declares.
 */
package classifieds.yalla.features.ad.page;

import common.model.Identifiable;

public interface AppContextProvider extends Identifiable {

}
