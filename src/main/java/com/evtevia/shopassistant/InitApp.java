/*
 * Sets up process-wide services when the app process starts and tracks how many activities are
 * visible. onCreate reads the first-launch flag, resets several stored values, and wires
 * networking, image loading, toasts and WeChat registration. Crash logging and push are set up
 * only when that flag is already false. The class also registers itself for activity lifecycle
 * callbacks and counts started minus stopped activities, so a return from the background triggers
 * one version check and every activity start refreshes the badge. The push client sits in a static
 * field that the rest of the app reaches through getPusher.
 */
package com.evtevia.shopassistant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.request.target.ViewTarget;
import com.easy.module.image.GlideImageLoaderStrategy;
import com.easy.module.image.ImageLoader;
import com.evtevia.shopassistant.api.ShopAssistantCookieStore;
import com.evtevia.shopassistant.api.SimpleNetObserver;
import com.evtevia.shopassistant.api.shop.ShopServiceApi;
import com.evtevia.shopassistant.bean.store.RemoteVersionData;
import com.evtevia.shopassistant.push.base.Pusher;
import com.evtevia.shopassistant.push.base.PusherFactory;
import com.evtevia.shopassistant.utils.BadgeUtils;
import com.evtevia.shopassistant.utils.MyStringUtils;
import com.evtevia.shopassistant.utils.PromptManager;
import com.evtevia.shopassistant.utils.SpManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class InitApp extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Created lazily by getPusher and then shared for the whole process; null until the first
     * call.
     */
    public static Pusher pusher;

    /**
     * Assigned at the start of onCreate, so code that reads it before the Application is created
     * sees null.
     */
    public static Context appContext;

    /**
     * Activities started but not yet stopped; it drops to 0 only when every activity of the app
     * has stopped.
     */
    private int activityCount = 0;
    /**
     * Starts true so the first activity start of a cold launch does not check for updates.
     * onActivityStopped sets it false when the count reaches 0, and the next start flips it back
     * and checks once.
     */
    private boolean needUpdateCheck = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // Defaults to true when the key was never written, so a fresh install counts as a first
        // entry and skips crash logging and push setup below.
        boolean isFirst = SpManager.getBoolean("SP_IS_FIRST_ENTER_APP", true);

        appContext = getApplicationContext();
        // Reset on every process start, which lets checkAppUpdate run again in this run.
        SpManager.putBoolean("update_hint", false);
        if (!isFirst) {
            initCrashAndLog();
        }
        initGlide();
        initNetwork();
        initToasty();
        if (!isFirst) {
            initPusher();
        }

        initWeChat();

        // These keys are emptied on every process start, so their values do not carry over from a
        // previous run.
        SpManager.putString("goodsKey", "");
        SpManager.putString("goods_cate_ids", "");

        SpManager.putBoolean("inChat", false);

        // Registered last, so lifecycle counting begins only after all services above are set up.
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * @TODO 初始化网络服务
     */
    private void initNetwork() {
        //创建OkHttpClient实例
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //创建一个请求拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("http");
        //设置日志拦截器的打印级别
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //设置日志的颜色级别
        loggingInterceptor.setColorLevel(Level.INFO);
        //添加日志拦截器
        builder.addInterceptor(loggingInterceptor);
        //全局的读取超时时间
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        //cookie 持久化
        builder.cookieJar(new CookieJarImpl(new ShopAssistantCookieStore(this)));

        // Reads and writes time out after 60 s and connects after 15 s; cookies are kept through
        // ShopAssistantCookieStore.
        OkHttpClient client = builder.build();
        // REQUEST_FAILED_READ_CACHE sends the request first and uses a cached response only when
        // it fails. A cache time of -1 keeps entries without expiry, and a failed request is
        // retried up to 3 times.
        OkGo.getInstance().init(this).setOkHttpClient(client)
                //配置请求的缓存模式
                .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                //配置缓存的超时时间，单位毫秒
                .setCacheTime(-1)
                //配置请求失败的重试次数
                .setRetryCount(3);
    }

    /**
     * @TODO 配置 Toasty
     */
    private void initToasty() {
        Toasty.Config.getInstance()
                .setInfoColor(ContextCompat.getColor(this, R.color.toasty_info))
                .apply();
    }

    @SuppressLint("MissingPermission")
    private void initCrashAndLog() {
        Utils.init(this);
        LogUtils
                .getConfig()
                .setGlobalTag("evtevia")
                .setLogHeadSwitch(true)
                .setBorderSwitch(true);
        // Crash reports go to a "crash" folder in the external cache dir; the callback logs only
        // the crash text and leaves the Throwable unused.
        CrashUtils.init(new File(appContext.getExternalCacheDir(), "crash"), (crashInfo, e) -> logCrash(crashInfo, e));
        SpManager.init();
    }

    private static void logCrash(String crashInfo, Throwable e) {
        LogUtils.e("escrash:" + crashInfo);
    }

    /**
     * @TODO 配置 Glide
     */
    private void initGlide() {
        // Glide keeps its request on each view under this id instead of the default view tag.
        ViewTarget.setTagId(R.id.glide_tag);
        //切换图片请求框架
        ImageLoader.getInstance().setStrategy(new GlideImageLoaderStrategy(this));
    }

    /**
     * @TODO 配置消息推送的通道
     */
    private void initPusher() {
        getPusher().init(this);
        // Push starts only when a login token is stored, that is, when the token is non-empty.
        if (!MyStringUtils.isEmpty(SpManager.getLoginToken())) {
            // The Handler is created on the main thread inside onCreate, so startPusher runs on
            // the main looper 30 000 ms later.
            new Handler().postDelayed(this::startPusher, 30000);
        }
    }

    private void startPusher() {
        getPusher().start(this, null);
    }


    /**
     * 获取消息推送实例
     */
    public static Pusher getPusher() {
        // The first call creates the instance through PusherFactory; later calls return that same
        // instance.
        if (pusher == null) {
            pusher = PusherFactory.create();
        }
        return pusher;
    }


    private void initWeChat() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount += 1;
        // True only for the first start after every activity had stopped, i.e. a return from the
        // background. Setting the flag first keeps later starts in the same foreground span from
        // checking again.
        if (!needUpdateCheck) {
            needUpdateCheck = true;
            checkAppUpdate(activity);
        }
        // Runs on every activity start, not only on a return from the background.
        BadgeUtils.refreshBadge(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount -= 1;
        if (!hasStartedActivities()) {
            needUpdateCheck = false;
        }
    }

    private boolean hasStartedActivities() {
        return activityCount > 0;
    }

    private void checkAppUpdate(Activity activity) {
        // Once update_hint is true, checks are skipped for the rest of the process; onCreate
        // resets it to false.
        if (SpManager.getBoolean("update_hint")) {
            return;
        }
        ShopServiceApi.checkAppUpdate().subscribe(new SimpleNetObserver<RemoteVersionData>() {
            @Override
            public void onSuccess(RemoteVersionData remoteVersionData) {
                // The prompt shows only when the remote version number is above 11: for example 12
                // shows it and 11 does not. The false argument is passed to PromptManager
                // unchanged.
                if (remoteVersionData.getVersion() > 11) {
                    PromptManager.showUpdatePrompt(activity, remoteVersionData.getFile(), false);
                }
            }
        });
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
