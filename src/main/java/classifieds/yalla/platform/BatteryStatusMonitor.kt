package classifieds.yalla.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.PowerManager
import io.reactivex.Observable

/** Battery state: whether it charges, the charge in percent and whether battery saver is on. */
data class BatteryStatus(
    val charging: Boolean,
    val chargeLevel: Int,
    val batterySaverActive: Boolean,
)

/** Reports the battery state, at once and again on every battery or power-saver change. */
class BatteryStatusMonitor(private val context: Context) {

    /** Disposing unregisters the receiver. */
    fun observe(): Observable<BatteryStatus> = Observable.create { emitter ->
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                emitter.onNext(readBatteryStatus())
            }
        }
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED).apply {
            addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
        }
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current state right away.
        context.registerReceiver(receiver, filter)
        emitter.setCancellable { context.unregisterReceiver(receiver) }
    }

    private fun readBatteryStatus(): BatteryStatus {
        val batteryIntent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val status = batteryIntent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        val level = batteryIntent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = batteryIntent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return BatteryStatus(
            charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL,
            chargeLevel = if (level >= 0 && scale > 0) level * 100 / scale else 100,
            batterySaverActive = powerManager.isPowerSaveMode,
        )
    }
}
