/*
 * Follows a vertical drag inside a CoordinatorLayout. onInterceptTouchEvent claims a running drag
 * once it moves past the touch slop. onTouchEvent then tracks the active pointer, passes that role
 * on when a pointer lifts, and resets when the gesture is cancelled. Both methods share
 * activePointerId, lastTouchY and the velocity tracker.
 */
package behavior;

import a1.u_2;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class TouchDragBehavior extends ViewOffsetBehavior {
    /**
     * -1 means no pointer is followed; findPointerIndex then yields -1 and the event is ignored.
     */
    public int activePointerId;

    public boolean isDragging;

    public int touchSlop;
    public VelocityTracker velocityTracker;
    public int lastTouchY;

    @Override // c0.a_2
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        // A negative slop works as a sentinel: the platform's scaled touch slop is fetched on the
        // first intercept that sees it.
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        // Action 2 is ACTION_MOVE, and it is claimed only while isDragging holds. With lastTouchY
        // 100 and slop 8, y 109 (moved 9) is claimed, while y 108 (moved 8) is not.
        if (motionEvent.getActionMasked() == 2 && this.isDragging) {
            int pointerId = this.activePointerId;
            if (pointerId == -1) {
                return false;
            }
            int findPointerIndex = motionEvent.findPointerIndex(pointerId);
            if (findPointerIndex == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(findPointerIndex);
            if (Math.abs(y - this.lastTouchY) > this.touchSlop) {
                this.lastTouchY = y;
                return true;
            }
        }
        // Any action other than ACTION_DOWN (0) is only recorded for velocity here and is never
        // intercepted.
        if (motionEvent.getActionMasked() != 0) {
            VelocityTracker velocityTracker = this.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.addMovement(motionEvent);
            }
            return false;
        }
        this.activePointerId = -1;
        motionEvent.getX();
        motionEvent.getY();
        u_2.v(view);
        throw null;
    }

    @Override // c0.a_2
    public final boolean onTouchEvent(View view, MotionEvent motionEvent) {
        int pointerIndex = 1;
        switch (motionEvent.getActionMasked()) {
            case 0:
            default:
                break;
            case 1:
                VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(motionEvent);
                    this.velocityTracker.computeCurrentVelocity(1000);
                    this.velocityTracker.getYVelocity(this.activePointerId);
                    u_2.t(view);
                    throw null;
                }
                this.isDragging = false;
                this.activePointerId = -1;
                VelocityTracker velocityTracker2 = this.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            case 2:
                // If the active pointer is missing from this event, the move is dropped, and the
                // early return means it never reaches the velocity tracker.
                int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                if (findPointerIndex != -1) {
                    this.lastTouchY = (int) motionEvent.getY(findPointerIndex);
                    u_2.t(view);
                    throw null;
                }
                return false;
            // On ACTION_CANCEL the drag ends and the tracker is recycled and nulled, so the
            // addMovement after the switch is skipped.
            case 3:
                this.isDragging = false;
                this.activePointerId = -1;
                VelocityTracker velocityTracker3 = this.velocityTracker;
                if (velocityTracker3 != null) {
                    velocityTracker3.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            case 6:
                // On ACTION_POINTER_UP the active role goes to index 1 when the lifting pointer is
                // index 0, and otherwise to index 0, so the new pointer is never the one leaving.
                // Its y is rounded, e.g. 99.6 becomes 100.
                int actionIndex = motionEvent.getActionIndex();
                if (actionIndex != 0) {
                    pointerIndex = 0;
                }
                this.activePointerId = motionEvent.getPointerId(pointerIndex);
                this.lastTouchY = (int) (motionEvent.getY(pointerIndex) + 0.5f);
                break;
        }
        VelocityTracker velocityTracker4 = this.velocityTracker;
        if (velocityTracker4 != null) {
            velocityTracker4.addMovement(motionEvent);
        }
        return this.isDragging;
    }

    public TouchDragBehavior() {
    }

    public TouchDragBehavior(int value) {
        super(value);
    }
}
