/*
 * Fragment version of the content/error switch: once the fragment has a view, initViews finds the
 * content view by id, inflates the network-error layout beside it in the same parent and routes
 * its reload control to onReloadClick. The state field tracks which view is visible, and
 * showContent and showErrorView hide the current view via updateViewState before showing the
 * other. initViews is reached from AbstractSimpleFragment's lazy-init callback, so the switch is
 * set up only after that.
 */
package com.daltano.ecar.base.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltano.ecar.R;
import com.daltano.ecar.base.presenter.BasePresenter;

public abstract class AbstractRootFragment<T extends BasePresenter> extends BaseFragment<T>{

    /**
     * 内容部分的view，所有继承RootActivity的子类，必须要给这个View设置id。
     */
    private ViewGroup normalView;
    /**
     * 加载失败的view
     */
    private View errorView;
    /**
     * 0 means content is shown and 1 means the error view is shown; it starts at 0 to match
     * initViews.
     */
    private int state = 0;

    @Override
    protected void initViews() {
        // Without a view nothing is located or inflated, and both view fields stay null.
        if (getView() != null){
            normalView = (ViewGroup) getView().findViewById(R.id.normal_view);
            if (normalView == null) {
                throw new IllegalStateException("The subclass of RootActivity must contain a View named 'mNormalView'.");
            }
            if (normalView.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) normalView.getParent();
                View.inflate(getActivity(), R.layout.error_net_view, parent);
                errorView = parent.findViewById(R.id.net_error_group);
                ((TextView) errorView.findViewById(R.id.tv_reload)).setOnClickListener(view -> onReloadClick());
                errorView.setVisibility(View.GONE);
                normalView.setVisibility(View.VISIBLE);
            } else {
                throw new IllegalStateException("mNormalView's ParentView should be a ViewGroup.");
            }
        }
    }


    /**
     * 显示正常视图
     */
    @Override
    public void showContent() {
        if (state != 0) {
            updateViewState();
            state = 0;
            normalView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorView() {
        // A second showErrorView while already in the error state changes nothing.
        if (state != 1) {
            updateViewState();
            state = 1;
            errorView.setVisibility(View.VISIBLE);
        }
    }



    /**
     * The old state picks what to hide: content becomes INVISIBLE and keeps its space, error
     * becomes GONE.
     */
    private void updateViewState() {
        switch (state) {
            case 0:
                if (normalView != null) {
                    normalView.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                errorView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    /**
     * 重新加载点击事件，当请求网络失败且用户点击重新加载时调用
     */
    protected abstract void onReloadClick();
}
