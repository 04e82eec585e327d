/*
 * Holds the overlay's window manager, layout params and view as static JvmField fields. They are
 * null until MainActivity adds the window, and a non-null overlayView means the overlay is
 * showing.
 */
package overlay

import android.view.View
import android.view.WindowManager

/** The overlay window, recorded by the start while the overlay shows. */
object ScreenNavigator {
    @JvmField
    var windowManager: WindowManager? = null
    @JvmField
    var layoutParams: WindowManager.LayoutParams? = null
    @JvmField
    var overlayView: View? = null
}
