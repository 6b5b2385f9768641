package cn.com.solvovex.moac.ui.visit.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.visit.bean.BlBean;

/**
 * Opened by the 批示 / 批示详情 button of a handling row (BlAdapter, "bean" extra). A row still
 * "办理中" goes to the instruction form, any other to the instruction details; this screen then
 * closes.
 */
public class HandleActivity extends ValidateTokenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BlBean.DataBean bean = (BlBean.DataBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            Intent intent;
            if ("办理中".equals(bean.getBlzt())) {
                intent = new Intent(this, InstructionsActivity.class);
            } else {
                intent = new Intent(this, InstructionsDetailActivity.class);
            }
            intent.putExtra("dwlzlsh", bean.getDwlzlsh());
            startActivity(intent);
        }
        finish();
    }
}
