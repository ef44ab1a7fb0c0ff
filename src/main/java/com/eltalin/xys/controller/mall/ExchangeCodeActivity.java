/*
 * Lets the user type a code and redeem it. CodeTextWatcher and ExchangeClickListener both receive
 * this activity and react to edits and clicks. The OrderModel reply only produces a toast, showing
 * either the server's message or a success text.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.eltalin.xys.base.BaseActivity;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.model.callback.ApiCallback;
import com.eltalin.xys.model.OrderModel;
import com.eltalin.xys.net.entry.StatusResult;
import com.eltalin.xys.R;

/**
 * 优惠码兑换页面
 */
public class ExchangeCodeActivity extends BaseActivity {

	/** 输入优惠码 */
	EditText codeEditText;
	/** 兑换按钮 */
	Button exchangeButton;
	
	OrderModel orderModel = new OrderModel(new ExchangeCallback());
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_code);
		customCommonActionBar("兑换码");
		
		initViews();
	}
	
	/**
	 * 打开页面
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, ExchangeCodeActivity.class));
	}

	private void initViews() {
		codeEditText = (EditText) findViewById(R.id.exchange_code_edittext);
		codeEditText.addTextChangedListener(new CodeTextWatcher(this));
		exchangeButton = (Button) findViewById(R.id.exchange_button);
		exchangeButton.setOnClickListener(new ExchangeClickListener(this));
	}
	
	/** 回调 */
	private class ExchangeCallback extends ApiCallback {
		@Override
		public void onCodeExchanged(StatusResult result) {
			// A null result is ignored. On success only a toast is shown, and the screen and input
			// stay as they are.
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					ToastUtil.showToast("优惠码兑换成功");
				}
			}
		}
	}
}
