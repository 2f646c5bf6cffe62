/*
 * Declares the form-encoded POST endpoints that the app calls through Retrofit. Each method
 * returns an unexecuted Call that the caller enqueues or executes. Every parameter is sent as a
 * URL-encoded form field, and the field's name comes from its @Field string, not from the Java
 * parameter name.
 */
package com.talvatec.ngr.rest;

import com.talvatec.ngr.response_model.GetChatMemebers_Response;
import com.talvatec.ngr.response_model.GetChat_Response;
import com.talvatec.ngr.response_model.Login_and_RegisterResponse;
import com.talvatec.ngr.response_model.Response.Login_Response;
import com.talvatec.ngr.response_model.Response.sendchat;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {
  @FormUrlEncoded
  @POST("mlzusercreation")
  Call<Login_and_RegisterResponse> mlzusercreation(
    @Field("username") String username, @Field("gcmid") String gcmid,
    @Field("country") String country, @Field("accepted") String accepted
  );

  /**
   * The int destination_id and pagenumber are sent as their decimal text.
   */
  @FormUrlEncoded
  @POST("getconversationformlzchat")
  Call<GetChat_Response> getchat(
          @Field("token") String token, @Field("destination_id") int destination_id,@Field("pagenumber") int pagenumber
  );
  @FormUrlEncoded
  @POST("logout")
  Call<Login_Response> logout(
          @Field("token") String token

  );

  /**
   * The page number here is a String sent as "pagenumber", unlike the int page number in getchat.
   */
  @FormUrlEncoded
  @POST("getuserfriendlistfromtoken")
  Call<GetChatMemebers_Response> getuserfriendlistfromtoken(

          @Field("token") String token, @Field("pagenumber") String pageno
  );

  @FormUrlEncoded
  @POST("appopenstatus")
  Call<Login_and_RegisterResponse> appopenstatus(
          @Field("token") String token, @Field("status") String status
  );
  @FormUrlEncoded
  @POST("checkuserfromrawcaster")
  Call<Login_and_RegisterResponse> checkuserfromrawcaster(
          @Field("username") String username, @Field("gcmid") String gcmid,
          @Field("country") String country
  );
  /**
   * Both sending and sendingdatas post to the same "sendchat" path; sendingdatas also adds "shoot"
   * (from frontcam) and "type".
   */
  @FormUrlEncoded
  @POST("sendchat")
  Call<sendchat> sending(
          @Field("token") String token,
          @Field("message") String message,
          @Field("destination_id") int destination_id
  );


  @FormUrlEncoded
  @POST("sendchat")
  Call<sendchat> sendingdatas(
          @Field("token") String token,
          @Field("message") String message,
          @Field("destination_id") int destination_id,
          @Field("shoot") String frontcam,
          @Field("type") String type
  );



}
