/*
 * Declares the backend endpoints as Retrofit methods. Each takes a prebuilt RequestBody, posts it
 * to a path relative to HttpClient.baseUrl, and returns a cold Observable that makes the call only
 * when subscribed. Callers get an instance from HttpClient.create and pass each Observable, with
 * an observer, to HttpClient.execute. That moves the call to an I/O thread and answers on the main
 * thread. The generic argument of each return type is what Gson reads the reply into. The raw
 * BaseResultBean returns leave the data untyped until retype re-reads it from the observer's
 * declared type.
 */
package app.network;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.MAdAwardCreate;
import com.xq.qyad.bean.Millionred.MMillionredCashLog;
import com.xq.qyad.bean.Millionred.MMillionredIndexBean;
import com.xq.qyad.bean.Millionred.MMillionredMemLog;
import com.xq.qyad.bean.config.MBaseConfig;
import com.xq.qyad.bean.config.MDoubleConfig;
import com.xq.qyad.bean.config.MVersion;
import com.xq.qyad.bean.dt.MSignRPBean;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.bean.dt.MTaskLXSuccess;
import com.xq.qyad.bean.dt.MTaskSuccess;
import com.xq.qyad.bean.fastapp.MFastAppCreate;
import com.xq.qyad.bean.goodfortune.MGoodFortuneConfigs;
import com.xq.qyad.bean.goodfortune.MGoodFortuneCreate;
import com.xq.qyad.bean.goodfortune.MGoodFortunesIndex;
import com.xq.qyad.bean.home.CRedrainDataBean;
import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.bean.home.MRedrainSuccessBean;
import com.xq.qyad.bean.sign.MPhoneData;
import com.xq.qyad.bean.sign.MPhoneSendData;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.bean.sign.MSignSuccess;
import com.xq.qyad.bean.task.MAdDoubleSuccess;
import com.xq.qyad.bean.task.MAdSuccess;
import com.xq.qyad.bean.task.MKanzhuanData;
import com.xq.qyad.bean.task.MTaskBubbleData;
import com.xq.qyad.bean.task.MTaskListData;
import com.xq.qyad.bean.task.MXinshowAward;
import com.xq.qyad.bean.tx.MTXData;
import com.xq.qyad.bean.tx.MTXResoult;
import com.xq.qyad.bean.video.MVideoRecordData;
import com.xq.qyad.bean.video.MWechatReadData;
import com.xq.qyad.bean.video.MWechatReadMiniProgram;
import com.xq.qyad.bean.vipread.MVipReadLinkBean;
import com.xq.qyad.bean.zp.MZPBean;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's backend API. Every call posts the Gson JSON of a request bean (the interceptor adds
 * b/timestamp/sign) and answers a BaseResultBean of the type its observer reads.
 */
public interface ApiService {

    @POST("ad/adAward")
    Observable<BaseResultBean<MAdAwardCreate>> adAward(@Body RequestBody body);
    @POST("ad/adAwardCreate")
    Observable<BaseResultBean<MAdAwardCreate>> adAwardCreate(@Body RequestBody body);
    @POST("ad/createAdAward")
    Observable<BaseResultBean<MAdAwardCreate>> createAdAward(@Body RequestBody body);
    @POST("ad/createAward")
    Observable<BaseResultBean<MAdAwardCreate>> createAward(@Body RequestBody body);
    @POST("ad/reportStepVideo")
    Observable<BaseResultBean<MAdAwardCreate>> reportStepVideo(@Body RequestBody body);
    /**
     * videoLooked is the one ad call typed as MAdSuccess. A non-2xx reply reaches the observer's
     * onError as an HttpException instead of onNext, and BaseObserver only logs it.
     */
    @POST("ad/videoLooked")
    Observable<BaseResultBean<MAdSuccess>> videoLooked(@Body RequestBody body);
    /**
     * The error and reward reports from here through postRequest declare a raw BaseResultBean.
     * Gson therefore leaves getData as plain JSON values, with a JSON object becoming a Map. It is
     * re-read only when the observer's superclass names BaseResultBean<X>.
     */
    @POST("ad/adReportError")
    Observable<BaseResultBean> adReportError(@Body RequestBody body);
    @POST("ad/reportAdError")
    Observable<BaseResultBean> reportAdError(@Body RequestBody body);
    @POST("ad/reportError")
    Observable<BaseResultBean> reportError(@Body RequestBody body);
    @POST("ad/adReportReward")
    Observable<BaseResultBean> adReportReward(@Body RequestBody body);
    @POST("ad/reportAdReward")
    Observable<BaseResultBean> reportAdReward(@Body RequestBody body);
    @POST("ad/reportReward")
    Observable<BaseResultBean> reportReward(@Body RequestBody body);
    @POST("ad/postRequest")
    Observable<BaseResultBean> postRequest(@Body RequestBody body);
    // Raw: the ad managers hold the answer as Observable<BaseResultBean>; HttpClient hands typed observers their type.
    @POST("ad/sendVideoLooked")
    Observable<BaseResultBean> sendVideoLooked(@Body RequestBody body);
    // Raw, as sendVideoLooked.
    @POST("ad/reportVideoLooked")
    Observable<BaseResultBean> reportVideoLooked(@Body RequestBody body);
    /**
     * doubleSceneAward answers MAdDoubleSuccess, a type no other method here shares.
     */
    @POST("ad/doubleSceneAward")
    Observable<BaseResultBean<MAdDoubleSuccess>> doubleSceneAward(@Body RequestBody body);

    /**
     * baseConfig and getBaseConfig post to different paths but read the same MBaseConfig, so an
     * observer written for one accepts the Observable of the other.
     */
    @POST("config/baseConfig")
    Observable<BaseResultBean<MBaseConfig>> baseConfig(@Body RequestBody body);
    @POST("config/getBaseConfig")
    Observable<BaseResultBean<MBaseConfig>> getBaseConfig(@Body RequestBody body);
    @POST("config/getDoubleConfig")
    Observable<BaseResultBean<MDoubleConfig>> getDoubleConfig(@Body RequestBody body);
    /**
     * getVersion and getVersionInfo both read MVersion.
     */
    @POST("config/getVersion")
    Observable<BaseResultBean<MVersion>> getVersion(@Body RequestBody body);
    @POST("config/getVersionInfo")
    Observable<BaseResultBean<MVersion>> getVersionInfo(@Body RequestBody body);
    // Package name -> flag, the map LoadingActivity.isAppBlack checks.
    @POST("config/blackAppList")
    Observable<BaseResultBean<HashMap<String, Boolean>>> blackAppList(@Body RequestBody body);
    /**
     * reportBlackApp and reportDaily are raw, like the ad reports, so their data arrives untyped
     * unless retype applies.
     */
    @POST("config/reportBlackApp")
    Observable<BaseResultBean> reportBlackApp(@Body RequestBody body);
    @POST("config/reportDaily")
    Observable<BaseResultBean> reportDaily(@Body RequestBody body);
    /**
     * reportDevice sits under config/ yet reads MTaskListData, the same type as the three task
     * queries below.
     */
    @POST("config/reportDevice")
    Observable<BaseResultBean<MTaskListData>> reportDevice(@Body RequestBody body);

    /**
     * getDailyTask, getTaskInfo and getTaskList share MTaskListData, so a caller can switch
     * between them and keep its observer.
     */
    @POST("task/getDailyTask")
    Observable<BaseResultBean<MTaskListData>> getDailyTask(@Body RequestBody body);
    @POST("task/getTaskInfo")
    Observable<BaseResultBean<MTaskListData>> getTaskInfo(@Body RequestBody body);
    @POST("task/getTaskList")
    Observable<BaseResultBean<MTaskListData>> getTaskList(@Body RequestBody body);
    @POST("task/getTaskBubble")
    Observable<BaseResultBean<MTaskBubbleData>> getTaskBubble(@Body RequestBody body);
    /**
     * claimTask through submitTaskReward answer MTaskSuccess. submitTask through taskSceneAward
     * answer MAdSuccess, as ad/videoLooked does. sendTaskReward and getTaskAward are raw.
     */
    @POST("task/claimTask")
    Observable<BaseResultBean<MTaskSuccess>> claimTask(@Body RequestBody body);
    @POST("task/finishTaskByLogid")
    Observable<BaseResultBean<MTaskSuccess>> finishTaskByLogid(@Body RequestBody body);
    @POST("task/finishTaskByLogidNew")
    Observable<BaseResultBean<MTaskSuccess>> finishTaskByLogidNew(@Body RequestBody body);
    @POST("task/sendVoiceAward")
    Observable<BaseResultBean<MTaskSuccess>> sendVoiceAward(@Body RequestBody body);
    @POST("task/submitTaskReward")
    Observable<BaseResultBean<MTaskSuccess>> submitTaskReward(@Body RequestBody body);
    @POST("task/submitTask")
    Observable<BaseResultBean<MAdSuccess>> submitTask(@Body RequestBody body);
    @POST("task/sendTaskScene")
    Observable<BaseResultBean<MAdSuccess>> sendTaskScene(@Body RequestBody body);
    @POST("task/taskSceneAward")
    Observable<BaseResultBean<MAdSuccess>> taskSceneAward(@Body RequestBody body);
    @POST("task/sendTaskReward")
    Observable<BaseResultBean> sendTaskReward(@Body RequestBody body);
    @POST("task/getTaskAward")
    Observable<BaseResultBean> getTaskAward(@Body RequestBody body);
    @POST("task/getKanzhuanTasks")
    Observable<BaseResultBean<MKanzhuanData>> getKanzhuanTasks(@Body RequestBody body);
    @POST("task/getVipLink")
    Observable<BaseResultBean<MVipReadLinkBean>> getVipLink(@Body RequestBody body);
    /**
     * fastAppOpen and doubleXsAward each have a result type used nowhere else in this interface.
     */
    @POST("task/fastAppOpen")
    Observable<BaseResultBean<MFastAppCreate>> fastAppOpen(@Body RequestBody body);
    @POST("task/doubleXsAward")
    Observable<BaseResultBean<MXinshowAward>> doubleXsAward(@Body RequestBody body);
    /**
     * claimLxReward, submitLaxin and submitLh all answer MTaskLXSuccess.
     */
    @POST("task/claimLxReward")
    Observable<BaseResultBean<MTaskLXSuccess>> claimLxReward(@Body RequestBody body);
    @POST("task/submitLaxin")
    Observable<BaseResultBean<MTaskLXSuccess>> submitLaxin(@Body RequestBody body);
    @POST("task/submitLh")
    Observable<BaseResultBean<MTaskLXSuccess>> submitLh(@Body RequestBody body);

    /**
     * All five taskball calls answer MTaskBall, including reportNewsCount and upgradeTaskBall.
     */
    @POST("taskball/getTaskBall")
    Observable<BaseResultBean<MTaskBall>> getTaskBall(@Body RequestBody body);
    @POST("taskball/fetchTaskBall")
    Observable<BaseResultBean<MTaskBall>> fetchTaskBall(@Body RequestBody body);
    @POST("taskball/getTaskFloatBall")
    Observable<BaseResultBean<MTaskBall>> getTaskFloatBall(@Body RequestBody body);
    @POST("taskball/reportNewsCount")
    Observable<BaseResultBean<MTaskBall>> reportNewsCount(@Body RequestBody body);
    @POST("taskball/upgradeTaskBall")
    Observable<BaseResultBean<MTaskBall>> upgradeTaskBall(@Body RequestBody body);

    /**
     * getTxInfo lives under user/ and reads MMyCenter, not the MTXData of the tx/ group.
     */
    @POST("user/getMyCenter")
    Observable<BaseResultBean<MMyCenter>> getMyCenter(@Body RequestBody body);
    @POST("user/getTxInfo")
    Observable<BaseResultBean<MMyCenter>> getTxInfo(@Body RequestBody body);

    /**
     * getTxData and getTxList read MTXData, while withdraw and submitWithdraw read MTXResoult.
     */
    @POST("tx/getTxData")
    Observable<BaseResultBean<MTXData>> getTxData(@Body RequestBody body);
    @POST("tx/getTxList")
    Observable<BaseResultBean<MTXData>> getTxList(@Body RequestBody body);
    @POST("tx/withdraw")
    Observable<BaseResultBean<MTXResoult>> withdraw(@Body RequestBody body);
    @POST("tx/submitWithdraw")
    Observable<BaseResultBean<MTXResoult>> submitWithdraw(@Body RequestBody body);

    /**
     * getSignInfo and signInfo share MSignData; signSuccess and signTaskReward each have their own
     * type.
     */
    @POST("sign/getSignInfo")
    Observable<BaseResultBean<MSignData>> getSignInfo(@Body RequestBody body);
    @POST("sign/signInfo")
    Observable<BaseResultBean<MSignData>> signInfo(@Body RequestBody body);
    @POST("sign/signSuccess")
    Observable<BaseResultBean<MSignSuccess>> signSuccess(@Body RequestBody body);
    @POST("sign/signTaskReward")
    Observable<BaseResultBean<MSignRPBean>> signTaskReward(@Body RequestBody body);

    /**
     * Retrofit sends each path exactly as written, so reportRedRain and reportRedrain post to
     * paths that differ only in letter case. Both of them, and redrainSuccess, read
     * MRedrainSuccessBean.
     */
    @POST("redrain/getRedrainData")
    Observable<BaseResultBean<CRedrainDataBean>> getRedrainData(@Body RequestBody body);
    @POST("redrain/redrainSuccess")
    Observable<BaseResultBean<MRedrainSuccessBean>> redrainSuccess(@Body RequestBody body);
    @POST("redrain/reportRedRain")
    Observable<BaseResultBean<MRedrainSuccessBean>> reportRedRain(@Body RequestBody body);
    @POST("redrain/reportRedrain")
    Observable<BaseResultBean<MRedrainSuccessBean>> reportRedrain(@Body RequestBody body);

    /**
     * getPhoneInfo reads MPhoneData and collectPhone reads MPhoneSendData.
     */
    @POST("phone/getPhoneInfo")
    Observable<BaseResultBean<MPhoneData>> getPhoneInfo(@Body RequestBody body);
    @POST("phone/collectPhone")
    Observable<BaseResultBean<MPhoneSendData>> collectPhone(@Body RequestBody body);

    @POST("goodfortune/getGoodFortuneConfigs")
    Observable<BaseResultBean<MGoodFortuneConfigs>> getGoodFortuneConfigs(@Body RequestBody body);
    @POST("goodfortune/getGoodFortuneIndex")
    Observable<BaseResultBean<MGoodFortunesIndex>> getGoodFortuneIndex(@Body RequestBody body);
    @POST("goodfortune/createGoodFortune")
    Observable<BaseResultBean<MGoodFortuneCreate>> createGoodFortune(@Body RequestBody body);

    /**
     * getMillionredIndex and startMillionred share MMillionredIndexBean.
     */
    @POST("millionred/getMillionredIndex")
    Observable<BaseResultBean<MMillionredIndexBean>> getMillionredIndex(@Body RequestBody body);
    @POST("millionred/startMillionred")
    Observable<BaseResultBean<MMillionredIndexBean>> startMillionred(@Body RequestBody body);
    /**
     * getCashLog and getMemLog read data as a List, so the reply's data must be a JSON array. A
     * JSON object there fails the Gson parse, and the failure reaches the observer's onError.
     */
    @POST("millionred/getCashLog")
    Observable<BaseResultBean<List<MMillionredCashLog>>> getCashLog(@Body RequestBody body);
    @POST("millionred/getMemLog")
    Observable<BaseResultBean<List<MMillionredMemLog>>> getMemLog(@Body RequestBody body);

    /**
     * Each video call has its own result type.
     */
    @POST("video/getVideoRecords")
    Observable<BaseResultBean<MVideoRecordData>> getVideoRecords(@Body RequestBody body);
    @POST("video/getWechatReadData")
    Observable<BaseResultBean<MWechatReadData>> getWechatReadData(@Body RequestBody body);
    @POST("video/getWechatMiniProgram")
    Observable<BaseResultBean<MWechatReadMiniProgram>> getWechatMiniProgram(@Body RequestBody body);

    /**
     * The only zhuanpan call, answering MZPBean.
     */
    @POST("zhuanpan/getZhuanpanInfo")
    Observable<BaseResultBean<MZPBean>> getZhuanpanInfo(@Body RequestBody body);
}
