/*
 * Shows one location on a map: the title, address and coordinates arrive as intent extras, one
 * marker is placed there, and the camera jumps straight to it. The map view is looked up in
 * initData and built in initViews, and each lifecycle callback below is passed on to it so the map
 * runs, pauses and saves state with the activity.
 */
package com.daltano.ecar.ui.map;

import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.daltano.ecar.R;
import com.daltano.ecar.base.activity.AbstractSimpleActivity;

public class MapActivity extends AbstractSimpleActivity {

    private double latitude,  longitude;
    private String markerTitle, address;
    MapView mapView;
    AMap aMap;
    CameraUpdate cameraUpdate;

    @Override
    protected void initData() {
        // The top bar title comes from the same "MarkerTitle" extra that initViews later puts on
        // the marker.
        setupTopbar(getIntent().getStringExtra("MarkerTitle"));
        mapView = findViewById(R.id.map);
    }

    @Override
    protected void initViews() {
        // The MapView must get onCreate before getMap is used, and mapView is only set in
        // initData, so initData has to run before this method.
        mapView.onCreate(savedInstanceState);
        if (aMap == null)
            aMap = mapView.getMap();
        markerTitle = getIntent().getStringExtra("MarkerTitle");
        // Missing coordinate extras default to 0, which puts the marker at latitude 0, longitude 0
        // rather than failing.
        longitude = getIntent().getDoubleExtra("Longitude", 0);
        latitude = getIntent().getDoubleExtra("Latitude", 0);
        address = getIntent().getStringExtra("address");
        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng).title(markerTitle).snippet(address);
        aMap.addMarker(markerOptions);
        AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (!marker.isInfoWindowShown()) {
                    marker.showInfoWindow();
                }
                // Returning false leaves the map's own marker-click handling in place after the
                // info window is shown.
                return false;
            }
        };
        // Target is the marker, with zoom 18, tilt 0 and bearing 30 in CameraPosition's (target,
        // zoom, tilt, bearing) order.
        CameraPosition cameraPosition = new CameraPosition(latLng, 18, 0, 30);
        cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        // moveCamera jumps with no animation, so the map opens already centred on the marker.
        aMap.moveCamera(cameraUpdate);
        aMap.setOnMarkerClickListener(markerClickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_map;
    }

    @Override
    protected void onDestroy() {
        // MapView has no lifecycle of its own; each of these overrides passes the activity's
        // callback on to it.
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
