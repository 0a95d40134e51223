package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarinex.common.function.model.LSLoginInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The login kept by UserSession outlives the process: a fresh session (as after a restart) reads it
 * back from the settings store, and a logout clears it for the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    private static UserSession restart() {
        UserSession.InstanceHolder.INSTANCE = new UserSession();
        return UserSession.getInstance();
    }

    @Test
    public void savedLoginIsReadBackAfterRestartAndClearedByLogout() {
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("1001");
        login.setToken("tok-1001");
        login.setPlatformNum("88");
        login.setBusinessType("3");
        UserSession.getInstance().setLsLoginInfoModel(login);

        UserSession session = restart();
        assertFalse(session.isLogin());
        LSLoginInfoModel back = session.getLsLoginInfoModel();
        assertEquals("1001", back.getUserId());
        assertEquals("tok-1001", back.getToken());
        assertTrue(session.isLogin());
        assertEquals("88", session.getPlatformNum());
        assertEquals("3", session.getBusinessType());

        session.clearLoginInfo();
        session = restart();
        session.getLsLoginInfoModel();
        assertFalse(session.isLogin());
        assertEquals("2", session.getBusinessType());
    }
}
