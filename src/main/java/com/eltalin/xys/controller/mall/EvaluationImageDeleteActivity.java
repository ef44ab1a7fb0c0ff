/*
 * Shows a single evaluation image with a delete button, and is started for a result using
 * REQUEST_CODE. The delete click is handled by DeleteClickListener, which is given this activity.
 * When the delete reply has status 1, ImageDeleteCallback posts MSG_DELETED. The handler then
 * returns the original imageUrl and position with RESULT_OK and finishes, so the caller can remove
 * the image at that position.
 */
package com.eltalin.xys.controller.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;

import com.eltalin.xys.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.callback.ApiCallback;
import com.eltalin.xys.model.OrderModel;
import com.eltalin.xys.net.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.R;

import com.eltalin.xys.image.loader.ImageLoader;

public class EvaluationImageDeleteActivity extends BaseActivity{
	/**
	 * This is the request code the caller matches in onActivityResult.
	 */
	public static final int REQUEST_CODE = 0x11;
	/** 消息 - 图片已删除 */
	private static final int MSG_DELETED = 1;

	private ImageView imageView;
	private String imageUrl;
	/**
	 * imageId is read from the extras, and is 0 when the key is absent.
	 */
	int imageId;
	private int position;
	/** 图片加载 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	OrderModel deleteModel = new OrderModel(new ImageDeleteCallback());
	private WeakHandler<EvaluationImageDeleteActivity> handler = new ImageDeleteHandler(this);
	
	/** 回调函数 */
	private class ImageDeleteCallback extends ApiCallback {
		@Override
		public void onImageDeleted(StatusResult result) {
			super.onImageDeleted(result);
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					handler.sendEmptyMessage(MSG_DELETED);
				}
			}
		}
	}
	
	/** 受保护的handler */
	private static class ImageDeleteHandler extends WeakHandler<EvaluationImageDeleteActivity> {
		public ImageDeleteHandler(EvaluationImageDeleteActivity reference) {
			super(reference);
		}

		@Override
		protected void handleMessage(EvaluationImageDeleteActivity reference, Message msg) {
			switch (msg.what) {
				case MSG_DELETED:
					// The returned extras echo the values this screen was started with, not data
					// from the server.
					Intent i = new Intent();
					i.putExtra("imageUrl", reference.imageUrl);
					i.putExtra("position", reference.position);
					reference.setResult(RESULT_OK, i);
					reference.finish();
					break;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_delete);
		imageView = (ImageView) findViewById(R.id.evaluation_image);
		Bundle bundle=getIntent().getExtras();
		if(bundle != null){
			imageUrl = bundle.getString("imageUrl");
			imageId = bundle.getInt("imageId");
			position = bundle.getInt("position");
			// The image is loaded only when extras are present; otherwise the view stays empty.
			imageLoader.displayImage(com.bumptech.glide.Glide.with(this), imageView, imageUrl);
		}
		findViewById(R.id.evaluation_image_delete).setOnClickListener(new DeleteClickListener(this));
	}
	
	/**
	 * @param imageUrl
	 * @param context
	 */
	public static void start(Context context, String imageUrl, int imageId, int position) {
		Intent i = new Intent(context, EvaluationImageDeleteActivity.class);
		i.putExtra("imageUrl", imageUrl);
		i.putExtra("imageId", imageId);
		i.putExtra("position", position);
		((Activity) context).startActivityForResult(i, REQUEST_CODE);
	}
}
