/*
 * Hosts a Baidu content feed (CpuAdView) and adds reward features on top of it: a countdown point
 * view driven by the feed's video playback, a timed red-rain overlay and banner, and sign-in or
 * login dialogs at startup. onViewCreated wires the views and sends the network requests, and the
 * callback objects that receive this fragment fill signData, redRainBean and signed. A feed
 * "vstart" event starts the countdown, and when it ends a full-screen reward for scene 41 opens;
 * the host activity reports back through onRewardBack or onRewardCancel. The active and
 * redRainVideoPending flags decide when the countdown and feed may pause, resume or restart.
 */
package com.xq.qyad.ui.v2.dsp

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import app.common.core.event.SignResultEvent
import app.network.ApiService
import app.network.HttpClient
import ad.manager.RewardRequestBuilder
import app.util.StatsReporter
import app.util.RetryConfig
import app.helper.AppRuntimeData
import app.helper.Logger
import app.helper.Navigator
import app.helper.PrefsUtils
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam
import com.baidu.mobads.sdk.api.CpuAdView
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.bumptech.glide.Glide
import com.rslkj.ssld.R
import com.xq.qyad.bean.BaseBean
import com.xq.qyad.bean.CAdAwardCreate
import com.xq.qyad.bean.CPhoneCollectionBean
import com.xq.qyad.bean.dt.CTaskBall
import com.xq.qyad.bean.home.CRedrainBean
import com.xq.qyad.bean.sign.MSignData
import com.xq.qyad.databinding.FraDspHomeBdBinding
import com.xq.qyad.ui.BaseFragment
import com.xq.qyad.ui.MainActivity
import com.xq.qyad.ui.dialog.LoginDialogActivity
import com.xq.qyad.ui.v2.drama.DramaPointView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID

class DspBDHomeFragment : BaseFragment() {
    /**
     * Read only when loadCpuAd builds the request params, so a change takes effect on the next
     * loadCpuAd call.
     */
    private var darkMode = false
    /**
     * True from onViewCreated or onViewResume until onViewPause; onResume resumes the feed and
     * countdown only while it is set, and onViewPause acts only once per active period.
     */
    private var active = false
    /**
     * Makes the first onResume after creation return before requestRewardInfo and
     * showStartupDialogs, because onViewCreated already requests reward info and the sign data is
     * not loaded yet.
     */
    private var skipNextResume = true
    /**
     * Null until the sign-info callback sets it; updateSevenDayReward dereferences it with !!, so
     * it must run only after that callback.
     */
    internal var signData: MSignData? = null
    internal var signed = false
    /**
     * Set while the scene-41 reward page is open, so feed "vstart" events and cancel handling do
     * not restart the countdown underneath it.
     */
    private var redRainVideoPending = false
    /**
     * Sent as strings by submitWatchProgress and zeroed by sendDramaCircleReward once a reward is
     * reported.
     */
    internal var watchStartTime = 0L
    internal var watchEndTime = 0L
    /**
     * Null disables canShowRedRain; updateRedRainUi dereferences it with !!, so the overlay path
     * assumes it has been loaded.
     */
    internal var redRainBean: CRedrainBean? = null
    /**
     * Both pending flags make showStartupDialogs consider the login and sign dialogs at most once
     * each for this fragment instance.
     */
    private var loginDialogPending = true
    private var signDialogPending = true
    private val tag = "DspBDHomeFragment"
    /**
     * Passed unchanged to dramaPoint.startCount each time the countdown restarts.
     */
    internal var dramaPointDuration = 20
    private val adSlotId = 1094
    private val fontSize: CpuLpFontSize = CpuLpFontSize.REGULAR
    /**
     * Replaced on every loadCpuAd call, and the previous instance is destroyed first.
     */
    private var cpuAdView: CpuAdView? = null

    private lateinit var _binding: FraDspHomeBdBinding
    private val binding get() = _binding
    private lateinit var rootView: View

    fun getLogTag(): String {
        return tag
    }
    
    
    /**
     * Opens the sign dialog only after the startup sign step has run, when the user has not signed
     * and no red rain is due, so it never competes with the red-rain overlay.
     */
    fun showSignDialog() {
        if (!canShowRedRain() && !signDialogPending && !signed) {
            Navigator.openSignDialog(getActivity(), signData)
        }
    }
    
    /**
     * Builds the request from a persistent custom user id, creates a new CpuAdView, attaches it to
     * cpuVideoContainer full-size and centred, and only then requests data.
     */
    fun loadCpuAd() {
        // 优先获取已存储的BD ID，为空则重新生成并存储
        var bdOutId = PrefsUtils.getBdOutId()
        if (TextUtils.isEmpty(bdOutId)) {
            // 重新生成BD ID
            bdOutId = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
            PrefsUtils.setBdOutId(bdOutId)
        }

        val requestParams: CPUWebAdRequestParam = CPUWebAdRequestParam.Builder()
            // 设置沉浸式详情页字体大小（大、中、小）
            .setLpFontSize(fontSize)
            // 设置沉浸式详情页夜间模式（true：开启/false：关闭）
            .setLpDarkMode(darkMode)
            .setCustomUserId(bdOutId) // 设置BD ID
            .addExtra("locknews", "1") // 配置频道锁定状态
            .setSubChannelId(AppRuntimeData.getInstance().getAdAppId()) // 设置渠道id
            .build()

        // Stops the previous feed view before the reference is overwritten, so a repeated call
        // does not leave it running.
        cpuAdView?.onDestroy()
        cpuAdView = CpuAdView(
            context,
            "YOUR_BAIDU_APP_ID",
            adSlotId,
            requestParams,
            object : CpuAdView.CpuAdViewInternalStatusListener {
                override fun loadDataError(message: String) {
                    Log.i(getLogTag(), "loadDataError: $message")
                }

                override fun onAdClick() {
                    Log.i(getLogTag(), "onAdClick: ")
                }

                override fun onAdImpression(impressionAdNums: String) {
                    Log.i(getLogTag(), "onAdImpression: $impressionAdNums")
                }

                override fun onContentClick() {
                    Log.i(getLogTag(), "onContentClick: ")
                }

                override fun onContentImpression(impressionContentNums: String) {
                    Log.i(getLogTag(), "onContentImpression: $impressionContentNums")
                }

                override fun onExitLp() {
                    Log.d(getLogTag(), "onExitLp: 退出sdk详情页")
                }

                // Only "act" changes behaviour: vstart starts the countdown, and vpause or vresume
                // pause or resume it, compared without regard to case. The other keys are only
                // logged, and a value of an unexpected type is left out of the log.
                override fun onLpContentStatus(data: Map<String, Any>) {
                    val type = data["type"]
                    val contentID = data["contentId"]
                    val act = data["act"]
                    val vduration = data["vduration"]
                    val vprogress = data["vprogress"]
                    val webContentH = data["webContentH"]
                    val webScroolY = data["webScroolY"]
                    val sb = StringBuilder()
                    if (type is String) {
                        sb.append("type = ")
                            .append(type)
                    }
                    if (contentID is String) {
                        sb.append(",contentId = ")
                            .append(contentID)
                    }
                    if (act is String) {
                        sb.append(",act =  ")
                            .append(act)

                        if (act.equals("vstart", ignoreCase = true)) {
                            showDramaPointView()
                        } else if (act.equals("vpause", ignoreCase = true)) {
                            pauseDramaPointView()
                        } else if (act.equals("vresume", ignoreCase = true)) {
                            resumeDramaPointView()
                        }
                    }
                    if (vduration is Int) {
                        sb.append(",vduration =  ")
                            .append(vduration)
                    }
                    if (vprogress is Int) {
                        sb.append(",vprogress = ")
                            .append(vprogress)
                    }
                    if (webContentH is Int) {
                        sb.append(", webContentH = ")
                            .append(webContentH)
                    }
                    if (webScroolY is Int) {
                        sb.append(",webScroolY = ")
                            .append(webScroolY)
                    }
                    Log.d(getLogTag(), "onLpCustomEventCallBack: $sb")
                }
            },
        )

        val layoutParams: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT,
            )
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        binding.cpuVideoContainer.addView(cpuAdView, layoutParams)

        // 视图添加完成再去加载数据
        cpuAdView?.requestData()

    }
    
    
    /**
     * Each request method follows the same pattern: it creates the ApiService, wraps a body with
     * withCommonParams, and passes a callback that holds this fragment, which applies the result
     * when the response arrives.
     */
    fun requestUserData() {

        val api: ApiService = HttpClient.getInstance().create(ApiService::class.java)
        HttpClient.getInstance().request(api.getTxData(withCommonParams(BaseBean<Any>())), TxDataCallback(this))
    }
    
    fun requestRewardInfo() {
        val api: ApiService = HttpClient.getInstance().create(ApiService::class.java)
        HttpClient.getInstance().request(api.getMyCenter(withCommonParams(BaseBean<Any>())), MyCenterCallback(this))
    }

    fun fetchRedrainData() {
        Logger.log(tag, "getRedrainData  = ")

        val api: ApiService = HttpClient.getInstance().create(ApiService::class.java)
        HttpClient.getInstance().request(api.getRedrainData(withCommonParams(BaseBean<Any>())), RedrainDataCallback(this))
    }
    
    fun fetchUserInfo() {
        val api: ApiService = HttpClient.getInstance().create(ApiService::class.java)
        HttpClient.getInstance().request(api.getSignInfo(withCommonParams(BaseBean<Any>())), SignInfoCallback(this))
    }

    fun fetchTaskBall() {
        val api: ApiService = HttpClient.getInstance().create(ApiService::class.java)
        HttpClient.getInstance().request(api.getTaskBall(withCommonParams(CTaskBall(3, ""))), TaskBallCallback(this))

    }

    fun requestBaseConfig() {
        val api: ApiService = HttpClient.getInstance().create(ApiService::class.java)
        HttpClient.getInstance().request(api.getTaskList(withCommonParams(BaseBean<Any>())), TaskListCallback(this))
    }

    fun initDramaPointView() {
        Logger.log(tag, "initDramaPointView")
        // Only onAnimationEnd acts: a finished countdown launches the scene-41 video reward.
        binding.dramaPoint.setListener(object : DramaPointView.PointListener {
            override fun onAnimationEnd() {
                showVideoRedRain()
            }

            override fun onNeedChange() {
            }

            override fun onHidden() {
            }
        })

    }

    /**
     * True only when red-rain data exists, the overlay is hidden, rewards remain (sy_num > 0) and
     * more than cdtime seconds have passed since the last show. Example: with cdtime 300 and a
     * last show at T, it is true only after T + 300000 ms.
     */
    fun canShowRedRain(): Boolean {
        if (redRainBean == null) {
            return false
        }
        if (binding.rainBgLayout.visibility == View.VISIBLE) {
            return false
        }
        val currentTime = System.currentTimeMillis()
        // 剩余红包数 > 0 且距上次展示已超过冷却时间
        val redRainTime = PrefsUtils.getRedrainShowTime()
        if (redRainBean!!.sy_num > 0 && currentTime - redRainTime > redRainBean!!.cdtime * 1000) {
            return true
        }
        return false
    }

    fun openTaskPage() {
        Navigator.openStepGoodFortune(getContext())
    }

    /**
     * The flag is set before the activity opens the reward page, so a feed video event during the
     * ad cannot restart the countdown.
     */
    internal fun showVideoRedRain() {
        redRainVideoPending = true
        (getActivity() as MainActivity?)!!.showRewardFullPage(41, "fra_dsp", "短视频转圈红包", "", "")
    }

    /**
     * Scene 28 path: the current millisecond time serves as both the request id and an input to
     * the sign code, and the reward value received arrives here as sign.
     */
    fun reportRedRainVideo(sign: String?, msource: Int) {
        Logger.log(tag, "onRedRainVideoBack  = ")

        val api: ApiService = HttpClient.getInstance().create(ApiService::class.java)
        val uuid = System.currentTimeMillis().toString()
        val txToken = RetryConfig.getInstance().getTxToken()
        val signCode: String = RewardRequestBuilder.getInstance().buildSignCode(sign, uuid)
        val requestData: String = RewardRequestBuilder.getInstance().buildRequestParams(uuid, sign, txToken, signCode, "") // 默认值
        val request = CPhoneCollectionBean(requestData, uuid)
        HttpClient.getInstance().request(api.reportRedrain(withCommonParams(request)), RedrainSuccessCallback(this, msource))
    }

    /**
     * Scene 41 clears the pending flag and reports the countdown reward; scene 28 reports the
     * red-rain video; any other scene is ignored.
     */
    fun onRewardBack(ecpm: String, msource: Int) {
        Logger.log(tag, "onRewardBack scene = $msource")
        when (msource) {
            41 -> {
                redRainVideoPending = false
                sendDramaCircleReward(ecpm, msource)
            }

            28 -> reportRedRainVideo(ecpm, msource)
        }
    }

    /**
     * A cancelled scene-41 ad clears the pending flag and restarts the countdown, so the user can
     * earn the reward again.
     */
    fun onRewardCancel(msource: Int) {
        Logger.log(tag, "onRewardCancel scene = $msource")
        when (msource) {
            41 -> {
                redRainVideoPending = false
                showDramaPointView()
            }
        }
    }

    fun resetDramaPoint() {
        showDramaPointView()
    }

    /**
     * Hides the red-rain banner and hands scene 28 to the activity's resumeAfterAd.
     */
    fun onRewardEntryClick() {
        binding.rpLayout.visibility = View.GONE
        (getActivity() as MainActivity?)!!.resumeAfterAd(28)
    }

    fun submitWatchProgress(msource: Int) {
        (getActivity() as MainActivity?)!!.startRewardPage(
            msource,
            watchStartTime.toString(),
            watchEndTime.toString(),
            true
        )
    }


    /**
     * Only pauses when active; resetting active also stops onResume from resuming the feed until
     * onViewResume runs.
     */
    fun onViewPause() {
        Logger.log(tag, "onViewPause")
        if (active) {
            active = false
            pauseDramaPointView()
            if (cpuAdView != null) {
                cpuAdView!!.onPause()
            }
        }
    }

    /**
     * Marks the view active even when cpuAdView is null, but refreshes the counters and resumes
     * the countdown and feed only when the view exists.
     */
    fun onViewResume() {
        Logger.log(tag, "onResume")
        resumeTracking(tag)
        active = true
        if (cpuAdView != null) {
            resetCpuAdView(false)
            resumeDramaPointView()
            cpuAdView!!.onResume()
        }

    }


    internal fun pauseDramaPointView() {
        Logger.log(tag, "pauseDramaPointView")

        binding.dramaPoint.pauseCount()
    }

    internal fun resumeDramaPointView() {
        Logger.log(tag, "resumeDramaPointView")

        binding.dramaPoint.resumeCount()
    }

    /**
     * @param msource 41 短视频转圈
     */
    fun sendDramaCircleReward(sign: String?, msource: Int) {
        // The watch window is cleared before the report, so a later submitWatchProgress does not
        // resend the old times.
        Log.d(tag, "sendDramaCircleRewardToServer")
        watchStartTime = 0
        watchEndTime = 0

        val uuid = System.currentTimeMillis().toString()
        val txToken = RetryConfig.getInstance().getTxToken()
        val signCode: String = RewardRequestBuilder.getInstance().buildSignCode(sign, uuid)
        val requestData: String = RewardRequestBuilder.getInstance().buildRequestParams(uuid, sign, txToken, signCode, "") // 默认值
        val request = CAdAwardCreate(requestData, uuid, msource)
        val api: ApiService = HttpClient.getInstance().create(ApiService::class.java)
        HttpClient.getInstance()
            .request(api.reportStepVideo(withCommonParams(request)), StepVideoCallback(this, msource))
    }

    /**
     * 未签到且今天对应的奖励类型为3时置为true，否则置为false
     */
    internal fun updateSevenDayReward() {
        // The loop checks only the entry at index sevenSignDays; if sevenSignDays is outside the
        // list, nothing matches and the flag is set to false. Example: sevenSignDays 2 with
        // info[2] of type 3 sets it to true.
        if (!signed) {
            val sevenSignDays = signData!!.sign.user.sevenSignDays
            val info = signData!!.sign.info
            for (i in info.indices) {
                if (i == sevenSignDays) {
                    if (info.get(i).getType() == 3) {
                        AppRuntimeData.getInstance().setLaxinShowing(true)
                        return
                    }
                }
            }
        }
        AppRuntimeData.getInstance().setLaxinShowing(false)
    }


    /**
     * Shows at most one startup prompt per call, in order: login reward, then sign dialog, then
     * red rain. Each prompt that is shown returns, and the later ones wait for a later call.
     */
    internal fun showStartupDialogs() {
        // 没有更新弹窗
        val showUpdateDialog: Boolean = AppRuntimeData.getInstance().isTipsEnabled()
        // Returns before clearing any pending flag, so the dialogs stay queued for a later
        // onResume.
        if (showUpdateDialog) return

        if (loginDialogPending) {
            // The flag is cleared even when the login dialog is not shown, so this check runs only
            // once.
            loginDialogPending = false
            val loginBean = AppRuntimeData.getInstance().getLoginInfo()
            if (loginBean != null && loginBean.is_xs_award == 1) {
                val intent = Intent()
                intent.setClass(requireActivity(), LoginDialogActivity::class.java)
                requireActivity().startActivity(intent)
                return
            }
        }
        if (signDialogPending) {
            signDialogPending = false
            if (!signed) {
                Navigator.openSignDialog(activity, signData)
                return
            }
        }
        // Reached only when neither earlier dialog was shown on this call.
        if (canShowRedRain()) {
            showRedRainView()
        }
    }

    /**
     * Only refreshes dramaNumView and passes isBackTop to showLayouts; the feed view itself is not
     * touched.
     */
    internal fun resetCpuAdView(isBackTop: Boolean) {
        binding.dramaNumView.refreshData()
        binding.dramaNumView.showLayouts(isBackTop)
    }

    internal fun showDramaPointView() {
        Logger.log(tag, "showDramaPointView")
        // While a scene-41 reward page is open the countdown is not restarted, but the loading
        // indicator is still hidden.
        if (!redRainVideoPending) {
            Logger.log(tag, "showDramaPointView start")

            binding.dramaPoint.startCount(dramaPointDuration)
        }
        hideLoading()
    }

    /**
     * 创建Fragment视图
     * 初始化布局
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FraDspHomeBdBinding.inflate(inflater, container, false)
        rootView = binding.root
        return rootView
    }

    /**
     * Releases tracking and the feed view and then unregisters from EventBus, so no sign events
     * reach a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseTracking(tag)
        cpuAdView?.onDestroy()
        cpuAdView = null

        EventBus.getDefault().unregister(this)

    }

    /**
     * Unlike onViewPause, this pauses the countdown and feed regardless of the active flag.
     */
    override fun onPause() {
        super.onPause()
        stopTracking(tag)
        Logger.log(tag, "onPause")

        pauseDramaPointView()
        if (cpuAdView != null) {
            cpuAdView!!.onPause()
        }
    }


    override fun onResume() {
        super.onResume()
        Logger.log(tag, "onResume")
        // Resumes the feed only if the fragment was still active; after onViewPause this waits for
        // onViewResume.
        if (active) {
            resetCpuAdView(false)
            resumeDramaPointView()
            if (cpuAdView != null) {
                cpuAdView!!.onResume()
            }
        }
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        requestRewardInfo()
        showStartupDialogs()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignResoult(message: SignResultEvent) {
        // The event can also set signed back to false; the related display flag is cleared only
        // when signed.
        signed = message.isSigned()

        if (signed) {
            if (AppRuntimeData.getInstance().isLaxinShowing()) {
                AppRuntimeData.getInstance().setLaxinShowing(false)
            }
        }
    }



    /**
     * 视图创建完成后的初始化
     * 初始化页面、布局参数、事件监听
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sets active before the feed loads, so an early onResume resumes the feed correctly.
        super.onViewCreated(view, savedInstanceState)
        startTracking(tag)
        resetCpuAdView(false)
        active = true
        // 初始化页面
        initPage()

        // 初始化转圈计时视图
        initDramaPointView()
        // 获取任务球数据
        fetchTaskBall()

        // 加载百度内容广告
        loadCpuAd()

        // 请求奖励信息
        requestRewardInfo()
        // 请求任务列表
        requestBaseConfig()
        // 请求用户数据
        requestUserData()

        // EventBus throws if the same subscriber registers twice, so the check keeps a re-created
        // view from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.rpBg.setOnClickListener { openRedRainPage() }
        binding.rpClose.setOnClickListener { onRewardEntryClick() }
        binding.pointLayout.setOnClickListener { openTaskPage() }
        binding.pointLayout.clearAnimation()
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.qy_anim_rp_scale)
        binding.pointLayout.startAnimation(animation)
        // 延迟获取签到信息和红包数据
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            fetchUserInfo()
            fetchRedrainData()
        }, 2000)

    }


    fun showRedRainView() {
        // Recording the show time starts the cooldown that canShowRedRain checks, and the visible
        // overlay blocks a second show.
        StatsReporter.getInstance().reportEvent("RedRainView", "RedRainView", "SHOW", -1, "")
        val glide = Glide.with(requireContext())
        val load = glide.load(R.mipmap.ic_hby)
        load.into(binding.rainBg)

        binding.rainBgLayout.visibility = View.VISIBLE
        PrefsUtils.setRedrainShowTime(System.currentTimeMillis())
        // After 3000 ms the overlay is replaced by the banner with the remaining count and round
        // interval.
        Handler().postDelayed({
            updateRedRainUi()
        }, 3000)
    }

    /**
     * Starts the scene-28 reward flow; its result comes back through onRewardBack and then
     * reportRedRainVideo.
     */
    fun openRedRainPage() {
        (getActivity() as MainActivity?)!!.startRewardFlow(28, "fra_dsp")
        binding.rpLayout.visibility = View.GONE
    }

    private fun updateRedRainUi() {
        binding.rainBgLayout.visibility = View.GONE
        binding.rpNum.text = "今日剩" + redRainBean!!.sy_num + "个红包"
        // Integer division: a cdtime of 300 shows 5 minutes, and 90 shows 1.
        binding.rpDes.text = "每" + redRainBean!!.cdtime / 60 + "分钟一轮"
        binding.rpLayout.visibility = View.VISIBLE
    }
}
