/*
 * Builds one progress entry's page from its intent extras alone, with no request: a titled toolbar
 * with a back arrow, then the time, writer and text. The project and entry numbers are kept in
 * fields for the attachment link. That link is hidden unless both numbers are present and the
 * count is other than "0"; otherwise it opens ProjectDetailJzFjActivity.
 */
package cn.com.solvovex.moac.ui.project.projectdetail.fragment.projectdetailrz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.project.projectdetail.fujian.ProjectDetailJzFjActivity;

/**
 * One progress entry of a project in full: time, writer and text from the extras the progress page
 * passes, and its attachments (ProjectDetailJzFjActivity with xmbh and rzbh).
 */
public class ProjectDetailJzLogActivity extends ValidateTokenActivity {

    /**
     * Read from the extras in setUp and used later by the attachment click listener; null when the
     * caller passed none.
     */
    private String xmbh;
    private String rzbh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projectdetail_jzlog);
        // setUp must follow setContentView, since every view it looks up belongs to that layout.
        setUp();
    }

    @Override
    protected void setUp() {
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle.setText("项目进展");
        toolbar.setNavigationIcon(R.mipmap.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes this page.
                finish();
            }
        });

        Intent intent = getIntent();
        xmbh = intent.getStringExtra("xmbh");
        rzbh = intent.getStringExtra("rzbh");
        ((TextView) findViewById(R.id.tv_time)).setText(intent.getStringExtra("jzsj"));
        ((TextView) findViewById(R.id.tv_writer)).setText(intent.getStringExtra("txrxm"));
        ((TextView) findViewById(R.id.tv_content)).setText(intent.getStringExtra("jznr"));

        TextView tvFj = findViewById(R.id.tv_fj);
        String fjsl = intent.getStringExtra("fjsl");
        // An entry without attachments (count "0") offers no attachment list.
        if (TextUtils.isEmpty(xmbh) || TextUtils.isEmpty(rzbh) || "0".equals(fjsl)) {
            // Either number missing also hides the link, since the attachment page needs both to
            // load.
            tvFj.setVisibility(View.GONE);
            return;
        }
        // A missing count still shows the link, without a number: fjsl "3" gives "附件（3）", and an
        // absent or empty fjsl gives "附件".
        tvFj.setText(TextUtils.isEmpty(fjsl) ? "附件" : "附件（" + fjsl + "）");
        tvFj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent fjIntent = new Intent(ProjectDetailJzLogActivity.this, ProjectDetailJzFjActivity.class);
                // The fields hold the values already checked as non-empty above.
                fjIntent.putExtra("xmbh", xmbh);
                fjIntent.putExtra("rzbh", rzbh);
                startActivity(fjIntent);
            }
        });
    }
}
