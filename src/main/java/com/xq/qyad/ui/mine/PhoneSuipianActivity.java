/*
 * Shows the phone-fragment screen: a progress bar of fragments out of 200, seven challenge slots
 * and a paged list of fragment records. On creation it asks getPhoneData for challenge state,
 * whose PhoneDataCallback stores phoneData and redraws the slots. getQuestion loads the first list
 * page, and scrolling to the bottom loads later pages. Tapping the level image opens a reward
 * dialog when challenging is allowed. When the reward ad finishes, sendCollectionPhone posts the
 * saved ad id, and PhoneSendCallback credits the amounts, updates phoneData and opens the reward
 * screen.
 */
package com.xq.qyad.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rslkj.ssld.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.CPhoneCollectionBean;
import com.xq.qyad.bean.MPhoneFragmentListData;
import com.xq.qyad.bean.sign.MPhoneData;
import com.xq.qyad.bean.sign.PhoneListItem;
import com.xq.qyad.databinding.ActivityPhoneSuipianBinding;
import com.xq.qyad.databinding.ItemTaskPhoneBinding;
import com.xq.qyad.ui.BaseAdActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import core.display.common.util.ActivityUtil;
import app.network.ApiService;
import app.network.HttpClient;
import ad.manager.AdInfo2;
import ad.manager.RewardRequestBuilder;
import app.network.api.ApiClient;
import app.util.RetryConfig;
import app.helper.AppRuntimeData;
import app.helper.JsonUtils;
import app.helper.Logger;
import app.helper.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhoneSuipianActivity extends BaseAdActivity {
    public ActivityPhoneSuipianBinding binding;
    /**
     * Holds the seven challenge item bindings in slot order, filled once by initProgress;
     * refreshChallengeViews draws challenge i into entry i.
     */
    public ArrayList<ItemTaskPhoneBinding> challengeViews = new ArrayList<>();
    /**
     * Toggled by switchPhoneImage; it starts false, so the first tap selects the first image and
     * name.
     */
    public boolean isShow;
    /**
     * Cleared by getQuestion when a page comes back empty, which stops onScrolled from requesting
     * further pages.
     */
    public boolean hasMore = true;
    /**
     * Last page loaded with status 1; a failed request leaves it unchanged, so the next scroll
     * asks for the same page again.
     */
    public int page = 1;
    /**
     * Fragment count, read from AppRuntimeData's cash money by initProgress.
     */
    public Long fragmentNum = 0L;
    public MyAdapter adapter;
    /**
     * After page 1 this is the same list object the adapter holds, so rows appended here reach the
     * adapter before setItems notifies it.
     */
    public ArrayList<MPhoneFragmentListData.MPhoneItem> items;

    /**
     * Scratch values written by PhoneSendCallback only to build the reward screen's extras, then
     * reset to 0.
     */
    public long award = 0L;
    public long txqNum = 0L;
    /**
     * Challenge state from the server; it stays null until PhoneDataCallback stores it, and
     * startChallenge and refreshChallengeViews treat null as nothing to show.
     */
    public MPhoneData phoneData;
    /**
     * Ad from the latest onAdLoaded, consumed and cleared by onRewardAdFinished.
     */
    public AdInfo2 adInfo2;

    /**
     * Static accessors let PhoneDataCallback and PhoneSendCallback reach this activity's fields
     * and methods; each setter returns the value it stored.
     */
    public static long getTxqCount(PhoneSuipianActivity activity) {
        return activity.txqNum;
    }

    public static long setTxqCount(PhoneSuipianActivity activity, long txqNum) {
        activity.txqNum = txqNum;
        return txqNum;
    }

    public static void openRewardAdFor(PhoneSuipianActivity activity, int scene, String award, String txqNum, String name, String addFragmentNum) {
        activity.openRewardAd(scene, award, txqNum, name, addFragmentNum);
    }

    public static MPhoneData getPhoneDataFor(PhoneSuipianActivity activity) {
        return activity.phoneData;
    }

    public static MPhoneData setPhoneData(PhoneSuipianActivity activity, MPhoneData phoneData) {
        activity.phoneData = phoneData;
        return phoneData;
    }

    public static void refreshChallengeViewsFor(PhoneSuipianActivity activity) {
        activity.refreshChallengeViews();
    }

    public static long getAwardCoins(PhoneSuipianActivity activity) {
        return activity.award;
    }

    public static long setAwardCoins(PhoneSuipianActivity activity, long award) {
        activity.award = award;
        return award;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhoneSuipianBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityUtil.applyStatusBar(this);
        binding.phoneChange.setOnClickListener(this::onHelpClicked);

        binding.failSure.setOnClickListener(this::onHideRewardClicked);
        binding.phoneIcon.setOnClickListener(this::onPhoneSwitchClicked);
        binding.phoneLevelImage.setOnClickListener(this::onChallengeClicked);

        // initProgress must run before any refreshChallengeViews call because it fills
        // challengeViews; initList then starts the requests that lead to that refresh.
        initProgress();
        initList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Posts an empty BaseBean as the request body; the reply goes to PhoneDataCallback, which
     * shows no loading dialog.
     */
    public final void getPhoneData() {
        Logger.info("TxqMyActivity", "getPhoneData  = ");
        ApiService service = HttpClient.getInstance().create(ApiService.class);
        BaseBean<Object> book = new BaseBean<>();
        HttpClient.getInstance().request(service.getPhoneInfo(getRequestBody(book)), new PhoneDataCallback(this, false));
    }

    /**
     * Fetches one page of fragment records with a blocking post on the calling thread and renders
     * it. It returns true only when the response status is 1; any other status, or any exception,
     * is logged and gives false.
     */
    public final boolean getQuestion(int page) {
        try {
            String time = String.valueOf(System.currentTimeMillis());
            HashMap<String, Object> params = new HashMap();
            params.put("b", ApiClient.encode(time));
            params.put("page", String.valueOf(page));
            // The signature is computed over the map as it stands, so it covers the encoded
            // timestamp and page and must be added last.
            params.put("sign", ApiClient.sign(params));
            String resp = ApiClient.post("https://api-test.service.example/Creditinfo/fragment_detail", params);
            Logger.debug("TxqMyActivity", resp);
            MPhoneFragmentListData bean = JsonUtils.fromJson2(resp, MPhoneFragmentListData.class);
            if (bean.getStatus() == 1) {
                Logger.info("TxqMyActivity", "getQuestion 成功");
                this.page = page;
                // An empty page means the server has nothing further to load.
                if (bean.getData().getList() == null || bean.getData().getList().isEmpty()) {
                    hasMore = false;
                }
                // Page 1 replaces the list with the response's own list, and the cast needs that
                // list to be an ArrayList, otherwise the catch returns false. Later pages append,
                // so page 3 adds its rows after those of pages 1 and 2.
                if (page == 1) {
                    items = (ArrayList<MPhoneFragmentListData.MPhoneItem>) bean.getData().getList();
                } else {
                    items.addAll(bean.getData().getList());
                }
                // A null or empty list swaps the recycler for the empty layout.
                if (items != null && items.size() != 0) {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.emptyLayout.setVisibility(View.INVISIBLE);
                    // The adapter is created once; later loads hand it the list and trigger a full
                    // redraw.
                    if (adapter == null) {
                        adapter = new MyAdapter(items);
                        binding.recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setItems(items);
                    }

                } else {
                    binding.recyclerView.setVisibility(View.INVISIBLE);
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }
                return true;
            }

            Logger.info("TxqMyActivity", "getQuestion 失败");
            return false;
        } catch (Exception e) {
            Logger.info("TxqMyActivity", "getQuestion 失败 -> " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    public final void initList() {
        initTitle();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll event that finds the bottom calls getQuestion(page + 1)
                // synchronously while hasMore holds.
                if (isAtBottom(recyclerView) && hasMore) {
                    getQuestion(page + 1);
                }
            }

        });
        // getPhoneData only queues an async request, while getQuestion(1) blocks until the first
        // page is handled; an exception thrown by getPhoneData is printed and skips
        // getQuestion(1).
        try {
            getPhoneData();
            getQuestion(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True when the end of the visible window reaches the total scroll range, e.g. offset 800 plus
     * extent 400 against range 1200; a null view counts as not at the bottom.
     */
    public final boolean isAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        int range = recyclerView.computeVerticalScrollRange();
        int offset = recyclerView.computeVerticalScrollOffset();
        int extent = recyclerView.computeVerticalScrollExtent();
        return offset + extent >= range;
    }

    /**
     * The bar counts out of 200 fragments, so the percent is half the count, truncated by integer
     * division: 150 fragments give 150/200 and 进度75%, while 7 give 3%.
     */
    public final void initProgress() {
        fragmentNum = AppRuntimeData.getInstance().getCashMoney();
        int progress = (int) (fragmentNum / 2);
        binding.progressNum.setText(fragmentNum + "/200");
        binding.progressName.setText("进度" + progress + "%");
        binding.progressBar.setProgress(progress);
        // This order fixes which slot each challenge index draws into: taskItem1 is index 0 and
        // taskItem7 is index 6.
        challengeViews.add(binding.taskItem1);
        challengeViews.add(binding.taskItem2);
        challengeViews.add(binding.taskItem3);
        challengeViews.add(binding.taskItem4);
        challengeViews.add(binding.taskItem5);
        challengeViews.add(binding.taskItem6);
        challengeViews.add(binding.taskItem7);

    }

    public final void initTitle() {
        binding.backImage.setOnClickListener(this::onBackClicked);
        binding.title.setText("碎片明细");
    }


    private void onBackClicked(View view) {
        finish();
    }

    /**
     * The change control opens the failLayout panel, and failSure hides it again.
     */
    private void onHelpClicked(View v) {
        showRewardPanel();
    }

    private void onHideRewardClicked(View v) {
        binding.failLayout.setVisibility(View.GONE);
    }

    private void onPhoneSwitchClicked(View v) {
        switchPhoneImage();
    }

    private void onChallengeClicked(View v) {
        startChallenge();
    }

    public final void switchPhoneImage() {
        isShow = !isShow;
        if (isShow) {
            binding.phoneIcon.setBackgroundResource(R.mipmap.id_phone_huawei);
            binding.phoneName.setText("华为P40");
        } else {
            binding.phoneIcon.setBackgroundResource(R.mipmap.ic_phone_apple);
            binding.phoneName.setText("IPhone14");
        }

    }

    /**
     * Needs loaded phoneData with can_challenge set. Before PhoneDataCallback has run, or once the
     * server closes challenging, a toast is shown instead. Scene 26 is also the scene
     * PhoneSendCallback uses to open the reward screen.
     */
    public final void startChallenge() {
        if (phoneData != null && phoneData.isCan_challenge()) {
            showRewardDialog(PhoneSuipianActivity.this, "每日闯关换手机", "必得手机碎片", "更有海量金币、提现券", 26);
        } else {
            ToastUtil.showShort("请明天继续闯关换手机");
        }
    }

    public final void showRewardPanel() {
        binding.failLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Redraws each challenge slot from phoneData: the icon by show_type, the status text by level
     * against current_challenge_level, and the title tag. It does nothing until phoneData is set.
     */
    public final void refreshChallengeViews() {
        if (phoneData == null) return;
        for (int i = 0; i < phoneData.getChallenges().size(); i++) {

            PhoneListItem phoneListItem = phoneData.getChallenges().get(i);
            // Types 4, 2 and 3 each have their own icon pair, and every other type uses the coin
            // pair. The colored icon is chosen only while can_challenge is true and the item's
            // level is at or above the current level; otherwise the gray one is used.
            if (phoneListItem.getShow_type() == 4) {
                if (phoneData.isCan_challenge() && phoneListItem.getLevel() >= phoneData.getCurrent_challenge_level()) {
                    challengeViews.get(i).dayImage.setBackgroundResource(R.mipmap.ic_phone_baoxiang);
                } else {
                    challengeViews.get(i).dayImage.setBackgroundResource(R.mipmap.ic_phone_baoxiang_gray);
                }
            } else if (phoneListItem.getShow_type() == 2) {
                if (phoneData.isCan_challenge() && phoneListItem.getLevel() >= phoneData.getCurrent_challenge_level()) {
                    challengeViews.get(i).dayImage.setBackgroundResource(R.mipmap.ic_phone_txq);
                } else {
                    challengeViews.get(i).dayImage.setBackgroundResource(R.mipmap.ic_phone_txq_gray);
                }
            } else if (phoneListItem.getShow_type() == 3) {
                if (phoneData.isCan_challenge() && phoneListItem.getLevel() >= phoneData.getCurrent_challenge_level()) {
                    challengeViews.get(i).dayImage.setBackgroundResource(R.mipmap.ic_phone_suipian);
                } else {
                    challengeViews.get(i).dayImage.setBackgroundResource(R.mipmap.ic_phone_suipian_gray);
                }
            } else {
                if (phoneData.isCan_challenge() && phoneListItem.getLevel() >= phoneData.getCurrent_challenge_level()) {
                    challengeViews.get(i).dayImage.setBackgroundResource(R.mipmap.ic_phone_coin);
                } else {
                    challengeViews.get(i).dayImage.setBackgroundResource(R.mipmap.ic_phone_coin_gray);
                }
            }

            challengeViews.get(i).dayStatusDoText.setVisibility(View.INVISIBLE);
            challengeViews.get(i).dayStatusText.setVisibility(View.VISIBLE);
            // With challenging open and current level 3: level 5 at index 4 shows 第5关, level 3
            // shows 当前 and level 2 shows 过关 in gray. When challenging is closed, every slot shows
            // 过关 in gray. The number in the label comes from the slot index, not the level.
            if (phoneData.isCan_challenge()) {
                if (phoneListItem.getLevel() > phoneData.getCurrent_challenge_level()) {
                    challengeViews.get(i).dayStatusText.setText("第" + (i + 1) + "关");
                    challengeViews.get(i).dayStatusText.setTextColor(getResources().getColor(R.color.color_phone_can));
                } else if (phoneListItem.getLevel() == phoneData.getCurrent_challenge_level()) {
                    challengeViews.get(i).dayStatusText.setText("当前");
                    challengeViews.get(i).dayStatusText.setTextColor(getResources().getColor(R.color.color_phone_can));
                } else {
                    challengeViews.get(i).dayStatusText.setText("过关");
                    challengeViews.get(i).dayStatusText.setTextColor(getResources().getColor(com.kwad.sdk.R.color.ksad_gray_9c));
                }
            } else {
                challengeViews.get(i).dayStatusText.setText("过关");
                challengeViews.get(i).dayStatusText.setTextColor(getResources().getColor(com.kwad.sdk.R.color.ksad_gray_9c));
            }
            // An empty or null title hides the tag; index 6, the last of the seven slots, gets a
            // different tag background.
            if (TextUtils.isEmpty(phoneListItem.getTitle())) {
                challengeViews.get(i).desText.setVisibility(View.INVISIBLE);
            } else {
                challengeViews.get(i).desText.setText(phoneListItem.getTitle());
                if (i == 6) {
                    challengeViews.get(i).desText.setBackgroundResource(R.mipmap.ic_sign_bg_more);
                } else {
                    challengeViews.get(i).desText.setBackgroundResource(R.mipmap.ic_sign_bg_normal);
                }
                challengeViews.get(i).desText.setVisibility(View.VISIBLE);
            }
        }
        // The level image and the phone layout change only after the loop, so they stay as they
        // were until phoneData exists.
        if (phoneData.isCan_challenge()) {
            binding.phoneLevelImage.setBackgroundResource(R.mipmap.ic_phone_chuangguan  );
        } else {
            binding.phoneLevelImage.setBackgroundResource(R.mipmap.ic_phone_chuangguan_gray  );
        }
        binding.phoneLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Binds fragment records into item_coin rows, showing title, date and fragment amount. It
     * keeps the list reference it is given, so appends to that same list appear once a notify call
     * runs.
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyAdapter.PhoneItemHolder> {
        public List<MPhoneFragmentListData.MPhoneItem> items;

        public MyAdapter(List<MPhoneFragmentListData.MPhoneItem> _items) {
            this.items = _items;
        }

        @NonNull
        @Override
        public PhoneItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coin, parent, false);
            return new PhoneItemHolder(root);
        }

        /**
         * Replaces the reference and redraws every row; no per-item change is reported.
         */
        public void setItems(List<MPhoneFragmentListData.MPhoneItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }


        @Override
        public void onBindViewHolder(@NonNull PhoneItemHolder holder, int position) {
            MPhoneFragmentListData.MPhoneItem item = items.get(position);
            holder.titleView.setText(item.getTitle());
            holder.timeView.setText(item.getAdddate());
            holder.coinView.setText(item.getFragment() + "");
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }

        /**
         * Looks up the three text views once per inflated row, so binding does not search the view
         * tree again.
         */
        public static class PhoneItemHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView timeView;
            public TextView coinView;

            public PhoneItemHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(com.kwad.sdk.R.id.content);
                timeView = itemView.findViewById(com.kwad.sdk.R.id.time);
                coinView = itemView.findViewById(R.id.coin);
            }
        }
    }

    /**
     * Reports a finished reward ad by its id. One timestamp feeds buildCollection, createSign and
     * the bean so they all agree. The reply goes to PhoneSendCallback without a loading dialog.
     */
    public final void sendCollectionPhone(String questionID) {
        Logger.info("TxqMyActivity", "sendCollectionPhone  = ");
        ApiService service = HttpClient.getInstance().create(ApiService.class);
        String time = String.valueOf(System.currentTimeMillis());
        CPhoneCollectionBean phoneCollectionBean = new CPhoneCollectionBean(RewardRequestBuilder.getInstance().buildCollection(time,
                questionID, RetryConfig.getInstance().getSessionId(), RewardRequestBuilder.getInstance().createSign(questionID, time), ""), time);
        HttpClient.getInstance().request(service.collectPhone(getRequestBody(phoneCollectionBean)), new PhoneSendCallback(this, false));
    }

    @Override
    public void onAdLoaded(AdInfo2 adInfo) {
        super.onAdLoaded(adInfo);
        // 保存广告信息，奖励结束后据此上报
        this.adInfo2 = adInfo;
    }

    /**
     * Acts only if onAdLoaded saved an ad. It marks the ad handled, posts its id, then clears
     * adInfo2 so a repeated finish event sends nothing.
     */
    @Override
    public void onRewardAdFinished() {
        super.onRewardAdFinished();

        if (null != adInfo2) {
            String questionId = String.valueOf(adInfo2.getId());
            setAdHandled(true);
            sendCollectionPhone(questionId);
            adInfo2 = null;
        }
    }


    /**
     * Starts RewardAdFullActivity for a result, with every amount passed as a string;
     * PhoneSendCallback passes an empty name.
     */
    public final void openRewardAd(int scene,String award, String txqNum, String name, String addFragmentNum) {
        Intent intent = new Intent();
        intent.setClass(this, RewardAdFullActivity.class);
        intent.putExtra("coin", award);
        intent.putExtra("txq", txqNum);
        intent.putExtra("scene", scene);
        intent.putExtra("appName", name);
        intent.putExtra("phoneFragmentNum", addFragmentNum);
        startActivityForResult(intent, 10086);
    }
}
