/*
 * Shows a dimmed full-screen panel that collects the text of a note or free-text comment and
 * writes it to a PDF page as an annotation, or edits or deletes an existing one. The constructor
 * builds a button row above a multi-line editor, loads the last font colour and size from shared
 * preferences, and opens the soft keyboard. Each button click goes through onClick, which first
 * hides the keyboard and then branches on the view ID. Callers that edit an existing annotation
 * call setEditState and setEditAnnotation after construction, because the save path only edits
 * when both are set. The save, delete and cancel paths end by calling the OnFinishedListener. The
 * colour and font-size paths instead return early, so the panel stays open.
 */
package com.almetix.iapppdf.annotation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sydanor.pdf.core.SPAnnotSubtype;
import com.sydanor.pdf.core.SPAnnotation;
import com.sydanor.pdf.core.SPPage;
import com.sydanor.pdf.viewer.SPView;
import com.almetix.iapppdf.SPBorderWidthDialog;
import com.almetix.iapppdf.SPColorPickerDialog;
import com.almetix.iapppdf.util.SPLayoutUtil;
import com.almetix.iapppdf.util.SPStringConstant;

//与右-评论-数据事件对应 弹出 显示 注释输入 也含有 编辑注释（删除）
public class SPAnnotationsView extends ViewGroup implements View.OnClickListener {
    /**
     * Text makes a small note annotation with no font controls. FreeText makes a free-text
     * annotation that uses the chosen font colour and size.
     */
    public static enum CommentsType { Text, FreeText }

    private Context mContext;
    private SPView mDocView;
    /**
     * This is a view-space tap point on mPageIndex. Save passes this same object to
     * coordinateViewToUser and then reads its x and y, so it is only meaningful before the first
     * save.
     */
    private PointF mFreeTextPos;
    private int mPageIndex;
    /**
     * This is the annotation being edited, set by setEditAnnotation. The delete and edit-save
     * paths do nothing to the document while it is null.
     */
    private SPAnnotation mStamp;
    private SharedPreferences mSharedPreferences;

    private EditText mFreeTextEdit;
    private LinearLayout mLayout;
    private Button mCancelBtn;
    private Button mDelBtn;
    private Button mSaveBtn;
    private Button mColorBtn;
    private Button mFontSizeBtn;
    private SPColorPickerDialog mColorPickerDlg;
    private SeekBar mSeekBar;
    /**
     * These defaults are overwritten in the constructor by the stored preferences. Black and 12
     * are used only when nothing has been stored yet.
     */
    private int mFontColor = Color.BLACK;
    private int mFontSize = 12;
    private boolean mEditState = false;
    /**
     * These flags are raised only while mEditState is true. Because of that, saving an edit
     * rewrites the font size or colour only if the user actually picked one.
     */
    private boolean mFontSizeChanged = false;
    private boolean mFontColorChanged = false;
    private CommentsType mType;
    /**
     * These IDs come from SPLayoutUtil.generateViewId and let onClick tell the buttons apart. The
     * cancel button gets no ID, so its clicks match no branch.
     */
    private int mSaveBtnID,mDelBtnID,mColorBtnID,mFontSizeBtnID;

    public SPAnnotationsView(Context context, SPView docView, CommentsType type, int pageIndex,
                                PointF pos) {
        super(context);
        mContext = context;
        mDocView = docView;
        mFreeTextPos = pos;
        mPageIndex = pageIndex;
        mType = type;
        // Alpha 0x64 (100 of 255) gives a translucent black veil over the document behind the
        // panel.
        setBackgroundColor(Color.argb(0x64, 0, 0, 0));
        // initView must run first, because it creates every button and the editor that the
        // following lines wire up.
        initView();
        addView(mLayout);
        mCancelBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mColorBtn.setOnClickListener(this);
        mDelBtn.setOnClickListener(this);
        mFontSizeBtn.setOnClickListener(this);
        mSaveBtn.setEnabled(false);
        mSharedPreferences = mContext.getSharedPreferences("com.almetix.iapppdf", Context.MODE_PRIVATE);
        mFontColor = mSharedPreferences.getInt("FontColor", Color.BLACK);
        mFontSize = mSharedPreferences.getInt("FontSize", 12);
        // The Text type has no font styling, so the colour and size buttons are hidden. They are
        // still laid out, which keeps the positions of the other buttons fixed.
        if (mType == CommentsType.Text) {
            mColorBtn.setVisibility(View.INVISIBLE);
            mFontSizeBtn.setVisibility(View.INVISIBLE);
        }
        mFreeTextEdit.requestFocus();
        InputMethodManager manager = (InputMethodManager) mFreeTextEdit.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // This toggle shows the keyboard for the editor that just took focus.
        manager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
        mFreeTextEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String strInfo = s.toString();
                // Save stays disabled while the editor is empty. For example, typing "a" enables
                // it and deleting that "a" disables it again.
                if (strInfo != null && !strInfo.equals("")) {
                    mSaveBtn.setEnabled(true);
                } else {
                    mSaveBtn.setEnabled(false);
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
    }

    /**
     * Builds a vertical layout with a RelativeLayout button row on top and the editor below.
     * Cancel and delete sit in the same top-left slot, so only one of them is visible at a time.
     * Save is top-right, colour sits to its left, and font size sits to the left of colour.
     */
    private void initView() {
        mLayout = new LinearLayout(mContext);
        LayoutParams lparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mLayout.setLayoutParams(lparams);
        mLayout.setBackgroundDrawable(SPLayoutUtil.getTextAnnotBG(mContext));
        mLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout mRLayout = new RelativeLayout(mContext);
        mRLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        int mVMargin = SPLayoutUtil.dip2px(mContext, 5);
        int mHMargin = SPLayoutUtil.dip2px(mContext, 10);
        RelativeLayout.LayoutParams mlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        mlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mlp.leftMargin = mHMargin;
        mlp.topMargin = mVMargin;
        mCancelBtn = new Button(mContext);
        mCancelBtn.setLayoutParams(mlp);
        mCancelBtn.setTextColor(Color.WHITE);
        mCancelBtn.setPadding(mHMargin, mVMargin, mHMargin, mVMargin);
        mCancelBtn.setBackgroundDrawable(SPLayoutUtil.getRoundBtnSelector(mContext));
        mCancelBtn.setText(SPStringConstant.CANCEL);

        mDelBtn = new Button(mContext);
        mDelBtnID = SPLayoutUtil.generateViewId();
        mDelBtn.setId(mDelBtnID);
        // Delete reuses the cancel params, so it occupies the same spot. It starts out hidden and
        // setEditAnnotation reveals it.
        mDelBtn.setLayoutParams(mlp);
        mDelBtn.setTextColor(Color.WHITE);
        mDelBtn.setPadding(mHMargin, mVMargin, mHMargin, mVMargin);
        mDelBtn.setBackgroundDrawable(SPLayoutUtil.getRoundBtnSelector(mContext));
        mDelBtn.setText(SPStringConstant.DELETE);
        mDelBtn.setVisibility(View.INVISIBLE);

        mlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        mlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mlp.rightMargin = mHMargin;
        mlp.topMargin = mVMargin;
        mSaveBtn = new Button(mContext);
        mSaveBtnID = SPLayoutUtil.generateViewId();
        mSaveBtn.setId(mSaveBtnID);
        mSaveBtn.setLayoutParams(mlp);
        mSaveBtn.setTextColor(Color.WHITE);
        mSaveBtn.setPadding(mHMargin, mVMargin, mHMargin, mVMargin);
        mSaveBtn.setBackgroundDrawable(SPLayoutUtil.getRoundBtnSelector(mContext));
        mSaveBtn.setText(SPStringConstant.SAVE);
        mSaveBtn.setClickable(false);

        mlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Colour lines up with save and sits to its left. That is why save's ID has to be assigned
        // before this rule is built.
        mlp.addRule(RelativeLayout.ALIGN_BASELINE, mSaveBtnID);
        mlp.rightMargin = mHMargin;
        mlp.addRule(RelativeLayout.LEFT_OF, mSaveBtnID);
        mColorBtn = new Button(mContext);
        mColorBtnID = SPLayoutUtil.generateViewId();
        mColorBtn.setId(mColorBtnID);
        mColorBtn.setLayoutParams(mlp);
        mColorBtn.setTextColor(Color.WHITE);
        mColorBtn.setPadding(mHMargin, mVMargin, mHMargin, mVMargin);
        mColorBtn.setBackgroundDrawable(SPLayoutUtil.getRoundBtnSelector(mContext));
        mColorBtn.setText(SPStringConstant.COLOR);

        mFontSizeBtn = new Button(mContext);
        mFontSizeBtnID = SPLayoutUtil.generateViewId();
        mFontSizeBtn.setId(mFontSizeBtnID);
        // The font-size button gets its own params anchored to the colour button, so the three
        // right-hand buttons chain from the right edge.
        RelativeLayout.LayoutParams mlp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        mlp1.addRule(RelativeLayout.ALIGN_BASELINE, mColorBtnID);
        mlp1.rightMargin = mHMargin;
        mlp1.addRule(RelativeLayout.LEFT_OF, mColorBtnID);
        mFontSizeBtn.setLayoutParams(mlp1);
        mFontSizeBtn.setTextColor(Color.WHITE);
        mFontSizeBtn.setPadding(mHMargin, mVMargin, mHMargin, mVMargin);
        mFontSizeBtn.setBackgroundDrawable(SPLayoutUtil.getRoundBtnSelector(mContext));
        mFontSizeBtn.setText(SPStringConstant.FONTSIZE);

        mFreeTextEdit = new EditText(mContext);
        LinearLayout.LayoutParams mllp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mllp.bottomMargin = mHMargin;
        mllp.leftMargin = mVMargin;
        mllp.rightMargin = mVMargin;
        mllp.topMargin = mHMargin;
        mFreeTextEdit.setLayoutParams(mllp);
        mFreeTextEdit.setEms(10);
        mFreeTextEdit.setGravity(Gravity.CENTER_VERTICAL);
        mFreeTextEdit.setGravity(Gravity.TOP);
        mFreeTextEdit.setHint(SPStringConstant.COMMENTSTIP);
        mFreeTextEdit.setIncludeFontPadding(false);
        mFreeTextEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mFreeTextEdit.setLines(10);
        mFreeTextEdit.setBackgroundDrawable(SPLayoutUtil.getEditTextBg(mContext));
        mFreeTextEdit.setHorizontallyScrolling(false);
        mFreeTextEdit.setSingleLine(false);

        mRLayout.addView(mCancelBtn);
        mRLayout.addView(mDelBtn);
        mRLayout.addView(mSaveBtn);
        mRLayout.addView(mColorBtn);
        mRLayout.addView(mFontSizeBtn);
        mLayout.addView(mRLayout);
        mLayout.addView(mFreeTextEdit);
    }

    private OnFinishedListener mOnFinishedListener;

    public void setOnFinishedListener(OnFinishedListener listener) {
        mOnFinishedListener = listener;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * This consumes every touch on the veil, so taps outside the panel never reach the document
     * view underneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        performClick();

        return true;
    }


    /**
     * Centres the panel in this view. For example, with a width of 1000 and a measured panel width
     * of 400, cl = left + 300.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        // Layout is only redone when this view's bounds change, so the panel keeps its place on
        // plain relayouts.
        if (changed) {
            final int width = right - left;
            final int height = bottom - top;
            final int cw = mLayout.getMeasuredWidth();
            final int ch = mLayout.getMeasuredHeight();
            final int cl = left + (width - cw) / 2;
            final int ct = top + (height - ch) / 2;
            mLayout.layout(cl, ct, cl + cw, ct + ch);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        // The panel may use at most half the width and a third of the height. A 1080×1920 view,
        // for example, allows up to 540×640.
        mLayout.measure(MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height / 3, MeasureSpec.AT_MOST));
        setMeasuredDimension(width, height);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View arg0) {
        // hiden soft
        InputMethodManager manager = (InputMethodManager)mFreeTextEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(mFreeTextEdit.getWindowToken(), 0);
        int id = arg0.getId();
        // Delete removes the stored annotation and re-renders its page. It then falls through to
        // the finish listener below, even when mStamp is null.
        if (id == mDelBtnID) {
            // delete button clicked
            if (mStamp != null) {
                int pageIndex = mStamp.getPageIndex();
                mStamp.delete();
                mDocView.getDocument().refreshPage(pageIndex, false);
                mDocView.refresh(pageIndex);
            }
        } else if (id == mSaveBtnID) {

            // save button clicked
            String strText = mFreeTextEdit.getText().toString();

            // The edit path changes the existing annotation in place and returns early. The return
            // keeps the code from creating a second annotation and from calling the listener a
            // second time at the end.
            if (mEditState && mStamp != null) {
                if (mFontColorChanged) {
                    // The PDF colour takes components from 0 to 1. For example, 0xFF8000 becomes
                    // red 1.0, green about 0.502 and blue 0.
                    float red = (float) Color.red(mFontColor) / 255f;
                    float green = (float) Color.green(mFontColor) / 255f;
                    float blue = (float) Color.blue(mFontColor) / 255f;
                    mStamp.setFontColor(red, green, blue);
                }
                if (mFontSizeChanged) {
                    mStamp.setFontSize((float) mFontSize);
                }
                mStamp.setContents(strText);
                mStamp.updateAppearance();
                int pageIndex = mStamp.getPageIndex();
                mDocView.getDocument().refreshPage(pageIndex, false);
                mDocView.refresh(pageIndex);
                if (mOnFinishedListener != null) {
                    mOnFinishedListener.OnFinished(this);
                }
                return;
            }

            // After conversion, the point's x and y are read as the annotation's lower corner in
            // page user space.
            mDocView.coordinateViewToUser(mPageIndex, mFreeTextPos);

            float startX = mFreeTextPos.x;
            float startY = mFreeTextPos.y;

            float[] rect = new float[4];
            // A new free-text box starts as a 12×12 square at the converted point. For example,
            // the point (100, 200) gives the rect [100, 200, 112, 212].
            float size = 12;

            rect[0] = startX;
            rect[1] = startY;
            rect[2] = startX + size;
            rect[3] = startY + size;

            float[] color = {Color.red(mFontColor) / 255f,Color.green(mFontColor) / 255f,Color.blue(mFontColor) / 255f};

            SPPage page = mDocView.getDocument().getPages().getPage(mPageIndex);

            SPAnnotation annot = null;

            if (mType == CommentsType.FreeText) {
                annot = page.addAnnotation(SPAnnotSubtype.SP_ANNOT_FREE_TEXT);
                annot.setFontColor(color[0], color[1], color[2]);
                annot.setFontSize(mFontSize);
            } else {
                annot = page.addAnnotation(SPAnnotSubtype.SP_ANNOT_TEXT);
                // A note is a 20×18 box centred on the point. For example, the point (100, 200)
                // gives [90, 191, 110, 209].
                rect[0] = startX - 10;
                rect[1] = startY - 9;
                rect[2] = startX + 10;
                rect[3] = startY + 9;
            }


            // Copying the page rotation keeps the annotation upright relative to how the page is
            // shown.
            annot.setRotation(page.getRotation());
            annot.setContents(strText);
            annot.setRect(rect);
            annot.setColor(new float[]{1.0f, 1.0f, 0.0f});
            annot.setBorderWidth(0.0f);
            annot.updateAppearance();
            // The page handle is released only after all annotation edits are done. The refresh
            // that follows then re-renders the page with the new annotation.
            page.free();

            // refresh page
            mDocView.getDocument().refreshPage(mPageIndex, false);
            mDocView.refresh(mPageIndex);

        } else if (id == mColorBtnID) {
            // color choose button clicked
            // 弹出颜色选择对话框
            mColorPickerDlg = new SPColorPickerDialog(mContext, mFontColor, new SPColorPickerDialog.OnColorChangedListener() {
                @Override
                public void colorChanged(int color) {
                    mFontColor = color;
                    // save into preference
                    SharedPreferences.Editor editor = mSharedPreferences.edit();
                    editor.putInt("FontColor", color);
                    editor.commit();
                    if (mEditState) {
                        mFontColorChanged = true;
                    }

                } // colorChanged
            }); // OnColorChangedListener()
            mColorPickerDlg.show();
            return;
        } else if (id == mFontSizeBtnID) {
            //弹出对话框，控制字符宽度
            SPBorderWidthDialog dlg = new SPBorderWidthDialog(mContext, 36, mFontSize - 6,
                    String.valueOf(mFontSize), SPStringConstant.SET_FONT_SIZE);
            AlertDialog.Builder builder = dlg.getDialog();
            mSeekBar = dlg.getSeekBar();
            final TextView tv = dlg.getTextView();
            // 绑定监听器初始化一些数据
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
                    //显示进度条进度
                    tv.setText(String.valueOf(arg0.getProgress() + 6));
                }

                @Override
                public void onStartTrackingTouch(SeekBar arg0) {}

                @Override
                public void onStopTrackingTouch(SeekBar arg0) {}
            });

            builder.setPositiveButton(SPStringConstant.OKAY, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // The size is only applied and stored on OK. Moving the slider only updates
                    // the preview label.
                    mFontSize = mSeekBar.getProgress() + 6;
                    // save into preference
                    SharedPreferences.Editor editor = mSharedPreferences.edit();
                    editor.putInt("FontSize", mFontSize);
                    editor.commit();
                    if (mEditState) {
                        mFontSizeChanged = true;
                    }

                }
            });

            builder.setNegativeButton(SPStringConstant.CANCEL, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                }
            });
            builder.show();
            return;   //避免执行mOnFinishedListener.OnFinished()
        }

        // This is reached by delete, by creating a new annotation, and by any click that matches
        // none of the IDs, such as cancel.
        if (mOnFinishedListener != null) {
            mOnFinishedListener.OnFinished(this);
        }
    }

    public void setEditState(boolean editState) {
        mEditState = editState;
    }

    /**
     * The editor is filled with the annotation's existing contents. For a Text note, the panel
     * turns into an edit screen: delete replaces cancel and save is enabled at once. For FreeText,
     * the annotation's font colour and size become the starting values for the colour and size
     * dialogs.
     */
    public void setEditAnnotation(SPAnnotation stamp) {
        mStamp = stamp;
        mFreeTextEdit.setText(mStamp.getContents());

        if (mType == CommentsType.Text) {
            mDelBtn.setVisibility(View.VISIBLE);
            mCancelBtn.setVisibility(View.INVISIBLE);
            mFontSizeBtn.setVisibility(View.INVISIBLE);
            mColorBtn.setVisibility(View.INVISIBLE);
            mSaveBtn.setEnabled(true);
        } else if(mType == CommentsType.FreeText){
            mFontColor = mStamp.getFontColor();
            mFontSize = (int)mStamp.getFontSize();

        }
    }


    /**
     * This is called with the panel itself when it is done, so the owner can remove it.
     */
    public interface OnFinishedListener {
        public void OnFinished(View view);
    }
}
