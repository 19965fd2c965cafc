/*
 * Callback with one method that receives a ResultData.
 */
package app.navigation;

import conductor.router.commands.ResultData;

public interface Callback2 {
    void onResult(ResultData result);
}
