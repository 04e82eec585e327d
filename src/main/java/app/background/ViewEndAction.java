/*
 * A Runnable that acts according to its kind. For any kind other than 0, run does nothing.
 */
package app.background;

import android.view.View;

public final class ViewEndAction implements Runnable {
    public final int kind;
    public final View view;

    public ViewEndAction(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        // Kind 0 returns the pressed view to its resting scale.
        if (kind == 0) {
            view.animate().scaleX(1f).scaleY(1f).setDuration(120L).start();
        }
    }
}
