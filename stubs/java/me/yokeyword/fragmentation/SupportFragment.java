// Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportFragment: its visibility tracking, with
// onLazyInitView running once when the fragment is first visible (not hidden, user-visible in a pager,
// parent visible).
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment {

    private boolean supportVisible;
    private boolean firstVisible = true;
    private Bundle saveInstanceState;

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        saveInstanceState = savedInstanceState;
        if (shownToUser()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shownToUser()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchSupportVisible(!hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed() || (isAdded() && getView() != null && isVisibleToUser)) {
            dispatchSupportVisible(isVisibleToUser && shownToUser());
        }
    }

    private boolean shownToUser() {
        Fragment parent = getParentFragment();
        boolean parentVisible = !(parent instanceof SupportFragment) || ((SupportFragment) parent).supportVisible;
        return !isHidden() && getUserVisibleHint() && parentVisible;
    }

    /**
     * Unlike Fragmentation, which calls onSupportVisible or onSupportInvisible on each change,
     * this stub only records the flag, runs onLazyInitView once and passes the change on to
     * visible child SupportFragments.
     */
    private void dispatchSupportVisible(boolean visible) {
        if (supportVisible == visible) {
            return;
        }
        supportVisible = visible;
        if (visible && firstVisible) {
            // As the library does, the first visible dispatch is posted, after the first layout.
            firstVisible = false;
            new Handler(Looper.getMainLooper()).post(() -> onLazyInitView(saveInstanceState));
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment && !child.isHidden() && child.getUserVisibleHint()) {
                    ((SupportFragment) child).dispatchSupportVisible(visible);
                }
            }
        }
    }
}
