/*
 * Robolectric tests of the floating overlay. Each test launches MainActivity, which adds the
 * overlay window and records it in overlay.ScreenNavigator, and then reaches views through the
 * recorded root. MainActivity skips all setup while overlayView is set, so the @After hook clears
 * it to give the next test a fresh overlay. Touch tests feed synthetic MotionEvents straight into
 * listeners found through Robolectric shadows. Time-based checks advance the paused main looper
 * with idle.
 */
package app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.time.Duration;

import org.junit.After;
import overlay.ScreenNavigator;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    private View root;

    @Before
    public void launch() {
        // setupActivity drives the activity through onCreate to resume, so the overlay is added
        // and recorded before root is read.
        Robolectric.setupActivity(MainActivity.class);
        root = ScreenNavigator.overlayView;
    }

    @After
    public void closeOverlay() {
        // Without this reset, the next test's onCreate would return early and root would point at
        // this test's overlay. windowManager and layoutParams are overwritten on the next launch.
        ScreenNavigator.overlayView = null;
    }

    /**
     * Searches only the overlay root, so an id missing from the overlay layout gives null.
     */
    private View view(int id) {
        return root.findViewById(id);
    }

    /**
     * Checks the initial state: the quill is visible, the logo and cake are gone, the container
     * has a gradient background with 6 px left padding, and the label uses a custom typeface. It
     * also checks that the handle has both a drag touch listener and a click listener.
     */
    @Test
    public void launchShowsOverlay() {
        LinearLayout container = (LinearLayout) view(R.id.BottomContainer);
        TextView label = (TextView) view(R.id.linkText);
        View handle = view(R.id.linkBlankBtn);
        // Diagnostic output only; nothing here is asserted.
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
        assertTrue(shadowOf(handle).getOnTouchListener() instanceof DragTouchListener);
        assertTrue(handle.hasOnClickListeners());
    }

    private static boolean touch(View.OnTouchListener listener, View view, int action, float x) {
        // Sends an event with down and event times of 0 and y fixed at 100, so only x varies
        // between calls. It returns whether the listener consumed the event.
        return listener.onTouch(view, MotionEvent.obtain(0, 0, action, x, 100, 0));
    }

    private static void idle(long ms) {
        // Runs every main-looper task due within ms while advancing the clock, which is how
        // delayed reveals and animations get to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Clicking the link button starts MainActivity. Once overlayView is cleared, navigate starts
     * nothing. getNextStartedActivity consumes each start, so null means no further start.
     */
    @Test
    public void linkButtonBringsLauncherToFront() {
        view(R.id.linkBtn).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        ScreenNavigator.overlayView = null;
        navigation.ScreenNavigator.navigate();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * A down and up at the same x count as a tap, which hides the container. In a second gesture,
     * a move 4 px short of the slop leaves the window at x 0. The next move passes the slop, and
     * the window shifts by that last step only: (slop + 2) − (slop − 4) = 6. The up after a drag
     * is not consumed, and the click that follows leaves the container hidden.
     */
    @Test
    public void dragMovesWindowPastSlopByLastStep() {
        View handle = view(R.id.linkBlankBtn);
        View.OnTouchListener drag = shadowOf(handle).getOnTouchListener();
        int slop = ViewConfiguration.get(handle.getContext()).getScaledTouchSlop();
        assertTrue(touch(drag, handle, MotionEvent.ACTION_DOWN, 100));
        assertTrue(touch(drag, handle, MotionEvent.ACTION_UP, 100));
        assertEquals(View.GONE, view(R.id.BottomContainer).getVisibility());
        touch(drag, handle, MotionEvent.ACTION_DOWN, 100);
        touch(drag, handle, MotionEvent.ACTION_MOVE, 100 + slop - 4);
        assertEquals(0, ScreenNavigator.layoutParams.x);
        touch(drag, handle, MotionEvent.ACTION_MOVE, 100 + slop + 2);
        assertEquals(6, ScreenNavigator.layoutParams.x);
        assertFalse(touch(drag, handle, MotionEvent.ACTION_UP, 100 + slop + 2));
        handle.performClick();
        assertEquals(View.GONE, view(R.id.BottomContainer).getVisibility());
    }

    /**
     * Each click on the handle flips the container between GONE and VISIBLE, while the handle
     * stays shown so it can reopen the container.
     */
    @Test
    public void handleClickTogglesContainer() {
        view(R.id.linkBlankBtn).performClick();
        assertEquals(View.GONE, view(R.id.BottomContainer).getVisibility());
        assertTrue(view(R.id.linkBlankBtn).isShown());
        view(R.id.linkBlankBtn).performClick();
        assertEquals(View.VISIBLE, view(R.id.BottomContainer).getVisibility());
    }

    /**
     * A press scales the panel to 0.92 within 100 ms. The first up empties the label, swaps the
     * quill for the logo and starts a pending reveal, while the panel returns to scale 1. The
     * second up cancels the reveal: it sets the label text, clears pendingTask and shows the
     * quill, so the cake stays hidden even after 16 s. The third up starts the reveal again, and
     * within 16 s the cake shows and the logo is gone.
     */
    @Test
    public void playPanelStartsAndCancelsReveal() {
        View panel = view(R.id.BottomPanel);
        PlayButtonTouchListener play = (PlayButtonTouchListener) shadowOf(panel).getOnTouchListener();
        LottieAnimationView logo = (LottieAnimationView) view(R.id.logo_v);
        touch(play, panel, MotionEvent.ACTION_DOWN, 0);
        idle(100);
        assertEquals(0.92f, panel.getScaleX(), 0.001f);
        touch(play, panel, MotionEvent.ACTION_UP, 0);
        assertEquals("", play.label.getText().toString());
        assertEquals(View.GONE, view(R.id.quill).getVisibility());
        assertTrue(logo.isShown());
        idle(600);
        assertEquals(View.GONE, view(R.id.vibratorView).getVisibility());
        assertEquals(1f, panel.getScaleX(), 0.001f);
        touch(play, panel, MotionEvent.ACTION_UP, 0);
        assertEquals("بداية جديدة", play.label.getText().toString());
        assertNull(play.pendingState.pendingTask);
        assertTrue(view(R.id.quill).isShown());
        idle(16000);
        assertEquals(View.GONE, view(R.id.vibratorView).getVisibility());
        touch(play, panel, MotionEvent.ACTION_UP, 0);
        idle(16000);
        assertTrue(view(R.id.vibratorView).isShown());
        assertEquals(View.GONE, logo.getVisibility());
    }

    /**
     * Running TaskRunnable kind 0 by hand shows the cake, hides the quill and stores an
     * ObjectAnimator of 450 ms repeating indefinitely (−1 is ValueAnimator.INFINITE). A second run
     * cancels the first animator before storing its own. resetView cancels the current animator
     * and restores alpha and scale to 1.
     */
    @Test
    public void revealPulsesUntilReset() {
        OverlayBinder binder = ((PlayButtonTouchListener) shadowOf(view(R.id.BottomPanel)).getOnTouchListener()).pendingState;
        ImageView cake = (ImageView) view(R.id.vibratorView);
        new TaskRunnable(view(R.id.logo_v), view(R.id.quill), cake, binder, 0).run();
        ObjectAnimator first = (ObjectAnimator) binder.animator;
        assertTrue(cake.isShown());
        assertEquals(View.GONE, view(R.id.quill).getVisibility());
        assertEquals(450L, first.getDuration());
        assertEquals(-1, shadowOf(first).getActualRepeatCount());
        new TaskRunnable(view(R.id.logo_v), view(R.id.quill), cake, binder, 0).run();
        ObjectAnimator second = (ObjectAnimator) binder.animator;
        assertFalse(first.isRunning());
        assertTrue(second.isRunning());
        cake.setAlpha(0.5f);
        binder.resetView(cake);
        assertFalse(second.isRunning());
        assertEquals(1f, cake.getAlpha(), 0f);
        assertEquals(1f, cake.getScaleX(), 0f);
    }

    /**
     * The one-argument constructor takes a Drawable.Callback. A View yields its context's
     * AssetManager in pendingTask. Null leaves the field null and logs a Lottie warning, which
     * ShadowLog captures.
     */
    @Test
    public void fontAssetsOnlyForViewCallback() {
        assertSame(root.getContext().getAssets(), new OverlayBinder(root).pendingTask);
        assertNull(new OverlayBinder((Drawable.Callback) null).pendingTask);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("LottieDrawable must be inside of a view")));
    }

    /**
     * Only kind 5 formats its five values in toString. Other kinds fall back to Object.toString,
     * giving the class name and a hash.
     */
    @Test
    public void onlyKindFivePrintsRemoteEvent() {
        assertEquals("RemoteEvent{snapshotVersion=v, targetChanges=t, targetMismatches=m, documentUpdates=d, resolvedLimboDocuments=r}",
                new OverlayBinder("v", "t", "m", "d", "r", 5).toString());
        assertTrue(new OverlayBinder("v", "t", "m", "d", "r", 4).toString().startsWith("app.background.OverlayBinder@"));
    }
}
