/*
 * Feeds a list of Uris to a list view, one row per Uri, showing its last path segment next to a
 * fixed "file" icon. Rows reuse recycled views through a ViewHolder kept in the view tag. Layout
 * and view ids are looked up by name through SPResource. setUris swaps in a new list, and until it
 * is called the adapter is empty.
 */
package com.almetix.iapppdf;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class SPRecentAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Starts as an empty list, so getCount returns 0 before setUris.
	 */
	private List<Uri> mUris = Collections.emptyList();

	public final class ViewHolder {
		public ImageView img;
		public TextView title;
	}

	public SPRecentAdapter(Context c) {
		mContext = c;
		mInflater = LayoutInflater.from(mContext);
	}

	// 获得列表的行数
	@Override
	public int getCount() {
		return mUris.size();
	}

	// 获得某行的数据
	@Override
	public Uri getItem(int position) {
		return mUris.get(position);
	}

	// 获得某行的id
	@Override
	public long getItemId(int position) {
		return position;
	}

	// 获得view
	@Override
	public View getView(int position, View convertview, ViewGroup parent) {

		Uri uri = mUris.get(position);
		ViewHolder holder = null;
		View v = null;
		// Only a fresh row is inflated and its children looked up; a recycled row takes its holder
		// from the tag.
		if (convertview == null) {
			holder = new ViewHolder();
			v = mInflater.inflate(SPResource.getIdByName(mContext, "layout", 
					"sp_file_browseritem"), parent, false);
			holder.img = (ImageView) v.findViewById(SPResource.getIdByName(
					mContext, "id", "browserItemIcon"));
			holder.title = (TextView) v.findViewById(SPResource.getIdByName(
					mContext, "id", "browserItemText"));
			v.setTag(holder);
		} else {
			holder = (ViewHolder) convertview.getTag();
			v = convertview;
		}
		// A Uri with no path segments gives null here.
		holder.title.setText(uri.getLastPathSegment());

		{
			int id = SPResource.getIdByName(mContext, "drawable", "file");
			holder.img.setImageResource(id);
		}

		return v;
	}

	public void setUris(List<Uri> uris) {
		mUris = uris;
		// The given list is kept by reference, and the views are invalidated instead of notified
		// of a change.
		notifyDataSetInvalidated();
	}
}
