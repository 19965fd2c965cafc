/*
 * Uploads stored ANR report files and starts ANR tracking once per process. initialize runs only
 * on its first call: it sends reports if auto-logging of app events is enabled, then starts
 * AnrSetup. sendAnrReports turns each file from ReportFileStore into InstrumentData, keeps those
 * passing f(), sorts them with b(), and sends at most five as a JSON array under "anr_reports". On
 * a successful response it calls a() on every filtered report.
 */
package app.anr

import app.report.ReportFileStore
import app.sdk.SdkStatus
import com.facebook.internal.instrument.InstrumentData
import com.facebook.FacebookSdk
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportUploader {

    private val initialized = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun initialize() {
        // getAndSet returns the previous value, so only the first call gets past here; later calls
        // neither resend reports nor start AnrSetup again.
        if (initialized.getAndSet(true)) {
            return
        }

        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            sendAnrReports()
        }

        AnrSetup.start()
    }

    @JvmStatic
    fun sendAnrReports() {
        // While the SDK reports a restriction, no files are read and nothing is sent.
        if (SdkStatus.isRestricted()) {
            return
        }

        val reports = ArrayList<InstrumentData>()
        for (file in ReportFileStore.listReportFiles()) {
            val report = InstrumentData.a_2.d(file)
            reports.add(report)
        }

        val validReports = ArrayList<InstrumentData>()
        for (report in reports) {
            if (report.f()) {
                validReports.add(report)
            }
        }

        val sortedReports = validReports.sortedWith(Comparator { o1, o2 ->
            o1.b(o2)
        })

        val limitedReports = JSONArray()
        // Caps the upload at five entries: with 8 valid reports, indices 0 to 4 are sent; with 3,
        // all three are sent.
        for (i in 0 until sortedReports.size.coerceAtMost(5)) {
            limitedReports.put(sortedReports.get(index = i))
        }

        ReportFileStore.sendReports(
            "anr_reports",
            limitedReports
        ) { response ->
            try {
                // Counts as success only when b() is null and d() holds "success" true; a null d()
                // compares as not true. A JSONException is swallowed, which leaves the reports
                // untouched.
                if (response.b() == null) {
                    val success = response.d()?.getBoolean("success") == true
                    if (success) {
                        for (report in sortedReports) {
                            report.a()
                        }
                    }
                }
            } catch (e: JSONException) {
            }
        }
    }
}
