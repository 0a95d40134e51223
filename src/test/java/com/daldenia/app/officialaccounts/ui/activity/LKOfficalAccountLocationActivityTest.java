package com.daldenia.app.officialaccounts.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.daldenia.component.location.model.AppLocationPoiInfo;
import com.daldenia.component.officialaccounts.R;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The place picker (route locationAddressSearchList, opened by the video post's location row): with the device
 * located, the places near it from the map service are listed under "no location" and the city, and the place
 * tapped goes back to the caller; a word typed and searched reaches the map service as typed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LKOfficalAccountLocationActivityTest.ShanghaiGeocoder.class)
public class LKOfficalAccountLocationActivityTest {

    /** The device's geocoder, naming every place Shanghai. */
    @Implements(Geocoder.class)
    public static class ShanghaiGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("上海市");
            address.setLocality("上海市");
            address.setSubLocality("黄浦区");
            return Collections.singletonList(address);
        }
    }

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(31.23);
            fix.setLongitude(121.47);
            fix.setTime(System.currentTimeMillis());
            shadowOf(locationManager).setLastKnownLocation(provider, fix);
        }
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void listsTheNearbyPlacesAndReturnsTheOneTapped() throws Exception {
        server.putBody("/ws/place/v1/search", 200, "{\"status\":0,\"data\":["
                + "{\"id\":\"p1\",\"title\":\"南京东路步行街\",\"address\":\"上海市黄浦区南京东路\",\"location\":{\"lat\":31.235,\"lng\":121.475}},"
                + "{\"id\":\"p2\",\"title\":\"人民广场\",\"address\":\"上海市黄浦区人民大道\",\"location\":{\"lat\":31.231,\"lng\":121.473}}]}");
        Application app = ApplicationProvider.getApplicationContext();
        LKOfficalAccountLocationActivity activity = Robolectric.buildActivity(LKOfficalAccountLocationActivity.class,
                new Intent(app, LKOfficalAccountLocationActivity.class)).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> row(list, "人民广场") != null);
        assertTrue(row(list, "不显示位置") != null);
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/ws/place/v1/search")
                && r.param("boundary").startsWith("nearby(31.23,121.47")));

        row(list, "人民广场").performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        AppLocationPoiInfo chosen = shadowOf(activity).getResultIntent().getParcelableExtra(LKOfficalAccountLocationActivity.Companion.getKEY_LOCATION());
        assertEquals("p2", chosen.getId());
        assertEquals("人民广场", chosen.getTitle());
    }

    @Test
    public void aTypedPlaceReachesTheServerAsTyped() throws Exception {
        server.putBody("/ws/place/v1/search", 200, "{\"status\":0,\"data\":["
                + "{\"id\":\"p3\",\"title\":\"豫园\",\"address\":\"上海市黄浦区福佑路168号\",\"location\":{\"lat\":31.227,\"lng\":121.492}},"
                + "{\"id\":\"p4\",\"title\":\"豫园商城\",\"address\":\"上海市黄浦区方浜中路269号\",\"location\":{\"lat\":31.226,\"lng\":121.491}}]}");
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("locationAddressSearchList").navigation(launcher);
        LKOfficalAccountLocationActivity activity = Robolectric.buildActivity(LKOfficalAccountLocationActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> row(list, "豫园商城") != null);

        EditText input = activity.findViewById(R.id.search_input);
        input.setText("豫园");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> server.requests().stream().anyMatch(r -> r.param("keyword") != null));
        assertEquals("豫园", server.requests().stream().filter(r -> r.param("keyword") != null).findFirst().get().param("keyword"));
    }

    /** The list row showing the text, as it is on screen. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
