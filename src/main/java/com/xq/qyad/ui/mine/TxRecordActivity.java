/*
 * Shows a paged list of cash-withdrawal records fetched from a remote endpoint. onCreate inflates
 * the view binding and calls initRecycler, which wires the toolbar, attaches a scroll listener and
 * loads page 1 through requestPage. Each later page is requested when the list reaches its end
 * while hasMore is still set. requestPage replaces records on page 1, appends to it otherwise, and
 * hands that same list to the adapter. The fields page, hasMore, records and adapter are the state
 * shared between the scroll listener and requestPage.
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
import com.xq.qyad.bean.tx.MTxRecordList;
import com.xq.qyad.databinding.ActivityTxRecordBinding;
import com.xq.qyad.ui.BaseActivity;

import app.helper.JsonUtils;
import app.helper.Logger;
import app.network.api.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TxRecordActivity extends BaseActivity {
    public ActivityTxRecordBinding binding;
    public MyAdapter adapter;
    /**
     * Null until a first page succeeds; afterwards it is the very list object the adapter holds,
     * so appended items appear once updateItems redraws.
     */
    public ArrayList<MTxRecordList.MTxItem> records;
    /**
     * Cleared when a successful response carries no items; nothing in this class sets it back to
     * true.
     */
    public boolean hasMore = true;
    /**
     * Last page number that loaded successfully; the scroll listener asks for page + 1.
     */
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tx_record);
        // The binding inflates its own view tree, and its root becomes the content view so every
        // binding field refers to a view that is on screen.
        binding = ActivityTxRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarBlack();
       initRecycler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onBackClicked(View view) {
        finish();
    }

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

                // A further page is requested only at the end of the list and only while hasMore
                // holds; page itself moves only inside requestPage on success.
                if (isScrolledToBottom(recyclerView)){
                    if (hasMore){
                        requestPage(page + 1);
                    }

                }
            }
        });

        try {
            // Page 1 is always the first load; it decides whether the list or the empty layout is
            // shown.
            requestPage(1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initToolbar() {
        binding.back.setOnClickListener(this::onBackClicked);
        binding.title.setText("提现记录");
    }
    /**
     * The list is at its end when the visible extent, starting at the current offset, reaches the
     * total range, e.g. offset 1200 + extent 800 >= range 2000 is true, while offset 1100 gives
     * 1900 and is false.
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
     * Returns true only when the parsed status is 1; any other status or any exception returns
     * false and leaves the list and adapter untouched.
     */
    public final boolean requestPage(int target) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // The sign is computed over the map after b and page are in it and before sign itself
            // is added, so it covers exactly those two entries.
            map.put("b", ApiClient.encodeDeviceInfo(String.valueOf(System.currentTimeMillis())));
            map.put("page", String.valueOf(target));
            map.put("sign", ApiClient.createSign(map));

            String response = ApiClient.get("https://api-test.example/Creditinfo/getCashInfo", map);
            Logger.debug("TxRecordActivity", response);
            MTxRecordList data = JsonUtils.fromJson2(response, MTxRecordList.class);
            if (data.getStatus() == 1) {
                Logger.log("TxRecordActivity", "getQuestion 成功");
                // page advances only on success, so a failed request is simply asked for again on
                // the next bottom scroll.
                page = target;
                // An empty page means the server has nothing further to load.
                if (data.getData() == null || data.getData().isEmpty()) {
                    hasMore = false;
                }
                // Page 1 takes the response's list object as records; later pages append into it,
                // so records must already be set by an earlier page 1.
                if (page == 1) {
                    records = (ArrayList<MTxRecordList.MTxItem>) data.getData();
                } else {
                    records.addAll(data.getData());
                }

                if (records != null && records.size() != 0) {
                    // 列表布局
                    binding.recyclerview.setVisibility(View.VISIBLE);
                    binding.emptyLayout.setVisibility(View.INVISIBLE);

                    // The adapter is created once and bound to the RecyclerView; later loads pass
                    // the same list to updateItems.
                    if (adapter == null) {
                        adapter = new MyAdapter(records);
                        binding.recyclerview.setAdapter(adapter);
                    } else {
                        adapter.updateItems(records);
                    }
                } else {
                    binding.recyclerview.setVisibility(View.INVISIBLE);
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }

                return true;
            } else {
                Logger.log("TxRecordActivity", "getQuestion 失败");
            }
        } catch (Exception ex) {
            Logger.log("TxRecordActivity", "getQuestion 失败 -> " + ex.getMessage());
            ex.printStackTrace();
        }

        return false;
    }
    /**
     * Adapter over a list it does not copy; rows read the list at bind time.
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyAdapter.TxRecordViewHolder> {

        // 数据列表
        public List<MTxRecordList.MTxItem> items;

        public MyAdapter(List<MTxRecordList.MTxItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public TxRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tx, parent, false);
            return new TxRecordViewHolder(view);
        }

        /**
         * Status codes map as 0 under review, 1 withdrawn, 4 payment in progress, and any other
         * value failed; the content line is always the same fixed label and the amount gets a ¥
         * prefix, e.g. amount 5 shows as ¥5.
         */
        @Override
        public void onBindViewHolder(@NonNull TxRecordViewHolder holder, int position) {
            MTxRecordList.MTxItem item = items.get(position);
            holder.contentView.setText("微信提现");
            holder.timeView.setText(item.getAddtime());
            holder.coinView.setText("¥" + item.getAmount());
            if (item.getStatus() == 0) {
                holder.statusView.setText("审核中");
            } else if (item.getStatus() == 1) {
                holder.statusView.setText("已提现");
            } else {
                if (item.getStatus() == 4) {
                    holder.statusView.setText("打款中");
                } else {
                    holder.statusView.setText("提现失败");
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list, as when the first page returned no data, counts as zero rows.
            return items == null ? 0 : items.size();
        }

        /**
         * Swaps in the given list and redraws every row; no per-item change events are sent.
         */
        public void updateItems(List<MTxRecordList.MTxItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public static class TxRecordViewHolder extends RecyclerView.ViewHolder {

            public TextView timeView;
            public TextView contentView;

            public TextView coinView;

            public TextView statusView;

            /**
             * Looks up the four text views of item_tx once per holder so binding does not search
             * the row each time.
             */
            public TxRecordViewHolder(@NonNull View itemView) {
                super(itemView);
                contentView = itemView.findViewById(R.id.content);
                timeView = itemView.findViewById(R.id.time);
                coinView = itemView.findViewById(R.id.coin);
                statusView = itemView.findViewById(R.id.status);
            }
        }
    }
}
