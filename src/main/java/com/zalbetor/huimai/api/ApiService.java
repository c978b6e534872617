/*
 * Builds one Retrofit client for the backend and exposes each endpoint as a method that takes a
 * subscriber. Each public method asks the private Api interface for an Observable and passes it to
 * run, which performs the request on an IO thread and delivers the result on the Android main
 * thread. An OkHttp interceptor reads UserSession.token on every request, so a token stored after
 * login is sent from the next call on without rebuilding the client. The constructor is private,
 * so instances come only from getInstance, and the base URL is read from the app's string
 * resources the first time.
 */
package com.zalbetor.huimai.api;

import com.zalbetor.huimai.App;
import com.zalbetor.huimai.R;
import com.zalbetor.huimai.bean.CategoryBean;
import com.zalbetor.huimai.bean.CommonBean;
import com.zalbetor.huimai.bean.DeskBean;
import com.zalbetor.huimai.bean.DetailProBean;
import com.zalbetor.huimai.bean.DoDesk;
import com.zalbetor.huimai.bean.ExchangeBean;
import com.zalbetor.huimai.bean.ExchangeRecordBean;
import com.zalbetor.huimai.bean.HomeTrade2Bean;
import com.zalbetor.huimai.bean.HotKeywordBean;
import com.zalbetor.huimai.bean.LoginPlatFormBean;
import com.zalbetor.huimai.bean.OriCollectBean;
import com.zalbetor.huimai.bean.PromotionsBean;
import com.zalbetor.huimai.bean.ResultBean;
import com.zalbetor.huimai.bean.SeriesBean;
import com.zalbetor.huimai.bean.SpecialBean;
import com.zalbetor.huimai.bean.TopicBean;
import com.zalbetor.huimai.bean.TopicDetailBean;
import com.zalbetor.huimai.data.UserSession;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The backend client: one method per call, results delivered on the main thread, the login token
 * sent in the "token" header.
 */
public class ApiService {
    /**
     * Lazily created single instance, guarded by the synchronized getInstance.
     */
    private static ApiService instance;
    /**
     * Retrofit-generated implementation of Api. It is built once in the constructor and shared by
     * every call.
     */
    private final Api api;

    /**
     * Synchronized so that two threads calling at once cannot each build their own client.
     */
    public static synchronized ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    private ApiService() {
        // The interceptor runs for every request this client sends.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The token is read at request time rather than captured when the client is built,
                // so logging in or out changes the header of later calls.
                String token = UserSession.token;
                // A null or empty token sends the request unchanged, so before login no token
                // header is added. When a token exists, header() replaces any token header already
                // on the request.
                if (token != null && token.length() > 0) {
                    request = request.newBuilder().header("token", token).build();
                }
                return chain.proceed(request);
            }
        }).build();
        // Gson turns each response body into the declared bean. The RxJava adapter lets Api
        // methods return Observables. Endpoints typed as ResponseBody receive the raw body without
        // parsing.
        api = new Retrofit.Builder()
                .baseUrl(App.getInstance().getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * Every public method goes through here. The request is subscribed on the IO scheduler, and
     * results, errors and completion reach the subscriber on the main thread, so the subscriber
     * may update views. Nothing is returned, so the only handle for cancelling is the subscriber
     * passed in.
     */
    private <T> void run(Observable<T> observable, Subscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getPromotions(Subscriber<PromotionsBean> s, String channel) {
        run(api.promotion(channel), s);
    }

    /**
     * Posts the phone number to auth/code as a form field. The answer is a CommonBean carrying a
     * code and a message.
     */
    public void sendAuthCode(Subscriber<CommonBean> s, String phone) {
        run(api.authCode(phone), s);
    }

    /**
     * Posts the phone and code to auth/login. This class does not keep the returned token; the
     * interceptor only sends what the caller puts into UserSession.token.
     */
    public void loginByPhone(Subscriber<CommonBean> s, String phone, String code) {
        run(api.login(phone, code), s);
    }

    /**
     * Posts the platform data and the platform name to auth/platform. The token comes back in
     * LoginPlatFormBean.data.
     */
    public void loginByPlatform(Subscriber<LoginPlatFormBean> s, String data, String platform) {
        run(api.platformLogin(data, platform), s);
    }

    public void getCollects(Subscriber<OriCollectBean> s) {
        run(api.collects(), s);
    }

    /**
     * The answer is delivered as a raw ResponseBody, with no bean parsing.
     */
    public void deleteCollect(Subscriber<ResponseBody> s, String productId) {
        run(api.deleteCollect(productId), s);
    }

    public void getHistory(Subscriber<OriCollectBean> s) {
        run(api.history(), s);
    }

    public void getTopicDetail(Subscriber<TopicDetailBean> s, String cid) {
        run(api.topic(cid), s);
    }

    /**
     * The page cursor is passed as text, unlike the int page used by series, search, special and
     * home.
     */
    public void getTopics(Subscriber<TopicBean> s, String nextPage) {
        run(api.topics(nextPage), s);
    }

    public void getExchangeGoods(Subscriber<ExchangeBean> s) {
        run(api.exchangeGoods(), s);
    }

    public void exchangeGoods(Subscriber<CommonBean> s, String goodsId) {
        run(api.exchange(goodsId), s);
    }

    public void getExchangeRecords(Subscriber<ExchangeRecordBean> s) {
        run(api.exchangeRecords(), s);
    }

    public void getProductDetail(Subscriber<DetailProBean> s, String productId) {
        run(api.product(productId), s);
    }

    public void collectProduct(Subscriber<ResultBean> s, String productId) {
        run(api.collect(productId), s);
    }

    /**
     * The page is sent as an int query value; searchProducts and getSpecial send it in the same
     * way.
     */
    public void getSeriesProducts(Subscriber<SeriesBean> s, String seriesId, int page) {
        run(api.series(seriesId, page), s);
    }

    public void searchProducts(Subscriber<SeriesBean> s, String keyword, int page) {
        run(api.search(keyword, page), s);
    }

    public void getSpecial(Subscriber<SpecialBean> s, String keyword, int page) {
        run(api.special(keyword, page), s);
    }

    public void getHome(Subscriber<HomeTrade2Bean> s, int page) {
        run(api.home(page), s);
    }

    public void getHotKeywords(Subscriber<HotKeywordBean> s) {
        run(api.hotKeywords(), s);
    }

    public void getCategory(Subscriber<CategoryBean> s, String cid) {
        run(api.category(cid), s);
    }

    /**
     * Sends both telephone and phone as form fields to desk/sign.
     */
    public void signDesk(Subscriber<DoDesk> s, String telephone, String phone) {
        run(api.signDesk(telephone, phone), s);
    }

    public void getDeskInfo(Subscriber<DeskBean> s, String telephone) {
        run(api.desk(telephone), s);
    }

    /**
     * Posts openId, name and avatarUrl to account/bind. The body comes back unparsed.
     */
    public void bindAccount(Subscriber<ResponseBody> s, String openId, String name, String avatarUrl) {
        run(api.bindAccount(openId, name, avatarUrl), s);
    }

    public void sendFeedback(Subscriber<CommonBean> s, String text) {
        run(api.feedback(text), s);
    }

    private interface Api {
        @GET("promotion")
        Observable<PromotionsBean> promotion(@Query("channel") String channel);

        @FormUrlEncoded
        @POST("auth/code")
        Observable<CommonBean> authCode(@Field("phone") String phone);

        @FormUrlEncoded
        @POST("auth/login")
        Observable<CommonBean> login(@Field("phone") String phone, @Field("code") String code);

        @FormUrlEncoded
        @POST("auth/platform")
        Observable<LoginPlatFormBean> platformLogin(@Field("data") String data, @Field("platform") String platform);

        @GET("collects")
        Observable<OriCollectBean> collects();

        @FormUrlEncoded
        @POST("collect/delete")
        Observable<ResponseBody> deleteCollect(@Field("productId") String productId);

        @GET("history")
        Observable<OriCollectBean> history();

        @GET("topic")
        Observable<TopicDetailBean> topic(@Query("cid") String cid);

        @GET("topics")
        Observable<TopicBean> topics(@Query("nextPage") String nextPage);

        @GET("exchange/goods")
        Observable<ExchangeBean> exchangeGoods();

        @FormUrlEncoded
        @POST("exchange")
        Observable<CommonBean> exchange(@Field("goodsId") String goodsId);

        @GET("exchange/records")
        Observable<ExchangeRecordBean> exchangeRecords();

        @GET("product")
        Observable<DetailProBean> product(@Query("productId") String productId);

        @FormUrlEncoded
        @POST("collect")
        Observable<ResultBean> collect(@Field("productId") String productId);

        /**
         * The series and search calls both return SeriesBean, so one bean type serves both lists.
         */
        @GET("series")
        Observable<SeriesBean> series(@Query("seriesId") String seriesId, @Query("page") int page);

        @GET("search")
        Observable<SeriesBean> search(@Query("keyword") String keyword, @Query("page") int page);

        @GET("special")
        Observable<SpecialBean> special(@Query("keyword") String keyword, @Query("page") int page);

        @GET("home")
        Observable<HomeTrade2Bean> home(@Query("page") int page);

        @GET("hotkeywords")
        Observable<HotKeywordBean> hotKeywords();

        @GET("category")
        Observable<CategoryBean> category(@Query("cid") String cid);

        @FormUrlEncoded
        @POST("desk/sign")
        Observable<DoDesk> signDesk(@Field("telephone") String telephone, @Field("phone") String phone);

        @GET("desk")
        Observable<DeskBean> desk(@Query("telephone") String telephone);

        @FormUrlEncoded
        @POST("account/bind")
        Observable<ResponseBody> bindAccount(@Field("openId") String openId, @Field("name") String name,
                                             @Field("avatarUrl") String avatarUrl);

        @FormUrlEncoded
        @POST("feedback")
        Observable<CommonBean> feedback(@Field("text") String text);
    }
}
