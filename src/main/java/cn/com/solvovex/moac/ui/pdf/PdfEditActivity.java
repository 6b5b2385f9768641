package cn.com.solvovex.moac.ui.pdf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.data.network.model.PdfRrefesh;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac_gaoxin.R;

import com.almetix.iapppdf.ui.viewer.IAppPDFView;

import org.greenrobot.eventbus.EventBus;

public class PdfEditActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Static, so every instance shares it, and each onCreate overwrites it with the same resource
     * string before handing it to the viewer.
     */
    public static String copyRight;

    /**
     * The PDF engine ends a successful save with this broadcast; the workflow page that asked for
     * the edit then reloads the attachment.
     */
    private final BroadcastReceiver pdfSaved = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            EventBus.getDefault().post(new PdfRrefesh());
        }
    };


    /**
     * onCreate reads the path back under the same "filepath" key, so both places must use
     * identical keys.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, PdfEditActivity.class);
        intent.putExtra("filepath", path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and its ids come from cn.com.solvovex.moac.R, while the bound title and
        // toolbar use the imported R.
        setContentView(cn.com.solvovex.moac.R.layout.activity_pdf_edit);
        ButterKnife.bind(this);
        tv_title.setText("文件");
        copyRight = getResources().getString(cn.com.solvovex.moac.R.string.copyright);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FrameLayout framelayout = (FrameLayout) findViewById(cn.com.solvovex.moac.R.id.book_frame);
        // If the extra is absent, this is null and is still passed to openDocument.
        String filePath = getIntent().getStringExtra("filepath");

        IAppPDFView mIAppPDFView = new IAppPDFView(this);
        mIAppPDFView.setUserName("admin");
        mIAppPDFView.setCopyRight(copyRight);
        mIAppPDFView.openDocument(filePath);
        framelayout.addView(mIAppPDFView);
        // Registered once per onCreate. The matching unregister in onDestroy keeps the receiver
        // from outliving the activity.
        registerReceiver(pdfSaved, new IntentFilter("com.almetix.iapppdf.broadcast.savepdf"));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no save broadcast reaches the receiver while the
        // activity is being torn down.
        unregisterReceiver(pdfSaved);
        super.onDestroy();
    }
}
