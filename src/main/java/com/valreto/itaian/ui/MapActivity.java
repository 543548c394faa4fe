/*
 * Builds map markers from a JSON list carried in the launching intent, and passes each lifecycle
 * event of the activity on to the embedded MapView. onCreate has to hand the MapView its saved
 * state before getMap is called. The later callbacks each forward the event of the same name, so
 * the map resumes, pauses, saves and releases itself in step with the activity.
 */
package com.valreto.itaian.ui;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.reflect.TypeToken;
import com.valreto.itaian.R;
import com.valreto.itaian.base.BaseActivity;
import com.valreto.itaian.lto.MapLto;
import com.valreto.risenbsylib.network.RisHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts one marker, titled with info1, on the map for each point of the "key" extra, a JSON list
 * of MapLto; markers holds what was put on the map.
 */
public class MapActivity extends BaseActivity {
    MapView mapView;
    List<MarkerOptions> markers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        mapView = (MapView) findViewById(R.id.mapView);
        // The MapView has to receive this call before getMap is used, and it gets the saved bundle
        // so the map can restore its own state.
        mapView.onCreate(savedInstanceState);
        // The anonymous TypeToken subclass keeps the generic List<MapLto> type, so Gson builds
        // MapLto elements rather than plain maps; an empty JSON list adds no markers.
        List<MapLto> points = RisHttp.GsonInstance().fromJson(getIntent().getStringExtra("key"),
                new TypeToken<List<MapLto>>() {
                }.getType());
        AMap aMap = mapView.getMap();
        for (MapLto point : points) {
            // Each point supplies both its position and its info1 text, and the same options
            // object is added to the map and also kept in markers.
            MarkerOptions marker = new MarkerOptions().position(point.getLatLng()).title(point.getInfo1());
            aMap.addMarker(marker);
            markers.add(marker);
        }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
