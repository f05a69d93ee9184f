/*
 * Shows the signed-in user's coin records as a paged list, with the credit total in the header.
 * onCreate inflates the binding and calls initView, which wires the title bar, attaches a scroll
 * listener and requests page 1. A later page is requested whenever the list reaches its end while
 * hasMore is still true. loadCoinList sends the request, parses the reply and updates the views in
 * one blocking call, and it keeps page, hasMore, coinItems and adapter as the state that scroll
 * callbacks share. MyAdapter draws each record as a reason, a time and a "+amount" coin label.
 */
package com.xq.qyad.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rslkj.ssld.R;
import com.xq.qyad.bean.tx.MCoinListData;
import com.xq.qyad.databinding.ActivityCoinMyBinding;
import com.xq.qyad.ui.BaseAdActivity;

import core.display.common.util.ActivityUtil;
import app.network.api.ApiClient;
import app.helper.JsonUtils;
import app.helper.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的金币
 */
public class CoinMyActivity extends BaseAdActivity {

    public ActivityCoinMyBinding binding;

    /**
     * 金币列表
     */
    public ArrayList<MCoinListData.MCoinItem> coinItems;

    /**
     * Starts true and is set false only when a successful response carries a null or empty data
     * list. No shown code sets it back, so once it is false the scroll listener asks for no more
     * pages.
     */
    public boolean hasMore = true;
    /**
     * Index of the last page that loaded with status 1. A failed request leaves it unchanged, so
     * the next time the list reaches the bottom it asks for the same page+1 again.
     */
    public int page = 1;
    /**
     * Created on the first result that has items; later results go through setItems so the
     * RecyclerView keeps the same adapter.
     */
    public MyAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCoinMyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityUtil.init(this);

        binding.coinRule.setOnClickListener(this::onReloadClick);

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void initView() {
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
                // 判断是否滑到了底部
                if (isAtBottom(recyclerView)) {
                    if (hasMore) {
                        loadCoinList(page + 1);
                    }
                }
            }
        });

        // 更新金币列表
        try {
            // The boolean result is ignored. If the first load fails, coinItems stays null and the
            // recycler and empty views keep their inflated visibility.
            loadCoinList(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断 RecyclerView 是否滚动到底部
     */
    public final boolean isAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }

        // 判断 RecyclerView 是否已经滑动到底部
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    public final void setLoading(boolean isLoading) {
    }

    /**
     * 加载金币列表
     *
     * @return 是否拉取到了金币数据
     */
    public final boolean loadCoinList(int pageIndex) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            String timestamp = String.valueOf(System.currentTimeMillis());
            params.put("b", ApiClient.encodeDeviceInfo(timestamp));
            params.put("page", String.valueOf(pageIndex));
            // The sign is added last, so it is computed over a map that holds only b and page, not
            // itself.
            params.put("sign", ApiClient.createSign(params));
            //提交服务器
            String json = ApiClient.get("https://api-test.coinapp.example/Creditinfo/getCredits", params);
            Logger.debug("CoinMyActivity", json);

            // 解析这段 JSON 字符串
            MCoinListData result = JsonUtils.fromJson2(json, MCoinListData.class);
            // Status 1 means success. Any other status, or an exception from the request, parsing
            // or view update, logs and returns false without changing the list or page.
            if (result.getStatus() == 1) {
                Logger.info("CoinMyActivity", "getQuestion 成功");

                page = pageIndex;
                // An empty page means the server has nothing further to load.
                if (result.getData() == null || result.getData().isEmpty()) {
                    // An empty page still advances page and refreshes the header below. It only
                    // stops further paging.
                    hasMore = false;
                }
                // Page 1 replaces the list with the parsed one, which must be an ArrayList for the
                // cast to hold. Later pages append: 20 items on page 1 plus 20 on page 2 give 40
                // rows.
                if (pageIndex == 1) {
                    coinItems = (ArrayList<MCoinListData.MCoinItem>) result.getData();
                } else {
                    coinItems.addAll(result.getData());
                }
                // 累计金币
                binding.coin.setText(String.valueOf(result.getCredits()));

                // 如果列表为空，就显示空布局
                if (coinItems == null || coinItems.size() == 0) {
                    // The empty layout shows only when the combined list has no items, not when
                    // just the latest page is empty.
                    binding.recyclerView.setVisibility(View.INVISIBLE);
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.emptyLayout.setVisibility(View.INVISIBLE);
                    if (adapter == null) {
                        adapter = new MyAdapter(coinItems);
                        binding.recyclerView.setAdapter(adapter);
                    } else {
                        // Hands the adapter the current list reference and redraws every row,
                        // which covers both a replaced page-1 list and an appended one.
                        adapter.setItems(coinItems);
                    }
                }
                return true;
            } else {
                Logger.info("CoinMyActivity", "getQuestion 失败");
            }
        } catch (Exception e) {
            Logger.info("CoinMyActivity", "getQuestion 失败 -> " + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }


    private void onReloadClick(View view) {
        setLoading(true);
    }


    public final void initTitle() {
        binding.back.setOnClickListener(this::onBackClick);
        binding.title.setText("我的金币");
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 金币记录列表适配器
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyAdapter.CoinViewHolder> {
        public List<MCoinListData.MCoinItem> items;

        public MyAdapter(List<MCoinListData.MCoinItem> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull CoinViewHolder holder, int position) {
            MCoinListData.MCoinItem item = items.get(position);
            holder.contentView.setText(item.getReason());
            holder.timeView.setText(item.getAddtime());
            // An amount of 50 is shown as "+50金币". Every record is shown with a plus sign,
            // whatever its amount.
            holder.coinView.setText("+" + item.getAmount() + "金币");
        }

        @NonNull
        @Override
        public CoinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coin, parent, false);
            return new CoinViewHolder(view);
        }

        public void setItems(List<MCoinListData.MCoinItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Returns 0 while no list has been set, so a null list draws no rows.
            return items == null ? 0 : items.size();
        }

        public static class CoinViewHolder extends RecyclerView.ViewHolder {
            public TextView contentView;
            public TextView timeView;
            public TextView coinView;

            public CoinViewHolder(@NonNull View itemView) {
                super(itemView);
                contentView=itemView.findViewById(com.kwad.sdk.R.id.content);
                timeView=itemView.findViewById(com.kwad.sdk.R.id.time);
                coinView=itemView.findViewById(R.id.coin);

            }
        }
    }
}
