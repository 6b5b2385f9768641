/*
 * Supplies a list of signature-mode labels, SIGN_V then SIGN_D, as centered white-text TextViews
 * 90dp wide, with padding and the shared text background, for an AdapterView.
 */
package com.almetix.iapppdf;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.almetix.iapppdf.util.SPLayoutUtil;
import com.almetix.iapppdf.util.SPStringConstant;

import java.util.ArrayList;
import java.util.List;

public class SPSignAdapter extends BaseAdapter{
	/**
	 * Fixed in the constructor with two entries, so getCount always returns 2 and positions 0 and
	 * 1 map to SIGN_V and SIGN_D.
	 */
	private final List<String> sign_list = new ArrayList<String>();
	private Context mContext;
	
	public SPSignAdapter(Context context){
		mContext = context;
		sign_list.add(SPStringConstant.SIGN_V);
		sign_list.add(SPStringConstant.SIGN_D);
	}
	
	@Override
	public int getCount() {
		return sign_list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView mTextView;
		// Reuses the recycled view by casting it, so the AdapterView must only hand back TextViews
		// this adapter created.
		if (convertView == null) {  
            mTextView = new TextView(mContext);
        }else{
        	mTextView = (TextView)convertView;  
        }
		
		// AbsListView.LayoutParams is required because the view lives inside a list; the width is
		// fixed at 90dp and the height wraps the text.
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(
				new ViewGroup.LayoutParams(SPLayoutUtil.dip2px(mContext, 90), ViewGroup.LayoutParams.WRAP_CONTENT));
		int pad_v = SPLayoutUtil.dip2px(mContext, 5);
		int pad_h = SPLayoutUtil.dip2px(mContext, 10);
		mTextView.setLayoutParams(param);
		mTextView.setPadding(pad_h, pad_v, pad_h, pad_v);
		mTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		mTextView.setBackgroundDrawable(SPLayoutUtil.getTextViewBG(mContext));
		
		mTextView.setText(SPStringConstant.SIGN_V);
		mTextView.setTextColor(Color.WHITE);
		// This label replaces the text set just above, so each row shows its own entry.
		mTextView.setText(sign_list.get(position));
		
		return mTextView;
	}
}
