/*
 * Overlays a handwriting pad and a toolbar on a PDF document view, then saves the drawn strokes as
 * a stamp annotation on one page. The first point the pad reports goes through cvtCoor. That call
 * fixes the target page and builds two inverted matrices, and every later point is mapped with
 * them into page user space. The toolbar buttons drive the pad's undo, redo and clear, open
 * dialogs for pen width and colour, and confirm the drawing. Pen width and colour are kept in
 * SharedPreferences under "Pen" and "Color", so they carry over to the next instance. On confirm,
 * the strokes become a PDF content stream stored as the annotation's appearance, the overlay
 * children are removed, and the OnClickOkListener is notified.
 */
package com.almetix.iapppdf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sydanor.pdf.core.SPAnnotSubtype;
import com.sydanor.pdf.core.SPAnnotation;
import com.sydanor.pdf.core.SPBoxEnum;
import com.sydanor.pdf.core.SPPage;
import com.sydanor.pdf.core.SPRect;
import com.sydanor.pdf.handwriting.SPHandwritingView;
import com.sydanor.pdf.handwriting.SPStrokeTimedPoint;
import com.sydanor.pdf.handwriting.SPTimedPoint;
import com.sydanor.pdf.viewer.SPView;
import com.almetix.iapppdf.util.SPLayoutUtil;
import com.almetix.iapppdf.util.SPStringConstant;
import com.almetix.iapppdf.util.ToastUtils;

import java.util.LinkedList;

public class SPHandwritingViews extends ViewGroup {
	public static final String LOG_TAG = "SPHandwritingViews";
    private Context mContext;
	private SPHandwritingView mHandwritingView;
	private SPView mDocView;
	/**
	 * Both pen defaults are overwritten in the constructor by the stored "Color" and "Pen" values.
	 */
	private int mPenViewColor= Color.BLACK;
	private int mBarValue= 3;
	/**
	 * Stays -1 until a point lands on a page; this class never resets it, so once set, every later
	 * stroke maps to that same page.
	 */
	private int mPageIndex= -1;
	private ImageButton	mUndoBtn;
	private ImageButton	mRedoBtn;
	private ImageButton	mBorderBtn;
	private ImageView	mColorView;
	private TextView	mShowSeekView;
	private ImageButton	mDeleteBtn;
	private ImageButton	mConfirmBtn;
	private RelativeLayout mLayout;
	/**
	 * Scratch buffer reused by transformPoint to read matrix values.
	 */
	private float[]		mMatrix = new float[9];;
	/**
	 * These matrices are stored already inverted: mDevCTM maps page-view pixels to unzoomed page
	 * units, and mPageCTM maps those units to PDF user space.
	 */
	private RectF		mPageBounds;
	private Matrix		mPageCTM;
	private Matrix		mDevCTM;
	/**
	 * Offsets that turn a point in this view into a point relative to the page's top-left corner
	 * in the document view.
	 */
	private float		mScrollX;
	private float		mScrollY;
    private SeekBar mSeekBar;
    private SPColorPickerDialog mColorPickerDlg;
    // 点击确定的监听器
    private OnClickOkListener mOnClickOkListener;
    
    public interface OnClickOkListener {
    	void onClickOk();
	}

    /**
	 * 用户点击手写签名确定时的操作
	 */
    private OnClickListener myClickConfirmListener= new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Saving must run before the pad is removed, because it reads the strokes and dirty
			// rect from mHandwritingView.
			onSaveHandwriting();
			removeViewInLayout(mLayout);// 将功能键栏去掉
			removeViewInLayout(mHandwritingView);// 将手写签名板去掉
			if(mOnClickOkListener!=null) {
				mOnClickOkListener.onClickOk();
			}
		}
	};
	
	/**
	 * 用户点击功能键栏上的撤销图标时的操作
	 */
	private OnClickListener myClickRepeatListener= new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			mHandwritingView.doUndoHandwriteInfo();
		}
	};
	
	
	private OnClickListener myClickColorListener= new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// A new picker is built on every click, seeded with the current colour; a pick updates
			// the field, the swatch (which also persists "Color") and the pad.
			mColorPickerDlg = new SPColorPickerDialog(mContext,mPenViewColor, new SPColorPickerDialog.OnColorChangedListener() {
				
				@Override
				public void colorChanged(int color) {
					mPenViewColor= color;
					setPenViewColor(mPenViewColor);
					mHandwritingView.setPenColor(mPenViewColor);
				}
			});
			mColorPickerDlg.show();
		}
	};
	
	/**
	 * 设置笔的宽度
	 */
	private OnClickListener myClickBorderListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The dialog is seeded with the current width, so its label starts as, for example,
			// SELECT_FONT + ":3".
			SPBorderWidthDialog alert =  new SPBorderWidthDialog(mContext,20,mBarValue, SPStringConstant.SELECT_FONT+":" + mBarValue,SPStringConstant.SWITCH_FONT);
			AlertDialog.Builder builder = alert.getDialog();
			mSeekBar = alert.getSeekBar();
			mShowSeekView = alert.getTextView();
			mSeekBar.setOnSeekBarChangeListener(OnClickWriteAnnotSeekBarListener);
			builder.setPositiveButton(SPStringConstant.OKAY,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// On OK, the width is read back from the seek bar, applied to the pad
							// and stored under "Pen"; Cancel leaves everything unchanged.
							mBarValue = mSeekBar.getProgress();
							mHandwritingView.setPenWidth(mBarValue);
							SharedPreferences sharedPreferences = getContext().getSharedPreferences("com.almetix.iapppdf", Context.MODE_PRIVATE);

				            SharedPreferences.Editor e = sharedPreferences.edit();
				            e.putInt("Pen", mBarValue);

				            e.commit();
						}
					});
			builder.setNegativeButton(SPStringConstant.CANCEL,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			builder.show();
		}
	};
	
	
	/**
	 * 设置清空启动
	 */
	private OnClickListener myClickDeleteBtn = new OnClickListener() {

		@Override
		public void onClick(View v) {
			mHandwritingView.doClearHandwriteInfo();
		}
	};
	
	/**
	 * 用于设置笔迹的宽度
	 */
	  private SeekBar.OnSeekBarChangeListener OnClickWriteAnnotSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// When the finger is released at 0 the bar is bumped to 1, so a width of 0 is not
				// kept from a drag.
				if (seekBar.getProgress() == 0) {
					seekBar.setProgress(1);
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// The label only follows the bar that the border dialog handed over in mSeekBar.
				if (seekBar.getId() == mSeekBar.getId()) {
					mShowSeekView.setText(SPStringConstant.SELECT_FONT + ":" + String.valueOf(seekBar.getProgress()));
				}
			}
		};
	
	public SPHandwritingViews(Context context, SPView docView) {
		super(context);
		mDocView = docView;
		mContext = context;
		// The stored values are read before the pad and toolbar exist, so initView can paint the
		// swatch in the saved colour.
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("com.almetix.iapppdf", Context.MODE_PRIVATE);
		mPenViewColor = sharedPreferences.getInt("Color", Color.BLACK);
		mBarValue = sharedPreferences.getInt("Pen", 3);
		mHandwritingView= new SPHandwritingView(mContext);
		// The pad is added first and the toolbar second, so the toolbar is drawn above the pad;
		// initView must run before addView(mLayout) because it creates mLayout.
		addView(mHandwritingView);
		initView();
		addView(mLayout);
		mHandwritingView.setPenColor(mPenViewColor);
		mHandwritingView.setPenWidth(mBarValue);
		mHandwritingView.setOnSignedListener(new SPHandwritingView.OnSignedListener() {
			
			@Override
			public void onSigned() {
				// Drawing enables the confirm, undo, redo and delete buttons, and clearing
				// disables them again.
				mConfirmBtn.setEnabled(true);
				mUndoBtn.setEnabled(true);
				mRedoBtn.setEnabled(true);
				mDeleteBtn.setEnabled(true);
			}
			
			@Override
			public void onClear() {
				mConfirmBtn.setEnabled(false);
				mUndoBtn.setEnabled(false);
				mRedoBtn.setEnabled(false);
				mDeleteBtn.setEnabled(false);
			}

			@Override
			public boolean cvtCoor(PointF pt) {
				// The page is resolved lazily from the first point; if that point is not on a
				// page, later points retry, and false is returned until one lands on a page.
				if (mPageIndex < 0) {
					initTransformCTM(pt);
				}
				if (mPageIndex >= 0) {
					return coordinateViewToUser(pt);
				} else
					 return false;
			}
		});
	}
	
	private void initTransformCTM(PointF pt) {
		mPageIndex = mDocView.pageIndexFromPoint(pt.x, pt.y);
		if (mPageIndex < 0) {
			return;
		}
		
		SPRect mediabox = mDocView.getDocument().getPageBounds(mPageIndex, SPBoxEnum.MEDIA);
		// The rotation is negated for computerCTM, so for example a page rotation of 90 becomes a
		// -90 degree rotate.
		int rotate = (int)mDocView.getDocument().getPageRotate(mPageIndex);
		
		RectF docRc = new RectF(mediabox.llx,
				mediabox.lly,
				mediabox.urx,
				mediabox.ury);
		
	    // Worked example for a 612x792 mediabox at rotation 0: scaling by (1,-1) gives the rect
	    // (0,-792,612,0), and translating by (0,792) yields (x, 792-y). After inversion, a y of
	    // 100 from the top maps to user y 692.
	    mPageCTM  = computerCTM(docRc, 1f, -1f, -rotate);
	    
		mPageBounds = mDocView.getPageViewBounds(mPageIndex);
		float zoom = mDocView.getPageRealZoom(mPageIndex);
		
		docRc.set(0, 0, mPageBounds.width(), mPageBounds.height());
		// With zoom 2 the forward matrix scales by 2, so after inversion a page-view x of 300 maps
		// to 150 page units.
		mDevCTM = computerCTM(docRc, zoom, zoom, 0);
		
		// Example: document scrollX 100 and page left 40 give an offset of 60, so a touch at x 50
		// is 110 pixels into the page.
		mScrollX = mDocView.getScrollX() - mPageBounds.left;
		mScrollY = mDocView.getScrollY() - mPageBounds.top;
		
	    // Both matrices are inverted in place, so the transform helpers go from device to page to
	    // user space.
	    mPageCTM.invert(mPageCTM);
	    mDevCTM.invert(mDevCTM);
		
		// The pad is told the page's zoom once the page is known.
		mHandwritingView.setViewZoom(zoom);
	}
	
	/**
	 * 初始化 笔迹界面的 设置控件
	 */
	public void initView() {
		
		mLayout = new RelativeLayout(mContext);
		
		mLayout.setLayoutParams((new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)));
		
		LinearLayout linearLayout = new LinearLayout(mContext);
		// A 32dp strip at the top of the RelativeLayout holds every tool button.
		linearLayout.setLayoutParams((new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, SPLayoutUtil.dip2px(mContext, 32))));
		
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
	    linearLayout.setBackgroundDrawable(SPLayoutUtil.getBitmapDrawable(mContext,"top_switcher_background"));
		
	    // Each button is 24dp square with weight 1, so the six buttons share the strip's spare
	    // width equally.
	    int imgH = SPLayoutUtil.dip2px(mContext, 24);
	
		// 确定
		LinearLayout.LayoutParams confirmParam = new LinearLayout.LayoutParams(imgH, imgH);
		confirmParam.weight = 1;	
		confirmParam.gravity = Gravity.CENTER_VERTICAL;
		
		mConfirmBtn = new ImageButton(mContext);
	
		mConfirmBtn.setBackgroundDrawable(SPLayoutUtil.getImgBtnSelector());
		mConfirmBtn.setImageDrawable(SPLayoutUtil.getBitmapDrawable(mContext,"c_brushescheckmark"));
		mConfirmBtn.setLayoutParams(confirmParam);
		
		// 撤销
		LinearLayout.LayoutParams undoParam = new LinearLayout.LayoutParams(imgH, imgH);
		undoParam.weight = 1;	
		undoParam.gravity = Gravity.CENTER_VERTICAL;
		
		mUndoBtn = new ImageButton(mContext);
	
		mUndoBtn.setBackgroundDrawable(SPLayoutUtil.getImgBtnSelector());
		mUndoBtn.setImageDrawable(SPLayoutUtil.getBitmapDrawable(mContext,"c_undo"));
		mUndoBtn.setLayoutParams(undoParam);
		
		//恢复
		LinearLayout.LayoutParams refreshParam = new LinearLayout.LayoutParams(imgH, imgH);
		refreshParam.weight = 1;	
		refreshParam.gravity = Gravity.CENTER_VERTICAL;
		
		mRedoBtn = new ImageButton(mContext);
	
		mRedoBtn.setBackgroundDrawable(SPLayoutUtil.getImgBtnSelector());
		mRedoBtn.setImageDrawable(SPLayoutUtil.getBitmapDrawable(mContext,"c_redo"));
		mRedoBtn.setLayoutParams(refreshParam);
		
		// 边框
		LinearLayout.LayoutParams borderParam = new LinearLayout.LayoutParams(imgH, imgH);
		borderParam.weight = 1;	
		borderParam.gravity = Gravity.CENTER_VERTICAL;
		
		mBorderBtn = new ImageButton(mContext);
	
		mBorderBtn.setBackgroundDrawable(SPLayoutUtil.getImgBtnSelector());
		mBorderBtn.setImageDrawable(SPLayoutUtil.getBitmapDrawable(mContext,"icon_font"));
		mBorderBtn.setLayoutParams(borderParam);
		
		// 颜色
		LinearLayout.LayoutParams colorParam = new LinearLayout.LayoutParams(imgH, imgH);
		colorParam.weight = 1;	
		colorParam.gravity = Gravity.CENTER_VERTICAL;
		
		mColorView = new ImageButton(mContext);
				
		mColorView.setBackgroundDrawable(SPLayoutUtil.getImgBtnSelector());
		mColorView.setImageDrawable(SPLayoutUtil.getBitmapDrawable(mContext,"icon_color"));
		mColorView.setLayoutParams(colorParam);
		
		// 删除图标
		LinearLayout.LayoutParams deleteParam = new LinearLayout.LayoutParams(imgH, imgH);
		deleteParam.weight = 1;	
		deleteParam.gravity = Gravity.CENTER_VERTICAL;
		
		mDeleteBtn = new ImageButton(mContext);
				
		mDeleteBtn.setBackgroundDrawable(SPLayoutUtil.getImgBtnSelector());
		mDeleteBtn.setImageDrawable(SPLayoutUtil.getBitmapDrawable(mContext,"icon_delete"));
		mDeleteBtn.setLayoutParams(deleteParam);
		
	
		// Children are added in this order, so left to right the strip reads confirm, undo, redo,
		// width, colour, delete.
		linearLayout.addView(mConfirmBtn);
		linearLayout.addView(mUndoBtn);
		linearLayout.addView(mRedoBtn);
		linearLayout.addView(mBorderBtn);
		linearLayout.addView(mColorView);
		linearLayout.addView(mDeleteBtn);// 将删除图标添加至功能键栏中
		mLayout.addView(linearLayout);
		
		mConfirmBtn.setOnClickListener(myClickConfirmListener);
		mUndoBtn.setOnClickListener(myClickRepeatListener);
		mRedoBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mHandwritingView.doRedoHandwriteInfo();
			}
		});
	    mBorderBtn.setOnClickListener(myClickBorderListener);
		mColorView.setOnClickListener(myClickColorListener);
		// Painting the swatch here also writes the colour back to "Color".
		setPenViewColor(mPenViewColor);
		mDeleteBtn.setOnClickListener(myClickDeleteBtn);
		
		mConfirmBtn.setOnClickListener(myClickConfirmListener);
		mUndoBtn.setOnClickListener(myClickRepeatListener);
		mRedoBtn.setOnClickListener(new OnClickListener() {
			

			@Override

			public void onClick(View v) {
				mHandwritingView.doRedoHandwriteInfo();
			}
		});
	    mBorderBtn.setOnClickListener(myClickBorderListener);
		mColorView.setOnClickListener(myClickColorListener);
		setPenViewColor(mPenViewColor);
		mDeleteBtn.setOnClickListener(myClickDeleteBtn);
		
	
	}
    
    public void setOnClickListener(OnClickOkListener listener) {
    	this.mOnClickOkListener = listener;
    }
    
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Every child is forced visible and given this view's full bounds, so the toolbar layout
		// overlays the pad rather than sitting beside it.
		int nCount = this.getChildCount();
		View v = null;
		for (int i = 0; i < nCount; i++) {
			v= getChildAt(i);
			v.setVisibility(VISIBLE);
			v.layout(0, 0, this.getWidth(), this.getHeight());
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each child is measured with the specs this view received.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int nCount = this.getChildCount();
		View v = null;
		for (int i = 0; i < nCount; i++) {
			v= getChildAt(i);
			v.measure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	
	/**
	 * 设置笔色
	 * @param penColor
	 */
	private void setPenViewColor(int penColor) {
		// A mutable copy of the colour icon is filled entirely with the pen colour, making the
		// toolbar button a solid swatch of the icon's size.
		Bitmap b = SPLayoutUtil.getBitmap(mContext, "icon_color").copy(Bitmap.Config.ARGB_8888, true);
		Bitmap bb = Bitmap.createBitmap(b);
		Canvas canvas = new Canvas(bb);
		Paint paint = new Paint();
		int nWidth = b.getWidth();
		int nHeight = b.getHeight();
				
		paint.setColor(penColor);
		canvas.drawRect(0, 0, nWidth, nHeight, paint);
		canvas.save(Canvas.CLIP_SAVE_FLAG);	
		canvas.restore();

		mColorView.setImageBitmap(bb);
		// commit writes the colour synchronously, on every call.
		SharedPreferences sharedPreferences = getContext().getSharedPreferences("com.almetix.iapppdf", Context.MODE_PRIVATE);

         SharedPreferences.Editor e = sharedPreferences.edit();
         e.putInt("Color", penColor);

         e.commit();
	}
	
	/**
	 * 用于保存手写签名
	 */
	void onSaveHandwriting() {
		// With no strokes, or no page resolved yet, nothing is saved, but the confirm click still
		// removes the overlay and notifies the listener.
		LinkedList<SPStrokeTimedPoint> arrayStrokeTimedPoints = mHandwritingView.getStrokes();
		if (arrayStrokeTimedPoints.size() == 0)
			return;

		if (mPageIndex < 0)
			return;
		
		RectF dirtyRect = mHandwritingView.getDirtyRect();
		
		StringBuilder contents = new StringBuilder("");
		float width=mHandwritingView.getPenWidth();
		
		// The dirty rect is padded by twice the pen width on each side so thick strokes at the
		// edge stay inside the annotation box.
		PointF saPt1 = new PointF(dirtyRect.left - width*2, dirtyRect.bottom + width*2);
		PointF saPt2 = new PointF(dirtyRect.right + width*2, dirtyRect.top - width*2);
		
		mDocView.coordinateViewToUser(mPageIndex, saPt1);
        mDocView.coordinateViewToUser(mPageIndex, saPt2);
        
        // The y flip in view-to-user mapping can reverse the corner order, so the coordinates are
        // swapped until saPt1 is the minimum corner and saPt2 the maximum.
        if(saPt1.x > saPt2.x) {
            float tmp =saPt1.x;
            saPt1.x = saPt2.x;
            saPt2.x = tmp;
        }
        if(saPt1.y > saPt2.y) {
            float tmp =saPt1.y;
            saPt1.y = saPt2.y;
            saPt2.y = tmp;
        }
		
		//设置笔颜色
		int nColor =  mHandwritingView.getPenColor();
		// Channels are scaled to 0..1 for the PDF colour operators, so 255 becomes 1 and 128 about
		// 0.5, each passed to fastFormat with 2 as its second argument.
		float fR = (float) Color.red(nColor) /255.0f;
		float fG = (float) Color.green(nColor)/255.0f;
		float fB = (float) Color.blue(nColor) /255.0f;
		// The stream is wrapped in q ... Q, sets the same stroke (RG) and fill (rg) colour, and
		// uses round joins and caps.
		contents.append("q\n");
		contents.append(SPTimedPoint.fastFormat(fR, 2)+" "+SPTimedPoint.fastFormat(fG, 2)+" "+SPTimedPoint.fastFormat(fB, 2)+" RG\n");
		contents.append(SPTimedPoint.fastFormat(fR, 2)+" "+SPTimedPoint.fastFormat(fG, 2)+" "+SPTimedPoint.fastFormat(fB, 2)+" rg\n");
		contents.append(" 1 j 1 J\n");
		//设置笔颜色结束
		
		String strw = "";
		boolean bIsFirstPoint = true;
		
		Log.d(LOG_TAG,"Save------1");
		
		try {
		for(SPStrokeTimedPoint stt : arrayStrokeTimedPoints) {
			for(SPTimedPoint tp : stt.getTimedPoints()){
				// A point whose a field is 0 starts a new subpath; except for the very first
				// point, the previous path is first ended with "S f".
				if (tp.a == 0) {
					if (!bIsFirstPoint) {
						contents.append("S f\n");
					}
					contents.append(tp.sp).append(" w\n");
					contents.append(tp.scoor).append(" m\n");
					strw = tp.sp;
				}
				else {
					// When a point's sp value differs from the current width, the segment is drawn
					// to that point, the path is ended, and a new path is opened there with the
					// new width. For example, widths 2,2,3 produce a break at the third point.
					if (strw.compareTo(tp.sp) != 0) {
						contents.append(tp.scoor).append(" l\n");
						contents.append("S f\n");
						contents.append(tp.sp).append(" w\n");
						contents.append(tp.scoor).append(" m\n");						
						strw = tp.sp;						
					}
					else
						contents.append(tp.scoor).append(" l\n");
				}
				
				bIsFirstPoint = false;
					
			}
		}
		}
		catch(OutOfMemoryError e) {
			// On OutOfMemoryError a toast is shown and no annotation is created.
			ToastUtils.showToast(mContext, SPStringConstant.OUT_OF_MEMORY);
			return;
		}
		// The final path is ended and the graphics state is restored.
		contents.append("S f\nQ");
		
		Log.d(LOG_TAG,"Save------2");
		SPPage page =  mDocView.getDocument().getPages().getPage(mPageIndex);
		if (page != null) {
			// The stamp uses Multiply blending and takes the device model as its title; the
			// content stream bytes become its appearance inside the user-space box.
			SPAnnotation annot = page.addAnnotation(SPAnnotSubtype.SP_ANNOT_STAMP);
			annot.setBlendMode("Multiply");
			annot.setTitle(Build.MODEL);
			annot.setFormApByAbsoluteCoordinate(saPt1.x, saPt1.y, saPt2.x, saPt2.y, contents.toString().getBytes());
			// The page is freed before the document page and the view are refreshed to show the
			// new annotation.
			page.free();
			mDocView.getDocument().refreshPage(mPageIndex, false);
			mDocView.refresh(mPageIndex);
		}
		Log.d(LOG_TAG,"Save------3");
		
	}
	
	/**
	 * Builds a matrix that rotates, then scales, then translates so the transformed rect's
	 * top-left lands at the origin; docRc is changed in place to that transformed rect.
	 */
	Matrix computerCTM(RectF docRc, float fxZoom, float fyZoom, int nRotate) {
	    Matrix ctm = new Matrix();
	    Matrix tmpMatrix = new Matrix();
	    
	    ctm.postRotate(nRotate);
	    tmpMatrix.postScale(fxZoom, fyZoom);
        ctm.postConcat(tmpMatrix);
        ctm.mapRect(docRc);
        
        tmpMatrix.reset();
        tmpMatrix.postTranslate(-docRc.left, -docRc.top);
        ctm.postConcat(tmpMatrix);
        
        tmpMatrix.reset();
        tmpMatrix.postScale(1, 1);
        ctm.postConcat(tmpMatrix);
        
	    return ctm;
	}    

	/**
	 * Applies only the affine entries of ma and writes the result into pf, so pf may be the same
	 * object as the source of x and y.
	 */
	public void transformPoint(Matrix ma, PointF pf, float x, float y) {
		ma.getValues(mMatrix);
		pf.x = x * mMatrix[Matrix.MSCALE_X] + y * mMatrix[Matrix.MSKEW_X] + mMatrix[Matrix.MTRANS_X];
		pf.y = x * mMatrix[Matrix.MSKEW_Y] + y * mMatrix[Matrix.MSCALE_Y] + mMatrix[Matrix.MTRANS_Y];
	}
	
	public void transformDevToPage(PointF pf) {
		transformPoint(mDevCTM, pf, pf.x, pf.y);
	}

	public void transformPageToUser(PointF pf) {
		transformPoint(mPageCTM, pf, pf.x, pf.y);
	}
	
	public boolean coordinateViewToUser(PointF pf) {
        // This always returns true; callers reach it only after a page index is known.
        pf.x = pf.x + mScrollX;
        pf.y = pf.y + mScrollY;
        transformDevToPage(pf);
        transformPageToUser(pf);
		
		return true;
	}
}
