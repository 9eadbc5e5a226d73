// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.api.RefreshHeader.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

public interface RefreshHeader {
    @NonNull
    View getView();
}
