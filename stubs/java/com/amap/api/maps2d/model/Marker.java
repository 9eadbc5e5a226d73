// Stand-in for AMap 2D map com.amap.api.maps2d.model.Marker: a pin view on the map; its info window is a
// bubble with the title and snippet.
package com.amap.api.maps2d.model;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public final class Marker {
    private final TextView infoWindow;

    public Marker(MarkerOptions options, TextView infoWindow) {
        this.infoWindow = infoWindow;
        infoWindow.setText(options.getSnippet() == null ? options.getTitle() : options.getTitle() + "\n" + options.getSnippet());
        infoWindow.setBackgroundColor(Color.WHITE);
        infoWindow.setVisibility(View.GONE);
    }

    public boolean isInfoWindowShown() {
        return infoWindow.getVisibility() == View.VISIBLE;
    }

    public void showInfoWindow() {
        infoWindow.setVisibility(View.VISIBLE);
    }
}
