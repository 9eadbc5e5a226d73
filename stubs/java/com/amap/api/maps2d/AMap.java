// Stand-in for AMap 2D map com.amap.api.maps2d.AMap: the map of a MapView, keeping its camera and markers.
// A marker is a pin view (its title) in the MapView; a tap on it calls OnMarkerClickListener, and when
// that does not consume it (or there is none) the marker's info window is shown.
package com.amap.api.maps2d;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

public final class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private CameraPosition cameraPosition;
    private OnMarkerClickListener onMarkerClickListener;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        LinearLayout pin = new LinearLayout(mapView.getContext());
        pin.setOrientation(LinearLayout.VERTICAL);
        pin.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView infoWindow = new TextView(mapView.getContext());
        TextView title = new TextView(mapView.getContext());
        title.setText(options.getTitle());
        title.setTextColor(Color.RED);
        pin.addView(infoWindow);
        pin.addView(title);
        final Marker marker = new Marker(options, infoWindow);
        title.setOnClickListener(v -> {
            if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                marker.showInfoWindow();
            }
        });
        // Every pin is centred in the MapView whatever the marker's position, unlike AMap, which
        // places a marker at its LatLng; pins added later sit over earlier ones.
        mapView.addView(pin, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.cameraPosition;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }
}
