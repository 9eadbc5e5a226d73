// Stand-in for AMap 2D map com.amap.api.maps2d.MapView. The served map2d jar fetches its key check and map
// tiles from AMap's servers; this view draws no tiles, only its markers (see AMap) on a plain background.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#EAF2E3"));
    }

    /**
     * onCreate, onResume, onPause and onSaveInstanceState do nothing in this stub, unlike AMap's
     * MapView, whose map depends on these lifecycle calls.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        removeAllViews();
    }
}
