/*
 * Retrofit interface declaring the app's HTTP endpoints for mensa data, login, notification
 * topics, coffee discount info, the TL1 autoload card and the bafog categories and subscription.
 * Each method returns an unexecuted Call that the caller must execute or enqueue. Retrofit
 * generates the implementation and resolves each relative path against the base URL it is built
 * with.
 */
package com.quasaro.university_app.university.network;

import com.quasaro.university_app.university.helper.RetroDate;
import com.quasaro.university_app.university.models.DiscountInfo;
import com.quasaro.university_app.university.models.autoload.TL1AutoloadConf;
import com.quasaro.university_app.university.models.autoload.TL1Card;
import com.quasaro.university_app.university.models.autoload.TL1Prepaid;
import com.quasaro.university_app.university.models.autoload.TL1Transaction;
import com.quasaro.university_app.university.models.bafog.BafogWrapper;
import com.quasaro.university_app.university.models.login.AppLogin;
import com.quasaro.university_app.university.models.mensas.Additive;
import com.quasaro.university_app.university.models.mensas.Mensa;
import com.quasaro.university_app.university.models.mensas.MensaInfo;
import com.quasaro.university_app.university.models.mensas.MensaRate;
import com.quasaro.university_app.university.models.notification.Topic;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiClient {

    /**
     * A relative path with no leading slash, so Retrofit appends each endpoint to the base URL's
     * path rather than replacing that path.
     */
    String PREFIX = "api/app/";

    //mensa
    @GET(PREFIX+"mensas")
    Call<List<Mensa>> getMensaList();

    /**
     * RetroDate query values are turned into strings by Retrofit's string converter, which by
     * default uses toString, the same form MensaRate stores.
     */
    @GET(PREFIX+"mensas/info")
    Call<MensaInfo> getMensaInfo(@Query("id") String id, @Query("date") RetroDate date, @Query("language") String language);

    /**
     * The MensaRate goes as the request body through the configured converter; the response has no
     * body, so only the HTTP status tells success.
     */
    @POST(PREFIX+"mensas/rate")
    Call<Void> rateMensaMenu(@Body MensaRate rate);

    @GET(PREFIX+"mensas/additives")
    Call<List<Additive>> getMenuAdditives(@Query("id") String id, @Query("date") RetroDate date, @Query("language") String language);

    //user
    @POST(PREFIX+"user/session/create")
    Call<Void> getLogin(@Body AppLogin login);

    //Topics
    @GET(PREFIX+"topics")
    Call<List<String>> getTopics();

    /**
     * Overloads getTopics: with a token it calls a different path and returns Topic objects
     * carrying subscription state instead of bare names.
     */
    @GET(PREFIX+"topics/subscribed")
    Call<List<Topic>> getTopics(@Query("token") String token);

    //coffee
    @GET(PREFIX+"coffee/load/info")
    Call<DiscountInfo> getCoffeeLoadInfo();

    //Autoload
    @GET(PREFIX+"autoload")
    Call<TL1Card> getTL1Card();

    @GET(PREFIX+"autoload/prepaid")
    Call<List<TL1Prepaid>> getTL1Prepaid();

    /**
     * Both bounds go as query parameters, and Retrofit leaves out a query parameter whose value is
     * null.
     */
    @GET(PREFIX+"autoload/transactions")
    Call<List<TL1Transaction>> getTL1Transactions(@Query("start") RetroDate start, @Query("end") RetroDate end);

    /**
     * Reuses the AppLogin body type of the session call, so locking the card sends the same kind
     * of credentials.
     */
    @POST(PREFIX+"autoload/lock")
    Call<Void> lockTL1Card(@Body AppLogin login);

    @POST(PREFIX+"autoload/conf")
    Call<Void> updateTL1Conf(@Body TL1AutoloadConf conf);

    @GET(PREFIX+"bafog/categories")
    Call<BafogWrapper> getBafogCategories();

    /**
     * Uses GET with the mail and option as query parameters and expects a Boolean body in the
     * response.
     */
    @GET(PREFIX+"bafog/subscribe")
    Call<Boolean> subscribe(@Query("mail") String mail, @Query("option") String option);
}
