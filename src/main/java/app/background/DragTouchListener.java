/*
 * Lets a window-managed view be dragged by touch: a press records its raw position, the window
 * stays put until total travel from that press reaches the touch slop on either axis, and after
 * that each move adds its step to the layout params and re-applies them. The press position and
 * the dragging flag sit in holder objects passed in, so any code sharing those holders sees the
 * same state.
 */
package app.background;

import kotlinsupport.AppSettings;
import kotlinsupport.PointerState;
import kotlinsupport.StringChecks;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Moves a window-managed view with the pointer once it has travelled past the touch slop.
 */
public final class DragTouchListener implements View.OnTouchListener {

    public final PointerState downX;
    public final PointerState downY;
    public final AppSettings dragState;
    public final int touchSlop;
    public final WindowManager.LayoutParams layoutParams;
    public final WindowManager windowManager;
    public final View view;
    /**
     * Raw position of the previous event, so each move yields a step rather than a total.
     */
    public float lastRawX;
    public float lastRawY;

    public DragTouchListener(PointerState downX, PointerState downY,
            AppSettings dragState, int touchSlop,
            WindowManager.LayoutParams layoutParams,
            WindowManager windowManager, View view) {
        this.downX = downX;
        this.downY = downY;
        this.dragState = dragState;
        this.touchSlop = touchSlop;
        this.layoutParams = layoutParams;
        this.windowManager = windowManager;
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        StringChecks.checkNotNull(e, "e");
        switch (e.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX.coordinate = e.getRawX();
            downY.coordinate = e.getRawY();
            lastRawX = e.getRawX();
            lastRawY = e.getRawY();
            dragState.dragging = false;
            return true;
        case MotionEvent.ACTION_MOVE:
        {
            // The move that crosses the slop adds only its own step: with a slop of 8, a press at
            // x 100 and moves to 105 then 110, the window shifts by 5, not 10.
            float dx = e.getRawX() - lastRawX;
            float dy = e.getRawY() - lastRawY;
            lastRawX = e.getRawX();
            lastRawY = e.getRawY();
            if (!dragState.dragging) {
                float totalDx = e.getRawX() - downX.coordinate;
                float totalDy = e.getRawY() - downY.coordinate;
                // Reaching the slop on either axis starts the drag.
                if (Math.abs(totalDx) < (float) touchSlop
                        && Math.abs(totalDy) < (float) touchSlop) {
                    return true;
                }
                dragState.dragging = true;
            }
            // The cast drops the fraction on every event, so a step of 2.7 moves the window by 2.
            layoutParams.x += (int) dx;
            layoutParams.y += (int) dy;
            try {
                // A failed update is ignored; the params have already moved, so the next
                // successful update applies the total.
                windowManager.updateViewLayout(view, layoutParams);
            } catch (Exception ex) {
            }
            return true;
        }
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // The release is consumed only when no drag took place. Since the press was consumed
            // too, the view never sees a click, so a release without a drag clicks the handle here.
            if (!dragState.dragging && e.getActionMasked() == MotionEvent.ACTION_UP) {
                v.performClick();
            }
            return !dragState.dragging;
        default:
            return false;
        }
    }

}
