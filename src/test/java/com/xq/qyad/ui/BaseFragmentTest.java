/*
 * Drives BaseFragment.ResultCallback through HttpClient.execute with a ready Observable, once with
 * a value and once with an error. It then checks that each outcome reaches only its matching
 * callback.
 */
package com.xq.qyad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.xq.qyad.bean.BaseResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import app.network.HttpClient;
import io.reactivex.Observable;

/** The fragments' request callback, run as HttpClient runs it. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    private static Object[] run(Observable<BaseResultBean> answer) throws InterruptedException {
        // Slot 0 receives onSuccess's result and slot 1 onError's throwable, so the test can tell
        // which path ran.
        Object[] got = new Object[2];
        HttpClient.getInstance().execute(answer, new BaseFragment.ResultCallback<BaseResultBean>(false) {
            @Override
            public void onSuccess(BaseResultBean result) {
                got[0] = result;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                got[1] = e;
            }
        });
        // Idles the main looper and sleeps up to 300 times, about 3 seconds in all, until either
        // slot is set; if neither arrives, both stay null and the assertions fail.
        for (int i = 0; i < 300 && got[0] == null && got[1] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return got;
    }

    @Test
    public void resultCallbackHandsASuccessAndAnErrorOn() throws Exception {
        BaseResultBean ok = new BaseResultBean();
        Object[] got = run(Observable.just(ok));
        assertEquals(ok, got[0]);
        assertNull(got[1]);

        IOException down = new IOException("down");
        got = run(Observable.error(down));
        assertNull(got[0]);
        assertEquals(down, got[1]);
    }
}
