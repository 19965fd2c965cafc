/*
 * Hosts a Flutter screen on an engine taken from the shared engine cache and connects the two
 * sides over one method channel. When the engine is configured, the activity reads a FlutterBundle
 * from the launching intent, keeps it and pushes its localizations, headers, base path and payment
 * destination to Dart. Dart then calls back to track feedback events or to close the screen. Each
 * close path clears the feedback storage through PaymentFeedbackOperations before finishing.
 */
package classifieds.yalla.features.profile.my

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.logging.AppLogger
import classifieds.yalla.app.App
import classifieds.yalla.features.payment.feedback.PaymentFeedbackOperations
import classifieds.yalla.shared.widgets.getParcelableFromBundle
import classifieds.yalla.shared.widgets.getParcelableFromIntent
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class FlutterTestActivity : FlutterActivity() {

    /**
     * Assigned in onCreate after super.onCreate and used only from coroutines launched by channel
     * callbacks.
     */
    private lateinit var feedbackOperations: PaymentFeedbackOperations
    private lateinit var channel: MethodChannel

    /**
     * Set by configureFlutterEngine and stays null when the intent carries no FlutterBundle.
     */
    private var bundle: FlutterBundle? = null

    private fun reportMissingBundle() {
        AppLogger.logDebug("ERROR: NO FlutterBundle() in extras")
        finish()
    }

    /**
     * The three close methods share one path: start clearing storage, reply null to Dart, then
     * finish. Any other method name gets notImplemented, so Dart sees a missing handler rather
     * than a silent success.
     */
    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "flutterTrackEvent" -> {
                trackEvent(call.arguments)
                result.success(null)
            }

            "flutterBack" -> {
                scheduleFeedback()
                result.success(null)
                finish()
            }

            "flutterNotNow" -> {
                scheduleFeedback()
                result.success(null)
                finish()
            }

            "flutterComplete" -> {
                scheduleFeedback()
                result.success(null)
                finish()
            }

            else -> result.notImplemented()
        }
    }

    /**
     * Reads from the extras when they exist and otherwise asks the intent directly, with the class
     * name as the key in both cases.
     */
    private fun readBundleFromIntent(): FlutterBundle? {
        return if (intent.extras != null) {
            intent.extras?.getParcelableFromBundle(FlutterBundle::class.java.name, FlutterBundle::class.java)
        } else {
            intent.getParcelableFromIntent(FlutterBundle::class.java.name, FlutterBundle::class.java)
        }
    }

    companion object

    private fun scheduleFeedback() {
        // The coroutine is only launched, so the caller replies to Dart and finishes without
        // waiting for the storage to clear.
        lifecycleScope.launch {
            feedbackOperations.clearStorage()
        }
    }

    /**
     * Missing keys or values of the wrong type become null and are passed on as null. For example,
     * {action: "sent", parameters: {comment: "ok"}} leads to trackFeedback("sent", "ok"), and a
     * bare string argument leads to trackFeedback(null, null).
     */
    private fun trackEvent(args: Any) {
        val map = args as? Map<*, *>
        val action = map?.get("action") as? String
        val parameters = map?.get("parameters") as? Map<*, *>
        val comment = parameters?.get("comment") as? String
        lifecycleScope.launch {
            feedbackOperations.trackFeedback(action, comment)
        }
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        return FlutterEngineCache.getInstance().get("com.lalafo.org")
    }

    /**
     * The handler is registered before the invocations, so Dart can call back as soon as it
     * receives them.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "com.lalafo.org")
        channel.setMethodCallHandler { call, result -> handleMethodCall(call, result) }

        val resultHandler = FlutterLogResultHandler()

        val flutterBundle = readBundleFromIntent()
        bundle = flutterBundle
        if (flutterBundle != null) {
            // Each invocation gets the logging handler, so its reply is only logged and does not
            // change what this screen does.
            channel.invokeMethod("localization", flutterBundle.localizations, resultHandler)
            channel.invokeMethod("userParameters", flutterBundle.headers, resultHandler)
            channel.invokeMethod("baseAPIPath", PayloadMapper.mapBasePath(flutterBundle.basePath), resultHandler)
            channel.invokeMethod("destination", PayloadMapper.mapDestination(flutterBundle.failPayment), resultHandler)
        } else {
            // Never invoked here; the missing bundle is reported from onCreate.
            val onMissingBundle = { reportMissingBundle() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feedbackOperations = App.getComponent().paymentComponent().feedbackOperations()
        // This relies on bundle having already been set by configureFlutterEngine during
        // super.onCreate.
        if (bundle == null) {
            reportMissingBundle()
        }
    }

    /**
     * Logs every reply from the Dart side under one tag and does nothing else.
     */
    private class FlutterLogResultHandler : MethodChannel.Result {

        override fun success(result: Any?) {
            AppLogger.logInfo("flutterLog", "result: $result")
        }

        override fun error(
            errorCode: String,
            errorMessage: String?,
            errorDetails: Any?
        ) {
            AppLogger.logInfo("flutterLog", "error: $errorCode, $errorMessage, $errorDetails")
        }

        override fun notImplemented() {
            AppLogger.logInfo("flutterLog", "notImplemented")
        }
    }
}
