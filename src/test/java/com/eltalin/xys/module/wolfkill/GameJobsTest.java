/*
 * Tests the werewolf game screens under Robolectric, reaching most of them from
 * WolfKillHomeActivity as the app does, with StubHost answering both HTTP actions and TCP
 * messages. home() binds TcpService and waits until the login message has reached StubHost, so
 * each later step runs on a logged-in connection. Clicks go through click(), which idles the main
 * looper afterwards. Screens opened from home are built from the intent that home started.
 * Counting lines in the server log checks that a message was sent once, twice or not at all.
 */
package com.eltalin.xys.module.wolfkill;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.StubHost;
import com.eltalin.xys.module.user.view.activity.UmoneyChargeActivity;
import com.eltalin.xys.module.wolfkill.home.WolfKillHomeActivity;
import com.eltalin.xys.module.wolfkill.room.WolfKillRoomActivity;
import com.eltalin.xys.service.TcpService;
import com.eltalin.xys.socket.SocketClient;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import io.netty.channel.Channel;
import io.netty.channel.EventLoopGroup;

import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game's jobs, each through the home screen as the app joins it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    /**
     * Two past games, a win and then a loss. The personal-record test checks the second row and
     * the history-list test checks the first.
     */
    private static final String HISTORY = "{\"status\":1,\"data\":["
            + "{\"roleIcon\":\"file:///wolf.png\",\"exp\":\"+20\",\"longTime\":\"12分钟\",\"scoreTypeString\":\"胜利\",\"startTime\":\"12-01 20:15\"},"
            + "{\"roleIcon\":\"file:///seer.png\",\"exp\":\"+5\",\"longTime\":\"9分钟\",\"scoreTypeString\":\"失败\",\"startTime\":\"12-01 19:40\"}]}";

    @Before
    public void setUp() {
        StubHost.start();
    }

    private WolfKillHomeActivity home() {
        // The service is bound before the screen is built, and waiting for the login message means
        // the TCP session has started before a test goes on.
        StubHost.bindTcpService();
        WolfKillHomeActivity home = Robolectric.buildActivity(WolfKillHomeActivity.class).setup().get();
        StubHost.waitFor(() -> StubHost.received("\"action\":\"login\""));
        return home;
    }

    /** Clicks and lets the main looper run (ButterKnife ignores a second click until it has). */
    private static void click(View view) {
        assertTrue(view.performClick());
        // Idling also runs any UI updates that were posted, before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a home screen entry and builds the screen that it starts. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        click(from.findViewById(id));
        // getNextStartedActivity consumes the intent, so each call checks the screen started by
        // this click.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails straight away if the click started some other screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Holds the log's monitor while iterating because the server can append from another thread.
     * Each line counts at most once, however often the text occurs in it.
     */
    private static int count(String text) {
        int n = 0;
        synchronized (StubHost.server.log) {
            for (String line : StubHost.server.log) {
                n += line.contains(text) ? 1 : 0;
            }
        }
        return n;
    }

    private static View row(RecyclerView list, int position) {
        // Rows appear only after the adapter gets data that arrives asynchronously, so this waits
        // until a holder exists at that position.
        StubHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeConnectsAndLogsIn() {
        // The login answer carries nickname Ann and money 42. The screen shows them once its
        // hasLogin field, read by reflection, turns true.
        StubHost.answer("tcp-login", "{\"action\":\"login\",\"data\":{\"status\":1,\"nickname\":\"Ann\",\"money\":42}}");
        WolfKillHomeActivity home = home();
        // A connect message is expected to have been sent as well as login.
        assertTrue(StubHost.received("\"action\":\"connect\""));
        StubHost.waitFor(() -> ReflectionHelpers.<Boolean>getField(home, "hasLogin"));
        assertEquals("Ann", text(home.getWindow().getDecorView(), R.id.txt_name));
        assertEquals("42", text(home.getWindow().getDecorView(), R.id.txt_money));
    }

    @Test
    public void homeReadsEachOfTwoMessagesThatArriveTogether() {
        // Two JSON objects arrive with no separator between them; the home screen must read past
        // the notice to the login and show Bo.
        StubHost.answer("tcp-login", "{\"action\":\"notice\",\"data\":{}}{\"action\":\"login\",\"data\":{\"nickname\":\"Bo\"}}");
        WolfKillHomeActivity home = home();
        StubHost.waitFor(() -> ReflectionHelpers.<Boolean>getField(home, "hasLogin"));
        assertEquals("Bo", text(home.getWindow().getDecorView(), R.id.txt_name));
    }

    @Test
    public void createRoomBeforeTheServiceConnectsSendsNothing() {
        // An unbindable TcpService means the home screen never gets the service, so clicking
        // create room must put no room.enter line in the log.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), TcpService.class));
        WolfKillHomeActivity home = Robolectric.buildActivity(WolfKillHomeActivity.class).setup().get();
        click(home.findViewById(R.id.layout_create_room));
        assertEquals(0, count("room.enter"));
    }

    @Test
    public void closedScreensAndServiceReleaseTheirReceiversBindingAndConnection() {
        TcpService service = StubHost.bindTcpService();
        ActivityController<WolfKillHomeActivity> home = Robolectric.buildActivity(WolfKillHomeActivity.class).setup();
        StubHost.waitFor(() -> StubHost.received("\"action\":\"login\""));
        // Destroying the home screen and a room screen must release every service binding and
        // every receiver.
        home.destroy();
        Robolectric.buildActivity(WolfKillRoomActivity.class).setup().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
        // The Netty channel is read by reflection before onDestroy, so it can still be checked
        // after the service stops. The event loop group must be shutting down as well.
        Channel channel = ReflectionHelpers.getField(SocketClient.getInstance(), "channel");
        service.onDestroy();
        StubHost.waitFor(() -> !channel.isOpen());
        assertTrue(ReflectionHelpers.<EventLoopGroup>getField(SocketClient.getInstance(), "group").isShuttingDown());
    }

    @Test
    public void searchRoomSendsRoomEnterOnlyWithAnId() {
        WolfKillHomeActivity home = home();
        // Pressing OK with the search field empty closes the popup and sends nothing.
        click(home.findViewById(R.id.layout_search_room));
        assertTrue(popup().isShowing());
        click(popup().getContentView().findViewById(R.id.btn_ok));
        assertFalse(popup().isShowing());

        click(home.findViewById(R.id.layout_search_room));
        ((EditText) popup().getContentView().findViewById(R.id.edit_search)).setText("1024");
        click(popup().getContentView().findViewById(R.id.btn_ok));
        // With 1024 entered, room.enter carries that roomId and roomType 1.
        StubHost.waitFor(() -> StubHost.received("\"action\":\"room.enter\",\"roomId\":1024,\"roomType\":1"));
        // Exactly one: the earlier empty search sent none.
        assertEquals(1, count("room.enter"));
    }

    @Test
    public void createRoomAndNormalGameOpenTheRoomOnTheServersAnswer() {
        // Answering room.enter lets each of the two clicks start WolfKillRoomActivity.
        StubHost.answer("tcp-room.enter", "{\"action\":\"room.enter\",\"data\":{\"roomId\":1024}}");
        WolfKillHomeActivity home = home();
        for (int id : new int[]{R.id.layout_create_room, R.id.layout_normal_game}) {
            click(home.findViewById(id));
            // A one-element array lets the lambda store the started intent, since a lambda cannot
            // assign a local variable.
            Intent[] started = new Intent[1];
            StubHost.waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
            assertEquals(WolfKillRoomActivity.class.getName(), started[0].getComponent().getClassName());
        }
        // Both entries send room.enter with roomId 0, one each.
        assertEquals(2, count("\"action\":\"room.enter\",\"roomId\":0,"));
    }

    @Test
    public void roomExitFinishes() {
        // Built on its own, with no home screen or socket, since exit needs neither.
        WolfKillRoomActivity room = Robolectric.buildActivity(WolfKillRoomActivity.class).setup().get();
        click(room.findViewById(R.id.layout_exit));
        assertTrue(room.isFinishing());
    }

    @Test
    public void rankingShowsTheBillboard() {
        // Four players: the header at position 0 shows the first three players' wins and avatars,
        // and position 3 holds the fourth player's row.
        StubHost.answer("wolf_billboard", "{\"data\":["
                + "{\"avatar\":\"file:///a1.png\",\"age\":\"21\",\"winString\":\"胜 40 场\",\"badge\":\"1\"},"
                + "{\"avatar\":\"file:///a2.png\",\"age\":\"22\",\"winString\":\"胜 30 场\",\"badge\":\"0\"},"
                + "{\"avatar\":\"file:///a3.png\",\"age\":\"23\",\"winString\":\"胜 20 场\",\"badge\":\"0\"},"
                + "{\"avatar\":\"file:///a4.png\",\"age\":\"24\",\"winString\":\"胜 10 场\",\"badge\":\"0\"}]}");
        WolfRankingActivity ranking = open(home(), R.id.layout_ranking, WolfRankingActivity.class);
        RecyclerView list = (RecyclerView) ranking.findViewById(R.id.rv_wewolf_result);
        View header = row(list, 0);
        assertEquals("胜 40 场", text(header, R.id.txt_win_no_one));
        assertEquals("胜 20 场", text(header, R.id.txt_win_no_three));
        int[] avatars = {R.id.img_first, R.id.img_second, R.id.img_third};
        for (int i = 0; i < 3; i++) {
            // The controller's string form includes its uri, which shows that avatar a1 is in the
            // first slot, a2 in the second and a3 in the third.
            Object avatar = ((SimpleDraweeView) header.findViewById(avatars[i])).getController();
            assertTrue(String.valueOf(avatar).contains("uri=file:///a" + (i + 1) + ".png"));
        }
        assertNotNull(row(list, 1));
        View fourth = row(list, 3);
        assertEquals("胜 10 场", text(fourth, R.id.txt_wins));
        assertEquals("24", text(fourth, R.id.item_topvoice_age));
    }

    @Test
    public void rankingOfTwoPlayersShowsBothInTheHeader() {
        // With only two entries, the header still fills its second slot with the second player's
        // wins.
        StubHost.answer("wolf_billboard", "{\"data\":[{\"avatar\":\"file:///a1.png\",\"winString\":\"胜 4 场\"},"
                + "{\"avatar\":\"file:///a2.png\",\"winString\":\"胜 3 场\"}]}");
        WolfRankingActivity ranking = open(home(), R.id.layout_ranking, WolfRankingActivity.class);
        View header = row((RecyclerView) ranking.findViewById(R.id.rv_wewolf_result), 0);
        assertEquals("胜 3 场", text(header, R.id.txt_win_no_two));
    }

    @Test
    public void personalRecordShowsOverallAndRecentGames() {
        // hall_score gives the totals and the per-role results; hall_score_list gives the recent
        // games.
        StubHost.answer("hall_score", "{\"data\":{\"winString\":\"胜 12 场\",\"loses\":\"负 8 场\",\"list\":["
                + "{\"roleIcon\":\"file:///wolf.png\",\"wins\":7,\"totle\":10},{\"roleIcon\":\"file:///seer.png\",\"wins\":5,\"totle\":10}]}}");
        StubHost.answer("hall_score_list", HISTORY);
        WolfKillPersonalActivity personal = open(home(), R.id.layout_info, WolfKillPersonalActivity.class);
        // Waits until the losses text is filled in, which shows that the score answer has been
        // applied.
        StubHost.waitFor(() -> text(personal.getWindow().getDecorView(), R.id.txt_lose).length() > 0);
        assertEquals("胜 12 场", text(personal.getWindow().getDecorView(), R.id.txt_win_count));
        assertEquals("负 8 场", text(personal.getWindow().getDecorView(), R.id.txt_lose));
        // The first per-role row shows the wolf's 7 wins.
        assertEquals("7", text(row((RecyclerView) personal.findViewById(R.id.rv_chara_result), 0), R.id.txt_wins));
        View game = row((RecyclerView) personal.findViewById(R.id.rv_history), 1);
        assertEquals("失败", text(game, R.id.txt_result));
        // The personal screen asks for five recent games, while the full history list asks for
        // page 1.
        assertTrue(StubHost.received("size=5"));
    }

    @Test
    public void playHistoryListShowsTheGames() {
        StubHost.answer("hall_score_list", HISTORY);
        // The history list is built directly, so no socket login is needed.
        WolfKillPlayHistoryListActivity history = Robolectric.buildActivity(WolfKillPlayHistoryListActivity.class).setup().get();
        View game = row((RecyclerView) history.findViewById(R.id.rv_history), 0);
        assertEquals("胜利", text(game, R.id.txt_result));
        assertEquals("12-01 20:15", text(game, R.id.txt_start_time));
        assertEquals("12分钟", text(game, R.id.txt_duration));
        assertEquals("+20", text(game, R.id.txt_exp));
        assertTrue(StubHost.received("page=1"));
    }

    @Test
    public void rechargeOpensTheChargeScreen() {
        open(home(), R.id.img_recharge, UmoneyChargeActivity.class);
    }

    /**
     * Back on the menu first closes the popup. After reopening, each entry loads its asset page
     * and hides the option menu, back returns to the menu with the popup still open, and a final
     * back closes it.
     */
    @Test
    public void guideClosesFromItsMenuAndShowsItsThreePages() throws Exception {
        WolfKillHomeActivity home = home();
        click(home.findViewById(R.id.layout_user_guide));
        // The content view is taken once and used after reopening, so the test expects the same
        // popup view to be shown again.
        View guide = popup().getContentView();
        click(guide.findViewById(R.id.btn_back));
        assertFalse(popup().isShowing());
        click(home.findViewById(R.id.layout_user_guide));
        assertTrue(popup().isShowing());
        WebView page = (WebView) guide.findViewById(R.id.webView);
        int[] entries = {R.id.layout_rule, R.id.layout_dic, R.id.layout_penalty};
        String[] assets = {"happy.html", "dictionary.html", "penalty.html"};
        for (int i = 0; i < 3; i++) {
            click(guide.findViewById(entries[i]));
            assertEquals("file:///android_asset/" + assets[i], shadowOf(page).getLastLoadedUrl());
            try (InputStream in = home.getAssets().open(assets[i])) {
                // The \A delimiter makes Scanner return the whole asset as one token, which shows
                // the page is bundled and contains a title tag.
                assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<title>"));
            }
            assertEquals(View.GONE, guide.findViewById(R.id.layout_option).getVisibility());
            click(guide.findViewById(R.id.btn_back));
            assertEquals(View.VISIBLE, guide.findViewById(R.id.layout_option).getVisibility());
            assertTrue(popup().isShowing());
        }
        click(guide.findViewById(R.id.btn_back));
        assertFalse(popup().isShowing());
    }
}
