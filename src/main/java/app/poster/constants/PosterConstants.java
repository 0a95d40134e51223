package app.poster.constants;

import app.config3.ApiUrls;

/**
 * The poster screens' settings: the addresses of their calls, under the app host, and the poster
 * type a poster page starts with when its share parameters name none.
 */
public class PosterConstants {
    public static final String USER_DEPT_CODE_URL = ApiUrls.HostUrls.appBase + "poster/userDeptCode";
    public static final String DEFAULT_POSTER_TYPE = "1";
    /** The decoration of a poster type (its modules and their components); the sources give no address, so ours. */
    public static final String DECORATION_PARAMS_URL = ApiUrls.HostUrls.appBase + "poster/decorationParams";
}
