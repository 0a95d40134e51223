package com.quarinex.component.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HZWJsHandlerTest {

    /** A page object with a native method a page may call. */
    public static class Page {
        public String greet(Context context, Bundle bundle) {
            return bundle.getString("name") + " x" + bundle.getInt("count");
        }

        public static String version(Bundle bundle) {
            return "v" + bundle.getDouble("major");
        }
    }

    @Test
    public void pageCallsANativeMethodByNameAndGetsItsResult() {
        Context context = ApplicationProvider.getApplicationContext();
        String options = "{\"targetClass\":\"self\",\"methodName\":\"greet\",\"methodArgsTypes\":\"c,b\","
                + "\"parm\":[{\"parmClass\":\"s\",\"parmKey\":\"name\",\"parmValue\":\"Mia\"},"
                + "{\"parmClass\":\"i\",\"parmKey\":\"count\",\"parmValue\":\"3\"}]}";
        assertEquals("Mia x3", HZWJsHandler.handleJs(new Page(), context, options));

        String staticCall = "{\"targetClass\":\"" + Page.class.getName() + "\",\"methodName\":\"version\","
                + "\"methodArgsTypes\":\"b\",\"parm\":[{\"parmClass\":\"d\",\"parmKey\":\"major\",\"parmValue\":\"2\"}]}";
        assertEquals("v2.0", HZWJsHandler.handleJs(new Page(), context, staticCall));
    }

    @Test
    public void unknownMethodsAndBadJsonGiveNothing() {
        Context context = ApplicationProvider.getApplicationContext();
        assertNull(HZWJsHandler.handleJs(new Page(), context,
                "{\"targetClass\":\"self\",\"methodName\":\"missing\",\"methodArgsTypes\":\"b\"}"));
        assertNull(HZWJsHandler.handleJs(new Page(), context, "{not json"));
    }
}
