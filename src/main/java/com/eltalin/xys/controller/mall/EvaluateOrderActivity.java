/*
 * Collects an evaluation for one order and submits it. The order's goods are loaded into a list
 * whose adapter gathers a text and rank per item. The logistics rating, service rating and
 * anonymity flag come from widgets on the page. Both the back key and the action-bar back button
 * open a dialog instead of leaving. Submit checks that everything is filled in and serialises the
 * per-goods entries into a JSON array string. On a status-1 reply the callback opens
 * ConfirmReciveActivity in TYPE_RESULT and finishes.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RatingBar;

import com.eltalin.xys.adapter.GoodOrderAdapter;
import com.eltalin.xys.controller.dialog.Chat5maoController;
import com.eltalin.xys.controller.dialog.DialogFactory;
import com.eltalin.xys.base.BaseActivity;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.callback.ApiCallback;
import com.eltalin.xys.model.OrderModel;
import com.eltalin.xys.model.entry.GoodOrderResult;
import com.eltalin.xys.net.entry.StatusResult;
import com.eltalin.xys.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城-订单-评价页面
 */
public class EvaluateOrderActivity extends BaseActivity implements View.OnClickListener {

	/** 消息 - 订单已加载完成 */
	private static final int MSG_ORDER_LOADED = 1;
	
	private ListView listView;
	private GoodOrderAdapter adapter;
	/** 商品评价记录 */
	public static class EvaluateItem {
		private String content; // 评价内容
		private int rank; // 等级

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public int getRank() {
			return rank;
		}

		public void setRank(int rank) {
			this.rank = rank;
		}

	}
	/** 提交按钮 */
	private Button submitButton;
	/** 物流评价 */
	private RatingBar logisticsBar;
	/** 客服评价 */
	private RatingBar serviceBar;
	/** 订单id */
	private int orderId;
	/** 是否匿名 */
	private CheckBox anonymousCheckBox;

	/** 商品数据 */
	private List<GoodOrderResult.GoodOrder> goodsList = new ArrayList<GoodOrderResult.GoodOrder>();

	private OrderModel orderModel = new OrderModel(new EvaluateOrderCallback());

	/** 消息处理 */
	private EvaluateOrderHandler handler = new EvaluateOrderHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_order);
		// Passing this as the listener routes the action-bar back click into onClick's
		// actionbar_common_back case.
		customCommonActionBar("发表评价", this);

		orderId = getIntent().getIntExtra("orderId", -1);

		initViews();
		loadOrder();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.evaluate_order_list);
		adapter = new GoodOrderAdapter(this, goodsList);
		listView.setAdapter(adapter);
		
		submitButton = (Button) findViewById(R.id.evaluate_order_submit);
		anonymousCheckBox = (CheckBox) findViewById(R.id.evaluate_order_anonymous);
		logisticsBar = (RatingBar) findViewById(R.id.evaluate_order_logistics);
		serviceBar = (RatingBar) findViewById(R.id.evaluate_order_service);

		submitButton.setOnClickListener(this);
	}

	/** 加载订单 */
	private void loadOrder() {
		orderModel.requestGoodOrder(orderId);
	}

	/**
	 * start current activity
	 * 
	 * @param context
	 */
	public static void start(Context context, int orderId) {
		Intent i = new Intent(context, EvaluateOrderActivity.class);
		i.putExtra("orderId", orderId);
		context.startActivity(i);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity does not finish unless the
		// dialog's listeners close it.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 拦截返回键，改变返回逻辑
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 展示提示评价的dialog */
	private void showExitDialog() {
		Chat5maoController controller = DialogFactory.showDialog(this, Chat5maoController.class);
		controller.setLeaveListener(new LeaveDialogListener(this));
		controller.setSaveDraftListener(new SaveDraftListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_common_back:
			showExitDialog();
			break;

		case R.id.evaluate_order_submit:
			Map<Integer, EvaluateItem> map = adapter.getEvaluations();
			// 确认所有商品的评价已经填写完毕
			if (map.size() < goodsList.size()) {
				ToastUtil.showToast("请对所有商品进行评价和打分");
			} else if (logisticsBar.getRating() <= 0) { // 物流未评价
				ToastUtil.showToast("请对物流进行评价");
			} else if (serviceBar.getRating() <= 0) { // 客服未评价
				ToastUtil.showToast("请对客服进行评价");
			} else {
				// 评价订单
				Iterator<Map.Entry<Integer, EvaluateItem>> iter = map.entrySet().iterator();
				try {
					JSONArray goodsArray = new JSONArray();
					// 每件商品的评价
					while (iter.hasNext()) {
						Map.Entry<Integer, EvaluateItem> entry = iter.next();
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("goodsId", entry.getKey());
						jsonObject.put("content", entry.getValue().getContent());
						jsonObject.put("goodsRank", entry.getValue().getRank());
						jsonObject.put("hasPic", 0);
						goodsArray.put(jsonObject);
					}
					// 评价
					orderModel.evaluateOrder(orderId, goodsArray.toString(), (int) logisticsBar.getRating(), (int) serviceBar
							.getRating(), anonymousCheckBox.isChecked() ? 1 : 0);
				} catch (JSONException e) {
					// If building the JSON fails, no request is sent and the user sees no message.
					e.printStackTrace();
				}
			}
			break;
		}
	}

	/** 回调 */
	class EvaluateOrderCallback extends ApiCallback {
		@Override
		public void onGoodOrderLoaded(GoodOrderResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					// 绑定数据
					List<GoodOrderResult.GoodOrder> list = result.getGoods();
					if (list != null) {
						// The goods are appended to the list given to the adapter, and the refresh
						// then happens through MSG_ORDER_LOADED.
						goodsList.addAll(list);
					}
					handler.sendEmptyMessage(MSG_ORDER_LOADED);
				}
			}
		}

		@Override
		public void onOrderEvaluated(StatusResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					// This navigation is done directly in the callback, not through the handler.
					ConfirmReciveActivity.start(EvaluateOrderActivity.this, orderId,
							ConfirmReciveActivity.TYPE_RESULT);
					finish();
				}
			}
		}

	}

	/** 消息处理 */
	static class EvaluateOrderHandler extends WeakHandler<EvaluateOrderActivity> {
		public EvaluateOrderHandler(EvaluateOrderActivity refernce) {
			super(refernce);
		}

		@Override
		protected void handleMessage(EvaluateOrderActivity reference, Message msg) {
			switch (msg.what) {
			case MSG_ORDER_LOADED:
				reference.adapter.notifyDataSetChanged();
				break;
			}
		}

	}
}
