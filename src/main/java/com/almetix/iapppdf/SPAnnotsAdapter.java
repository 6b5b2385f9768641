/*
 * Supplies the action labels for an annotation's menu, chosen once in the constructor from the
 * annotation subtype, and renders each label as a centered white TextView. Free-text, text, sound
 * and stamp annotations get only a delete entry. Line, square and circle get border, color, tips
 * and delete. Any other subtype gets an empty list, so getCount returns 0.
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

import com.sydanor.pdf.core.SPAnnotSubtype;
import com.sydanor.pdf.core.SPAnnotation;
import com.almetix.iapppdf.util.SPLayoutUtil;
import com.almetix.iapppdf.util.SPStringConstant;

import java.util.ArrayList;
import java.util.List;

public class SPAnnotsAdapter extends BaseAdapter {

	private final List<String> annot_list = new ArrayList<String>();
	private Context mContext;
	private long mSubType;

	private SPAnnotation mAnnot;

	public SPAnnotsAdapter(Context context, long pSubType) {
		this.mContext = context;
		this.mSubType = pSubType;
		// Subtypes are compared by enum ordinal, so pSubType must use the numbering of
		// SPAnnotSubtype's declaration order.
		if (mSubType == SPAnnotSubtype.SP_ANNOT_FREE_TEXT.ordinal() || mSubType == SPAnnotSubtype.SP_ANNOT_TEXT.ordinal()) {
			annot_list.add(SPStringConstant.DELETE);
		} else if (mSubType == SPAnnotSubtype.SP_ANNOT_LINE.ordinal() || mSubType == SPAnnotSubtype.SP_ANNOT_SQUARE.ordinal() || mSubType == SPAnnotSubtype.SP_ANNOT_CIRCLE.ordinal()) {
			annot_list.add(SPStringConstant.BORDER);
			annot_list.add(SPStringConstant.COLOR);
			annot_list.add(SPStringConstant.TIPS);
			annot_list.add(SPStringConstant.DELETE);
		} else if (mSubType == SPAnnotSubtype.SP_ANNOT_SOUND.ordinal() || mSubType == SPAnnotSubtype.SP_ANNOT_STAMP.ordinal()) {
			annot_list.add(SPStringConstant.DELETE);
		}
	}

	@Override
	public int getCount() {
		return annot_list.size();
	}

	@Override
	public String getItem(int position) {
		return annot_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The list is fixed after construction, so each position is also a stable id.
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view;
		// Recycled views are cast to TextView, since this adapter creates only TextViews. Both
		// paths restyle and reset the text, so a reused view never keeps an old label.
		if (convertView == null) {
			view = new TextView(mContext);
			convertView = view;
		} else
			view = (TextView) convertView;

		// Each row is 90 dp wide, converted to pixels for the current screen, with 5 dp vertical
		// and 10 dp horizontal padding.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(new ViewGroup.LayoutParams(SPLayoutUtil.dip2px(mContext, 90), ViewGroup.LayoutParams.WRAP_CONTENT));
		int vPaddingSize = SPLayoutUtil.dip2px(mContext, 5);
		int hPaddingSize = SPLayoutUtil.dip2px(mContext, 10);

		view.setLayoutParams(params);
		view.setPadding(hPaddingSize, vPaddingSize, hPaddingSize, vPaddingSize);
		view.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		view.setBackgroundDrawable(SPLayoutUtil.getTextViewBG(mContext));
		view.setTextColor(Color.WHITE);
		view.setText(annot_list.get(position));

		return convertView;
	}

}
