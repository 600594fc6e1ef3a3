/*
 * Retrofit interface for the two auth calls, login and token refresh. Both send form fields and
 * return the raw ResponseBody.
 */
package com.ralrilor.android.sync;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Login and token refresh. Both answer {"data":{"session":{...},"user":{...}}}, read by
 * ResponseBodyJsonParser.
 */
public interface BuilDota2AuthService {

    /**
     * The three values are sent as form-encoded fields, with userId as a string.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<ResponseBody> login(@Field("userId") String userId,
                             @Field("socialProvider") String socialProvider,
                             @Field("idToken") String idToken);

    /**
     * Sends userId and the refresh token as form fields.
     */
    @FormUrlEncoded
    @POST("auth/refresh")
    Call<ResponseBody> refreshToken(@Field("userId") String userId,
                                    @Field("refreshToken") String refreshToken);
}
