/*
 * The two modes of a posting flow: editing or adding.
 */
package classifieds.yalla.features.ad.postingv2

enum class PostingMode {
    EDIT,

    ADD
}
