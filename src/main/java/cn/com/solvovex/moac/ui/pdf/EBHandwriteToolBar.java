/*
 * Runs a handwriting toolbar whose buttons drive a PennableLayout drawing surface and an
 * IAppPDFView. Clicks go through onClick: undo, redo and clear go straight to the surface, and the
 * pen button opens a popup for stroke width and colour. The eraser button turns on eraser mode and
 * hides the six other buttons, so only close stays visible. Close first leaves eraser mode if it
 * is on. Otherwise close, like save, clears the surface, ends the view's handwriting mode, empties
 * and hides the toolbar, and tells the optional close listener.
 */
package cn.com.solvovex.moac.ui.pdf;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.solvovex.moac.R;

import com.elnovex.eink.api.PennableLayout;
import com.almetix.iapppdf.ui.viewer.IAppPDFView;

public class EBHandwriteToolBar extends LinearLayout implements View.OnClickListener {
    /**
     * Pen colours offered in the popup. A grid position indexes this array directly, so the
     * adapter's count and the colour chosen on a tap both come from it.
     */
    private static final int[] m_penColors = new int[] {Color.BLACK, Color.RED, Color.BLUE};
    private IAppPDFView mPDFView;
    private Context mContext;
    private PopupWindow mSettingWindow;

    private Button mBtnClose;
    private Button mBtnClear;
    private Button mBtnUndo;
    private Button mBtnRedo;
    private Button mBtnSave;
    private Button mBtnPen;
    private Button mBtnEarse;

    private PennableLayout mPennableLayout;
    /**
     * Optional; while null, close and save only tear the toolbar down without telling anyone.
     */
    private OnCloseClickedListener onCloseListener;
    public interface OnCloseClickedListener {
        void onCloseClicked();
    }
    
    /**
     * Inflates the toolbar layout into this view and makes this object the click listener of all
     * seven buttons. A missing button ID would leave a null field and fail on setOnClickListener.
     */
    public EBHandwriteToolBar(Context context, IAppPDFView PDFView, PennableLayout pennableLayout)
    {
        super(context);

        mContext = context;
        mPDFView = PDFView;
        mPennableLayout = pennableLayout;

        LayoutInflater.from(mContext).inflate(R.layout.eb_handwrite_tool_bar, this, true);

        mBtnClose = findViewById(R.id.btn_ebclose);
        mBtnClear = findViewById(R.id.btn_ebclear);
        mBtnUndo  = findViewById(R.id.btn_ebundo);
        mBtnRedo  = findViewById(R.id.btn_ebredo);
        mBtnSave  = findViewById(R.id.btn_ebsave);
        mBtnPen   = findViewById(R.id.btn_ebpen);
        mBtnEarse = findViewById(R.id.btn_ebearse);

        mBtnClose.setOnClickListener(this);
        mBtnClear.setOnClickListener(this);
        mBtnUndo .setOnClickListener(this);
        mBtnRedo .setOnClickListener(this);
        mBtnSave .setOnClickListener(this);
        mBtnPen  .setOnClickListener(this);
        mBtnEarse .setOnClickListener(this);
    }

    public void setOnCloseClickedListener(OnCloseClickedListener listener){
        onCloseListener = listener;
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.btn_ebclose:
                // In eraser mode, close works as a way back: it turns eraser mode off and shows
                // again every button the eraser case hid, leaving the toolbar open.
                if (mPennableLayout.isEraserMode()) {
                    mPennableLayout.setEraserMode(false);
                    mBtnUndo .setVisibility(View.VISIBLE);
                    mBtnRedo .setVisibility(View.VISIBLE);
                    mBtnClear.setVisibility(View.VISIBLE);
                    mBtnPen  .setVisibility(View.VISIBLE);
                    mBtnSave .setVisibility(View.VISIBLE);
                    mBtnEarse.setVisibility(View.VISIBLE);
                }
                else {
                    // Unsaved strokes are dropped from the surface before the view's handwriting
                    // mode closes. removeAllViews discards the inflated buttons, so making this
                    // instance visible again would show an empty bar.
                    mPennableLayout.clear();
                    mPDFView.doCloseEBHandwriteView();
                    removeAllViews();
                    EBHandwriteToolBar.this.setVisibility(GONE);
                    if (onCloseListener != null){
                        onCloseListener.onCloseClicked();
                    }
                }
                break;

            case R.id.btn_ebclear:
                mPennableLayout.clear();
                break;

            case R.id.btn_ebsave:
                // The save request goes to the view before the surface is cleared, and then the
                // same teardown as close runs.
                mPDFView.doSaveEBHandwriteInfo(true);
                mPennableLayout.clear();
                mPDFView.doCloseEBHandwriteView();
                removeAllViews();
                EBHandwriteToolBar.this.setVisibility(GONE);
                if (onCloseListener != null){
                    onCloseListener.onCloseClicked();
                }
                break;

            case R.id.btn_ebundo:
                mPennableLayout.undo();
                break;

            case R.id.btn_ebredo:
                mPennableLayout.redo();
                break;

            case R.id.btn_ebpen:
                showSettingWindow();
                break;

            case R.id.btn_ebearse:
                // Hiding every button except close makes close the only way out of eraser mode.
                mPennableLayout.setEraserMode(true);
                mBtnUndo .setVisibility(View.GONE);
                mBtnRedo .setVisibility(View.GONE);
                mBtnClear.setVisibility(View.GONE);
                mBtnPen  .setVisibility(View.GONE);
                mBtnSave .setVisibility(View.GONE);
                mBtnEarse.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Caches a grid cell's colour swatch so a recycled cell skips findViewById.
     */
    class ViewHolder
    {
        ImageView color_imageView;
    }

    /**
     * Supplies one grid cell per entry of m_penColors, three in all. getItem and getItemId both
     * return the position itself.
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
        /**
         * Stores the chosen index and asks attached views to redraw.
         */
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

            // The position indexes m_penColors directly, so position 1 paints the swatch red.
            // setBackgroundResource(0) removes any background from the cell itself.
            viewHolder.color_imageView.setBackgroundColor(m_penColors[position]);
            convertView.setBackgroundResource(0);
       
            return convertView;
        }

    }

    /**
     * Builds a fresh popup on every pen press and keeps it in mSettingWindow so its close button
     * can dismiss it. The slider and label start from the surface's current stroke width, cut to
     * an int, and the preview line starts in the current colour. Every change is applied to the
     * surface at once, not when the popup closes.
     */
    private void showSettingWindow()
    {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.eb_pensetting, null);

        final TextView width_textView = (TextView)layout.findViewById(R.id.eb_width);
        SeekBar seekBar = (SeekBar)layout.findViewById(R.id.eb_seekset);

        final TextView lineshow = (TextView)layout.findViewById(R.id.eb_textshow);

        Button btn_close = (Button)layout.findViewById(R.id.eb_btn_close_setting);
        // Widths can be picked from 0 to 20.
        seekBar.setMax(20);

        final int strokeColor = mPennableLayout.getStrokeColor();
        int strokeWidth = (int)mPennableLayout.getStrokeWidth();
        width_textView.setText("宽度:"+strokeWidth);
        seekBar.setProgress(strokeWidth);
        lineshow.setBackgroundColor(strokeColor);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) lineshow.getLayoutParams();
        // The preview height is the width divided by 1.5 and truncated. For example, width 10
        // gives 6.67, stored as 6, and width 1 gives 0.
        linearParams.height = (int)(strokeWidth/1.5);
        lineshow.setLayoutParams(linearParams);


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, int i, boolean b) {
                linearParams.height = (int)(i/1.5);
                lineshow.setLayoutParams(linearParams);

                // Each slider move sets the surface's stroke width, so the new width applies while
                // the user is still dragging.
                mPennableLayout.setStrokeWidth(i);
                width_textView.setText("宽度："+i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        GridView colorSelector = (GridView) layout.findViewById(R.id.eb_pen_color_selector);
        // The adapter and the grid selection both start at index 0, whatever stroke colour was
        // read above.
        final ColorAdapter colorAdapter = new ColorAdapter(mContext, 0);
        colorSelector.setAdapter(colorAdapter);

        colorSelector.requestFocus();
        colorSelector.setSelection(0);

        colorSelector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                colorAdapter.setColorId(position);
                colorAdapter.notifyDataSetChanged();

                // The tapped position picks one colour from m_penColors for both the surface and
                // the preview line.
                mPennableLayout.setStrokeColor(m_penColors[position]);
                lineshow.setBackgroundColor(m_penColors[position]);
            }
        });

        // The popup wraps its content, takes focus, and is set not to close on outside touches,
        // which leaves the close button as the way to dismiss it.
        mSettingWindow = new PopupWindow(layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mSettingWindow.setFocusable(true);
        mSettingWindow.setOutsideTouchable(false);

        mSettingWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }

    /**
     * Does nothing until the popup has been built at least once.
     */
    private void dismiss()
    {
        if (mSettingWindow != null)
            mSettingWindow.dismiss();
    }

}
