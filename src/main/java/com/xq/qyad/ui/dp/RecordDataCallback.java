/*
 * Receives the video reward record list for DpRecordActivity.loadRecords and pushes it into the
 * activity's list, adapter and total line. On success it shows the RecyclerView, hides the empty
 * layout, creates the adapter on first use or refreshes it afterwards, and then recomputes the
 * total. Failed replies and errors are only logged.
 */
package com.xq.qyad.ui.dp;

import android.view.View;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.video.MVideoRecordData;
import com.xq.qyad.bean.video.MVideoRecordInfo;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;

import java.util.ArrayList;

public class RecordDataCallback extends BaseActivity.LoadingObserver<BaseResultBean<MVideoRecordData>>{

    private final DpRecordActivity owner;

    public RecordDataCallback(DpRecordActivity owner, boolean showLoading) {
        owner.super(showLoading);
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResultBean<MVideoRecordData> result) {
        if(result.doesSuccess()){
            Logger.log("DpRecordActivity", "getData 成功");
            // getList must return an ArrayList, or this cast throws ClassCastException.
            owner.setRecords((ArrayList<MVideoRecordInfo>) result.getData().getList());
            owner.getBinding().recyclerView.setVisibility(View.VISIBLE);
            owner.getBinding().emptyLayout.setVisibility(View.INVISIBLE);

            // MyAdapter is an inner class of the activity, so it is built with owner.new. It holds
            // the same list reference as records.
            if (owner.getAdapter() == null) {
                owner.setAdapter(owner.new MyAdapter(owner.getRecords()));
                owner.getBinding().recyclerView.setAdapter(owner.getAdapter());
            } else {
                owner.getAdapter().updateItems(owner.getRecords());
            }

            // Runs after records is set, because updateTotalReward iterates over it.
            owner.updateTotalReward();
        }else {
            Logger.log("DpRecordActivity", "getData 失败 1 ");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log("DpRecordActivity", "getData 失败 2 ");
    }
}
