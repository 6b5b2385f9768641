/*
 * Opens the file named by the "filepath" extra in a PDF view placed in book_frame, and closes it
 * again in onDestroy. setUp checks the path and then the open result; on either failure it shows a
 * toast and hides the menu button, so no tool can be chosen for a view without a document. The
 * popup from that button sends an item id to onToolSelected, which either saves at once or swaps
 * in one tool bar. mToolBar is the single shared slot that showToolBar fills and removeToolBar
 * empties.
 */
package cn.com.solvovex.moac.ui.pdf;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac_gaoxin.R;

import com.almetix.iapppdf.ui.viewer.IAppPDFView;
import com.elnovex.eink.api.PennableLayout;

import java.io.File;

/**
 * Shows one PDF/OFD file (the "filepath" extra, titled by the "filename" extra) in the iAppPDF
 * viewer. The button at the right of the title bar offers search, finger/pen handwriting, pen
 * handwriting on the ink layer and saving; each tool bar sits at the bottom of the page until it
 * is closed.
 */
public class DocumentActivity extends BaseActivity {

    /**
     * Item ids given to the popup in showToolMenu and matched in onToolSelected; each must stay
     * distinct, or one entry would run another entry's tool.
     */
    private static final int MENU_SEARCH = 1;
    private static final int MENU_HANDWRITE = 2;
    private static final int MENU_EB_HANDWRITE = 3;
    private static final int MENU_SAVE = 4;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(cn.com.solvovex.moac.R.id.iv_right)
    ImageView iv_right;
    @BindView(cn.com.solvovex.moac.R.id.toptitle_item_layout)
    View toptitle_item_layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private FrameLayout bookFrame;
    private IAppPDFView mPDFView;
    /**
     * The tool bar on screen (search, handwriting or ink), null when none is open.
     */
    private View mToolBar;
    /**
     * Set only after openDocument returned a non-negative result, so onDestroy closes only a
     * document that really opened; mPDFView can be set while this stays false.
     */
    private boolean opened;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.com.solvovex.moac.R.layout.activity_pdf_document);
        // Views are bound before setUp, which reads tv_title, toolbar and iv_right at once; the
        // unbinder is handed to the base class.
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void setUp() {
        String fileName = getIntent().getStringExtra("filename");
        String filePath = getIntent().getStringExtra("filepath");
        tv_title.setText(fileName == null ? "" : fileName);
        toolbar.setNavigationIcon(cn.com.solvovex.moac.R.mipmap.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bookFrame = (FrameLayout) findViewById(cn.com.solvovex.moac.R.id.book_frame);
        // A null or empty path and a path to no file are treated alike; the PDF view is then never
        // made, so mPDFView stays null.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            showToast("文件不存在");
            iv_right.setVisibility(View.GONE);
            return;
        }

        mPDFView = new IAppPDFView(this);
        mPDFView.setUserName("admin");
        mPDFView.setCopyRight(getResources().getString(cn.com.solvovex.moac.R.string.copyright));
        // A negative result means the open failed, and the view is then not added to the frame.
        if (mPDFView.openDocument(filePath) < 0) {
            showToast("文件打开失败");
            iv_right.setVisibility(View.GONE);
            return;
        }
        opened = true;
        // Added first, so any tool bar added later is drawn above it in the frame.
        bookFrame.addView(mPDFView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        iv_right.setImageResource(android.R.drawable.ic_menu_more);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolMenu(v);
            }
        });
    }

    private void showToolMenu(View anchor) {
        PopupMenu popupMenu = new PopupMenu(this, anchor);
        Menu menu = popupMenu.getMenu();
        menu.add(Menu.NONE, MENU_SEARCH, Menu.NONE, "搜索");
        menu.add(Menu.NONE, MENU_HANDWRITE, Menu.NONE, "手写签批");
        menu.add(Menu.NONE, MENU_EB_HANDWRITE, Menu.NONE, "手写笔签批");
        menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, "保存");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onToolSelected(item.getItemId());
                return true;
            }
        });
        popupMenu.show();
    }

    private void onToolSelected(int id) {
        // Saving returns before removeToolBar, so a tool bar open at the time stays on screen; a
        // negative result from saveDocument counts as failure.
        if (id == MENU_SAVE) {
            if (mPDFView.saveDocument() >= 0) {
                showToast("保存成功");
            } else {
                showToast("保存失败");
            }
            return;
        }
        // One tool bar at a time: a bar still on screen is taken away first.
        removeToolBar();
        switch (id) {
            case MENU_SEARCH:
                showToolBar(new SearchControls(this, mPDFView));
                break;
            case MENU_HANDWRITE:
                mPDFView.openHandwriting();
                showToolBar(new FingerAndPenToolBar(this, mPDFView));
                break;
            case MENU_EB_HANDWRITE:
                PennableLayout pennableLayout = mPDFView.openEBHandwriteView();
                // With no ink layer only a toast is shown; the bar removed above is not brought
                // back, so the screen is left with no tool bar.
                if (pennableLayout == null) {
                    showToast("手写笔不可用");
                    return;
                }
                EBHandwriteToolBar ebToolBar = new EBHandwriteToolBar(this, mPDFView, pennableLayout);
                // Closing this bar goes through removeToolBar, so the frame and mToolBar are
                // cleared together.
                ebToolBar.setOnCloseClickedListener(new EBHandwriteToolBar.OnCloseClickedListener() {
                    @Override
                    public void onCloseClicked() {
                        removeToolBar();
                    }
                });
                showToolBar(ebToolBar);
                break;
            default:
                break;
        }
    }

    /**
     * Places the bar full width at the bottom of the frame, over the PDF view, and records it as
     * the one open bar; callers remove any earlier bar first, because this method does not.
     */
    private void showToolBar(View bar) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        bookFrame.addView(bar, params);
        mToolBar = bar;
    }

    /**
     * Does nothing when no bar is open, so onToolSelected can call it on every selection.
     */
    private void removeToolBar() {
        if (mToolBar != null) {
            bookFrame.removeView(mToolBar);
            mToolBar = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the early returns in setUp, and opened covers a view whose open
        // failed.
        if (mPDFView != null && opened) {
            mPDFView.closeDocument();
        }
        super.onDestroy();
    }
}
