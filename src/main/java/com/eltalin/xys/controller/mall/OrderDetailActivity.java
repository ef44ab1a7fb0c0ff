/*
 * Shows one shop order's details and offers the actions its status allows. onCreate reads the
 * order id from the intent, wires the views and asks orderModel for the detail.
 * OrderDetailCallback copies the reply into fields and posts MSG_REFRESH_DETAIL to
 * OrderDetailHandler, which calls refreshView to fill the views. refreshView also gives each of
 * the three buttons a text, a visibility and an integer tag for the current status. onClick reads
 * that tag, and handleAction dispatches it to payment, review, logistics, delete, refund progress,
 * receipt confirmation or cancellation. For a payment reply, the pay id chooses an Alipay, WeChat
 * or UnionPay manager, and only the UnionPay one is kept so that onActivityResult can forward
 * results to it.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.base.BaseActivity;
import com.eltalin.xys.model.entry.OrderDetailResult;
import com.eltalin.xys.model.entry.OrderPayResult;
import com.eltalin.xys.net.entry.StatusResult;
import com.eltalin.xys.R;

import java.util.ArrayList;
import java.util.List;

import org.litepal.util.LogUtil;

/**
 * 订单详细页面控制类
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Posted by onDetailResult once the fields hold the new detail; OrderDetailHandler answers it
     * by calling refreshView.
     */
    private final static int MSG_REFRESH_DETAIL = 1;

    /**
     * Matched against orderStatusCode in refreshView, and STATUS_CANCELLED and STATUS_CLOSED share
     * one branch there. A code outside 0 to 7 shows "未知" and leaves the buttons as they were.
     */
    private final static int STATUS_COMPLETED = 0;
    private final static int STATUS_WAIT_PAY = 1;
    private final static int STATUS_WAIT_SHIP = 2;
    private final static int STATUS_WAIT_RECEIVE = 3;
    private final static int STATUS_RECEIVED= 4;
    private final static int STATUS_COD_PENDING = 5;
    private final static int STATUS_CANCELLED = 6;
    private final static int STATUS_CLOSED = 7;

    /**
     * Compared with OrderPayResult.getPayId() in onPayResult. Any other id does nothing beyond
     * dismissing the loading dialog.
     */
    private final static int PAY_ID_ALIPAY = 4;
    private final static int PAY_ID_WXPAY = 35;
    private final static int PAY_ID_UNIONPAY = 5;
    private GridView giftGrid;
    private com.eltalin.xys.adapter.OrderGoodsAdapter goodsAdapter;
    private GiftAdapter giftAdapter;
    private ListView goodsListView;
    private View logisticArea;
    private View giftArea;

    private TextView logisticContent;
    private TextView logisticTime;
    private TextView receiverName;
    private TextView receivePhone;
    private TextView receiveAddress;
    private TextView orderNumber;
    private TextView orderStatusText;

    /**
     * The same list object backs goodsAdapter. onDetailResult only appends to it, and refreshView
     * then notifies the adapter.
     */
    private List<OrderDetailResult.Goods> goods = new ArrayList<>();
    /**
     * Backs giftAdapter by reference. refreshView clears it and refills it from every goods item's
     * gift list.
     */
    private List<String> gifts = new ArrayList<>();

    //订单详情信息
    private String orderSn;
    /**
     * Filled by onDetailResult and read only by refreshView. It keeps its default of 0, which is
     * STATUS_COMPLETED, until a detail arrives.
     */
    private int orderStatusCode;
    private String orderMessage;
    private OrderDetailResult.Logistic logistic;
    private OrderDetailResult.Receiving receiving;
    private OrderDetailResult.Payment payment;

   /**
    * Stays null until a UnionPay payment starts, so onActivityResult forwards results only after
    * that.
    */
   public com.eltalin.xys.manager.UnionPayManager unionPayHelper;
    
    //订单详情信息结束
    int orderId;
    /**
     * Built with OrderDetailCallback, so replies to the detail, receipt confirmation, cancel and
     * payment requests made here come back through that inner class.
     */
    com.eltalin.xys.model.OrderModel orderModel = new com.eltalin.xys.model.OrderModel(new OrderDetailCallback());
    private TextView totalPrice;
    private TextView transitPrice;
    private TextView discountPrice;
    private TextView payWay;
    private TextView submitTime;
    private TextView payTime;
    private TextView leaveWord;
    private Button redButton;
    private Button greyButton;
    private Button yellowButton;

    /**
     * Callbacks post MSG_REFRESH_DETAIL here instead of calling refreshView themselves.
     */
    private OrderDetailHandler handler = new OrderDetailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        //自定义区域操作
        customCommonActionBar("订单详情");
        // Gives -1 when the extra is missing, and that value is still used for the request and for
        // every action.
        orderId=getIntent().getIntExtra("orderId", -1);
        // Runs before loadOrderDetail so that the views and adapters already exist when the reply
        // leads to refreshView.
        initView();
        loadOrderDetail();
    }
    /**
     * Looks up every view once and attaches both adapters to the activity's own lists. The
     * logistic area and all three action buttons send their clicks to this activity's onClick.
     */
    private void initView() {
        giftGrid = (GridView) findViewById(R.id.order_detail_giftlist);
        giftAdapter = new GiftAdapter(this, gifts);
        giftGrid.setAdapter(giftAdapter);
        logisticArea = findViewById(R.id.order_detail_logistic_area);
        logisticArea.setOnClickListener(this);
        giftArea=findViewById(R.id.order_detail_giftlist_area);
        goodsListView = (ListView) findViewById(R.id.list_order_list_item_listview);
        goodsAdapter = new com.eltalin.xys.adapter.OrderGoodsAdapter(this, goods);
        goodsListView.setAdapter(goodsAdapter);

        logisticContent=(TextView)findViewById(R.id.order_detail_logistic_content);
        logisticTime=(TextView)findViewById(R.id.order_detail_logistic_time);
        receiverName=(TextView)findViewById(R.id.order_detail_receiver);
        receivePhone=(TextView)findViewById(R.id.order_detail_receive_phone);
        receiveAddress=(TextView)findViewById(R.id.order_detail_receive_address);
        orderNumber=(TextView)findViewById(R.id.order_detal_ordernum);
        orderStatusText=(TextView)findViewById(R.id.order_detail_orderstatu);
        totalPrice=(TextView)findViewById(R.id.order_detail_total_price_content);
        transitPrice=(TextView)findViewById(R.id.order_detail_transit_price_content);
        discountPrice=(TextView)findViewById(R.id.order_detail_discount_price_content);
        payWay=(TextView)findViewById(R.id.order_detail_pay_way_content);
        submitTime=(TextView)findViewById(R.id.order_detail_submitorder_time_content);
        payTime=(TextView)findViewById(R.id.order_detail_pay_time_content);
        leaveWord=(TextView)findViewById(R.id.order_detail_leave_word);

        redButton=(Button)findViewById(R.id.order_list_item_bt_red);
        greyButton=(Button)findViewById(R.id.order_list_item_bt_grey);
        yellowButton=(Button)findViewById(R.id.order_list_item_bt_yellow);

        redButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        greyButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view){
        // The three buttons share one path, and what a click does comes only from the tag that
        // refreshView last set on that button.
        switch (view.getId()){
            case R.id.order_detail_logistic_area:
                DeliverInfoActivity.start(this, orderId);
                break;
            case R.id.order_list_item_bt_yellow:
            case R.id.order_list_item_bt_grey:
            case R.id.order_list_item_bt_red:
                // The tag is an Integer such as 1 for pay or 7 for cancel. It is unboxed into the
                // action code.
                handleAction((int) view.getTag());
                break;
            default:
                break;
        }
    }
    /**
     * Runs the action for a code from 1 to 7 and ignores any other code. Codes 1, 2, 5 and 6 go
     * ahead only when LoginChecker.checkLogin returns true, while 3, 4 and 7 do not check the
     * login.
     */
    private void handleAction(int action){
        switch (action){
            case 1:
                //付款,选择付款方式
                if (com.eltalin.xys.manager.login.LoginChecker.getInstance().checkLogin(this)) {
                    showPayWayDialog(orderId);
                }
                break;
            case 2:
                //评论
                if (com.eltalin.xys.manager.login.LoginChecker.getInstance().checkLogin(this)) {
                    EvaluateOrderActivity.start(this, orderId);
                }
                break;
            case 3:
                //查看物流
                DeliverInfoActivity.start(this, orderId);
                break;
            case 4:
                //删除订单
                final com.eltalin.xys.controller.dialog.ConfirmDialog deleteController = com.eltalin.xys.controller.dialog.ConfirmDialog.showDialog(this, com.eltalin.xys.controller.dialog.ConfirmDialog.class);
                deleteController.setConfirmListener(new DeleteOrderListener(this));
                deleteController.setCancelListener(new DeleteCancelListener(this));
            break;
            case 5:
                if (com.eltalin.xys.manager.login.LoginChecker.getInstance().checkLogin(this)) {
                    ReFundProgressActivity.start(this, orderId);
                }
            break;
            case 6:
                //确认收货
                if (com.eltalin.xys.manager.login.LoginChecker.getInstance().checkLogin(this)) {
                    // The outcome arrives in OrderDetailCallback.onOrderConfirmed.
                    orderModel.confirmReceive(orderId);
                }
            break;
            case 7:
                //取消订单
                final com.eltalin.xys.controller.dialog.ConfirmDialog cancelController = com.eltalin.xys.controller.dialog.ConfirmDialog.showDialog(this, com.eltalin.xys.controller.dialog.ConfirmDialog.class);
                cancelController.setConfirmListener(new CancelOrderListener(this));
                cancelController.setCancelListener(new CancelCancelListener(this));
            break;
        }
    }

    /**
     * Shows the pay-way dialog and hands the chosen channel to PayChannelListener together with
     * this activity and the order id.
     */
    private void showPayWayDialog(int orderId){
        com.eltalin.xys.controller.dialog.PayWayDialog choosePayWayController = com.eltalin.xys.controller.dialog.PayWayDialog.showDialog(this, com.eltalin.xys.controller.dialog.PayWayDialog.class);
        choosePayWayController.setPayWayListener(new PayChannelListener(this, orderId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only UnionPay is routed through here. The Alipay and WeChat managers are created, used
        // and never stored.
        if (unionPayHelper != null) {
            unionPayHelper.onActivityResult(this, requestCode, resultCode, data);
        }
    }
    /**
     *页面跳转
     * @param context
     * @param orderId
    */
    public static void start(Context context,int orderId){
        Intent intent=new Intent(context,OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }
    /**
     * The request runs asynchronously, and its result comes back in
     * OrderDetailCallback.onDetailResult.
     */
    private void loadOrderDetail(){
        orderModel.requestOrderDetail(orderId);
    }

    /**
     * Copies the fields from the last detail into the views and rebuilds the gift list. It changes
     * nothing in the model.
     */
    private void refreshView() {
        LogUtil.d("mLogistic == " + logistic);
        // The area shows when at least one of time or context is non-null. For example, a null
        // time with context "x" shows the area with an empty time line.
        if (logistic!=null&&(logistic.getTime()!=null||logistic.getContext()!=null)) {
            logisticArea.setVisibility(View.VISIBLE);
            logisticTime.setText(logistic.getTime());
            logisticContent.setText(logistic.getContext());
        }else{
            logisticArea.setVisibility(View.GONE);
        }
        // When receiving is null, these three views keep whatever text they already had.
        if(null!=receiving) {
            receiverName.setText("收货人：" + receiving.getConsignee());
            receivePhone.setText(receiving.getTel());
            receiveAddress.setText("收货地址：" + receiving.getAddress());
        }
        orderNumber.setText("订单号："+orderSn);
        String tempOrderStatusStr="未知";
        // Every branch sets the visibility of all three buttons and tags each visible button with
        // a handleAction code. For example, STATUS_WAIT_RECEIVE gives red 6 (confirm receipt) and
        // grey 3 (logistics).
        switch (orderStatusCode){
            case STATUS_COMPLETED:
                tempOrderStatusStr="完成交易";
                //"删除订单"
                redButton.setVisibility(View.GONE);
                yellowButton.setVisibility(View.GONE);
                greyButton.setVisibility(View.VISIBLE);
                greyButton.setText("删除订单");
                greyButton.setTag(4);
                break;
            case STATUS_WAIT_PAY:
                tempOrderStatusStr="等待买家付款";
                //"立即支付"  "取消订单"
                yellowButton.setVisibility(View.GONE);
                redButton.setVisibility(View.VISIBLE);
                greyButton.setVisibility(View.VISIBLE);
                redButton.setText("立即支付");
                greyButton.setText("取消订单");
                redButton.setTag(1);
                greyButton.setTag(7);
                break;
            case STATUS_WAIT_SHIP:
                tempOrderStatusStr="待发货";
                //"取消订单"
                redButton.setVisibility(View.GONE);
                yellowButton.setVisibility(View.GONE);
                greyButton.setVisibility(View.VISIBLE);
                greyButton.setText("取消订单");
                greyButton.setTag(7);
                break;
            case STATUS_WAIT_RECEIVE:
                tempOrderStatusStr="待收货";
                //"确认收货"   "查看物流"
                yellowButton.setVisibility(View.GONE);
                redButton.setVisibility(View.VISIBLE);
                greyButton.setVisibility(View.VISIBLE);
                redButton.setText("确认收货");
                greyButton.setText("查看物流");
                redButton.setTag(6);
                greyButton.setTag(3);
                break;
            case STATUS_RECEIVED:
                tempOrderStatusStr="已收货";
                //"立即评价"   "查看物流"  "删除订单"
                yellowButton.setVisibility(View.VISIBLE);
                redButton.setVisibility(View.VISIBLE);
                greyButton.setVisibility(View.VISIBLE);
                yellowButton.setText("查看物流");
                redButton.setText("立即评价");
                greyButton.setText("删除订单");
                redButton.setTag(2);
                yellowButton.setTag(3);
                greyButton.setTag(4);
                break;
            case STATUS_COD_PENDING:
                tempOrderStatusStr="货到付款受理中";
                //"取消订单"
                yellowButton.setVisibility(View.GONE);
                redButton.setVisibility(View.GONE);
                greyButton.setVisibility(View.VISIBLE);
                greyButton.setText("取消订单");
                greyButton.setTag(7);
                break;
            case STATUS_CANCELLED:
            case STATUS_CLOSED:
                tempOrderStatusStr="交易取消";
                //"删除订单"
                yellowButton.setVisibility(View.GONE);
                redButton.setVisibility(View.GONE);
                greyButton.setVisibility(View.VISIBLE);
                greyButton.setText("删除订单");
                greyButton.setTag(4);
                break;
        }
        orderStatusText.setText(tempOrderStatusStr);
        // goods was already filled by onDetailResult before the message was posted, so notifying
        // the adapter here is enough.
        goodsAdapter.notifyDataSetChanged();
        // When payment is null, the price, pay-way and time views keep their previous text.
        if(null!=payment) {
            totalPrice.setText("￥" + payment.getAmount());
            transitPrice.setText("￥" + payment.getFreight());
            discountPrice.setText("￥" + payment.getDiscount());
            payWay.setText(payment.getPay());
            submitTime.setText(payment.getOrderTime());
            payTime.setText(payment.getDealTime());
        }
        // Clearing first stops repeated refreshes from piling up gifts. For example, goods whose
        // gift lists are ["a","b"] and null leave gifts as ["a","b"], and the area is shown.
        gifts.clear();
        for(int i = 0;i < goods.size();i++){
            List<String> list = goods.get(i).getGift();
            if(null != list){
               gifts.addAll(list);
            }
        }
        if(gifts.isEmpty()){
            giftArea.setVisibility(View.GONE);
        }else{
            giftArea.setVisibility(View.VISIBLE);
            giftAdapter.notifyDataSetChanged();
        }
        leaveWord.setText(orderMessage);
    }

    /**
     * Each callback treats status 1 as success and shows the server's content as a toast for any
     * other status. A null result is ignored.
     */
    class OrderDetailCallback extends com.eltalin.xys.model.callback.ApiCallback {
        @Override
        public void onDetailResult(OrderDetailResult orderDetailResult) {
            if (null != orderDetailResult) {
                if (orderDetailResult.getStatus() != 1) {
                    com.eltalin.xys.util.ToastUtil.showToast(orderDetailResult.getContent());
                } else {
                    // On status 1, getData is assumed to be non-null.
                    OrderDetailResult.OrderInfo orderInfo = orderDetailResult.getData();
                    orderSn = orderInfo.getOrderSn();
                    orderStatusCode = orderInfo.getOrderStatus();
                    orderMessage = orderInfo.getMessage();
                    logistic = orderInfo.getLogistic();
                    receiving = orderInfo.getReceiving();
                    payment = orderInfo.getPayment();
                    List<OrderDetailResult.Goods> tempGoodsList = orderInfo.getGoods();
                    if (null != tempGoodsList) {
                        goods.addAll(tempGoodsList);
                    }
                    // The views are not touched here. The handler message is what triggers
                    // refreshView.
                    handler.sendEmptyMessage(MSG_REFRESH_DETAIL);

                }
            }
        }

        @Override
        public void onOrderConfirmed(StatusResult result) {
            // The content is shown as a toast on both failure and success, and success also opens
            // ConfirmReciveActivity.
            if (null != result) {
                if (result.getStatus() != 1) {
                    com.eltalin.xys.util.ToastUtil.showToast(result.getContent());
                } else {
                    if (result.getStatus() == 1) {
                        com.eltalin.xys.util.ToastUtil.showToast(result.getContent());
                    }
                    // A successful receipt confirmation opens ConfirmReciveActivity as TYPE_CONFIRM.
                    ConfirmReciveActivity.start(OrderDetailActivity.this, orderId, ConfirmReciveActivity.TYPE_CONFIRM);
                }
            }
        }

        @Override
        public void onCancelResult(StatusResult result) {
            // On success the screen finishes, so the cancelled order is no longer shown here.
            super.onCancelResult(result);
            if(null != result){
                if(result.getStatus() != 1){
                    com.eltalin.xys.util.ToastUtil.showToast(result.getContent());
                }else{
                    finish();
                }
            }
        }

        @Override
        public void onPayResult(OrderPayResult orderPayResult) {
            // The dialog is dismissed before any check, so a null result or a failed result also
            // closes it.
            com.eltalin.xys.controller.dialog.LoadingDialog.dismissLoading();
            if (null != orderPayResult) {
                if (orderPayResult.getStatus() != 1) {
                    com.eltalin.xys.util.ToastUtil.showToast(orderPayResult.getContent());
                } else {
                    if (orderPayResult.getPayId() == PAY_ID_ALIPAY) {
                        new com.eltalin.xys.manager.AliPayManager().pay(OrderDetailActivity.this, orderPayResult.getOrderAmount(), orderPayResult.getData());
                    } else if (orderPayResult.getPayId() == PAY_ID_WXPAY) {
                        new com.eltalin.xys.manager.WeChatPayManager(OrderDetailActivity.this).pay(OrderDetailActivity.this, orderPayResult.getWxpaylist());
                    } else if (orderPayResult.getPayId() == PAY_ID_UNIONPAY) {
                        // Kept in a field so that onActivityResult can hand the payment result to
                        // this instance.
                        unionPayHelper = new com.eltalin.xys.manager.UnionPayManager();
                        unionPayHelper.pay(OrderDetailActivity.this, orderPayResult.getTn());
                    }
                }
            }
        }
    }
    /**
     * Receives the activity as reference in handleMessage and ignores any message other than
     * MSG_REFRESH_DETAIL.
     */
    private static class OrderDetailHandler extends com.eltalin.xys.handler.WeakHandler<OrderDetailActivity>{

        public OrderDetailHandler(OrderDetailActivity reference) {
            super(reference);
        }

        @Override
        protected void handleMessage(OrderDetailActivity reference, Message msg) {
            switch (msg.what){
                case MSG_REFRESH_DETAIL:
                    reference.refreshView();
                    break;
            }
        }
    }
    //展示我的赠品
    class GiftAdapter extends BaseAdapter{
        private LayoutInflater inflater;
        private List<String> gifts;
        /**
         * Stores the caller's list by reference, so changes made to the activity's gifts appear
         * after notifyDataSetChanged.
         */
        public GiftAdapter(Context context,List<String> gifts){
            this.inflater=LayoutInflater.from(context);
            this.gifts=gifts;
        }
        @Override
        public int getCount(){
            // A null list counts as zero rows.
            return null==gifts?0:gifts.size();
        }
        @Override
        public Object getItem(int position){
            return gifts.get(position);
        }
        @Override
        public long getItemId(int position){
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            // A recycled row is reused when there is one, but the TextView is looked up again on
            // every call.
            if(null==convertView){
                convertView=inflater.inflate(R.layout.list_order_detail_gift_item,null);
            }
            TextView giftText=(TextView)convertView.findViewById(R.id.order_detail_gift_item_text);
            giftText.setText(gifts.get(position));
            return convertView;
        }
    }
}
