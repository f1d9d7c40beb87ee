/*
 * Fragment base that runs lazyLoad once, guarded by mHasLoadedOnce and held back until the view
 * exists. Depending on setFragmentTarget and whether the fragment is nested, it can also wait
 * until the fragment is resumed. The three flags record whether the load has happened, whether the
 * fragment is between onResume and onPause, and whether onViewCreated has run. lazyInitData checks
 * them on attach, on resume and when the fragment is shown again.
 */
package app.theme;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class LazyLoadFragment extends Fragment {
    
    public boolean mHasLoadedOnce = false;
    public boolean mIsVisiable = false;
    public boolean mIsPrepared = false;

    public LazyLoadFragment() {
    }

    public abstract boolean setFragmentTarget();

    public abstract void lazyLoad();

    private void loadData() {
        this.lazyLoad();
        // The flag is set only after lazyLoad returns, so if lazyLoad throws, the next trigger
        // tries again.
        this.mHasLoadedOnce = true;
    }

    /**
     * Target fragments load only when prepared, visible and not yet loaded. Other fragments load
     * under the same condition, or, if they have no parent fragment, as soon as they are prepared
     * even when not visible. For example, a top-level fragment that is not a target and is shown
     * again while paused still loads here.
     */
    public void lazyInitData() {
        if (this.setFragmentTarget()) {
            if (!this.mHasLoadedOnce && this.mIsVisiable && this.mIsPrepared) {
                this.loadData();
            }
        } else if (this.mHasLoadedOnce || !this.mIsVisiable || !this.mIsPrepared) {
            if (this.mHasLoadedOnce || this.getParentFragment() != null || !this.mIsPrepared) {
                return;
            }
            this.loadData();
        } else {
            this.loadData();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // On first attach onViewCreated has not run yet, so mIsPrepared is still false and this
        // call loads nothing; onResume is the usual trigger.
        this.lazyInitData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        if (!hide) {
            this.lazyInitData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing this stops target and nested fragments from loading while paused.
        this.mIsVisiable = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mIsVisiable = true;
        this.lazyInitData();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.mIsPrepared = true;
    }
}
