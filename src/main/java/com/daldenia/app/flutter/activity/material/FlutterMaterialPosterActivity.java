/*
 * Opens the Flutter poster page at route "flutterposterpage" and passes the intent's componentId
 * extra as a URL parameter.
 */
package com.daldenia.app.flutter.activity.material;

import android.text.TextUtils;

import com.quarinex.flutter_component.activity.FlutterBaseActivity;

import java.util.HashMap;
import java.util.Map;

import router.Route;

@Route(path = "flutterposterpage")
public class FlutterMaterialPosterActivity extends FlutterBaseActivity {
    public String componentId;

    @Override
    public Map<String, Object> getUrlParams() {
        // Also stores the extra in the componentId field. A missing or empty extra leaves the
        // returned map empty.
        componentId = getIntent().getStringExtra("componentId");
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(componentId)) {
            params.put("componentId", componentId);
        }
        return params;
    }
}
