/*
 * Shows the screen that follows either a confirmed receipt (TYPE_CONFIRM) or a submitted
 * evaluation (TYPE_RESULT), plus a grid of recommended goods and a server-supplied message. The
 * "type" extra picks the action-bar title, the header text and icon, the label of the second
 * button, and the type sent to requestPayResult. onCreate must call initViews before loadGoods,
 * because the responses update the list given to the adapter and the views the handler binds.
 * OrderModel delivers responses to ConfirmReciveCallback, which stores the data and posts a
 * message. ConfirmReciveHandler then refreshes the grid or fills in the message text.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.eltalin.xys.adapter.GoodsGridAdapter;
import com.eltalin.xys.base.BaseActivity;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.callback.ApiCallback;
import com.eltalin.xys.model.OrderModel;
import com.eltalin.xys.model.entry.GoodsListResult;
import com.eltalin.xys.model.entry.MallPayResultResult;
import com.eltalin.xys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城-订单-确认收货界面
 */
public class ConfirmReciveActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These values serve both as the "type" extra and as the argument to requestPayResult. Any
	 * other value still gets the "购买结果" bar title, but initViews leaves the header and button as
	 * the layout defines them, and loadGoods requests no message.
	 */
	public static final int TYPE_CONFIRM = 1; // 订单确认
	public static final int TYPE_RESULT = 2; // 购买结果

	/** 消息 - 商品加载成功 */
	private static final int MSG_GOODS_LOADED = 1;
	/** 消息 - 评价文案加载成功 */
	private static final int MSG_COPY_LOADED = 2;

	/** 每页显示的商品数量 */
	private static final int PAGE_SIZE = 10;

	/** 订单类型 */
	private int type;

	/** order id */
	private int orderId;

	/** 猜你喜欢的商品（GridView） */
	private GridView goodsGrid;
	/** 商品适配器 */
	private GoodsGridAdapter goodsAdapter;
	/** 商品数据源 */
	private List<GoodsListResult.Goods> goodsList = new ArrayList<GoodsListResult.Goods>();
	/** 评价文案 */
	private MallPayResultResult.EvaluatePage copyWriter;
	/** 指示的文字标题 */
	private TextView titleText;
	/** 文案标题 */
	private TextView msgTitleText;
	/** 文案内容描述 */
	private TextView msgDescriptText;
	/** 订单详情按钮 */
	private Button orderDetailButton;
	/** 评价按钮 */
	private Button evaluateButton;

	/** 当前页 */
	private int page;

	/**
	 * The callback is an inner class created during field initialisation, before onCreate runs, so
	 * its responses write straight into this activity's fields.
	 */
	private OrderModel orderModel = new OrderModel(new ConfirmReciveCallback());

	/** 消息处理 */
	private WeakHandler<ConfirmReciveActivity> handler = new ConfirmReciveHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_recive);

		// When the extra is missing, -1 is used and is still sent in the message request and to
		// the next screens.
		orderId = getIntent().getIntExtra("orderId", -1);
		type = getIntent().getIntExtra("type", TYPE_CONFIRM);
		if (type == TYPE_CONFIRM) {
			customCommonActionBar("订单确认");
		} else {
			customCommonActionBar("购买结果");
		}

		initViews();
		loadGoods();
	}

	private void initViews() {
		goodsGrid = (GridView) findViewById(R.id.confirm_recive_guess_youlike);
		goodsAdapter = new GoodsGridAdapter(this, goodsList);
		goodsGrid.setAdapter(goodsAdapter);

		titleText = (TextView) findViewById(R.id.confirm_recive_title_text);
		msgTitleText = (TextView) findViewById(R.id.confirm_recive_msg_title);
		msgDescriptText = (TextView) findViewById(R.id.confirm_recive_msg_descript);
		orderDetailButton = (Button) findViewById(R.id.confirm_recive_msg_orderdetail);
		evaluateButton = (Button) findViewById(R.id.confirm_recive_msg_toevaluate);

		orderDetailButton.setOnClickListener(this);
		evaluateButton.setOnClickListener(this);
		if (type == TYPE_CONFIRM) {
			titleText.setText("确认成功，等待评价");
			titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mall_identify_successful, 0, 0, 0);
			evaluateButton.setText("立即评价");
		} else if (type == TYPE_RESULT) {
			titleText.setText("感谢您的评价");
			titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mall_thank_you_for_evaluation, 0, 0, 0);
			evaluateButton.setText("返回首页");
		}
	}

	/** 加载商品列表和评价文案 */
	private void loadGoods() {
		// Only page 1 is ever requested, and the callback appends rather than replaces, so calling
		// this a second time would show the goods twice.
		page = 1;
		orderModel.requestGoodsList(page, PAGE_SIZE);
		
		// The request is made only for the two known types; other values fetch no message.
		if (type == TYPE_CONFIRM) {
			orderModel.requestPayResult(orderId, TYPE_CONFIRM);
		} else if (type == TYPE_RESULT) {
			orderModel.requestPayResult(orderId, TYPE_RESULT);
		}
	}

	/**
	 * start current activity
	 * 
	 * @param context
	 */
	public static void start(Context context, int orderId, int type) {
		Intent i = new Intent(context, ConfirmReciveActivity.class);
		i.putExtra("orderId", orderId);
		i.putExtra("type", type);
		context.startActivity(i);
	}

	private void bindCopyWriter() {
		// copyWriter stays null until a status-1 response arrives, and getCopyWriter may itself
		// return null, so the views keep their layout text in both cases.
		if (copyWriter != null) {
			msgTitleText.setText(copyWriter.getTitle());
			msgDescriptText.setText(copyWriter.getContent());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_recive_msg_orderdetail:
			// 订单详情
			OrderDetailActivity.start(this, orderId);
			finish();
			break;

		case R.id.confirm_recive_msg_toevaluate:
			// In TYPE_RESULT the button reads "返回首页" and only closes this screen; in TYPE_CONFIRM
			// it opens the evaluation screen first. Both branches finish.
			if (type == TYPE_CONFIRM) {
				// 立即评价
				EvaluateOrderActivity.start(this, orderId);
			}
			finish();
			break;
		}
	}

	/** 回调函数 */
	class ConfirmReciveCallback extends ApiCallback {
		@Override
		public void onGoodsLoaded(GoodsListResult result) {
			// A null result is dropped silently, and a status other than 1 shows the server's
			// text. On success a null list adds nothing but the grid refresh is still posted.
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					List<GoodsListResult.Goods> list = result.getData();
					if (list != null) {
						goodsList.addAll(list);
					}
					handler.sendEmptyMessage(MSG_GOODS_LOADED);
				}
			}
		}

		@Override
		public void onCopyWriterLoaded(MallPayResultResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					copyWriter = result.getCopyWriter();
					handler.sendEmptyMessage(MSG_COPY_LOADED);
				}
			}
		}

	}

	/** 消息处理 */
	static class ConfirmReciveHandler extends WeakHandler<ConfirmReciveActivity> {
		public ConfirmReciveHandler(ConfirmReciveActivity reference) {
			super(reference);
		}

		@Override
		protected void handleMessage(ConfirmReciveActivity reference, Message msg) {
			// Each message only updates the UI, because the callback has already stored the data
			// before posting.
			switch (msg.what) {
			case MSG_GOODS_LOADED:
				reference.goodsAdapter.notifyDataSetChanged();
				break;
			case MSG_COPY_LOADED:
				reference.bindCopyWriter();
				break;
			}
		}

	}
}
