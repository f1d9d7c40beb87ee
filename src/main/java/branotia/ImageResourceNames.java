/*
 * Lists the five file names a static image pack must contain.
 */
package branotia;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/** The files the static image pack must hold. */
public final class ImageResourceNames {
    /**
     * Unmodifiable, so adding or removing a name throws UnsupportedOperationException.
     */
    public static final Collection<String> imageFileNames = Collections.unmodifiableList(Arrays.asList(
            "mk_lock.png", "mk_img_fingerprint.png", "mk_ic_fingerprint_success.png", "mk_ic_fingerprint_error.png",
            "mk_poweredbyminkasu_short.png"));

    private ImageResourceNames() {
    }
}
