/*
 * Application class that sets up process-wide services and static state. Construction runs the
 * instance initializer first, registering WeChat, Weibo and QQ keys, and attachBaseContext then
 * installs MultiDex. onCreate gets the share API, stores the context and a main-thread handler,
 * calls Pdu.init with the app key, version and units package, then loads style and image path,
 * configures Bugly and Picasso, and adds a Logger adapter.
 */
package cn.net.eldatia.liantigou.futures;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.net.liantigou.pdu.Pdu;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.pdu.widget.Alert;
import cn.net.eldatia.liantigou.futures.units.startup.page.StartupActivity;
import cn.net.eldatia.liantigou.futures.units.startup_first.page.StartupFirstActivity;
import cn.net.eldatia.liantigou.futures.utils.CommonUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class SkbApp extends MultiDexApplication {
    /**
     * Null until onCreate assigns it; getmContext returns it unchanged.
     */
    private static Context mContext;
    public static Style style;
    /**
     * Created in onCreate, which runs on the main thread, so the no-argument Handler binds to the
     * main looper.
     */
    public static Handler mainHandler;
    /**
     * Starts at -1, a value no list index can take.
     */
    public static int area3_lastPosition = -1;
    public static String imageDownPath;
    public static  Context getmContext() {
        return mContext;
    }

    {
        //微信 appid appsecret
        PlatformConfig.setWeixin(BuildConfig.WEIXIN_APPID, BuildConfig.WEIXIN_SECRET);
        //新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo(BuildConfig.SINA_APPID, BuildConfig.SINA_SECRET, "http://sns.whalecloud.com");
        // QQ和Qzone appid appkey
        PlatformConfig.setQQZone(BuildConfig.QQ_APPID, BuildConfig.QQ_APPKEY);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after the instance initializer has already registered the platform keys.
        UMShareAPI.get(this);

        mContext = this;
        mainHandler = new Handler();
        String basePackageName = "cn.net.eldatia.liantigou.futures.units";
        // basePackageName is the parent of the startup and startup_first unit packages imported
        // above.
        Pdu.init(this, BuildConfig.MYAPP_KEY, BuildConfig.MYAPP_VERSION, basePackageName);

        style = Style.getInstance();
        imageDownPath = CommonUtil.setImageDownPath();
        initBugly();
        configPicasso();
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // (Optional) Whether to show thread info or not. Default true
                .tag("SKB2")             // (Optional) Global tag for every log. Default PRETTY_LOGGER
                .build();


        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));

    }

    private void initBugly() {
        // With no delay and automatic checks off, no upgrade check runs at init; upgrade dialogs
        // may appear only over the two startup activities added below.
        Beta.initDelay = 0L;
        Beta.autoCheckUpgrade = false;
        Beta.largeIconId = R.mipmap.ic_launcher;
        Beta.smallIconId = R.mipmap.ic_launcher;
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.enableHotfix = false;
        Beta.canShowUpgradeActs.add(StartupActivity.class);
        Beta.canShowUpgradeActs.add(StartupFirstActivity.class);


        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilence) {
                // A non-null strategy means an update exists, so the download starts at once and a
                // notice is shown; null reports that there is no update.
                if (strategy != null) {
                    LogUtil.e("strategy.apkUrl=" + strategy.apkUrl);
                    //这句就是开启下载
                    Beta.startDownload();
                    Alert.open("正在下载更新，请稍候");
                } else {
                    Alert.open("没有更新");
                }
            }
        };
        // Called after every Beta field above is set, so init picks them up; false turns Bugly
        // debug mode off.
        Bugly.init(getApplicationContext(), BuildConfig.Bugly_APPID, false);
    }


    private void configPicasso() {
        OkHttpClient client = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .build();
        Picasso picasso = new Picasso.Builder(this)
                .downloader(new OkHttp3Downloader(client))
                .build();
        // Picasso accepts a singleton only once, so this must run before any image load and never
        // be called again.
        Picasso.setSingletonInstance(picasso);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, lets classes from secondary dex files load during
        // startup.
        MultiDex.install(this);
    }
}
