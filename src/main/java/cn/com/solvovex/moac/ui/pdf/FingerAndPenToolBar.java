/*
 * Shows the same handwriting toolbar layout, but handwriting runs through the IAppPDFView itself,
 * with no separate drawing surface. Only close, clear, save and eraser get click handling; pen,
 * undo and redo are made invisible at construction. Eraser mode hides clear, pen, save and eraser.
 * Close then leaves eraser mode and brings back clear, save and eraser while pen stays invisible.
 * Outside eraser mode, close and save end handwriting on the view and then empty and hide the
 * toolbar.
 */
package cn.com.solvovex.moac.ui.pdf;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.com.solvovex.moac.R;

import com.almetix.iapppdf.ui.viewer.IAppPDFView;

public class FingerAndPenToolBar extends LinearLayout implements View.OnClickListener {
    private static final int[] m_penColors = new int[] {Color.BLACK, Color.RED, Color.BLUE};
    private IAppPDFView mPDFView;
    private Context mContext;
    private PopupWindow mSettingWindow;
    
    private Button mBtnClose;
    private Button mBtnClear;
    private Button mBtnSave;
    private Button mBtnUndo;
    private Button mBtnRedo;
    private Button mBtnPen;
    private Button mBtnEarse;

    /**
     * INVISIBLE keeps the pen, undo and redo slots in the row, unlike GONE, so the remaining
     * buttons keep their places. These three get no click listener.
     */
    public FingerAndPenToolBar(Context context, IAppPDFView PDFView)
    {
        super(context);

        mContext = context;
        mPDFView = PDFView;

        LayoutInflater.from(mContext).inflate(R.layout.eb_handwrite_tool_bar, this, true);
        
        mBtnClose = findViewById(R.id.btn_ebclose);
        mBtnClear  = findViewById(R.id.btn_ebclear);
        mBtnSave  = findViewById(R.id.btn_ebsave);
        mBtnPen   = findViewById(R.id.btn_ebpen);
        mBtnPen.setVisibility(INVISIBLE);
        
        mBtnUndo  = findViewById(R.id.btn_ebundo);
        mBtnUndo.setVisibility(INVISIBLE);
        
        mBtnRedo  = findViewById(R.id.btn_ebredo);
        mBtnRedo.setVisibility(INVISIBLE);
        
        mBtnEarse = findViewById(R.id.btn_ebearse);
        
        mBtnClose.setOnClickListener(this);
        mBtnClear.setOnClickListener(this);
        mBtnSave .setOnClickListener(this);
        mBtnEarse .setOnClickListener(this);
        
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.btn_ebclose:
                // The view, not this toolbar, keeps the eraser state, so close asks it whether
                // eraser mode is on.
                if (mPDFView.isEraser()) {
                    mPDFView.doEraserHandwriting(false);
                    mBtnClear.setVisibility(View.VISIBLE);
                    // Pen is set INVISIBLE instead of VISIBLE so it stays hidden, as it was at
                    // construction.
                    mBtnPen.setVisibility(INVISIBLE);
                    mBtnSave .setVisibility(View.VISIBLE);
                    mBtnEarse.setVisibility(View.VISIBLE);
                }
                else {
                    mPDFView.doCloseHandwriting();
                    removeAllViews();
                    FingerAndPenToolBar.this.setVisibility(GONE);
                }
                break;

            case R.id.btn_ebclear:
            	mPDFView.doClearHandwriting();
                break;
           
            case R.id.btn_ebsave:
            	// Unlike close, save does not call doCloseHandwriting here. It saves, then empties
            	// and hides the bar.
            	mPDFView.doSaveHandwriting();
                removeAllViews();
                FingerAndPenToolBar.this.setVisibility(GONE);
                break;
                
            case R.id.btn_ebearse:
                mPDFView.doEraserHandwriting(true);
                mBtnClear.setVisibility(View.GONE);
                // Pen is already invisible; GONE also gives up its space in the row.
                mBtnPen.setVisibility(View.GONE);
                mBtnSave .setVisibility(View.GONE);
                mBtnEarse.setVisibility(View.GONE);
                break;
        }
    }

    class ViewHolder
    {
        ImageView color_imageView;
    }

    /**
     * Works like the adapter in EBHandwriteToolBar: one cell per pen colour, with the position
     * used as both item and id.
     */
    public class ColorAdapter extends BaseAdapter
    {
        private int selectColorId;
        private Context context;
        public ColorAdapter(Context context, int color_index)
        {
            this.context = context;
            this.selectColorId = color_index;
        }
        public void setColorId(int colorID)
        {
            this.selectColorId = colorID;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return m_penColors.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
           ViewHolder viewHolder = null;
            if(convertView == null)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.pencolor, null);
                viewHolder = new ViewHolder();
                viewHolder.color_imageView = (ImageView)convertView.findViewById(R.id.pen_color);
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ViewHolder)convertView.getTag();
            }

            // The position indexes m_penColors directly, for example 2 gives blue.
            viewHolder.color_imageView.setBackgroundColor(m_penColors[position]);
            convertView.setBackgroundResource(0);

            return convertView;
        }

    }


    /**
     * Does nothing while no popup has been assigned.
     */
    private void dismiss()
    {
        if (mSettingWindow != null)
            mSettingWindow.dismiss();
    }

}
