/*
 * Shows the user's total of withdrawal vouchers and a paged list of how each batch was credited,
 * loaded from a remote endpoint. onCreate inflates the binding, runs ActivityUtil.setup, hooks the
 * coinRule view to onRefreshClicked and calls initRecycler, which sets up the toolbar, adds a
 * bottom-of-list scroll listener and requests page 1. requestPage advances page, replaces or
 * extends coinItems, writes the total from the response and feeds the list to the adapter. The
 * scroll listener asks for page + 1 only while hasMore is true.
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
import com.xq.qyad.databinding.ActivityCoinTxqBinding;
import com.xq.qyad.ui.BaseAdActivity;

import core.display.common.util.ActivityUtil;
import app.helper.JsonUtils;
import app.helper.Logger;
import app.network.api.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TxqMyActivity extends BaseAdActivity {


    public ActivityCoinTxqBinding binding;

     /**
      * Null until a first page succeeds; afterwards the adapter holds this same list object.
      */
     public ArrayList<MCoinListData.MCoinItem> coinItems;
     public MyAdapter adapter;
     /**
      * Cleared when a successful response has no items and never set back to true here.
      */
     public boolean hasMore = true;
     /**
      * Last page number loaded successfully; the next request asks for page + 1.
      */
     public int page = 1;


    /**
     * Click handler for coinRule; it forwards to setRefreshing with true.
     */
    private void onRefreshClicked(View view) {
        setRefreshing(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCoinTxqBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityUtil.setup(this);
        binding.coinRule.setOnClickListener(this::onRefreshClicked);
        initRecycler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化 RecyclerView
     */
    public final void initRecycler() {
        initToolbar();
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A new page is requested only at the end of the list while hasMore holds.
                if (isScrolledToBottom(recyclerView)){
                    if (hasMore){
                        requestPage(page + 1);
                    }

                }
            }
        });

        try {
            // 首页请求数据
           requestPage(1);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化 Toolbar
     */
    public final void initToolbar() {
        // 返回按钮
        binding.back.setOnClickListener(this::onBackClicked);

        // 标题
        binding.title.setText("我的提现券");
    }

    public final void setRefreshing(boolean refreshing) {
    }

    /**
     * 返回按钮点击事件
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * End of list means offset + extent >= range, e.g. offset 600 + extent 900 against range 1500
     * is true.
     */
    public final boolean isScrolledToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return  false;
        }
        int offset = recyclerView.computeVerticalScrollOffset();
        int extent = recyclerView.computeVerticalScrollExtent();
        int range = recyclerView.computeVerticalScrollRange();
        return offset + extent >= range;
    }

    /**
     * Returns true only for a parsed status of 1; other statuses and any exception return false.
     */
    public final boolean requestPage(int target) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("b", ApiClient.encodeDeviceInfo(String.valueOf(System.currentTimeMillis())));
            map.put("page", String.valueOf(target));
            // The sign covers b and page, since it is computed before sign itself is put into the
            // map.
            map.put("sign", ApiClient.createSign(map));

            String response = ApiClient.get("https://api-test.example/Creditinfo/getTxqCredits", map);
            Logger.debug("TxqMyActivity", response);
            MCoinListData data = JsonUtils.fromJson2(response, MCoinListData.class);
            if (data.getStatus() == 1) {
                Logger.log("TxqMyActivity", "getQuestion 成功");
                // page only moves forward on success, so a failed page is requested again on the
                // next bottom scroll.
                page = target;
                // An empty page means the server has nothing further to load.
                if (data.getData() == null || data.getData().isEmpty()) {
                    hasMore = false;
                }
                // Page 1 replaces coinItems with the response list; later pages append to it,
                // which needs a page 1 loaded first.
                if (page == 1) {
                    coinItems = (ArrayList<MCoinListData.MCoinItem>) data.getData();
                } else {
                    coinItems.addAll(data.getData());
                }

                // The total comes from the response itself rather than from the listed items, and
                // is rewritten on every successful page, including an empty one.
                binding.coin.setText(String.valueOf(data.getTxq_num()));

                if (coinItems != null && coinItems.size() != 0) {
                    // 列表布局
                    binding.recyclerview.setVisibility(View.VISIBLE);
                    binding.emptyLayout.setVisibility(View.INVISIBLE);

                    // The adapter is created on the first non-empty load; later loads hand the
                    // same list to updateItems.
                    if (adapter == null) {
                        adapter = new MyAdapter(coinItems);
                        binding.recyclerview.setAdapter(adapter);
                    } else {
                        adapter.updateItems(coinItems);
                    }
                } else {
                    binding.recyclerview.setVisibility(View.INVISIBLE);
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }

                return true;
            } else {
                Logger.log("TxqMyActivity", "getQuestion 失败");
            }
        } catch (Exception ex) {
            Logger.log("TxqMyActivity", "getQuestion 失败 -> " + ex.getMessage());
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Adapter over a list it keeps by reference without copying.
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyAdapter.TxqViewHolder> {

        // 数据列表
        public List<MCoinListData.MCoinItem> items;

        public MyAdapter(List<MCoinListData.MCoinItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public TxqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 获取 item_coin 布局，并将其转换为 TxqViewHolder
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coin, parent, false);
            return new TxqViewHolder(view);
        }

        /**
         * Each row shows the reason, the time and the credited count, e.g. num 3 shows as +3张.
         */
        @Override
        public void onBindViewHolder(@NonNull TxqViewHolder holder, int position) {
            MCoinListData.MCoinItem item = items.get(position);
            // 设置 UI 数据
            holder.contentView.setText(item.getReason());
            holder.timeView.setText(item.getAddtime());
            holder.coinView.setText("+" + item.getNum() + "张");
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }

        /**
         * Replaces the list and redraws every row.
         */
        public void updateItems(List<MCoinListData.MCoinItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * 自定义 ViewHolder，绑定 item_coin 中的 UI 元素
         */
        public static class TxqViewHolder extends RecyclerView.ViewHolder {

            public TextView timeView;
            public TextView contentView;

            public TextView coinView;

            /**
             * Caches the three text views of item_coin once per holder.
             */
            public TxqViewHolder(@NonNull View itemView) {
                super(itemView);
                contentView = itemView.findViewById(R.id.content);
                timeView = itemView.findViewById(R.id.time);
                coinView = itemView.findViewById(R.id.coin);
            }
        }
    }
}
