/*
 * Feeds a list with outline entries, building each row in code as a horizontal layout of a title
 * and a page number. Recycled rows are reused by looking up their two text views by id. Each bind
 * sets the indent from the entry's level. It also highlights the row whose target page equals the
 * viewer's current page. The current page is asked for on every bind, so refreshing the list moves
 * the highlight.
 */
package com.almetix.iapppdf;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetix.iapppdf.ui.viewer.IAppPDFView;
import com.almetix.iapppdf.util.SPLayoutUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the outline dialog: the entry title, indented by its level, and its page number. The
 * entry of the page now shown is highlighted.
 */
public class OutlineAdapter extends BaseAdapter {
	/**
	 * The ids only need to be unique within one row, because findViewById searches only that row.
	 */
	private static final int ID_TITLE = 1;
	private static final int ID_PAGE = 2;
	/** 每一级大纲的缩进(dp) */
	private static final int LEVEL_INDENT_DP = 16;

	private final Context mContext;
	private final IAppPDFView mPDFView;
	private final List<OutlineLink> mOutline;

	public OutlineAdapter(Context context, IAppPDFView pdfView, List<OutlineLink> outline) {
		mContext = context;
		mPDFView = pdfView;
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		mOutline = outline == null ? new ArrayList<OutlineLink>() : outline;
	}

	@Override
	public int getCount() {
		return mOutline.size();
	}

	@Override
	public OutlineLink getItem(int position) {
		return mOutline.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids do not stay with an entry when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row;
		TextView titleView;
		TextView pageView;
		if (convertView == null) {
			row = new LinearLayout(mContext);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			// The parent is a list, so the row needs AbsListView params; each row is a fixed 48dp
			// high.
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					SPLayoutUtil.dip2px(mContext, 48)));

			titleView = new TextView(mContext);
			titleView.setId(ID_TITLE);
			titleView.setSingleLine(true);
			titleView.setEllipsize(TextUtils.TruncateAt.END);
			titleView.setTextSize(16);
			// A width of 0 with weight 1 gives the title whatever space the page number leaves,
			// and the title is cut with an ellipsis at the end.
			LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
			titleParams.weight = 1;
			row.addView(titleView, titleParams);

			pageView = new TextView(mContext);
			pageView.setId(ID_PAGE);
			pageView.setTextSize(14);
			pageView.setGravity(Gravity.RIGHT);
			row.addView(pageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		} else {
			row = (LinearLayout) convertView;
			titleView = (TextView) row.findViewById(ID_TITLE);
			pageView = (TextView) row.findViewById(ID_PAGE);
		}

		OutlineLink link = mOutline.get(position);
		int hPadding = SPLayoutUtil.dip2px(mContext, 12);
		// Example: level 2 at 16dp per level gives 12 + 32 = 44dp of left padding, and negative
		// levels count as 0. The padding is set on every bind because a recycled row keeps the
		// previous entry's indent.
		int indent = SPLayoutUtil.dip2px(mContext, LEVEL_INDENT_DP) * Math.max(0, link.level);
		row.setPadding(hPadding + indent, 0, hPadding, 0);

		titleView.setText(link.title);
		// Pages count from 1 on screen; an entry without a target page shows no number.
		pageView.setText(link.targetPage >= 0 ? String.valueOf(link.targetPage + 1) : "");

		// A failed lookup returns -1, which cannot equal a target page of 0 or more, so nothing is
		// highlighted then.
		boolean current = mPDFView != null && link.targetPage >= 0 && link.targetPage == currentPage();
		row.setBackgroundColor(current ? 0xFFDCE8F5 : Color.TRANSPARENT);
		// Top-level titles are black and deeper ones dark grey, again set on every bind to
		// overwrite recycled colours.
		titleView.setTextColor(link.level == 0 ? Color.BLACK : Color.DKGRAY);
		pageView.setTextColor(Color.GRAY);
		return row;
	}

	private int currentPage() {
		try {
			return mPDFView.getCurrentPageNo();
		} catch (RuntimeException e) {
			// No document view yet: nothing is marked as current.
			return -1;
		}
	}
}
