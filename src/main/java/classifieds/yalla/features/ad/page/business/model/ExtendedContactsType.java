/*
 * Defines source-retained int constants for an extended-contacts kind, with -1 meaning none.
 */
package classifieds.yalla.features.ad.page.business.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ExtendedContactsType {

    int NONE = -1;
    int BUSINESS = 2;

}
