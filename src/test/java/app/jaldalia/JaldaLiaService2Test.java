package app.jaldalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.iflytek.cloud.SpeechSynthesizer;
import com.quarinex.common.function.model.LSLoginInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import app.login.UserSession;
import app.network2.RetrofitManager;
import app.push.speak.SpeakPreferences;
import config.ConfigStore;
import pushapi.PushSpeakApiType;
import standin.server.StandInServer;

/**
 * The spoken pushes: the push client hands each order push to JaldaLiaService2, which queues it; each tick of its
 * task speaks the next one (here through the speech stand-in), keeps its id as spoken and reports it to the message
 * box, so the pushes are spoken one at a time, in the order they came.
 */
@RunWith(RobolectricTestRunner.class)
public class JaldaLiaService2Test {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("7");
        login.setToken("tok-7");
        login.setEmpId("E-7");
        login.setPlatformNum("88");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void pushesAreSpokenInTheOrderTheyCame() throws Exception {
        int before = SpeechSynthesizer.spoken().size();
        JaldaLiaService2 service = new JaldaLiaService2();
        assertFalse(service.isSpeakEnabled("新订单", "{\"msgSendId\":\"m1\",\"extraParams\":{\"voiceTimes\":1}}"));
        assertFalse(service.isSpeakEnabled("退款订单", "{\"msgSendId\":\"m2\",\"extraParams\":{\"voiceTimes\":1}}"));

        JaldaLiaTask tick = new JaldaLiaTask();
        for (int i = 0; i < 200 && SpeechSynthesizer.spoken().size() < before + 2; i++) {
            tick.run();
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }

        List<String> spoken = SpeechSynthesizer.spoken();
        assertEquals(Arrays.asList("新订单", "退款订单"), spoken.subList(before, spoken.size()));
        StandInServer.Recorded report = null;
        // The spoken id is saved when its speech ends, which the speech stand-in posts to the main thread.
        for (int i = 0; i < 100 && (report == null || !String.valueOf(SpeakPreferences.getStringOrNull("7")).contains("m2")); i++) {
            ShadowLooper.idleMainLooper();
            for (StandInServer.Recorded call : server.requests()) {
                // Each report sends the ids spoken and not yet confirmed; the one that carries m1 may come in late.
                if (PushSpeakApiType.SAVE_SPEAK_STATUS.endsWith(call.path) && String.valueOf(call.param("msgSendIds")).contains("m1")) {
                    report = call;
                }
            }
            Thread.sleep(50);
        }
        assertNotNull(report);
        assertTrue(SpeakPreferences.getStringOrNull("7").contains("m2"));
    }

    @Test
    public void aPushThatComesAgainAfterItWasSpokenDoesNotHoldUpTheNext() throws Exception {
        int before = SpeechSynthesizer.spoken().size();
        JaldaLiaService2 service = new JaldaLiaService2();
        JaldaLiaTask tick = new JaldaLiaTask();
        service.isSpeakEnabled("新订单", "{\"msgSendId\":\"d1\",\"extraParams\":{\"voiceTimes\":1}}");
        for (int i = 0; i < 200 && !JaldaLiaState.getInstance().getSpeakedMessage().contains("d1"); i++) {
            tick.run();
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }

        // The push client hands d1 over once more, then the next push.
        service.isSpeakEnabled("新订单", "{\"msgSendId\":\"d1\",\"extraParams\":{\"voiceTimes\":1}}");
        service.isSpeakEnabled("退款订单", "{\"msgSendId\":\"d2\",\"extraParams\":{\"voiceTimes\":1}}");
        // d2 counts as spoken once its speech has ended, so nothing of it is left for a later test
        for (int i = 0; i < 200 && !JaldaLiaState.getInstance().getSpeakedMessage().contains("d2"); i++) {
            tick.run();
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }

        List<String> spoken = SpeechSynthesizer.spoken();
        assertEquals(Arrays.asList("新订单", "退款订单"), spoken.subList(before, spoken.size()));
    }
}
