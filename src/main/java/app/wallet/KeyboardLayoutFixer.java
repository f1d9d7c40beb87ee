package app.wallet;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Resizes the activity content to the visible window frame whenever the global layout changes.
 */
public final class KeyboardLayoutFixer {

    public View                    contentView;
    public ViewGroup               contentRoot;
    public ViewTreeObserver        treeObserver;
    public FrameLayout.LayoutParams contentParams;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> resizeContent();
    public Rect    visibleFrame = new Rect();
    public int     lastHeight = 0;

    /**
     * Call after setContentView. The content root must already hold a child, and that child's
     * params are cast to FrameLayout.LayoutParams, which fails for any other parent type.
     */
    public KeyboardLayoutFixer(Activity activity) {
        contentRoot     = (ViewGroup)activity.findViewById(android.R.id.content);
        contentView     = contentRoot.getChildAt(0);
        contentParams   = (FrameLayout.LayoutParams)contentView.getLayoutParams();
    }

    public final void detachLayoutListener() {
        // Removing a listener from an observer that is no longer alive throws
        // IllegalStateException.
        if (treeObserver.isAlive()) {
            treeObserver.removeOnGlobalLayoutListener(layoutListener);
        }
    }

    public final void resizeContent() {
        //  Visible frame is taken from contentRoot, not contentView
        contentRoot.getWindowVisibleDisplayFrame(visibleFrame);
        int heightDiffAdjustNeed = visibleFrame.height();
        // requestLayout fires another global layout, which calls this again. lastHeight now
        // matches, so that pass does nothing and no loop forms.
        if (heightDiffAdjustNeed != lastHeight) {
            contentParams.height = heightDiffAdjustNeed;
            contentView.layout(visibleFrame.left, visibleFrame.top, visibleFrame.right, visibleFrame.bottom);
            contentView.requestLayout();
            lastHeight = heightDiffAdjustNeed;
        }
    }
}
