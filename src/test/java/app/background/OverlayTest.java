package app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import overlay.ScreenNavigator;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    private View root;

    @Before
    public void launch() {
        Robolectric.setupActivity(MainActivity.class);
        root = ScreenNavigator.overlayView;
    }

    @After
    public void closeOverlay() {
        ScreenNavigator.overlayView = null;
    }

    private View view(int id) {
        return root.findViewById(id);
    }

    @Test
    public void launchShowsOverlay() {
        LinearLayout container = (LinearLayout) view(R.id.BottomContainer);
        TextView label = (TextView) view(R.id.linkText);
        View handle = view(R.id.linkBlankBtn);
        System.out.println("Overlay at x=" + ScreenNavigator.layoutParams.x + ", y=" + ScreenNavigator.layoutParams.y
                + "; label \"" + label.getText() + "\"; visible: quill=" + view(R.id.quill).isShown()
                + " logo_v=" + view(R.id.logo_v).isShown() + " vibratorView=" + view(R.id.vibratorView).isShown()
                + " linkBtn=" + view(R.id.linkBtn).isShown() + " handle=" + handle.isShown());
        assertEquals(View.VISIBLE, view(R.id.quill).getVisibility());
        assertEquals(View.GONE, view(R.id.logo_v).getVisibility());
        assertEquals(View.GONE, view(R.id.vibratorView).getVisibility());
        assertTrue(container.getBackground() instanceof GradientDrawable);
        assertEquals(6, container.getPaddingLeft());
        assertNotEquals(Typeface.DEFAULT, label.getTypeface());
        assertTrue(Shadows.shadowOf(handle).getOnTouchListener() instanceof DragTouchListener);
        assertTrue(handle.hasOnClickListeners());
    }
}
