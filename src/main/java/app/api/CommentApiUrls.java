/*
 * Builds the comment endpoint URL from the shared app base host.
 */
package app.api;

import app.config3.ApiUrls;

public class CommentApiUrls {

    public static final String COMMENT_URL = ApiUrls.HostUrls.appBase + "cmt/v1/module/emp/comment";
}
