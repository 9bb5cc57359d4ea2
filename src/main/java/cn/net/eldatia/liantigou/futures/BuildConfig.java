package cn.net.eldatia.liantigou.futures;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "cn.net.sylera.shikaobang.sichuan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "SiChuan";
  public static final int VERSION_CODE = 2025;
  public static final String VERSION_NAME = "2.0.2.5";
  // Fields from product flavor: SiChuan
  public static final String Bugly_APPID = "YOUR_BUGLY_APPID";
  public static final String MYAPP_KEY = "shikaobang.sichuan";
  public static final String MYAPP_VERSION = "a_2.0.2.5";
  public static final String QQ_APPID = "YOUR_QQ_APPID";
  public static final String QQ_APPKEY = "YOUR_QQ_APPKEY";
  public static final String SINA_APPID = "YOUR_SINA_APPID";
  public static final String SINA_SECRET = "YOUR_SINA_SECRET";
  public static final String WEIXIN_APPID = "YOUR_WEIXIN_APPID";
  public static final String WEIXIN_SECRET = "YOUR_WEIXIN_SECRET";
}
