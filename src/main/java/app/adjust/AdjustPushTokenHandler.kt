/*
 * Wraps the Adjust SDK push-token call, bound to one Context; clearing passes a null token.
 */
package app.adjust

import android.content.Context

import com.adjust.sdk.Adjust

class AdjustPushTokenHandler(private val context: Context) {

    fun setPushToken(token: String){
        Adjust.setPushToken(token, context)
    }

    fun clearPushToken(){
        Adjust.setPushToken(null, context)
    }


}
