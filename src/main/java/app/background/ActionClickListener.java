/*
 * Forwards every click on the attached view to ScreenNavigator.navigate(), ignoring the view
 * itself.
 */
package app.background;

import navigation.ScreenNavigator;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ScreenNavigator.navigate();
    }
}
