/*
 * Declares three Retrofit POST endpoints. Each sends a Gson JsonObject as the request body and
 * returns a JsonObject, with paths taken from Constant.APIService.
 */
package com.braladex;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

interface ApiInterface {
    @POST(Constant.APIService.REGISTERATION)
    Call<JsonObject> request(@Body JsonObject body);

    @POST(Constant.APIService.LIST)
    Call<JsonObject> userlist(@Body JsonObject body);

    @POST(Constant.APIService.CONTACT)
    Call<JsonObject> contact(@Body JsonObject body);
}
