/*
 * Declares an empty result type with no fields or members.
 */
package classifieds.yalla.features.ad.page.callback

class AdPageCallBackFormResult
