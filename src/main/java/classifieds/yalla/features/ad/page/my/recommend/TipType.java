/*
 * Source-retained annotation holding tip type string constants; SOURCE retention keeps it out of
 * compiled class files.
 */
package classifieds.yalla.features.ad.page.my.recommend;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TipType {
    String IMAGES = "photo";
    String PARAMS = "parameters";
    String DESCRIPTION = "description";
    String PROMOTION = "ppv";
}
