/*
 * Adds the inflated overlay layout as a floating window over other apps. The window is
 * wrap-content, unfocusable and translucent. The activity then records the window manager, layout
 * params and view in overlay.ScreenNavigator and hands the view to OverlayBinder for wiring. The
 * recorded view also marks the overlay as showing, so a second launch returns right after
 * super.onCreate and adds nothing.
 */
package app.background;

import overlay.ScreenNavigator;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/** The launcher screen: shows the floating overlay when none shows yet. */
public final class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relaunching the activity while the overlay shows leaves a single window. The activity
        // never sets any content of its own.
        if (ScreenNavigator.overlayView != null) {
            return;
        }
        // The application context is used both to inflate and to reach the window service, so the
        // overlay view does not hold this activity, which may finish while the overlay stays.
        Context context = getApplicationContext();
        View view = LayoutInflater.from(context).inflate(R.layout.overlay, null);
        WindowManager wm = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        // TYPE_APPLICATION_OVERLAY draws above other apps and needs the draw-over-other-apps
        // permission, or addView throws. FLAG_NOT_FOCUSABLE lets key input reach the window
        // behind.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        wm.addView(view, params);
        // OverlayBinder wires dragging only when all three are recorded.
        ScreenNavigator.windowManager = wm;
        ScreenNavigator.layoutParams = params;
        // overlayView is stored last because it is the field that marks the overlay as showing,
        // both for the check above and for navigation.ScreenNavigator.
        ScreenNavigator.overlayView = view;
        new OverlayBinder(context, view).bindViews(null);
    }
}
