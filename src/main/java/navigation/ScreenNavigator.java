/*
 * Two static helpers. The first restarts the app's launch activity using the overlay view's
 * context. The second passes an exception to a plugin result's error callback.
 */
package navigation;

import firebasecore.PluginResult;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class ScreenNavigator {
    /** Brings the app's launcher screen to the front; does nothing while no overlay shows. */
    public static void navigate() {
        // This reads the Kotlin object's static field in the overlay package. That class shares
        // this simple name, hence the full qualification.
        View view = overlay.ScreenNavigator.overlayView;
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK is required when starting an activity from a non-activity context.
        // REORDER_TO_FRONT raises an existing instance of the activity instead of stacking a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public static void reportError(PluginResult result, Exception e) {
        result.error(e);
    }
}
