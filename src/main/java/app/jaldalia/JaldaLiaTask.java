package app.jaldalia;

import app.login.UserSession;

/**
 * Function:登录状态下播报下一条推送
 */


public class JaldaLiaTask implements Runnable {

    @Override
    public void run() {
        // Runs every 10 s from JaldaLiaService2. While logged out nothing is spoken and the queue
        // waits.
        if (UserSession.getInstance().isLogin()) {
            JaldaLiaState.getInstance().getJaldaLia().speakNext();
        }
    }
}
