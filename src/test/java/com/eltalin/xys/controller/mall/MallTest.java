/*
 * Runs the mall's order screens under Robolectric against replies set in StubHost. A test
 * registers the JSON that a named action returns and opens a screen with open(). It waits with
 * StubHost.waitFor for the asynchronous reply to reach the views, then clicks and checks toasts,
 * started screens, activity results and the request text StubHost received. detail(status) and
 * evaluate() wrap the common setup of an order detail screen and an evaluation screen. The tests
 * follow the screens in the order the app links them: list to detail, detail to payment,
 * logistics, evaluation and receipt, then the confirm/result page.
 */
package com.eltalin.xys.controller.mall;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.eltalin.xys.R;
import com.eltalin.xys.StubHost;
import com.eltalin.xys.manage.config.UserConfigManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import paysdk.unionpay.UnionPayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall's screens as the app joins them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    @Before
    public void setUp() {
        // StubHost is started before any screen opens, since the screens here ask for data as soon
        // as they are set up.
        StubHost.start();
        // User id 5 counts as signed in; the one test that needs a signed-out user sets -1 and
        // then restores 5.
        UserConfigManage.getInstance().setUserId(5);
    }

    /**
     * setClass fills in the component so callers can pass a bare Intent; setup() runs create,
     * start and resume, so the views exist and the first requests have been made when this
     * returns.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Reads the text view inside the app's custom toast layout; null means no toast has been shown
     * yet.
     */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.custom_toast_content)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity consumes the intent, so successive calls return the next recorded
     * start, or null when none is left.
     */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Dialog fragments are tagged with their class's simple name and their inner views with string
     * tags; this throws if that dialog is not showing.
     */
    private static View dialogView(Activity activity, Class<?> dialog, String key) {
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag(dialog.getSimpleName());
        return fragment.getView().findViewWithTag(key);
    }

    // ---- order list

    @Test
    public void orderListShowsItsTabsOrdersAndOpensTheDetail() {
        // The only row is order 7, so the list count becomes 1, and clicking that row passes
        // orderId 7 to the detail screen.
        StubHost.answer("orderList", "{\"status\":1,\"data\":[{\"orderId\":7,\"orderSn\":\"SN7\"}]}");
        OrderListActivity activity = open(OrderListActivity.class, new Intent());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.order_list_viewpager);
        // The frag3 tab item maps to pager page 3 and becomes selected.
        activity.findViewById(R.id.order_list_frag3_item).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.order_list_frag3_item).isSelected());
        // The page's fragment sends its request with type=3 once selected; the fragment list index
        // matches the pager page, so index 3 is that page's list.
        StubHost.waitFor(() -> StubHost.received("type=3}"));
        ListView list = (ListView) activity.getSupportFragmentManager().getFragments().get(3).getView();
        StubHost.waitFor(() -> list.getAdapter().getCount() == 1);
        // Position 0 with id 0 acts as a tap on the first row.
        list.performItemClick(list, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("orderId", 0));
    }

    // ---- order detail

    private static OrderDetailActivity detail(int status) {
        // The reply fixes the receiver, the payment and one goods with two gifts, so
        // detail(status) varies only orderStatus; a non-empty order number text means the reply
        // has been applied.
        StubHost.answer("orderDetail", "{\"status\":1,\"data\":{\"orderSn\":\"SN7\",\"orderStatus\":" + status
                + ",\"message\":\"请尽快发货\",\"receiving\":{\"consignee\":\"张三\",\"tel\":\"138\",\"address\":\"北京\"},"
                + "\"payment\":{\"amount\":\"10\",\"freight\":\"0\",\"discount\":\"1\",\"pay\":\"支付宝\"},"
                + "\"goods\":[{\"goodsName\":\"杯子\",\"goodsPrice\":\"10\",\"goodsNum\":1,\"gift\":[\"贴纸\",\"钥匙扣\"]}]}}");
        OrderDetailActivity activity = open(OrderDetailActivity.class, new Intent().putExtra("orderId", 7));
        StubHost.waitFor(() -> text(activity, R.id.order_detal_ordernum).length() > 0);
        return activity;
    }

    /** Each status's buttons: text and action tag of yellow, grey, red; null = hidden. */
    @Test
    public void eachStatusShowsItsButtons() {
        // Row index is orderStatus 0 to 7, and each cell is the button text followed by its tag
        // number; for status 1, for example, grey must show the cancel text with tag 7 and red the
        // pay text with tag 1. The yellow button is visible only for status 4.
        String[][] rules = {
                {null, "删除订单4", null},
                {null, "取消订单7", "立即支付1"},
                {null, "取消订单7", null},
                {null, "查看物流3", "确认收货6"},
                {"查看物流3", "删除订单4", "立即评价2"},
                {null, "取消订单7", null},
                {null, "删除订单4", null},
                {null, "删除订单4", null}};
        int[] buttons = {R.id.order_list_item_bt_yellow, R.id.order_list_item_bt_grey, R.id.order_list_item_bt_red};
        for (int status = 0; status < rules.length; status++) {
            OrderDetailActivity activity = detail(status);
            for (int b = 0; b < 3; b++) {
                Button button = (Button) activity.findViewById(buttons[b]);
                // Joining text, "" and tag gives one string, so a visible button with text X and
                // tag 3 yields "X3"; a hidden button yields null, which matches a null cell.
                String shown = button.getVisibility() == View.VISIBLE ? button.getText() + "" + button.getTag() : null;
                assertEquals("status " + status, rules[status][b], shown);
            }
        }
    }

    @Test
    public void detailShowsTheOrder() {
        // Status 4 shows the received state; the logistics area is gone, the discount of 1 from
        // the payment object shows with the currency sign, and the gift grid counts the two gift
        // strings.
        OrderDetailActivity activity = detail(4);
        assertEquals("订单号：SN7", text(activity, R.id.order_detal_ordernum));
        assertEquals("已收货", text(activity, R.id.order_detail_orderstatu));
        assertEquals("收货人：张三", text(activity, R.id.order_detail_receiver));
        assertEquals("￥1", text(activity, R.id.order_detail_discount_price_content));
        assertEquals(View.GONE, activity.findViewById(R.id.order_detail_logistic_area).getVisibility());
        assertEquals(1, ((ListView) activity.findViewById(R.id.list_order_list_item_listview)).getAdapter().getCount());
        assertEquals(2, ((android.widget.GridView) activity.findViewById(R.id.order_detail_giftlist)).getAdapter().getCount());
    }

    /**
     * An EventBus subscriber that records every Message delivered to onEventMainThread, so a test
     * can see what the payment flow posted.
     */
    public static class Posted {
        final List<Message> messages = new ArrayList<>();

        public void onEventMainThread(Message message) {
            messages.add(message);
        }
    }

    @Test
    public void payingByAlipayEndsUnpaid() {
        // Status 1 shows the red pay button; choosing alipay shows a loading dialog until the
        // result message is posted.
        OrderDetailActivity activity = detail(1);
        StubHost.answer("payOrder", "{\"status\":1,\"payId\":4,\"orderAmount\":\"10\",\"data\":\"signed order\"}");
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        activity.findViewById(R.id.order_list_item_bt_red).performClick();
        dialogView(activity, com.eltalin.xys.controller.dialog.PayWayDialog.class, "alipay").performClick();
        assertTrue(activity.getFragmentManager().findFragmentByTag("LoadingDialog") != null);
        StubHost.waitFor(() -> !posted.messages.isEmpty());
        EventBus.getDefault().unregister(posted);
        assertTrue(StubHost.received("payId=4"));
        // The flow posts code 493, the same code the result screen reacts to, here carrying the
        // unpaid status string; the loading dialog is gone once it is posted.
        assertEquals(493, posted.messages.get(0).what);
        assertEquals("resultStatus={6001};memo={unpaid};result={}", posted.messages.get(0).obj);
        assertNull(activity.getFragmentManager().findFragmentByTag("LoadingDialog"));
    }

    @Test
    public void payingByWeChatOrUnionPayEndsCancelled() {
        OrderDetailActivity activity = detail(1);
        // A reply with a wxpaylist ends in message 505 with arg1 -2.
        StubHost.answer("payOrder", "{\"status\":1,\"payId\":35,\"wxpaylist\":{\"prepayid\":\"p1\"}}");
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        activity.findViewById(R.id.order_list_item_bt_red).performClick();
        dialogView(activity, com.eltalin.xys.controller.dialog.PayWayDialog.class, "wxpay").performClick();
        StubHost.waitFor(() -> !posted.messages.isEmpty());
        EventBus.getDefault().unregister(posted);
        assertEquals(505, posted.messages.get(0).what);
        assertEquals(-2, posted.messages.get(0).arg1);

        // A tn field in the reply sends the flow to the union-pay client, started for a result.
        // The test builds that client screen, takes the result code and data it set, and feeds
        // them back to the detail screen, which then toasts cancellation.
        StubHost.answer("payOrder", "{\"status\":1,\"payId\":5,\"tn\":\"T1\"}");
        activity.findViewById(R.id.order_list_item_bt_red).performClick();
        dialogView(activity, com.eltalin.xys.controller.dialog.PayWayDialog.class, "unionpay").performClick();
        StubHost.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        UnionPayActivity client = Robolectric.buildActivity(UnionPayActivity.class, pay).create().get();
        shadowOf(activity).receiveResult(pay, shadowOf(client).getResultCode(), shadowOf(client).getResultIntent());
        assertEquals("支付已取消", toast());
    }

    @Test
    public void deleteAndCancelAskFirstThenCloseTheOrder() {
        // Status 0 shows only the grey delete button; confirming in the ConfirmDialog sends
        // deleteOrder, and a status 1 reply finishes the screen.
        OrderDetailActivity activity = detail(0);
        activity.findViewById(R.id.order_list_item_bt_grey).performClick();
        // The reply is registered before the confirm click, because that click is what sends the
        // request.
        StubHost.answer("deleteOrder", "{\"status\":1}");
        dialogView(activity, com.eltalin.xys.controller.dialog.ConfirmDialog.class, "confirm").performClick();
        StubHost.waitFor(activity::isFinishing);
        assertTrue(StubHost.received("action=deleteOrder"));

        activity = detail(2);
        activity.findViewById(R.id.order_list_item_bt_grey).performClick();
        // Cancelling the dialog sends no cancelOrder; a refused cancelOrder with status 0 toasts
        // the server's content and keeps the screen open.
        dialogView(activity, com.eltalin.xys.controller.dialog.ConfirmDialog.class, "cancel").performClick();
        assertFalse(StubHost.received("action=cancelOrder"));
        activity.findViewById(R.id.order_list_item_bt_grey).performClick();
        StubHost.answer("cancelOrder", "{\"status\":0,\"content\":\"已发货，不能取消\"}");
        dialogView(activity, com.eltalin.xys.controller.dialog.ConfirmDialog.class, "confirm").performClick();
        StubHost.waitFor(() -> "已发货，不能取消".equals(toast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void evaluateLogisticsAndReceiptOpenTheirScreensForASignedInUser() {
        // Status 4 gives a red evaluate button and a yellow logistics button. While signed out
        // (-1) the red button opens the login screen instead; after 5 is restored it opens
        // evaluation.
        OrderDetailActivity activity = detail(4);
        UserConfigManage.getInstance().setUserId(-1);
        activity.findViewById(R.id.order_list_item_bt_red).performClick();
        assertEquals("com.eltalin.xys.module.user.view.activity.LoginActivity", started(activity));
        UserConfigManage.getInstance().setUserId(5);
        activity.findViewById(R.id.order_list_item_bt_red).performClick();
        assertEquals(EvaluateOrderActivity.class.getName(), started(activity));
        activity.findViewById(R.id.order_list_item_bt_yellow).performClick();
        assertEquals(DeliverInfoActivity.class.getName(), started(activity));

        // Status 3's red button confirms receipt without a dialog, and a status 1 reply opens the
        // confirm page with type 1.
        OrderDetailActivity receiving = detail(3);
        StubHost.answer("confirmReceive", "{\"status\":1,\"content\":\"已确认收货\"}");
        receiving.findViewById(R.id.order_list_item_bt_red).performClick();
        StubHost.waitFor(() -> shadowOf(receiving).peekNextStartedActivity() != null);
        Intent next = shadowOf(receiving).getNextStartedActivity();
        assertEquals(ConfirmReciveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }

    // ---- logistics

    @Test
    public void logisticsPageFillsItsHeaderListsTheStepsAndConfirmsReceipt() {
        // The header takes its goods count, carrier and waybill number from the reply. The list
        // counts 3 for the two tracking entries, so it holds one row beyond them.
        StubHost.answer("shipInformation", "{\"status\":1,\"goodsNum\":3,\"orderStatus\":\"已发货\",\"orderTime\":1784118896,"
                + "\"kuaidi\":\"顺丰\",\"invoice\":\"SF100\",\"orderSn\":\"SN7\",\"city\":\"北京\","
                + "\"data\":[{\"time\":\"07-16 09:00\",\"context\":\"已揽件\"},{\"time\":\"07-17 10:00\",\"context\":\"运输中\"}]}");
        DeliverInfoActivity activity = open(DeliverInfoActivity.class, new Intent().putExtra("orderId", 7));
        ListView list = (ListView) activity.findViewById(R.id.activity_deliver_info_listview);
        StubHost.waitFor(() -> text(activity, R.id.activity_deliver_info_goods_count).length() > 0);
        assertEquals("3件商品", text(activity, R.id.activity_deliver_info_goods_count));
        // Only the label and the start of the formatted order time are checked.
        assertTrue(text(activity, R.id.activity_deliver_info_order_date).startsWith("下单时间：2026/07/"));
        assertEquals("承运公司：顺丰", text(activity, R.id.activity_deliver_info_order_source));
        assertEquals("运单号：SF100", text(activity, R.id.activity_deliver_info_order_number));
        assertEquals(3, list.getCount());

        // Confirming receipt here finishes the screen and opens the order list.
        StubHost.answer("confirmReceive", "{\"status\":1}");
        activity.findViewById(R.id.activity_deliver_info_order_confirm).performClick();
        StubHost.waitFor(activity::isFinishing);
        assertEquals(OrderListActivity.class.getName(), started(activity));
    }

    // ---- confirm and result page

    @Test
    public void confirmPageShowsGuessesAndCopyThenOpensDetailOrEvaluation() {
        // With type 1 the payResult copy fills the title and description, goodsList fills the
        // two-item guess grid, and the button leads to evaluation.
        StubHost.answer("goodsList", "{\"status\":1,\"data\":[{\"goodsName\":\"杯子\",\"price\":\"10\"},{\"goodsName\":\"伞\",\"price\":\"20\"}]}");
        StubHost.answer("payResult", "{\"status\":1,\"copyWriter\":{\"title\":\"收货成功\",\"content\":\"去评价吧\"}}");
        ConfirmReciveActivity confirm = open(ConfirmReciveActivity.class, new Intent().putExtra("orderId", 7).putExtra("type", 1));
        StubHost.waitFor(() -> text(confirm, R.id.confirm_recive_msg_title).length() > 0);
        assertEquals("去评价吧", text(confirm, R.id.confirm_recive_msg_descript));
        StubHost.waitFor(() -> ((android.widget.GridView) confirm.findViewById(R.id.confirm_recive_guess_youlike)).getAdapter().getCount() == 2);
        confirm.findViewById(R.id.confirm_recive_msg_toevaluate).performClick();
        assertEquals(EvaluateOrderActivity.class.getName(), started(confirm));

        // With type 2 the same button becomes a home button that starts nothing and only finishes,
        // and the screen sends orderId 7 with type 2.
        ConfirmReciveActivity result = open(ConfirmReciveActivity.class, new Intent().putExtra("orderId", 7).putExtra("type", 2));
        assertEquals("返回首页", text(result, R.id.confirm_recive_msg_toevaluate));
        StubHost.waitFor(() -> StubHost.received("orderId=7, type=2"));
        result.findViewById(R.id.confirm_recive_msg_toevaluate).performClick();
        assertNull(started(result));
        assertTrue(result.isFinishing());
        // A fresh screen is opened because the previous one is already finishing.
        result = open(ConfirmReciveActivity.class, new Intent().putExtra("orderId", 7).putExtra("type", 2));
        result.findViewById(R.id.confirm_recive_msg_orderdetail).performClick();
        assertEquals(OrderDetailActivity.class.getName(), started(result));
    }

    // ---- evaluation

    private static EvaluateOrderActivity evaluate() {
        // Two goods give two rows, and the wait means the goodOrder reply has been bound to the
        // list.
        StubHost.answer("goodOrder", "{\"status\":1,\"goods\":[{\"goodsId\":1,\"goodsName\":\"杯子\"},{\"goodsId\":2,\"goodsName\":\"伞\"}]}");
        EvaluateOrderActivity activity = open(EvaluateOrderActivity.class, new Intent().putExtra("orderId", 7));
        ListView list = (ListView) activity.findViewById(R.id.evaluate_order_list);
        StubHost.waitFor(() -> list.getAdapter().getCount() == 2);
        return activity;
    }

    /**
     * Builds a row through the adapter with a null convertView and fills its text and rating; the
     * later request check shows that edits made this way reach the data the screen submits.
     */
    private static void rate(EvaluateOrderActivity activity, int position, String content, int rank) {
        ListView list = (ListView) activity.findViewById(R.id.evaluate_order_list);
        View row = list.getAdapter().getView(position, null, list);
        ((EditText) row.findViewById(R.id.good_order_content)).setText(content);
        ((RatingBar) row.findViewById(R.id.good_order_rank)).setRating(rank);
    }

    @Test
    public void evaluationChecksEachPartThenSendsEachGoodsEvaluation() {
        // Submit checks in order: every goods needs text and a rating above 0, then the logistics
        // rating, then the service rating. Each failure toasts its own message, and only the
        // complete form finishes the screen after evaluateOrder.
        EvaluateOrderActivity activity = evaluate();
        View submit = activity.findViewById(R.id.evaluate_order_submit);
        rate(activity, 0, "好", 5);
        rate(activity, 1, "还行", 0);
        submit.performClick();
        assertEquals("请对所有商品进行评价和打分", toast());
        rate(activity, 1, "还行", 3);
        submit.performClick();
        assertEquals("请对物流进行评价", toast());
        ((RatingBar) activity.findViewById(R.id.evaluate_order_logistics)).setRating(4);
        submit.performClick();
        assertEquals("请对客服进行评价", toast());
        ((RatingBar) activity.findViewById(R.id.evaluate_order_service)).setRating(5);
        StubHost.answer("evaluateOrder", "{\"status\":1}");
        submit.performClick();
        StubHost.waitFor(activity::isFinishing);
        // The request holds one object per goods, with hasPic 0 since no picture was added, plus
        // the two ratings and anonymous 0.
        assertTrue(StubHost.received("goods=[{\"goodsId\":1,\"content\":\"好\",\"goodsRank\":5,\"hasPic\":0},"
                + "{\"goodsId\":2,\"content\":\"还行\",\"goodsRank\":3,\"hasPic\":0}], logisticsRank=4, serviceRank=5, anonymous=0"));
        assertEquals(ConfirmReciveActivity.class.getName(), started(activity));
    }

    @Test
    public void backKeyAsksToLeaveOrKeepTheDraft() {
        // The back key is consumed and opens a dialog; its confirm button keeps the draft screen
        // open, while its cancel button after the action-bar back finishes it.
        EvaluateOrderActivity activity = evaluate();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        dialogView(activity, com.eltalin.xys.controller.dialog.Chat5maoController.class, "confirm").performClick();
        assertFalse(activity.isFinishing());
        activity.getActionBar().getCustomView().findViewById(R.id.actionbar_common_back).performClick();
        dialogView(activity, com.eltalin.xys.controller.dialog.Chat5maoController.class, "cancel").performClick();
        assertTrue(activity.isFinishing());
    }

    // ---- evaluation image, exchange code

    @Test
    public void deletingAnEvaluationImageReturnsItsUrlAndPosition() {
        // The screen receives the image URL, its id and its list position; after deleteImage
        // succeeds it returns RESULT_OK with the URL and position so the caller can drop that
        // entry.
        EvaluationImageDeleteActivity activity = open(EvaluationImageDeleteActivity.class, new Intent()
                .putExtra("imageUrl", "http://127.0.0.1/1.png").putExtra("imageId", 3).putExtra("position", 2));
        StubHost.answer("deleteImage", "{\"status\":1}");
        activity.findViewById(R.id.evaluation_image_delete).performClick();
        StubHost.waitFor(activity::isFinishing);
        assertTrue(StubHost.received("imageId=3"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("http://127.0.0.1/1.png", shadowOf(activity).getResultIntent().getStringExtra("imageUrl"));
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("position", 0));
    }

    @Test
    public void exchangeCodeIsSentOnceTypedAndTheAnswerShown() {
        // The button is enabled only while the trimmed text is non-empty: " ABC " is sent as ABC,
        // and text made only of spaces disables the button again.
        ExchangeCodeActivity activity = open(ExchangeCodeActivity.class, new Intent());
        EditText code = (EditText) activity.findViewById(R.id.exchange_code_edittext);
        Button exchange = (Button) activity.findViewById(R.id.exchange_button);
        assertFalse(exchange.isEnabled());
        code.setText(" ABC ");
        assertTrue(exchange.isEnabled());
        StubHost.answer("exchangeCode", "{\"status\":0,\"content\":\"兑换码无效\"}");
        exchange.performClick();
        StubHost.waitFor(() -> "兑换码无效".equals(toast()));
        assertTrue(StubHost.received("code=ABC}"));
        code.setText("  ");
        assertFalse(exchange.isEnabled());
    }
}
