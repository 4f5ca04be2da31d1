/*
 * Holds process-wide app state and the setup entry points for the ad, analytics, device-risk,
 * database and WebView libraries, reached through the static instance that onCreate assigns.
 * onCreate only records the instance, registers a foreground/background listener and reads the
 * channel from manifest meta-data; the other init methods must be called later by other code. The
 * ad config (newAdData), the low-income list and the promote lists are injected through public
 * fields or setters. The lookup methods read that injected state and fall back to empty strings,
 * false or fixed defaults while it is still null.
 */
package com.calbevik.common;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.calbevik.common.ad.model.newdata.NewAdData;
import com.calbevik.common.model.channelPayType.PayTypeData;
import com.calbevik.common.model.lowincome.LowIncomeData;
import com.calbevik.common.model.promote.PromoteActionList;
import com.calbevik.common.model.promote.PromoteWebData;
import com.calbevik.common.model.website.WebSiteData;
import com.calbevik.common.myinterface.AliyunDeviceListener;
import com.calbevik.common.util.AppFrontBackHelper;
import com.calbevik.common.util.ArithmeticUtils;
import com.calbevik.common.util.SPUtils;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityInitListener;

import org.litepal.LitePal;

/**
 * 整体应用配置
 */
public class CApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null until the framework has created the
     * Application.
     */
    private static CApplication instance;

    public static CApplication getInstance() {
        return instance;
    }

    public String packageName="com.shenjuan.jmcom";

    public String oaid;//cuid

    public int mobileNetworkSignal = 0;//网络信号默认是0

    public String channel;//渠道标识

    public String browserSearchUrl;//浏览器地址

    public boolean isRiskDevice = false;//判断是否是风险设备 默认不是 true 才是

    public NewAdData newAdData;//广告ID配置数据

    public int versionCode;//版本号
    /**
     * Set to true on every process start in onCreate; nothing in this class clears it.
     */
    public boolean isFirst;//判断是不是第一次使用

    public String coverUrl;//分享封面图片

    public String showType;//判断是哪种形式的展示


    public List<WebSiteData> webSiteDataList;//自定义排序的网站


    public boolean isWXPaySuccess;//微信支付是否成功

    public int payType;//支付类型

    /**
     * 是否展示奖励视频回首页更新广告
     */
    public boolean isRewardPage=false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        isFirst = true;

        // The listener's onBack writes isForeground, the same field exposed by isForeground() and
        // setForeground().
        new AppFrontBackHelper()
                .register(this, new AppFrontBackHelper.OnAppStatusListener() {
                    @Override
                    public void onFront() {
                        //应用切到前台处理
                        Log.e("qianhoutai","应用切到前台处理");
                    }

                    @Override
                    public void onBack() {
                        Log.e("qianhoutai","应用切到后台处理");
                        isForeground=true;
                    }
                });

        // Holds null if the key is absent from meta-data, since Bundle.getString returns null for
        // missing keys; it is also passed to UMConfigure and to the mediation segment.
        channel = getApplicationMetaValue("UMENG_CHANNEL");


    }

    /**
     * 初始化穿山甲SDK
     */
    public void initCSJSDK(String appId,String appName,TTAdSdk.Callback callback) {
        // Builds a config from the caller's app id and name with debug on, unlike initAdSDK, which
        // takes its app id from newAdData and turns on mediation.
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId) //穿山甲appId
                .appName(appName)
                .titleBarTheme(1) //标题颜色
                .allowShowNotify(true)//是否允许sdk展示通知栏提示
                .supportMultiProcess(true)//是否支持多进程
                .debug(true)
                .build();
        // TTAdSdk.init registers the config and start then reports through the callback, so init
        // must come first.
        TTAdSdk.init(CApplication.getInstance(), config);
        TTAdSdk.start(callback);
    }

    /**
     * 初始阿里云
     */
    public void initAliyunDeivice(AliyunDeviceListener aliyunDeviceListener){
        // setting data type
        Map<String, String> options = new HashMap<String, String>();
        options.put("DataType", String.valueOf(SecurityDevice.NO_IDENTIFY_DEVICE_DATA));

        // The key comes from the string resource aliyun_device_key; the result arrives
        // asynchronously in onInitFinish.
        SecurityDevice.getInstance().initWithOptions(this, getString(R.string.aliyun_device_key), options, new SecurityInitListener() {
            @Override
            public void onInitFinish(int code) {
                Log.d("AliyunDevice", "onInitFinish: " + code);
                // The listener must be non-null, because it is dereferenced inside the callback
                // with no check.
                aliyunDeviceListener.initDevice(code);
            }
        });
    }

    /**
     * Entries are matched by getType(); type 3 carries the reward-video showTimes range.
     */
    private List<LowIncomeData> lowIncomeDataList;

    public void setLowIncomeDataList(List<LowIncomeData> lowIncomeDataList) {
        this.lowIncomeDataList = lowIncomeDataList;
    }

    /**
     * Returns the ecpm of the first entry whose type matches, passed to ArithmeticUtils.div with
     * 1000.0; it returns 0 when the list is null or nothing matches.
     */
    public double getEcpm(int type){
        if (lowIncomeDataList == null) {
            return 0;
        }

        double ecpm=0;
        for (LowIncomeData data:lowIncomeDataList){
            if (data.getType()==type){
                ecpm= ArithmeticUtils.div(data.getEcpm(),1000.0);
                break;
            }
        }
        return ecpm;
    }

    /**
     * 获取奖励视频观看时长 多少次
     */
    public int getRewardSize(){
        // Keeps a default of 3 plays until the list has been set.
        if (lowIncomeDataList == null) {
            return 3;
        }
        String showTimes="";
        // There is no break here, so when several type 3 entries exist, the last one's showTimes
        // wins.
        for (LowIncomeData data:lowIncomeDataList){
            if (data.getType()==3){
                showTimes=data.getShowTimes();
            }
        }
        // When no type 3 entry exists, showTimes stays "" and splits into a single element, so the
        // default of 3 is used. Any value that is not exactly two comma-separated parts also falls
        // back to 3.
        String s[]=showTimes.split(",");
        if (s.length!=2){
            return 3;
        }else{
           // nextInt(max-min) yields 0..max-min-1, so the result falls in min+1..max; for "2,5",
           // nextInt(3) gives 0..2, plus 2 plus 1 gives 3..5. Both parts must parse as integers
           // and max must exceed min, otherwise parseInt or nextInt throws.
           return new Random().nextInt(Integer.parseInt(s[1])-Integer.parseInt(s[0]))+Integer.parseInt(s[0])+1;
        }
    }

    /**
     * 获取当前配置的请求次数
     * @param type
     * @return
     */
    public int getRequestTimes(int type){
        if (lowIncomeDataList == null) {
            return 0;
        }

        // Only the first matching type counts; if none matches, 0 is returned, the same as when
        // the list is null.
        int request=0;
        for (LowIncomeData data:lowIncomeDataList){
            if (data.getType()==type){
                request=data.getRequestTimes();
                break;
            }
        }
        return request;
    }

    /**
     * 获取app中元数据的值
     */
    private String getApplicationMetaValue(String key) {
        // The empty string is returned only when NameNotFoundException is caught; a missing key
        // returns null instead.
        String value = "";
        try {
            //getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)获取当前Application所有元数据
            //getPackageManager()代表获取到PackageManager，getApplicationInfo(getPackageName()表示获取当前包名信息，PackageManager.GET_META_DATA代表获取Meta数据
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            //appInfo.metaData是一个Bundle数据包，getString方法是从bundle中得到key所对应的value
            value = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 初始化数据库
     */
    public void initLitePal(){
        // LitePal must be initialized before any LitePal database call.
        LitePal.initialize(this);
    }

    /**
     * 初始化友盟统计
     */
    public void initUmeng() {
        // Requires newAdData and the channel to be set first, because newAdData is dereferenced
        // without a check.
        String umengKey = CApplication.getInstance().newAdData.getYmkey();
        UMConfigure.init(this, umengKey, CApplication.getInstance().channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public void initAdSDK(TTAdSdk.Callback callback) {
        // Uses the instance set in onCreate and the app id from newAdData, so the ad config must
        // be loaded before this call.
        TTAdSdk.init(instance, buildConfig());
        TTAdSdk.start(callback);
    }

    private TTAdConfig buildConfig() {
        MediationConfigUserInfoForSegment mediationConfigUserInfoForSegment =
                new MediationConfigUserInfoForSegment();
        // Tags the mediation user segment with the manifest channel, which can be null.
        mediationConfigUserInfoForSegment.setChannel(CApplication.getInstance().channel);
        return new TTAdConfig.Builder()
                .appId(newAdData.getTkAppId())
                .useMediation(true)
                .supportMultiProcess(true)
                .setMediationConfig(new MediationConfig.Builder().setMediationConfigUserInfoForSegment(mediationConfigUserInfoForSegment).build())
                .build();
    }

    public void initWebViewSet() {
        // 非主进程需为 WebView 设置独立的数据目录后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName exists only from API 28, hence the version check.
            String processName = getProcessName();
            if (!getPackageName().equals(processName)) {
                // On API 28 and later, each process that uses WebView needs its own data
                // directory. This must run before any WebView is created in a non-main process.
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Read and written by the background listener registered in onCreate and by the public
     * accessors.
     */
    private boolean isForeground = false;//默认是false

    public boolean isForeground() {
        return isForeground;
    }

    public void setForeground( boolean foreground ) {
        isForeground = foreground;
    }


    /**
     * newAdData为null或场景ID为空时返回空字符串 否则返回"1"
     * @param type
     * @return
     */
    public String getAdReamark(String type) {
        // The type argument is ignored; any non-null scene id, even an empty one, yields "1".
        if (newAdData == null) {

            return "";
        } else {
            if (newAdData.getCjId() == null) {
                return "";
            } else {
                return "1";
            }
        }
    }

    /**
     * 跟着type对应的值去获取配置中跟着广告的ID
     * @param type
     * @return
     */
    public String getPlacementId(String type) {
        // Every ad type resolves to an empty id until newAdData is loaded.
        if (newAdData == null) {
            return "";
        }
        // A status of 0 switches off every placement at once, whatever the type.
        if (newAdData.getStatus() == 0) {//是否开启广告总状态
            return "";
        }
        String text = "";


        // type must be non-null, because a switch on a String dereferences it; an unlisted type
        // leaves text as "".
        switch (type) {
            case "原生":
                text = newAdData.getYs();
                break;
            case "插屏":
                text = newAdData.getCp2();
                break;
            case "Banner":
                text = newAdData.getBanner();
                break;
            case "激励视频":
                text = newAdData.getJlsp();
                break;
            case "冷启动开屏1":
                text = newAdData.getLqdkp1();
                break;
            case "冷启动开屏2":
                text = newAdData.getLqdkp2();
                break;
            case "热启动开屏1":
                text = newAdData.getRqdkp1();
                break;
            case "热启动开屏2":
                text = newAdData.getRqdkp2();
                break;
            case "激励视频2":
                text = newAdData.getJlsp2();
                break;
            case "内容解锁激励视频":
                text = newAdData.getShortDrama();
                break;
        }

        // Normalizes a missing id to "", so callers only need to test for empty.
        if (text == null) {
            return "";
        }

        return text;
    }

    /**
     * 获取场景ID
     */
    public String getSceneId(String type){
        // The type argument is ignored; the same scene id is returned for every type.
        if (newAdData==null) {
            return "";
        }else{
           if (newAdData.getCjId()==null){
               return "";
           }else{
               return newAdData.getCjId();
           }
        }
    }

    /**
     * 判断是否展示广告 type是判断类型
     * @param type
     */
    public boolean isShowAd(String type){
        // Unlike getPlacementId, this method does not check newAdData's status, so a disabled
        // config with filled ids still returns true.
        if (newAdData==null){
            return false;
        }

        // A null or empty type returns false before the VIP flag is read.
        if (type!=null && !type.isEmpty()){

            /**
             * 先判断是否是VIP 是VIP 不展示广告
             */
            boolean isVip = (boolean) SPUtils.getParam("isVip", false);
            // The VIP flag read from SPUtils overrides every ad type.
            if (isVip){
                return false;
            }

            // Only the listed types require a non-empty id; any other type, such as "Banner" or
            // "原生", falls through to true.
            switch (type){
                case "冷启动开屏1":
                    if (newAdData.getLqdkp1()==null){
                        return false;
                    }else{
                        if (newAdData.getLqdkp1().isEmpty()){
                            return false;
                        }
                    }
                    break;

                case "热启动开屏1":
                    if (newAdData.getRqdkp1()==null){
                        return false;
                    }else{
                        if (newAdData.getRqdkp1().isEmpty()){
                            return false;
                        }
                    }
                    break;

                case "冷启动开屏2":
                    if (newAdData.getLqdkp2()==null){
                        return false;
                    }else{
                        if (newAdData.getLqdkp2().isEmpty()){
                            return false;
                        }
                    }
                    break;

                case "热启动开屏2":
                    if (newAdData.getRqdkp2()==null){
                        return false;
                    }else{
                        if (newAdData.getRqdkp2().isEmpty()){
                            return false;
                        }
                    }
                    break;

                case "插屏":
                    if (newAdData.getCp2()==null){
                        return false;
                    }else{
                        if (newAdData.getCp2().isEmpty()){
                            return false;
                        }
                    }
                    break;

                case "激励视频":
                    if (newAdData.getJlsp()==null){
                        return false;
                    }else{
                        if (newAdData.getJlsp().isEmpty()){
                            return false;
                        }
                    }
                    break;

                case "激励视频2":
                    if (newAdData.getJlsp2()==null){
                        return false;
                    }else{
                        if (newAdData.getJlsp2().isEmpty()){
                            return false;
                        }
                    }
                    break;
            }
            // Reached when the type's id is present, or when the type has no case in the switch.
            return true;

        }else{
            return false;
        }
    }

    /**
     * Stored and returned as-is; no method in this class reads into it.
     */
    private PromoteWebData promoteWebData;

    public PromoteWebData getPromoteWebData() {
        return promoteWebData;
    }

    public void setPromoteWebData(PromoteWebData promoteWebData) {
        this.promoteWebData = promoteWebData;
    }

    private List<PromoteActionList> promoteActionLists;

    public void setPromoteActionLists(List<PromoteActionList> promoteActionLists) {
        this.promoteActionLists = promoteActionLists;
    }

    /**
     * 去获取当前推广项是否打开
     * @param promoteNo
     * @return
     */
    public boolean isOpenPromoteAction(String promoteNo){
        // All promotions count as closed until the list has been set.
        if (promoteActionLists==null){
            return false;
        }

        boolean open=false;
        for (PromoteActionList action:promoteActionLists){
            // The first entry with a matching number and status 1 makes the result true; with
            // duplicate entries, any one that is open is enough.
            if (action.getPromoteNo().equals(promoteNo) && action.getStatus()==1){
                open=true;
                break;
            }
        }
        return open;
    }

    /**
     * 渠道支付方式配置
     */
    public PayTypeData payTypeData;

}
