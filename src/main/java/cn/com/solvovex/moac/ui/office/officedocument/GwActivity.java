/*
 * Shows a toolbar with a back arrow and fills the framelayout container with either the to-do or
 * the overall document list, chosen once from the "type" intent extra. onCreate sets the layout,
 * binds the views through ButterKnife and hands the unbinder to the base class before initView
 * runs, because initView reads the bound fields. There are no tabs here, so the chosen list stays
 * for the life of the screen.
 */
package cn.com.solvovex.moac.ui.office.officedocument;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac_gaoxin.R;

public class GwActivity extends ValidateTokenActivity {

    @BindView(cn.com.solvovex.moac.R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.com.solvovex.moac.R.layout.activity_gw);
        setUnBinder(ButterKnife.bind(this));
        initView();
    }

    private void initView() {
        toolbarTitle.setText(cn.com.solvovex.moac.R.string.label_officical_doc);
        toolbar.setNavigationIcon(cn.com.solvovex.moac.R.mipmap.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow only finishes this activity, returning to whatever screen started
                // it.
                finish();
            }
        });
        String type = getIntent().getStringExtra("type");
        final TodoDocmentFragment todoDocmentFragment = new TodoDocmentFragment();
        final OverallDocumentFragment overallDocumentFragment = new OverallDocumentFragment();
        overallDocumentFragment.setInvis();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (type.equalsIgnoreCase("Todo")){
            fragmentTransaction.replace(cn.com.solvovex.moac.R.id.framelayout, todoDocmentFragment);
            // 别忘记了提交事务
            fragmentTransaction.commit();
        }else {
            fragmentTransaction.replace(cn.com.solvovex.moac.R.id.framelayout, overallDocumentFragment);
            // 别忘记了提交事务
            fragmentTransaction.commit();
        }

    }
}
