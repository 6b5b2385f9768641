/*
 * Builds a full-screen signature pad: a white toolbar row of confirm, pen-color, pen-width and
 * clear buttons sits over a 300dp white frame holding an SPSlate, with a tip text below it.
 * Confirming packs the slate's vector data and used size into the caller's intent and passes it to
 * SPReaderViews.onExecuteSignResult. The chosen pen color is stored in the "istylepdf"
 * SharedPreferences under "Color" and read back when the slate is built, so it carries over to the
 * next session. saveDrawing can also export the slate as a PNG into a folder under the public
 * Pictures directory.
 */
package com.almetix.iapppdf;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sydanor.pdf.brushes.SPSlate;
import com.sydanor.pdf.viewer.SPView;
import com.almetix.iapppdf.util.SPLayoutUtil;
import com.almetix.iapppdf.util.SPStringConstant;
import com.almetix.iapppdf.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SPSignDocViews extends ViewGroup{
	@SuppressWarnings("unused")
	public static final String LOG_TAG = "SPSignDocViews";
	private RelativeLayout mLayout;
	private ImageView mColorView;
	private ImageButton mConfirmBtn;
	private ImageButton mDeleteBtn;
	private ImageButton mBorderBtn;
	private Context mContext;
	private SPView mDocView;
	private SPColorPickerDialog mColorPickerDlg;
	private TextView mShowSeekView;
	private SeekBar mSeekBar;
	/**
	 * Seek-bar value shown in the width dialog; the slate's pen size is set to this value times 6
	 * when the dialog is confirmed.
	 */
	private int mBarValue = 1;
	private SPSlate mSlate;
	private FrameLayout mBrushesLayout;
	private int mPenViewColor = Color.BLACK;
	/**
	 * Subfolder of the Pictures directory that saveDrawing writes into.
	 */
	private final String IMAGE_SAVE_DIRNAME = "istylepdf";
	private SPReaderViews mReaderViews;
	/**
	 * Intent from the caller: it carries the target field id under "arg0" and is filled with the
	 * signature results before being handed back.
	 */
	private Intent mSignIntent;

	private OnClickListener myClickConfirmBtn = new OnClickListener(){
		@Override
		public void onClick(View v) {
			// An empty slate yields no result; the user gets a toast and nothing is sent back.
			if (!mSlate.isEmpty()){
				// The button is disabled while the vector data and bounds are read.
				v.setEnabled(false);
				String signResult = mSlate.getPDFVectorData();
				RectF usedRange = mSlate.getUsedRange();
				v.setEnabled(true);
				// The width and height come from the area that was actually drawn, not from the
				// slate's full size; for example, strokes spanning 200 by 80 pixels give FormWidth
				// 200 and FormHeight 80.
				mSignIntent.putExtra("FormWidth", usedRange.width());
				mSignIntent.putExtra("FormHeight", usedRange.height());
				mSignIntent.putExtra("SignResult", signResult);
				// Field id 1000 is used when the intent has no "arg0" extra; the 0 passed next
				// goes to onExecuteSignResult unchanged.
				int fieldId = mSignIntent.getIntExtra("arg0", 1000);
				mReaderViews.onExecuteSignResult(fieldId, 0, mSignIntent);
			} else {
				ToastUtils.showToast(mContext, SPStringConstant.NOT_DO_SIGN);
				return;
			}
		}
	};

	private OnClickListener myClickColorBtn = new OnClickListener(){
		@Override
		public void onClick(View v) {
			// Creates a new picker on each click, seeded with the current pen color.
			mColorPickerDlg = new SPColorPickerDialog(mContext, mPenViewColor, 
					new SPColorPickerDialog.OnColorChangedListener() {
                public void colorChanged(int color) {
                	// The field, the toolbar swatch (which also saves the color) and the slate are
                	// all updated, so the next session and the next dialog start from this color.
                	mPenViewColor = color;
            		setPenViewColor(color);
            		mSlate.setPenColor(color);
                }
            });
			mColorPickerDlg.show();
		}
	};

	private SeekBar.OnSeekBarChangeListener OnClickSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (seekBar.getId() == mSeekBar.getId()) {
				// Changes are only taken from the seek bar of the width dialog that is open now;
				// mBarValue changes while dragging, so even after Cancel the next dialog opens at
				// the last dragged value.
				mShowSeekView.setText(SPStringConstant.SELECT_FONT + ":" + String.valueOf(seekBar.getProgress()));
				mBarValue = seekBar.getProgress();
			}
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// A width of 0 is not allowed; releasing the thumb at 0 snaps it back to 1.
			if (seekBar.getProgress()==0){
				seekBar.setProgress(1);
			}
		}
	};
	private OnClickListener myClickBorderBtn = new OnClickListener(){
		@Override
		public void onClick(View v) {
			// Bar range is 0 to 10, so OK sets a pen size of up to 60.
			int MaxValue = 10;
			SPBorderWidthDialog mSPBorderWidthDialog = new SPBorderWidthDialog(
					mContext, MaxValue, mBarValue,
					SPStringConstant.SELECT_FONT + ":" + mBarValue,
					SPStringConstant.SWITCH_FONT);
			AlertDialog.Builder mAlertDialog = mSPBorderWidthDialog.getDialog();
			// The seek bar and label are replaced on each dialog, so the listener always sees the
			// bar that is on screen now.
			mSeekBar = mSPBorderWidthDialog.getSeekBar();
			mShowSeekView = mSPBorderWidthDialog.getTextView();
			mSeekBar.setOnSeekBarChangeListener(OnClickSeekBarListener);

			mAlertDialog.setPositiveButton(SPStringConstant.OKAY,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Progress is multiplied by 6: progress 3 gives a pen size of 18. The
							// slate starts at 10 in addBrushesView.
							mSlate.setPenSize(1f, mSeekBar.getProgress() * 6);
						}
					});
			mAlertDialog.setNegativeButton(SPStringConstant.CANCEL,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			mAlertDialog.show();
		}
	};
	private OnClickListener myClickDeleteBtn = new OnClickListener(){
		@Override
		public void onClick(View v) {
			// Erases every stroke on the slate; this cannot be undone from this view.
			mSlate.clear();
		}
	};
	
	public SPSignDocViews(Context context, SPView docView, SPReaderViews readerViews, Intent intent){
		super(context);
		mContext = context;
		mDocView = docView;
		mReaderViews = readerViews;
		mSignIntent = intent;
		
		mLayout = new RelativeLayout(mContext);
		mLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mLayout.setBackgroundColor(Color.parseColor("#AAAAAA"));
		
		LinearLayout mButtonLayout = new LinearLayout(mContext);
		mButtonLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
		mButtonLayout.setBackgroundColor(Color.WHITE);

		// 48dp buttons, each with weight 1, so the four controls share the toolbar width evenly.
		int layoutParam = SPLayoutUtil.dip2px(mContext, 48);
		mConfirmBtn = new ImageButton(mContext);
		LinearLayout.LayoutParams signBtnParams = new LinearLayout.LayoutParams(layoutParam,layoutParam);
		signBtnParams.weight = 1;
		mConfirmBtn.setLayoutParams(signBtnParams);
		mConfirmBtn.setBackgroundDrawable(SPLayoutUtil.getImgBtnSelector());
		mConfirmBtn.setImageDrawable(SPLayoutUtil.getBitmapDrawable(mContext, "icon_confirm"));

		// The color swatch is smaller, at 24dp, and centered vertically within the 48dp row.
		int colorViewParam = SPLayoutUtil.dip2px(mContext, 24);
		mColorView = new ImageButton(mContext);
		LinearLayout.LayoutParams colorViewParams = new LinearLayout.LayoutParams(
				colorViewParam, colorViewParam);
		colorViewParams.weight = 1;
		colorViewParams.gravity = Gravity.CENTER_VERTICAL;
		mColorView.setLayoutParams(colorViewParams);
		mColorView.setBackgroundDrawable(SPLayoutUtil.getImgBtnSelector());

		mBorderBtn = new ImageButton(mContext);
		LinearLayout.LayoutParams borderBtnParams = new LinearLayout.LayoutParams(
				layoutParam, layoutParam);
		borderBtnParams.weight = 1;
		mBorderBtn.setLayoutParams(borderBtnParams);
		mBorderBtn.setBackgroundDrawable(SPLayoutUtil.getImgBtnSelector());
		mBorderBtn.setImageDrawable(SPLayoutUtil.getBitmapDrawable(mContext, "icon_font"));
		
		mDeleteBtn = new ImageButton(mContext);
		LinearLayout.LayoutParams deleteBtnParams = new LinearLayout.LayoutParams(
				layoutParam, layoutParam);
		deleteBtnParams.weight = 1;
		mDeleteBtn.setLayoutParams(deleteBtnParams);
		mDeleteBtn.setBackgroundDrawable(SPLayoutUtil.getImgBtnSelector());
		mDeleteBtn.setImageDrawable(SPLayoutUtil.getBitmapDrawable(mContext, "icon_delete"));
		
		RelativeLayout mContentLayout = new RelativeLayout(mContext);
		mContentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		// A generated id lets the tip text be placed below the slate frame with a RelativeLayout
		// rule.
		int mBrushesLayoutBorderId = SPLayoutUtil.generateViewId();
		mBrushesLayout = new FrameLayout(mContext);
		RelativeLayout.LayoutParams brushesLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, SPLayoutUtil.dip2px(mContext, 300)); 
		brushesLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		mBrushesLayout.setLayoutParams(brushesLayoutParams);
		mBrushesLayout.setId(mBrushesLayoutBorderId);
		mBrushesLayout.setBackgroundColor(Color.WHITE);
		
		TextView mTipTextView = new TextView(mContext);
		RelativeLayout.LayoutParams tipTextParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
		tipTextParam.addRule(RelativeLayout.BELOW, mBrushesLayoutBorderId);
		tipTextParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mTipTextView.setLayoutParams(tipTextParam);
		mTipTextView.setTextColor(Color.BLACK);
		mTipTextView.setText(SPStringConstant.SIGN_RECT_TIP);
		
		mButtonLayout.addView(mConfirmBtn);
		mButtonLayout.addView(mColorView);
		mButtonLayout.addView(mBorderBtn);
		mButtonLayout.addView(mDeleteBtn);

		mContentLayout.addView(mBrushesLayout);
		mContentLayout.addView(mTipTextView);
		
		mLayout.addView(mButtonLayout);
		mLayout.addView(mContentLayout);
		this.addView(mLayout);
		
		// This must run after mBrushesLayout exists and before the listeners and the color calls
		// below, since it creates mSlate and loads mPenViewColor from the saved preferences.
		addBrushesView();
		
		mConfirmBtn.setOnClickListener(myClickConfirmBtn);
		mColorView.setOnClickListener(myClickColorBtn);
		// Draws the swatch from the restored color; this also writes that same color back to the
		// preferences.
		setPenViewColor(mPenViewColor);
		mBorderBtn.setOnClickListener(myClickBorderBtn);
		mSlate.setPenColor(mPenViewColor);
		mDeleteBtn.setOnClickListener(myClickDeleteBtn);
	}
	
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	// The single child is given the bounds this view received from its parent.
    	mLayout.layout(l, t, r, b);
    }
    
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// The child is measured with AT_MOST limits, while this view records the full size it was
		// offered before super.onMeasure runs.
		mLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
		setMeasuredDimension(width, height);

		super.onMeasure(widthMeasureSpec,heightMeasureSpec);
	}
	
	/**
	 * 功  能：设置PenView的颜色
	 * @param color
	 */
	private void setPenViewColor(int color) {
        // A mutable ARGB_8888 copy of the "icon_color" image is needed so a Canvas can draw on it.
        Bitmap Bmp = SPLayoutUtil.getBitmap(mContext, "icon_color").copy(Bitmap.Config.ARGB_8888, true);
        Bitmap newBmp = Bitmap.createBitmap(Bmp);
        Canvas canvas = new Canvas(newBmp);
        Paint paint = new Paint();
        int w = Bmp.getWidth();
        int h = Bmp.getHeight();
        paint.setColor(color);
        // Fills the whole bitmap, so the swatch becomes a solid block of the color at the icon's
        // size.
        canvas.drawRect(0, 0, w, h, paint);
        canvas.save(Canvas.CLIP_SAVE_FLAG);
        canvas.restore();
        mColorView.setImageBitmap(newBmp);
		// commit writes synchronously, so addBrushesView will read this color when the view is
		// next built.
		SharedPreferences luckyPrefs = mContext
				.getSharedPreferences("istylepdf", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = luckyPrefs.edit();
		editor.putInt("Color", color);
		editor.commit();
	}
	
	/**
	 * 功  能：将设置参数设置于签批窗口
	 */
	private void addBrushesView() {
		SharedPreferences luckyPrefs = mContext.getSharedPreferences("istylepdf", Context.MODE_PRIVATE);
		
		mSlate = new SPSlate(mContext);
		mSlate.setPenSize(1f, 10);
		// Falls back to black when no color has been saved yet.
		mPenViewColor = luckyPrefs.getInt("Color", Color.BLACK);
		mSlate.setPenColor(mPenViewColor);
		mSlate.setBackgroundColor(Color.WHITE);

		mBrushesLayout.addView(mSlate);
	}
	
	/**
	 * 功  能：保存SPSlate的图片
	 * @param filename（图像名称）
	 */
	public String saveDrawing(String filename) {
		// Same as the two-argument form with the animation flag off.
		return saveDrawing(filename, false);  
	}
	/**
	 * 功  能：保存SPSlate的图片
	 * @param filename（图像名称）
	 */
	public String saveDrawing(String filename, boolean bSetAnimation) {
		// The three remaining flags default to false.
		return saveDrawing(filename, bSetAnimation, false, false, false);
	}
	/**
	 * 功  能：保存SPSlate的图片
	 * @param filename（图像名称）
	 */
	public String saveDrawing(String filename, boolean bSetAnimation, boolean bNewChunk, boolean bDone, boolean bCanceled) {
		// copyBitmap is given the inverse of bSetAnimation; a null bitmap ends the save and
		// returns null.
		Bitmap bitmap = mSlate.copyBitmap(!bSetAnimation);
		String path_name = null;
		if (bitmap == null) {
			return null;
		}
		try {
			File picDir = getPicturesDirectory();
			File drawingsDir = new File(picDir, IMAGE_SAVE_DIRNAME);
			// The folder is created on first use, and a creation failure becomes an IOException
			// caught below.
			if (!drawingsDir.exists()) {
				if (!drawingsDir.mkdirs()) {
					throw new IOException("cannot create dirs: " + drawingsDir);
				}
				// The .nomedia marker is only written when the folder is being created here, so an
				// existing folder never gets one.
				if (bSetAnimation) {
					// keep the media scanner out of this directory
					final File nomedia = new File(drawingsDir, ".nomedia");
					if (!nomedia.exists()) {
						OutputStream os = new FileOutputStream(nomedia);
						os.write('\n');
						os.close();
					}
				}
			}

			// An existing file with the same name is overwritten.
			File saveAs = new File(drawingsDir, filename);
			OutputStream os;
			os = new FileOutputStream(saveAs);
			// The bitmap is recycled right after compressing, so it must not be used again.
			bitmap.compress(Bitmap.CompressFormat.PNG, 0 /* ignored for PNG */,os); 
			bitmap.recycle();
			os.close();
			path_name = saveAs.toString();

			mSlate.clearAnimation();
		} catch (IOException e) {
			Log.e("saveDrawing:", "save: error: " + e);
		}

		// Returns the full path of the written PNG, or null if no bitmap was available or the
		// write failed.
		return path_name;
	}

	/**
	 * 功  能：返回图片的文件
	 */
	@SuppressLint("SdCardPath")
	public File getPicturesDirectory() {
		// Before API 8 there is no public Pictures directory call, so a fixed path is used
		// instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			return Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		} else {
			return new File("/sdcard/Pictures");
		}
	}
}
