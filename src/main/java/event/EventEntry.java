package event;

import android.graphics.drawable.Drawable;

/**
 * An installed app that takes UPI pay links.
 */
public class EventEntry {

    public String packageName;
    public String appName;
    public Drawable icon;
}
