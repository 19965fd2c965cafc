package classifieds.yalla.features.payment.web

/** What the payment page is opened with: its url and either a post body or request headers. */
data class WebViewRequestData(
    val url: String,
    val headers: Map<String, String?>? = null,
    val postData: String? = null
)
