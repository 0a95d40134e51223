/*
 * Retrofit GET service that fetches the group socket host from a full URL.
 */
package groupchat;

import com.quarinex.kidgroupchat.GroupSocketHost;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface GroupSocketService {

    @GET
    Call<GroupSocketHost> getSocketHost(@Url String url);
}
