/*
 * Fills a ListView with mall category rows, each showing the category image through a Fresco
 * SimpleDraweeView and the category name. getView inflates a new row only when the list offers no
 * recycled view. It then stores the row's two child views in a ViewHolder kept as the row's tag,
 * so later binds of that row skip findViewById.
 */
package com.eltalin.xys.adapter.main;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltalin.xys.R;
import com.eltalin.xys.net.entry.MainMallCategoryResult.MainMallCategory;

import java.util.List;

public class MainMallClassifiListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Held by reference, not copied; while it is null the list shows zero rows.
	 */
	private List<MainMallCategory> mMainMallCategory;

	public MainMallClassifiListAdapter(Context context,
			List<MainMallCategory> mainMallCategory) {
		super();
		mInflater = LayoutInflater.from(context);
		mMainMallCategory = mainMallCategory;
	}

	@Override
	public int getCount() {
		return mMainMallCategory == null ? 0: mMainMallCategory.size();
	}

	@Override
	public Object getItem(int position) {
		return mMainMallCategory.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// convertView is null only when no recycled row is available; otherwise its tag already
		// holds the ViewHolder built in this branch.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_main_mall_classifi_item, null);
			holder = new ViewHolder();
			holder.classifiImg = (SimpleDraweeView) convertView.findViewById(R.id.main_mall_classifi_item_image);
			holder.classifiText = (TextView) convertView.findViewById(R.id.main_mall_classifi_item_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		MainMallCategory mainMallCategory = mMainMallCategory.get(position);
		Log.e("ageng", "mainMallCategory.getCatImg()=====" + mainMallCategory.getCatImg());
		// The image address is parsed into a Uri and handed to Fresco, which loads it off the main
		// thread and fills the view when done.
		holder.classifiImg.setImageURI(Uri.parse(mainMallCategory.getCatImg()));
		holder.classifiText.setText(mainMallCategory.getCatName());
		return convertView;
	}

	static class ViewHolder {
		private SimpleDraweeView classifiImg;
		private TextView classifiText;
	}
}
