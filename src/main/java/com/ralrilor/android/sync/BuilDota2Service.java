package com.ralrilor.android.sync;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Hero build sync. The client adds the userId and token query parameters itself
 * (UserSessionInterceptor), so none of these may use those names.
 */
public interface BuilDota2Service {

    /** A null cursor or timestamp is left out of the query. */
    @GET("herobuilds")
    Call<ResponseBody> getHeroBuilds(@Query("cursor") String cursor,
                                     @Query("timestamp") Long timestamp);

    @POST("herobuilds")
    Call<ResponseBody> createHeroBuilds(@Body RequestBody heroBuilds);

    @HTTP(method = "DELETE", path = "herobuilds", hasBody = true)
    Call<ResponseBody> deleteHeroBuilds(@Body RequestBody serverIds);

    @POST("herobuilds/{id}/favorite")
    Call<ResponseBody> addHeroBuildToFavorite(@Path("id") String serverId,
                                              @Query("favoriteUserId") long userId);

    @DELETE("herobuilds/{id}/favorite")
    Call<ResponseBody> removeHeroBuildFromFavorite(@Path("id") String serverId);
}
