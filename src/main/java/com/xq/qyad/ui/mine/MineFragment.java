/*
 * Builds the "mine" tab: avatar, nickname, invite code, coin and money figures, a native ad and
 * entry points to other screens. Figures come from AppRuntimeData. updateStats copies them into
 * the views, and loadMyCenter asks the server for fresh values through MyCenterCallback, which
 * stores them and calls updateStats again. onResume shows the cached figures at once, then reloads
 * the ad and the center data. Login events arriving through EventBus, and the pull-to-refresh
 * gesture, rerun loadUserInfo so the profile area follows the current login.
 */
package com.xq.qyad.ui.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.rslkj.ssld.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.databinding.FragmentMineBinding;
import com.xq.qyad.ui.BaseFragment;
import com.xq.qyad.ui.login.SetActivity;

import core.app.common.event.LoginSuccessEvent;
import app.network.ApiService;
import app.network.HttpClient;
import ad.manager.NativeAdSelfManager;
import app.helper.AppRuntimeData;
import app.helper.Navigator;
import app.helper.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {
    // 绑定布局
    public FragmentMineBinding binding;
    public MineViewModel viewModel;
    public Context context;


    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        // NewInstanceFactory builds MineViewModel through its no-argument constructor, and the
        // instance is scoped to this fragment.
        viewModel =
                new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(MineViewModel.class);

        binding = FragmentMineBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        context = getContext();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is cleared when the view goes away, so callbacks that arrive afterwards must
        // check it for null, as updateStats does. EventBus registration is per view: made in
        // onViewCreated, undone here.
        EventBus.getDefault().unregister(this);
        binding = null;
        nativeAd = null;

        super.markPageDestroyed("MineFragment");
    }


    @Override
    public void onPause() {
        super.onPause();
        markPagePaused("MineFragment");
    }

    public NativeAdSelfManager nativeAd;

    @Override
    public void onResume() {
        super.onResume();
        markPageResumed("MineFragment");
        // Cached figures are shown first. loadMyCenter later replaces them once its callback
        // fires.
        updateStats();

        loadNativeAd();
        // loadMyCenter also runs in onViewCreated, so opening the tab sends two center requests:
        // one from onViewCreated and one from the onResume that follows.
        loadMyCenter();
    }

    public void loadNativeAd() {
        if (nativeAd == null) {
            // Created once per view and bound to the ad container of the current binding; it is
            // cleared in onDestroyView so a recreated view gets a new one.
            nativeAd = new NativeAdSelfManager(binding.adContainer, 23, binding.adContainer.findViewById(R.id.self_render_view));
        }
        nativeAd.initNativeAd();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens once per view here and is matched by the unregister in
        // onDestroyView. Registering twice without that unregister would make EventBus throw.
        markPageCreated("MineFragment");
        // 注册 EventBus
        EventBus.getDefault().register(this);
        // 加载头像和昵称
        loadUserInfo();

        // 设置下拉刷新的监听
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 在这里执行刷新数据的逻辑
                loadUserInfo();

                // 隐藏刷新动画
                binding.swipeLayout.setRefreshing(false);
            }
        });
        // Only the value 1 shows the layout. Any other value leaves the visibility set by the
        // layout file.
        if (AppRuntimeData.getInstance().getBaseConfig().getIs_txq() == 1) {
            binding.txqLayout.setVisibility(View.VISIBLE);
        }
        loadMyCenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLogined(LoginSuccessEvent event) {
        // 加载个人信息
        loadUserInfo();
    }


    /**
     * 加载头像和昵称
     */
    public final void loadUserInfo() {
        MLogin info = AppRuntimeData.getInstance().getLoginInfo();
        if (info == null) {
            // With no login info the method returns before any click listener is attached, so the
            // buttons stay without handlers until a later call finds login info.
            return;
        }
        // Starts the avatar load. The branch below loads the same view again, and Glide's later
        // request for that view replaces this one.
        Glide.with(getContext())
                .load(info.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(binding.head);
        binding.name.setText(info.getNickname());

        // A bound account shows the invite code and the copy button and hides the login button. An
        // unbound account shows the opposite and the default head image.
        if (info.getIs_wx_bind() == 1) {
            // 隐藏微信登录按钮
            binding.login.setVisibility(View.INVISIBLE);
            // 显示我的邀请码，以及复制按钮
            binding.invite.setText("邀请码：" + info.getInvitecode());
            binding.invite.setVisibility(View.VISIBLE);
            binding.inviteCopy.setVisibility(View.VISIBLE);

            Glide.with(getContext())
                    .load(info.getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(binding.head);
        } else {
            // 显示微信登录
            binding.login.setVisibility(View.VISIBLE);
            binding.invite.setVisibility(View.INVISIBLE);
            binding.inviteCopy.setVisibility(View.INVISIBLE);

            Glide.with(getContext())
                    .load(R.mipmap.ic_user_head)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(binding.head);
        }
        // 设置点击事件
        binding.login.setOnClickListener(this::onAvatarClick);
        // 签到
        binding.sign.setOnClickListener(this::onLoginClick);
        // 累计金币
        binding.coinAllLayout.setOnClickListener(this::onServiceClick);
        // 今日金币
        binding.coinTodayLayout.setOnClickListener(this::onAboutClick);
        binding.phoneShowLayout.setOnClickListener(this::onShareClick);

        binding.txqLayout.setOnClickListener(this::onFeedbackClick);
        // 复制我的邀请码
        binding.inviteCopy.setOnClickListener(v -> onCopyInviteCode(info, v));
        binding.myJbLayout.setOnClickListener(this::onWithdrawClick);
        binding.myTxjLayout.setOnClickListener(this::onHelpClick);
        binding.mySpLayout.setOnClickListener(this::onRuleClick);
        binding.myKfLayout.setOnClickListener(this::onCouponClick);
        binding.mySetLayout.setOnClickListener(this::onSettingClick);
    }

    /**
     * 点击复制邀请码
     */
    private void onCopyInviteCode(MLogin info, View view) {
        // Uses the activity's clipboard service, so it requires the fragment to be attached when
        // clicked.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将内容放置到 ClipData 对象
        ClipData clip = ClipData.newPlainText(null, info.getInvitecode());
        // 将 ClipData 对象复制到剪切板
        clipboard.setPrimaryClip(clip);
        ToastUtil.showShort("复制成功");
    }


    /**
     * 刷新统计信息
     */
    public final void updateStats() {
        // Null after onDestroyView. A center response that arrives late then only updates
        // AppRuntimeData.
        if (binding != null) {
            // 今日金币
            binding.coinTodayShow.setText(String.valueOf(AppRuntimeData.getInstance().getCoinBalance()));
            //累计金币
            binding.coinAllCoin.setText("当前金币" + AppRuntimeData.getInstance().getTotalMoney());
            binding.coinAllMoney.setText("" + AppRuntimeData.getInstance().getTotalMoneyYuan());
            binding.txqMoney.setText("" + AppRuntimeData.getInstance().getTxMoney());
            binding.phoneShowNum.setText("" + AppRuntimeData.getInstance().getCashMoney());
        }
    }

    /**
     * 点击累计金币
     */
    private void onServiceClick(View view) {
        Navigator.openCoinAll(getContext());
    }

    /**
     * 点击今日金币
     */
    private void onAboutClick(View view) {
        Navigator.openMyCoin(getContext());
    }

    private void onShareClick(View view) {
        Navigator.openPhoneShow(getContext());
    }

    private void onFeedbackClick(View view) {
        Navigator.openTxq(getContext());
    }


    private void onCouponClick(View view) {
        Navigator.openKefu(getContext());
    }


    /**
     * 点击登录按钮
     */
    private void onAvatarClick(View view) {
        Navigator.openLogin(getActivity());
    }

    /**
     * 签到
     */
    private void onLoginClick(View view) {
        // 跳转签到
        Navigator.openSign(getContext());
    }

    /**
     * 我的金币记录
     */
    private void onWithdrawClick(View view) {
        Navigator.openMyCoin(getContext());
    }

    private void onHelpClick(View view) {
        Navigator.openTxq(getContext());
    }

    private void onRuleClick(View view) {
        Navigator.openPhoneShow(getContext());
    }

    /**
     * 设置
     */
    private void onSettingClick(View view) {
        Intent earnInfoIntent = new Intent();
        earnInfoIntent.setClass(getActivity(), SetActivity.class);
        // Opens SetActivity from the host activity, which must be attached when the click happens.
        getActivity().startActivity(earnInfoIntent);
    }

    /**
     * 我的信息
     */
    public void loadMyCenter() {
        // 创建 ApiService 的实例
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        // 发起请求并传递回调
        HttpClient.getInstance().request(apiService.getMyCenter(buildRequest(new BaseBean<>())), new MyCenterCallback(this));
    }

}
