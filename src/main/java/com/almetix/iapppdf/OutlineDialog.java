/*
 * Shows a document outline as a full-screen list inside a dialog with a custom title bar, whose
 * button closes the dialog. The list rows come from an OutlineAdapter built over the same viewer
 * and outline list given to the constructor. Tapping a row closes the dialog and asks the viewer
 * to jump to that outline entry.
 */
package com.almetix.iapppdf;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.almetix.iapppdf.ui.viewer.IAppPDFView;
import com.lxj.xpopup.R;

import java.util.List;

public class OutlineDialog extends Dialog implements AdapterView.OnItemClickListener
{
	final Context mContext;
	final IAppPDFView mPDFView;
	final List<OutlineLink> outline;

	public OutlineDialog(Context context, IAppPDFView pdfView, List<OutlineLink> dump)
	{
		super(context);
		mContext = context;
		mPDFView = pdfView;
		outline = dump;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		// The custom-title feature has to be requested before setContentView, or the window
		// rejects it; setFeatureInt below then installs the title layout into that slot.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		ListView view = new ListView(getContext());

		view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		setContentView(view);
		// 自定义标题栏布局
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, 2130903051);

		// The close button and title text are looked up after setFeatureInt, because they only
		// exist once the custom title layout is installed.
		Button btn = (Button) findViewById(R.dimen.abc_text_size_display_4_material);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		TextView title = (TextView) findViewById(R.dimen.abc_text_size_display_3_material);
		String strTemp = "\u5927\u7eb2\u5217\u8868";
		title.setText(strTemp);

		view.setAdapter(new OutlineAdapter(mContext, mPDFView, outline));
		view.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) 
	{
		// The dialog is dismissed before navigating. The entry is read back from the list's own
		// adapter at the tapped position and cast to OutlineLink, so every adapter item must be
		// one.
		dismiss();
		Adapter adapter = parent.getAdapter();
		OutlineLink item = (OutlineLink) adapter.getItem(pos);
		mPDFView.gotoOutlineItem(item);
	}
}
