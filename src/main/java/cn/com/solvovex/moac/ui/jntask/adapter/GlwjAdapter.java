/*
 * Shows each related file's title underlined by wrapping it in <u> and parsing the result as HTML.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import android.text.Html;
import android.text.Spanned;

import cn.com.solvovex.moac.data.network.model.Glwj;
import cn.com.solvovex.moac_gaoxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GlwjAdapter extends BaseQuickAdapter<Glwj, BaseViewHolder> {
    public GlwjAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Glwj item) {
        // Markup inside the title is parsed too, and a null title displays as null.
        Spanned mSp = Html.fromHtml("<u>" + item.getWjbt() + "</u>");
        helper.setText(R.id.tv_title, mSp);

    }
}
