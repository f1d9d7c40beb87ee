/*
 * Declares the callbacks a host activity forwards from its own lifecycle, passing itself as the
 * host on create and resume.
 */
package branotia;

import android.content.Intent;
import android.os.Bundle;

/** What the host activity forwards from its lifecycle. */
public interface SdkLifecycle {
    /**
     * Saved state arrives as a plain Object, so implementers cast it to whatever they stored.
     */
    void onCreate(SdkLifecycleHost host, Object savedState);
    void onResume(SdkLifecycleHost host);
    void onPause();
    void onSaveInstanceState(Bundle outState);
    Object onActivityResult(int requestCode, int resultCode, Intent data);
    void onBackPressed();
    void release();
    Object handleEvent(int eventType, Object data);
}
