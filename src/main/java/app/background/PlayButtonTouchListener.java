/*
 * Drives a play button by touch: a press shrinks the button, and a release toggles the label
 * between empty and a fixed text, switching which of two Lottie animations is shown. When the
 * label held that text, the release also draws a random value, turns it into a delay and posts a
 * task on the OverlayBinder's handler. Only the latest such task is kept in pendingTask. Both
 * branches first reset the icon through OverlayBinder, then end with a scale animation and
 * performClick.
 */
package app.background;

import random.RandomHolder;
import random.RandomSource;
import text.NumberUtils;
import text.StringUtils;

import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Locale;

public final class PlayButtonTouchListener implements View.OnTouchListener {
    public final TextView label;
    public final OverlayBinder pendingState;
    public final LottieAnimationView playAnimation;
    public final LottieAnimationView stopAnimation;
    public final ImageView icon;

    public PlayButtonTouchListener(TextView textView, OverlayBinder overlayBinder, LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2, ImageView imageView) {
        this.label = textView;
        this.pendingState = overlayBinder;
        this.playAnimation = lottieAnimationView;
        this.stopAnimation = lottieAnimationView2;
        this.icon = imageView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        long delayMs;
        int actionMasked = event.getActionMasked();
        // Only down and up are consumed; any other action returns false and leaves the scale where
        // the last press put it.
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked != MotionEvent.ACTION_UP) {
                return false;
            }
            CharSequence text = this.label.getText();
            // A null label counts as empty, so it never matches the fixed text and the release
            // takes the branch that shows playView.
            String trimmed = text == null ? "" : StringUtils.trim(text.toString()).toString();
            boolean wasNewStart = trimmed.equalsIgnoreCase("بداية جديدة");
            this.label.setText(wasNewStart ? "" : "بداية جديدة");
            final LottieAnimationView playView = this.playAnimation;
            final LottieAnimationView stopView = this.stopAnimation;
            OverlayBinder overlayBinder = this.pendingState;
            final ImageView imageView = this.icon;
            if (wasNewStart) {
                // Taken before the value is computed, so the posted delay subtracts the time this
                // work takes.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                overlayBinder.resetView(imageView);
                imageView.setVisibility(View.GONE);
                playView.cancelAnimation();
                playView.setVisibility(View.GONE);
                stopView.setVisibility(View.VISIBLE);
                stopView.playAnimation();
                view.setEnabled(false);
                RandomSource rs = RandomHolder.DEFAULT;
                int roll = rs.getRandom().nextInt(100);
                // Rolls 0–69, 70–89 and 90–99 pick the three nextInRange bounds; the result is the
                // value times 100, e.g. 305 for 3.05.
                int scaled = roll < 70 ? rs.nextInRange(120, 251) : roll < 90 ? rs.nextInRange(180, 701) : rs.nextInRange(200, 901);
                // fraction part left-padded with zeros to two digits
                String fraction = String.valueOf(scaled % 100);
                CharSequence padded;
                // E.g. 305 gives fraction "5", padded to "05", so str is "3.05"; 320 keeps "20" as
                // it is and gives "3.20".
                if (2 <= fraction.length()) {
                    padded = fraction.subSequence(0, fraction.length());
                } else {
                    StringBuilder builder = new StringBuilder(2);
                    for (int n = 2 - fraction.length(); n > 0; n--) {
                        builder.append('0');
                    }
                    builder.append((CharSequence) fraction);
                    padded = builder;
                }
                final String str = (scaled / 100) + "." + padded.toString();
                String trimmedValue = StringUtils.trim(str == null ? "1" : str).toString();
                Locale locale = Locale.ROOT;
                String lowerCase = trimmedValue.toLowerCase(locale);
                String normalized = StringUtils.trim(StringUtils.replace(StringUtils.replace(lowerCase, ",", "."), "", "")).toString();
                Double parsed = null;
                try {
                    if (NumberUtils.isNumeric(normalized)) {
                        parsed = Double.valueOf(Double.parseDouble(normalized));
                    }
                } catch (NumberFormatException e) {
                    parsed = null;
                }
                // A string that fails the isNumeric check or parsing falls back to 1.0, which
                // yields a zero delay below.
                double doubleValue = parsed != null ? parsed.doubleValue() : 1d;
                if (doubleValue > 34.95d) {
                    doubleValue = 34.95d;
                }
                if (doubleValue > 34.95d) {
                    doubleValue = 34.95d;
                }
                // delay grows with the square root of the value above 1.0, capped at 60800 ms
                if (doubleValue <= 1.0d || (delayMs = (long) (Math.sqrt(((doubleValue - 1.0d) * 1.0E9d) / 55.0145d) / 0.7d)) < 0) {
                    delayMs = 0;
                } else {
                    delayMs = delayMs > 60800 ? 60800L : delayMs;
                }
                long remaining = delayMs - (SystemClock.elapsedRealtime() - elapsedRealtime);
                if (remaining < 0) {
                    remaining = 0;
                }
                Handler handler = (Handler) overlayBinder.handler;
                TaskRunnable pending = (TaskRunnable) overlayBinder.pendingTask;
                // Cancels any earlier run, so a second release cannot leave two tasks pending on
                // the same handler.
                if (pending != null) {
                    handler.removeCallbacks(pending);
                }
                overlayBinder.pendingTask = null;
                TaskRunnable task = new TaskRunnable(stopView, playView, imageView, overlayBinder, 0);
                // the task runs 2 s before the computed delay ends
                long startDelay = remaining - 2000;
                // With remaining at 8720 the task is posted after 6720 ms; any remaining under
                // 2000 posts it at once.
                if (startDelay < 0) {
                    startDelay = 0;
                }
                overlayBinder.pendingTask = task;
                handler.postDelayed(task, startDelay);
                view.setEnabled(true);
            } else {
                overlayBinder.resetView(imageView);
                imageView.setVisibility(View.GONE);
                stopView.cancelAnimation();
                stopView.setVisibility(View.GONE);
                playView.setVisibility(View.VISIBLE);
                playView.playAnimation();
            }
            view.animate().cancel();
            // The release shrinks the button further to 0.9 over 120 ms, and ViewEndAction runs
            // when that animation ends.
            view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(120L).withEndAction(new ViewEndAction(0, view)).start();
            // Returning true suppresses the view's own click detection, so the click is fired here
            // explicitly.
            view.performClick();
            return true;
        }
        view.animate().cancel();
        // A press shrinks the button to 92% over 90 ms, cancelling any running scale first.
        view.animate().scaleX(0.92f).scaleY(0.92f).setDuration(90L).start();
        return true;
    }
}
