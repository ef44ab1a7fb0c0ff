/*
 * Exercises the visit-record fragments inside a plain BaseActivity as user 3: each fragment is
 * committed into the content view, fed stub replies, and pulled down to refresh or up to load
 * more, while the list's adapter count shows whether a page replaced or extended the rows. The
 * last test calls the fragment's stored callback by reflection to check how a first page arriving
 * after a load more is handled.
 */
package com.eltalin.xys.module.user;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.StubHost;
import com.eltalin.xys.base.BaseActivity;
import com.eltalin.xys.base.XYSBaseFragment;
import com.eltalin.xys.manage.HttpManage;
import com.eltalin.xys.manage.config.UserConfigManage;
import com.eltalin.xys.module.user.bean.VisitMeBean;
import com.eltalin.xys.module.user.view.activity.VipPayActivity;
import com.eltalin.xys.module.user.view.fragment.MyVisitFragment;
import com.eltalin.xys.module.user.view.fragment.VisitMeFragment;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static com.eltalin.xys.module.user.UserTestKit.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class VisitRecordsTest {

    private BaseActivity host;
    private View root;

    @Before
    public void setUp() {
        StubHost.start();
        UserConfigManage.getInstance().setUserId(3);
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private void show(XYSBaseFragment fragment) {
        // commitNow attaches the fragment synchronously, so its view exists when root is read on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
    }

    /** A page of records of the given visitors ("Ann,Bob"). */
    private static String records(String names) {
        // Each word becomes one object: "Ann,Bob" gives [{"nickname":"Ann"},{"nickname":"Bob"}],
        // the comma staying as the separator.
        return "{\"status\":1,\"message\":\"看过你\",\"data\":[" + names.replaceAll("(\\w+)", "{\"nickname\":\"$1\"}") + "]}";
    }

    private int rows() {
        ListView list = root.findViewById(R.id.lv_record);
        // Zero until a reply has set the adapter.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** A finger drawn down (dy > 0) or up across the list. */
    private void pull(int dy) {
        View refresh = root.findViewById(R.id.refresh_view);
        long now = SystemClock.uptimeMillis();
        // Down at y 300 and up 100 ms later at 300 + dy, with no move events between; pull(250)
        // lifts at 550.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 300 + dy, 0));
    }

    @Test
    public void visitMeListsRefreshesAndLoadsMore() {
        StubHost.answer("visit_me", records("Ann"));
        StubHost.answer("is_vip", "{\"status\":1,\"isvip\":0}");
        show(new VisitMeFragment());
        StubHost.waitFor(() -> rows() == 1 && root.findViewById(R.id.tv_go_pay_vip).getVisibility() == View.VISIBLE);
        assertEquals("看过你", ((TextView) root.findViewById(R.id.tv_shownum)).getText().toString());

        StubHost.answer("visit_me", records("Ann,Bob"));
        pull(250);
        // Two rows, not three: a refresh replaces the list, while the pull up below appends Cid to
        // reach three and asks for page 2.
        StubHost.waitFor(() -> rows() == 2);
        StubHost.answer("visit_me", records("Cid"));
        pull(-250);
        StubHost.waitFor(() -> rows() == 3);
        assertTrue(StubHost.received("page=2"));

        tap(root.findViewById(R.id.tv_go_pay_vip));
        started(host, VipPayActivity.class);
    }

    @Test
    public void myVisitShowsRecordsToVipOnly() {
        StubHost.answer("is_vip", "{\"status\":1,\"isvip\":1}");
        StubHost.answer("my_visit", records("Ann,Bob"));
        show(new MyVisitFragment());
        StubHost.waitFor(() -> rows() == 2);
        assertEquals(View.VISIBLE, root.findViewById(R.id.llyt_record).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.llyt_no_permission).getVisibility());

        StubHost.answer("my_visit", records("Cid"));
        pull(250);
        StubHost.waitFor(() -> rows() == 1);
        pull(-250);
        StubHost.waitFor(() -> rows() == 2);
        // The load more that follows the refresh asked for page 2 with 20 rows per page for user
        // 3.
        assertTrue(StubHost.received("{action=my_visit, uid=3, page=2, pageSize=20}"));
    }

    @Test
    public void myVisitShowsTheFirstPageThatArrivesAfterALoadMore() {
        StubHost.answer("is_vip", "{\"status\":0}");
        MyVisitFragment fragment = new MyVisitFragment();
        show(fragment);
        StubHost.answer("my_visit", records("Cid"));
        pull(-250);
        StubHost.waitFor(() -> rows() == 1);
        // Delivers a two-row page straight to the stored callback after the load more: the rows
        // become 2 rather than 3, and page reads 1.
        ReflectionHelpers.<HttpManage.RequestResultListener<VisitMeBean>>getField(fragment, "getVisitMeCallback")
                .result(new Gson().fromJson(records("Ann,Bob"), VisitMeBean.class));
        assertEquals(2, rows());
        assertEquals(1, (int) ReflectionHelpers.getField(fragment, "page"));
    }
}
