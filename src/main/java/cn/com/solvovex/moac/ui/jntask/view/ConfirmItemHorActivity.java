/*
 * Shows a list of items, passed in as a JSON string, in either a horizontally scrolling list or a
 * vertical list, and opens the meeting screen for a tapped item. start puts the JSON into the
 * intent, and onCreate binds the views and then calls initView. initView parses the JSON once into
 * the list field and gives that same list to both adapters. The right toolbar icon flips isHor,
 * and switchStyle shows one list container and hides the other. In both lists a tap reads the
 * item's getRwbh value and sends it under the "rwbh" extra.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.jntask.adapter.ConfirmItemAdapter;
import cn.com.solvovex.moac.ui.jntask.adapter.HuiYiDetailAdapter;
import cn.com.solvovex.moac.ui.jntask.entity.DatailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ConfirmItemHorActivity extends BaseActivity {
    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView tvTitle;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view2)
    RecyclerView recycler_view2;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.scroll_view)
    HorizontalScrollView scrollView;

    private HuiYiDetailAdapter horAdapter;
    private ConfirmItemAdapter verAdapter;

    /**
     * Starts as an empty list so both adapters still get a non-null list when the extra is missing
     * or empty; a non-empty extra replaces it with the parsed list.
     */
    private List<DatailBean> list = new ArrayList<>();
    /**
     * switchStyle runs only after a tap on iv_right, so on first display the layout file decides
     * which container is visible, not this value.
     */
    private boolean isHor = true;

    /**
     * itemContent should be a JSON array of DatailBean objects, because initView parses it with a
     * List<DatailBean> TypeToken.
     */
    public static void start(Context context,String itemContent){
        Intent intent = new Intent(context,ConfirmItemHorActivity.class);
        intent.putExtra("itemContent",itemContent);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_item);
        // Must come after setContentView so the views exist; initView reads every bound field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("确定事项");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.ic_style);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the starting value true, the first tap sets false, so switchStyle hides
                // scrollView and shows recycler_view2; a second tap reverses that.
                isHor = !isHor;
                switchStyle();
            }
        });

        String itemContent = getIntent().getStringExtra("itemContent");
        // A null or empty extra skips parsing, and both adapters show the empty list.
        if(!TextUtils.isEmpty(itemContent)){
            list = new Gson().fromJson(itemContent,new TypeToken<List<DatailBean>>(){}.getType());
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recycler_view2.setLayoutManager(new LinearLayoutManager(context));
        verAdapter = new ConfirmItemAdapter(R.layout.item_confirm);
        verAdapter.setNewData(list);
        // Only the vertical adapter turns off load-more; the horizontal adapter keeps the library
        // default.
        verAdapter.setEnableLoadMore(false);
        recycler_view2.setAdapter(verAdapter);

        horAdapter = new HuiYiDetailAdapter(R.layout.item_jn_huiyi_detail);
        horAdapter.setNewData(list);
        recyclerView.setAdapter(horAdapter);

        verAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter.getItem returns null for a position outside its data, and the
                // null check guards that case.
                DatailBean bean = verAdapter.getItem(position);
                if(bean != null){
                    Intent intent = JnMeetingActivity.getStartIntent(context);
                    intent.putExtra("rwbh", bean.getRwbh());
                    startActivity(intent);
                }
            }
        });

        horAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DatailBean bean = horAdapter.getItem(position);
                if(bean != null){
                    Intent intent = JnMeetingActivity.getStartIntent(context);
                    intent.putExtra("rwbh", bean.getRwbh());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * isHor true shows the horizontal scroll container; false shows the vertical list.
     */
    private void switchStyle(){
        if(isHor){
            scrollView.setVisibility(View.VISIBLE);
            recycler_view2.setVisibility(View.GONE);
        }else{
            scrollView.setVisibility(View.GONE);
            recycler_view2.setVisibility(View.VISIBLE);
        }
    }
}
