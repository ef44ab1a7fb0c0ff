/*
 * Shows the shipping progress of one order and lets the user confirm receipt from the same screen.
 * The order summary and delivery address sit in a header view above the list, and the tracking
 * steps fill the list rows. onCreate reads orderId, builds the views and then requests the
 * shipping info. DeliverInfoCallback stores the result, refills shipSteps and posts
 * MSG_SHIP_LOADED, after which the handler fills the header fields. The confirm button in the
 * header sends confirmReceive; on a status-1 reply the handler opens the order list and closes
 * this screen.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.adapter.ShipInfoAdapter;
import com.eltalin.xys.base.BaseActivity;
import com.eltalin.xys.util.DateUtil;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.callback.ApiCallback;
import com.eltalin.xys.model.OrderModel;
import com.eltalin.xys.model.entry.ShipInformationResult;
import com.eltalin.xys.net.entry.StatusResult;
import com.eltalin.xys.R;

import java.util.ArrayList;
import java.util.List;

import com.eltalin.xys.image.loader.ImageLoader;

/**
 * 商场-订单-物流信息页面（快递物流信息页面）
 */
public class DeliverInfoActivity extends BaseActivity implements View.OnClickListener {

	/** 消息 - 物流信息已加载完成 */
	private static final int MSG_SHIP_LOADED = 1;
	/** 消息 - 用户已确认收货 */
	private static final int MSG_ORDER_CONFIRMED = 2;

	/** 快递进展详情列表 */
	private ListView shipInfoList;
	/** 适配器 */
	private ShipInfoAdapter shipInfoAdapter;
	/** 商品图标 */
	private ImageView iconView;
	/** 商品件数 */
	private TextView goodsCountText;
	/** 订单状态 */
	private TextView orderStatusText;
	/** 下单时间 */
	private TextView orderDateText;
	/** 承运公司 */
	private TextView orderSourceText;
	/** 运单号 */
	private TextView orderNumberText;
	/** 订单编号 */
	private TextView orderNumberDetailText;
	/** 收件人 */
	private TextView recipientText;
	/** 收件人电话 */
	private TextView recipientPhoneText;
	/** 省 */
	private TextView provinceText;
	/** 市 */
	private TextView cityText;
	/** 区 */
	private TextView districtText;
	/** 区域详情 */
	private TextView regionDetailText;

	/** order id */
	private int orderId;
	/** 物流信息 */
	private ShipInformationResult shipInfo;
	/** 快递进展列表数据 */
	private List<ShipInformationResult.ShipInformation> shipSteps = new ArrayList<ShipInformationResult.ShipInformation>();

	/** 图片加载 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private OrderModel orderModel = new OrderModel(new DeliverInfoCallback());

	/** 受保护的handler */
	private WeakHandler<DeliverInfoActivity> handler = new DeliverInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deliver_info);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Bundle.getInt returns 0 when the key is absent, and orderId also stays 0 when there
			// are no extras, so 0 is what gets requested.
			orderId = extras.getInt("orderId");
		}
		initViews();
		loadData();
	}

	/** 初始化视图 */
	private void initViews() {
		shipInfoList = (ListView) findViewById(R.id.activity_deliver_info_listview);
		shipInfoAdapter = new ShipInfoAdapter(this, shipSteps);
		shipInfoList.setAdapter(shipInfoAdapter);

		View headerView = getLayoutInflater().inflate(R.layout.activity_deliver_info_header,
				null);
		// Because of the header, the tracking rows start at ListView position 1 rather than 0.
		shipInfoList.addHeaderView(headerView);

		iconView = (ImageView) headerView.findViewById(R.id.activity_deliver_info_icon);
		goodsCountText = (TextView) headerView.findViewById(R.id.activity_deliver_info_goods_count);
		orderStatusText = (TextView) headerView.findViewById(R.id.activity_deliver_info_order_status);
		orderDateText = (TextView) headerView.findViewById(R.id.activity_deliver_info_order_date);
		orderSourceText = (TextView) headerView.findViewById(R.id.activity_deliver_info_order_source);
		orderNumberText = (TextView) headerView.findViewById(R.id.activity_deliver_info_order_number);
		orderNumberDetailText = (TextView) headerView.findViewById(R.id.activity_deliver_info_order_number_detail);
		recipientText = (TextView) headerView.findViewById(R.id.activity_deliver_info_recipient);
		recipientPhoneText = (TextView) headerView.findViewById(R.id.activity_deliver_info_recipient_phone);
		provinceText = (TextView) headerView.findViewById(R.id.activity_deliver_info_recipient_province);
		cityText = (TextView) headerView.findViewById(R.id.activity_deliver_info_recipient_city);
		districtText = (TextView) headerView.findViewById(R.id.activity_deliver_info_recipient_district);
		regionDetailText = (TextView) headerView.findViewById(R.id.activity_deliver_info_recipient_region_detail);

		findViewById(R.id.activity_deliver_info_back).setOnClickListener(this);
		// The confirm button belongs to the inflated header, so it has to be found through
		// headerView rather than through the activity's content view.
		headerView.findViewById(R.id.activity_deliver_info_order_confirm).setOnClickListener(this);
	}

	/** 加载数据 */
	private void loadData() {
		requestShipInfo();
	}

	/** 请求物流信息 */
	private void requestShipInfo() {
		orderModel.requestShipInformation(orderId);
	}

	/** 绑定物流信息到视图 */
	private void bindShipInfo() {
		if (shipInfo != null) {
			// The Glide request manager is bound to this activity, so image loading follows its
			// lifecycle.
			imageLoader.displayImage(com.bumptech.glide.Glide.with(this), iconView, shipInfo.getGoodsImg());
			goodsCountText.setText(shipInfo.getGoodsNum() + "件商品");
			orderStatusText.setText("订单状态：" + shipInfo.getOrderStatus());
			// For example, an order time is shown in the form "yyyy/MM/dd HH:mm:ss", with the
			// pattern applied by DateUtil.format.
			orderDateText.setText("下单时间：" + DateUtil.format(shipInfo.getOrderTime(), "yyyy/MM/dd HH:mm:ss"));
			orderSourceText.setText("承运公司：" + shipInfo.getKuaidi());
			
			orderNumberText.setText("运单号：" + shipInfo.getInvoice());
			orderNumberDetailText.setText(shipInfo.getOrderSn());
			recipientText.setText(shipInfo.getConsignee());
			recipientPhoneText.setText(shipInfo.getTel());
			provinceText.setText(shipInfo.getProvince());
			cityText.setText(shipInfo.getCity());
			districtText.setText(shipInfo.getDistrict());
			regionDetailText.setText(shipInfo.getAddress());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_deliver_info_back:
			finish();
			break;

		case R.id.activity_deliver_info_order_confirm:
			// 确认收货
			orderModel.confirmReceive(orderId);
			break;
		}
	}

	/**
	 * start current activity
	 * 
	 * @param context
	 */
	public static void start(Context context, int orderId) {
		Intent i = new Intent(context, DeliverInfoActivity.class);
		i.putExtra("orderId", orderId);
		context.startActivity(i);
	}

	/** 回调函数 */
	class DeliverInfoCallback extends ApiCallback {
		@Override
		public void onShipInfoLoaded(ShipInformationResult result) {
			if (result != null) {
				// Unlike the other callbacks here, a status other than 1 shows the toast but the
				// result is still stored and bound, so whatever fields it carries are displayed.
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				}
				shipInfo = result;
				// 绑定数据
				shipSteps.clear();
				if (shipInfo != null) {
					shipSteps.addAll(shipInfo.getData());
				}
				// The list rows are refreshed right here, while filling the header fields is
				// deferred through the handler.
				shipInfoAdapter.notifyDataSetChanged();
				handler.sendEmptyMessage(MSG_SHIP_LOADED);
			}
		}

		@Override
		public void onOrderConfirmed(StatusResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					handler.sendEmptyMessage(MSG_ORDER_CONFIRMED);
				}
			}
		}

	}

	/** hander */
	private static class DeliverInfoHandler extends WeakHandler<DeliverInfoActivity> {
		public DeliverInfoHandler(DeliverInfoActivity reference) {
			super(reference);
		}

		@Override
		protected void handleMessage(DeliverInfoActivity reference, Message msg) {
			switch (msg.what) {
			case MSG_SHIP_LOADED:
				reference.bindShipInfo();
				break;
			case MSG_ORDER_CONFIRMED:
				// Opens the order list and finishes this screen, so going back does not return to
				// a delivery page that has already been confirmed.
				OrderListActivity.start(reference);
				reference.finish();
				break;
			}
		}
	}
}
