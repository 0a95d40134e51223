package app.poster.constants;

import app.config3.ApiUrls;

/**
 * The poster screens' settings: the addresses of their calls, under the app host, and the poster
 * type a poster page starts with when its share parameters name none.
 */
public class PosterConstants {
    public static final String USER_DEPT_CODE_URL = ApiUrls.HostUrls.appBase + "poster/userDeptCode";
    public static final String DEFAULT_POSTER_TYPE = "1";
}
