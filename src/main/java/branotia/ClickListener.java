/*
 * Converts a touch that lifts inside the view into a click for subclasses.
 */
package branotia;

import android.view.MotionEvent;
import android.view.View;

/** Turns a touch that ends on the view into a click. */
public abstract class ClickListener implements View.OnTouchListener {
    public abstract void onClick(View view);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP within the view's bounds counts, so lifting a finger outside cancels the
        // click; every touch is consumed either way.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= 0 && event.getX() < view.getWidth()
                && event.getY() >= 0 && event.getY() < view.getHeight()) {
            view.performClick();
            onClick(view);
        }
        return true;
    }
}
