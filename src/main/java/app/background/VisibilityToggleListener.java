/*
 * Toggles a panel between VISIBLE and GONE on each click, unless the shared AppSettings reports a
 * drag in progress.
 */
package app.background;

import kotlinsupport.AppSettings;

import android.view.View;
import android.widget.LinearLayout;

public final class VisibilityToggleListener implements View.OnClickListener {
    public final AppSettings settings;
    public final LinearLayout panel;

    public VisibilityToggleListener(AppSettings settings, LinearLayout linearLayout) {
        this.settings = settings;
        this.panel = linearLayout;
    }

    @Override
    public final void onClick(View view) {
        AppSettings appSettings = this.settings;
        LinearLayout linearLayout = this.panel;
        if (appSettings.dragging) {
            return;
        }
        // Any state other than VISIBLE, including INVISIBLE, turns the panel VISIBLE.
        linearLayout.setVisibility(linearLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
