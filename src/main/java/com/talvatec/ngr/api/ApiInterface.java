/*
 * Declares the backend endpoints the app calls, as a Retrofit service interface. Retrofit builds
 * the implementation at runtime and turns each method into a POST to its path, resolved against
 * the base URL given to the Retrofit builder. The body is decoded into the declared response type
 * by the converter that builder registers. Nearly every method is form-encoded: each @Field
 * argument goes out as a key=value pair whose key is the annotation string, never the Java
 * parameter name. One method uploads a multipart body and one sends no fields at all. The methods
 * share no state, and each returned Call is executed or enqueued by the caller, once per Call
 * object.
 */
package com.talvatec.ngr.api;

import com.talvatec.ngr.response_model.AllWebSitesResponse;
import com.talvatec.ngr.response_model.AuctionProductDetailResponse;
import com.talvatec.ngr.response_model.CategoriesResponse;
import com.talvatec.ngr.response_model.CharityResponse;
import com.talvatec.ngr.response_model.DeviceIdResponse;
import com.talvatec.ngr.response_model.DonateHistoryDetails;
import com.talvatec.ngr.response_model.DonateHistoryResponse;
import com.talvatec.ngr.response_model.FaqResponse;
import com.talvatec.ngr.response_model.GenericResponse;
import com.talvatec.ngr.response_model.GetProfileResponse;
import com.talvatec.ngr.response_model.HistoryByBrowsingResponse;
import com.talvatec.ngr.response_model.HowItWorksResponse;
import com.talvatec.ngr.response_model.InstantBitters;
import com.talvatec.ngr.response_model.InstantSweepParticipate;
import com.talvatec.ngr.response_model.InstantSweepstakeResponse;
import com.talvatec.ngr.response_model.Login_and_RegisterResponse;
import com.talvatec.ngr.response_model.MlzInfoResponse;
import com.talvatec.ngr.response_model.MultiplesOfPoints;
import com.talvatec.ngr.response_model.MyInfoDetailsResponse;
import com.talvatec.ngr.response_model.MyReferralsResponse;
import com.talvatec.ngr.response_model.MyRewardResponse;
import com.talvatec.ngr.response_model.MyRewardsDetailResponse;
import com.talvatec.ngr.response_model.RedeemHistoryResponse;
import com.talvatec.ngr.response_model.RedeemdetailsResponse;
import com.talvatec.ngr.response_model.ReferralProductDetailResponse;
import com.talvatec.ngr.response_model.ReferralProductsResponse;
import com.talvatec.ngr.response_model.SalesProductDetailResponse;
import com.talvatec.ngr.response_model.ShareUrlResponse;
import com.talvatec.ngr.response_model.SingleWebsiteDetailResponse;
import com.talvatec.ngr.response_model.StateListResponse;
import com.talvatec.ngr.response_model.SweepProductDetailResponse;
import com.talvatec.ngr.response_model.ThreadAnswerListResponse;
import com.talvatec.ngr.response_model.ThreadListResponse;
import com.talvatec.ngr.response_model.ThreadResponse;
import com.talvatec.ngr.response_model.WinnerResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {

    /**
     * Sends fifteen fields with no token. devicetype is an int here, so Retrofit writes it as its
     * decimal text, for example 1 becomes "1". Latitude and longitude are Strings, so their number
     * formatting is whatever the caller produces.
     */
    @FormUrlEncoded
    @POST("signup")
    Call<Login_and_RegisterResponse> postRegister(@Field("imei") String imei, @Field("firstname") String firstName,
                                                  @Field("lastname") String lastName, @Field("emailid") String emailId,
                                                  @Field("password") String password, @Field("referrerid") String referrerId,
                                                  @Field("deviceid") String deviceId, @Field("mobileno") String mobile,
                                                  @Field("devicetype") int devicetype, @Field("geolocation") String geolocation,
                                                  @Field("latitude") String latitude, @Field("longitude") String longitude, @Field("gender") String gender,
                                                  @Field("birthmonth") String birthmonth, @Field("birthyear") String birthyear);

    /**
     * Sends nine fields. Unlike signup, devicetype is a String here, while versionverified is an
     * int. It returns the same response type as signup, so one handler can parse both results.
     */
    @FormUrlEncoded
    @POST("login")
    Call<Login_and_RegisterResponse> postLogin(@Field("imei") String imei, @Field("username") String username,
                                               @Field("password") String password, @Field("devicetype") String deviceType,
                                               @Field("deviceid") String deviceId, @Field("deviceip") String deviceip,
                                               @Field("versionverified") int versionVerified, @Field("gcmid") String gcmid, @Field("authcode") String authcode);

    @FormUrlEncoded
    @POST("howitworks")
    Call<HowItWorksResponse> getHowItWorks(@Field("token") String token);

    /**
     * The page key is spelled "pagenumer", and every paged call in this interface uses that exact
     * key. Changing it in one annotation changes the field name the server receives for that call
     * only.
     */
    @FormUrlEncoded
    @POST("faq")
    Call<FaqResponse> getfaq(@Field("token") String token, @Field("pagenumer") int page);

    /**
     * Takes no token, so the request carries only these four message fields.
     */
    @FormUrlEncoded
    @POST("contactus")
    Call<GenericResponse> postContactUs(@Field("name") String name,
                                        @Field("emailid") String emailid,
                                        @Field("subject") String subject,
                                        @Field("message") String message);

    /**
     * The Java name differs from the path. Only the path "addtowatch" and the three field keys
     * reach the server.
     */
    @FormUrlEncoded
    @POST("addtowatch")
    Call<GenericResponse> callGoal(@Field("token") String token,
                                   @Field("productid") String productid,
                                   @Field("type") String type);

    @FormUrlEncoded
    @POST("getmyprofile")
    Call<GetProfileResponse> getProfile(@Field("token") String token);

    /**
     * Sends nineteen String fields in the order declared. Swapping two arguments at a call site,
     * for example city and zip, still compiles and sends each value under the other key. The
     * referrer argument goes out under "referreremail", and the birth date is split into three
     * separate fields.
     */
    @FormUrlEncoded
    @POST("updatemyprofile")
    Call<GenericResponse> updateProfile(@Field("token") String token,
                                        @Field("firstname") String first,
                                        @Field("lastname") String last,
                                        @Field("gender") String gender,
                                        @Field("birthdate") String date,
                                        @Field("birthmonth") String birthmonth,
                                        @Field("birthyear") String year,
                                        @Field("mobile") String mob,
                                        @Field("altphone") String altphone,
                                        @Field("profession") String profession,
                                        @Field("address") String address,
                                        @Field("city") String city,
                                        @Field("zipcode") String zip,
                                        @Field("country") String country,
                                        @Field("state") String state,
                                        @Field("referreremail") String referrer,
                                        @Field("geolocation") String geolocation,
                                        @Field("latitude") String latitude,
                                        @Field("longitude") String longitude);


    /**
     * devicetype is an int and versionnumber is a String. The response type is shared with the two
     * change-request calls below.
     */
    @FormUrlEncoded
    @POST("checkdevice")
    Call<DeviceIdResponse> postdeviceid(@Field("imei") String imei, @Field("deviceid") String deviceid,
                                        @Field("versionnumber") String versionnumber, @Field("devicetype") int devicetype,
                                        @Field("authcode") String authcode);

    /**
     * Same path family as checkdevice, but devicetype is a String here and there is no token or
     * authcode.
     */
    @FormUrlEncoded
    @POST("deviceuserchangerequest")
    Call<DeviceIdResponse> postdeviceidchange(@Field("imei") String imei, @Field("deviceid") String deviceid,
                                              @Field("devicetype") String devicetype, @Field("message") String message);

    /**
     * The only device-related call that also sends a token, alongside the old device identifiers
     * and the requested new number.
     */
    @FormUrlEncoded
    @POST("contactnumberchangerequest")
    Call<DeviceIdResponse> contactnumberchangerequest(@Field("imei") String imei,
                                                      @Field("token") String token,
                                                      @Field("deviceid") String deviceid,
                                                      @Field("devicetype") String devicetype,
                                                      @Field("message") String message,
                                                      @Field("newnumber") String newnumber);

    /**
     * Takes no token. Paging and the search text are the only inputs.
     */
    @FormUrlEncoded
    @POST("listallproductcategories")
    Call<CategoriesResponse> getAllCategories(@Field("pagenumer") int page,
                                              @Field("searchkey") String searchData);

    /**
     * Six fields. Category, sales type and coordinates are all Strings, so each is sent exactly as
     * the caller formats it.
     */
    @FormUrlEncoded
    @POST("listallrefsalesproducts")
    Call<ReferralProductsResponse> getAllRefSalesProducts(@Field("token") String token,
                                                          @Field("pagenumer") int page,
                                                          @Field("categoryid") String categoryId,
                                                          @Field("salestype") String salesType,
                                                          @Field("latitude") String latitude,
                                                          @Field("longitude") String longitude

    );

    /**
     * Uses the same four keys as buysalesproducts below but a different path. Which purchase the
     * server handles depends only on the path chosen. qty is a String, so a quantity of 3 must be
     * passed as "3".
     */
    @FormUrlEncoded
    @POST("buyrefsalesproducts")
    Call<GenericResponse> getPurchaseProducts(@Field("token") String token,
                                              @Field("shippingaddress") String address,
                                              @Field("productid") String productid,
                                              @Field("qty") String qty);


    @FormUrlEncoded
    @POST("buysalesproducts")
    Call<GenericResponse> getPurchasesalrsProducts(@Field("token") String token,
                                                   @Field("shippingaddress") String address,
                                                   @Field("productid") String productid,
                                                   @Field("qty") String qty);


    /**
     * The filter key uses an underscore ("filter_opt"), unlike the other keys here.
     */
    @FormUrlEncoded
    @POST("myrewards")
    Call<MyRewardResponse> getmyrewards(@Field("token") String token,
                                        @Field("pagenumer") int page, @Field("filter_opt") String filtertypes);


    @FormUrlEncoded
    @POST("myrewardsdetail")
    Call<MyRewardsDetailResponse> getmyrewardsdetail(@Field("token") String token,
                                                     @Field("rewardid") String rewardid);


    /**
     * This call and the risky-auction detail call below decode into the same response type and
     * differ only in path.
     */
    @FormUrlEncoded
    @POST("getauctionproductdetail")
    Call<AuctionProductDetailResponse> getAuctionProductDetail(@Field("token") String token, @Field("productid") String productid);

    @FormUrlEncoded
    @POST("getriskyauctionproductdetail")
    Call<AuctionProductDetailResponse> getRiskyAuctionProductDetail(@Field("token") String token, @Field("productid") String productid);


    /**
     * Premium and regular sweepstake detail, along with instant sweepstake detail further down,
     * share one response type.
     */
    @FormUrlEncoded
    @POST("getpremiumsweepstakeproductdetail")
    Call<SweepProductDetailResponse> getPremiumSweepProductDetail(@Field("token") String token, @Field("productid") String productid);

    @FormUrlEncoded
    @POST("bidforpremiumsweepstakeproduct")
    Call<GenericResponse> bidpremiumSweepProducts(@Field("token") String token, @Field("productid") String productid);

    @FormUrlEncoded
    @POST("getsalesproductdetail")
    Call<SalesProductDetailResponse> getSalesProductDetail(@Field("token") String token, @Field("productid") String productid);

    @FormUrlEncoded
    @POST("getrefsalesproductdetail")
    Call<ReferralProductDetailResponse> getReferralProductDetails(@Field("token") String token, @Field("productid") String productid);

    @FormUrlEncoded
    @POST("getsweepstakeproductdetail")
    Call<SweepProductDetailResponse> getSweepProductDetail(@Field("token") String token, @Field("productid") String productid);

    /**
     * The id is sent under key "redeemid".
     */
    @FormUrlEncoded
    @POST("redeemedpointsdetail")
    Call<RedeemdetailsResponse> redeemedpointsdetail(@Field("token") String token, @Field("redeemid") String redeemId);

    /**
     * Posts to the same "listproducts" path as the suggested-products call below, but with only
     * token and page. Which listing the server returns depends on which fields are present.
     */
    @FormUrlEncoded
    @POST("listproducts")
    Call<ReferralProductsResponse> getlistproducts(@Field("token") String token, @Field("pagenumer") int page);

    /**
     * Sends no token; the reference id and authcode identify the request instead, together with
     * the number and location fields.
     */
    @FormUrlEncoded
    @POST("getmobilenumber")
    Call<GenericResponse> getmobilenumber(@Field("refid") String refid, @Field("authcode") String authcode,
                                          @Field("mobileno") String mobileno, @Field("geolocation") String locations,
                                          @Field("latitude") String latitude, @Field("longitude") String longitude);

    /**
     * The same path as getlistproducts, with four extra fields: coordinates plus refid and
     * reftype.
     */
    @FormUrlEncoded
    @POST("listproducts")
    Call<ReferralProductsResponse> getlistproductssuggested(@Field("token") String token,
                                                            @Field("pagenumer") int page,
                                                            @Field("latitude") String latitude,
                                                            @Field("longitude") String longitude,
                                                            @Field("refid") String refid,
                                                            @Field("reftype") String reftype);

    /**
     * resendotp, verifymethod and verifyotp all carry refid and the same "otp_type" key, and all
     * decode into the login response type. Only resend and verify add authcode.
     */
    @FormUrlEncoded
    @POST("resendotp")
    Call<Login_and_RegisterResponse> getotpresend(@Field("refid") String refid, @Field("authcode") String authcode,
                                                  @Field("otp_type") String otp_type);

    @FormUrlEncoded
    @POST("verifymethod")
    Call<Login_and_RegisterResponse> verifymethod(@Field("refid") String refid,
                                                  @Field("otp_type") String otp_type);


    /**
     * The entered code goes under "otp" and is sent as text, so leading zeros are kept if the
     * caller passes them.
     */
    @FormUrlEncoded
    @POST("verifyotp")
    Call<Login_and_RegisterResponse> getotpresponse(@Field("refid") String refid, @Field("otp") String otp,
                                                    @Field("authcode") String authcode, @Field("otp_type") String otp_type);

    /**
     * Returns the login response type even though it checks a website view, so callers read the
     * same fields they read after login.
     */
    @FormUrlEncoded
    @POST("checkuserwebsiteviewstatus")
    Call<Login_and_RegisterResponse> checkuserwebsiteviewstatus(@Field("token") String token, @Field("websiteid") String id);


    @FormUrlEncoded
    @POST("getuseraccountstatus")
    Call<Login_and_RegisterResponse> getuseraccountstatus(@Field("token") String token);


    @POST("getmlzinfo")
    Call<MlzInfoResponse> getMlzInfo();


    /**
     * The referrer value is sent alone, with no token.
     */
    @FormUrlEncoded
    @POST("checkreferrer")
    Call<Login_and_RegisterResponse> callreferrer(@Field("referrer") String referrer);

    @FormUrlEncoded
    @POST("getmyinfo")
    Call<MyInfoDetailsResponse> getmyinfo(@Field("token") String token);

    @FormUrlEncoded
    @POST("getmlzsettings")
    Call<MultiplesOfPoints> getmlzsettings(@Field("token") String token);


    /**
     * Sends the reward id under "rewardid", the same key the reward-detail call uses.
     */
    @FormUrlEncoded
    @POST("withdrawbid")
    Call<GenericResponse> getwithdrawbid(@Field("token") String token,
                                         @Field("rewardid") String rewardid);

    @FormUrlEncoded
    @POST("redeemcouponcode")
    Call<GenericResponse> postCouponCode(@Field("token") String token, @Field("couponcode") String couponCode);


    /**
     * Takes only an email address, with no token.
     */
    @FormUrlEncoded
    @POST("forgotpassword")
    Call<GenericResponse> postForgotPassword(@Field("emailid") String emailId);

    /**
     * All three password values are sent, including the confirmation. Nothing in this declaration
     * compares the new password with the confirmation.
     */
    @FormUrlEncoded
    @POST("changepassword")
    Call<GenericResponse> postChangePassword(@Field("token") String token,
                                             @Field("oldpassword") String oldPassword,
                                             @Field("newpassword") String newPassword,
                                             @Field("confirmpassword") String conPassword
    );

    @FormUrlEncoded
    @POST("sharemyreferrallink")
    Call<ShareUrlResponse> getShareURL(@Field("token") String token);

    @FormUrlEncoded
    @POST("logout")
    Call<GenericResponse> postLogout(@Field("token") String token);


    /**
     * The day range is a String under "noofdays", so a value such as "30" is passed as text.
     */
    @FormUrlEncoded
    @POST("browsinghistory")
    Call<HistoryByBrowsingResponse> getEarnedHistoryByBrowsing(@Field("token") String token,
                                                               @Field("pagenumer") int page,
                                                               @Field("noofdays") String noofdays);


    /**
     * The thread and answer calls from here down mostly decode into ThreadListResponse, even for
     * create, update and remove. Only thread detail and the answer listing use their own types.
     */
    @FormUrlEncoded
    @POST("listallthreads")
    Call<ThreadListResponse> listallthreads(@Field("token") String token,
                                            @Field("pagenumer") int page,
                                            @Field("searchkey") String searchData);


    @FormUrlEncoded
    @POST("postthread")
    Call<ThreadListResponse> postthread(@Field("token") String token, @Field("title") String title,
                                        @Field("description") String description);

    @FormUrlEncoded
    @POST("removethread")
    Call<ThreadListResponse> removethread(@Field("token") String token, @Field("threadid") String threadid);

    @FormUrlEncoded
    @POST("getthreaddetail")
    Call<ThreadResponse> getthreaddetail(@Field("token") String token, @Field("threadid") String threadid);


    @FormUrlEncoded
    @POST("updatethread")
    Call<ThreadListResponse> updatethread(@Field("token") String token, @Field("threadid") String threadid,
                                          @Field("title") String title, @Field("description") String description);

    @FormUrlEncoded
    @POST("removeanswer")
    Call<ThreadListResponse> removeanswer(@Field("token") String token, @Field("answerid") String answerid);


    @FormUrlEncoded
    @POST("setbestanswer")
    Call<ThreadListResponse> setbestanswer(@Field("token") String token, @Field("answerid") String answerid);


    @FormUrlEncoded
    @POST("updateanswer")
    Call<ThreadListResponse> updateanswer(@Field("token") String token, @Field("answerid") String answerid, @Field("answer") String answer);


    @FormUrlEncoded
    @POST("postanswer")
    Call<ThreadListResponse> postanswer(@Field("token") String token, @Field("threadid") String threadid, @Field("answer") String answer);

    /**
     * The page is a String here, unlike the int page on the other paged calls, so the caller
     * converts it to text, for example 2 becomes "2".
     */
    @FormUrlEncoded
    @POST("listallthreadanswers")
    Call<ThreadAnswerListResponse> listallthreadanswers(@Field("token") String token, @Field("threadid") String threadid, @Field("pagenumer") String pagenumer);


    /**
     * status is an int and is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("postanswerlike")
    Call<ThreadListResponse> postanswerlike(@Field("token") String token, @Field("answerid") String answerid,
                                            @Field("status") int status);


    @Multipart
    @POST("updateprofileimage")
    Call<GenericResponse> getupdateprofileimage(@Part MultipartBody.Part image, @Part("token") RequestBody token);


    /**
     * Name, email and date range are optional filters in the sense that a null one is omitted. The
     * date format is whatever String the caller passes.
     */
    @FormUrlEncoded
    @POST("myreferrals")
    Call<MyReferralsResponse> getMyReferrals(@Field("token") String token,
                                             @Field("pagenumer") int page,
                                             @Field("name") String name,
                                             @Field("emailid") String emailid,
                                             @Field("fromdate") String fromdate,
                                             @Field("todate") String todate);


    /**
     * Lists websites near the given coordinates, which are sent as Strings.
     */
    @FormUrlEncoded
    @POST("listallwebsites")
    Call<AllWebSitesResponse> getAllWebSites(@Field("token") String token, @Field("pagenumer") int page,
                                             @Field("latitude") String latitude, @Field("longitude") String longitude);

    @FormUrlEncoded
    @POST("getwebsitedetail")
    Call<SingleWebsiteDetailResponse> getSingleWebsiteDetail(@Field("token") String token, @Field("websiteid") String id);


    /**
     * Unlike the referral-sales listing, this and the other auction and sweepstake listings put
     * categoryid before the page. A call site must follow each method's own parameter order.
     */
    @FormUrlEncoded
    @POST("listallauctionproducts")
    Call<ReferralProductsResponse> getAllAuctionProducts(@Field("token") String token, @Field("categoryid") String categoryId,
                                                         @Field("pagenumer") int page,
                                                         @Field("latitude") String latitude, @Field("longitude") String longitude);

    /**
     * The bid amount is a String under "points". The regular and risky auction bids send identical
     * keys and differ only in path.
     */
    @FormUrlEncoded
    @POST("bidforauctionproduct")
    Call<GenericResponse> bidAuctionProducts(@Field("token") String token, @Field("productid") String productid, @Field("points") String points);


    @FormUrlEncoded
    @POST("bidforriskyauctionproduct")
    Call<GenericResponse> bidRiskyAuctionProducts(@Field("token") String token, @Field("productid") String productid, @Field("points") String points);


    @FormUrlEncoded
    @POST("listallriskyauctionproducts")
    Call<ReferralProductsResponse> getAllRiskyAuctionProducts(@Field("token") String token, @Field("categoryid") String categoryId,
                                                              @Field("pagenumer") int page,
                                                              @Field("latitude") String latitude, @Field("longitude") String longitude);


    /**
     * Premium, regular sweepstake and sales listings all use the same five-field shape and decode
     * into ReferralProductsResponse.
     */
    @FormUrlEncoded
    @POST("listallpremiumsweepstakeproducts")
    Call<ReferralProductsResponse> getAllPremiumsSweepProducts(@Field("token") String token, @Field("categoryid") String categoryId,
                                                               @Field("pagenumer") int page,
                                                               @Field("latitude") String latitude, @Field("longitude") String longitude);


    /**
     * Sends only token and product id, with no points field, unlike the auction bids.
     */
    @FormUrlEncoded
    @POST("bidforsweepstakeproduct")
    Call<GenericResponse> bidSweepProducts(@Field("token") String token, @Field("productid") String productid);


    @FormUrlEncoded
    @POST("listallsweepstakeproducts")
    Call<ReferralProductsResponse> getAllSweepProducts(@Field("token") String token, @Field("categoryid") String categoryId,
                                                       @Field("pagenumer") int page,
                                                       @Field("latitude") String latitude, @Field("longitude") String longitude);


    @FormUrlEncoded
    @POST("listallsalesproducts")
    Call<ReferralProductsResponse> getAllSalesProducts(@Field("token") String token, @Field("categoryid") String categoryId,
                                                       @Field("pagenumer") int page,
                                                       @Field("latitude") String latitude, @Field("longitude") String longitude);


    /**
     * Checks instant sweepstake status before the instant calls below. It decodes into
     * GenericResponse, so any status detail comes from that type's fields.
     */
    @FormUrlEncoded
    @POST("checkinstantsweepstakestatus")
    Call<GenericResponse> checkinstantsweepstakestatus(@Field("token") String token);

    @FormUrlEncoded
    @POST("listallinstantsweepstakeproducts")
    Call<InstantSweepstakeResponse> listallinstantsweepstakeproducts(@Field("token") String token, @Field("pagenumer") int page);


    @FormUrlEncoded
    @POST("getinstantsweepstakeproductdetail")
    Call<SweepProductDetailResponse> getinstantsweepstakeproductdetail(@Field("token") String token, @Field("productid") String productid);

    /**
     * Participation returns its own type. The result and bidder calls below are keyed by
     * "instantsweepstakeid", not by product id.
     */
    @FormUrlEncoded
    @POST("participateinstantsweepstake")
    Call<InstantSweepParticipate> participateinstantsweepstake(@Field("token") String token, @Field("productid") String productid);

    @FormUrlEncoded
    @POST("getinstantsweepstakeresult")
    Call<WinnerResponse> getinstantsweepstakeresult(@Field("token") String token, @Field("instantsweepstakeid") String instantsweepstakeid);


    @FormUrlEncoded
    @POST("getinstantsweepstakebidders")
    Call<InstantBitters> getinstantsweepstakebidders(@Field("token") String token, @Field("instantsweepstakeid") String instantsweepstakeid);

    /**
     * The point amount is a String. This call and donatepoints both send it under "points".
     */
    @FormUrlEncoded
    @POST("redeempoints")
     Call<GenericResponse> redeempoints(@Field("token") String token,
                                              @Field("points") String points);
    /**
     * The third argument is named noofdays but is sent under key "searchkey". Only the key matters
     * to the server.
     */
    @FormUrlEncoded
    @POST("redeemedpointshistory")
     Call<RedeemHistoryResponse> redeemedpointshistory(@Field("token") String token,@Field("pagenumer") int page,
                                                                 @Field("searchkey") String noofdays);

    /**
     * Same shape as the redemption history: page plus a value sent as "searchkey".
     */
    @FormUrlEncoded
    @POST("donatedpointshistory")
    Call<DonateHistoryResponse> donatedpointshistory(@Field("token") String token,@Field("pagenumer") int page,
                                                                 @Field("searchkey") String noofdays);

    @FormUrlEncoded
    @POST("donatedpointsdetail")
    Call<DonateHistoryDetails> donatedpointsdetail(@Field("token") String token,@Field("donationid") String donationid);

    /**
     * Adds "charityid" to the points field. The id can come from the charity listing below.
     */
    @FormUrlEncoded
    @POST("donatepoints")
    Call<GenericResponse> donatepoints(@Field("token") String token,
                                              @Field("points") String points,
                                              @Field("charityid") String charityid);

    @FormUrlEncoded
    @POST("listallcharities")
    Call<CharityResponse> listallcharities(@Field("token") String token);

    @FormUrlEncoded
    @POST("listallstates")
    Call<StateListResponse> getStatesList(@Field("token") String token);

    /**
     * Start and end times are Strings, so their format is set entirely by the caller. The client
     * IP and authcode ride alongside the token.
     */
    @FormUrlEncoded
    @POST("trackbrowsingtime")
    Call<GenericResponse> postActiveTrackingTime(@Field("token") String token,
                                           @Field("websiteid") String websiteid,
                                           @Field("starttime") String starttime,
                                           @Field("endtime") String endtime,
                                           @Field("ip") String ip,
                                           @Field("authcode") String authcode);


    /**
     * Takes only the token and decodes into the same response type as the forum calls.
     */
    @FormUrlEncoded
    @POST("demovideo")
    Call<ThreadListResponse> demovideo(@Field("token") String token);
}
