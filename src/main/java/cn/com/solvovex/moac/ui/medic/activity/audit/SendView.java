/*
 * Overlay holding two inflated button areas, return and select, that starts hidden and is driven
 * by its host screen. startAnim makes it visible and slides the two areas apart; stopAnim slides
 * them back toward their resting spots and hides the overlay. Both areas are public so the host
 * can attach click listeners to them.
 */
package cn.com.solvovex.moac.ui.medic.activity.audit;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.com.solvovex.moac.R;

public class SendView extends RelativeLayout {

    /**
     * Found by the id return_layout in the inflated layout, which is the id the host's click
     * handler matches.
     */
    public RelativeLayout backLayout;
    public RelativeLayout selectLayout;

    public SendView(Context context) {
        super(context);
        init(context);
    }

    public SendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with a null root drops the layout's own root params, so the same MATCH_PARENT
        // params are set on both this view and the inflated child.
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(params);

        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.widget_view_send_btn, null, false);
        view.setLayoutParams(params);
        backLayout = (RelativeLayout) view.findViewById(R.id.return_layout);
        selectLayout = (RelativeLayout) view.findViewById(R.id.select_layout);

        addView(view);
        setVisibility(GONE);
    }

    public void startAnim() {
        setVisibility(VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();// 组合动画
        animatorSet.playTogether(ObjectAnimator.ofFloat(backLayout, "translationX", 0, 200),//x轴平移
                ObjectAnimator.ofFloat(selectLayout, "translationX", 0, -200)//x轴反向平移
        );
        animatorSet.setDuration(250)
                .start();
    }

    public void stopAnim() {
        AnimatorSet animatorSet = new AnimatorSet();// 组合动画
        // The start offsets come from the current width. With a width of 1080, getWidth() / 2 is
        // 540, so backLayout runs from -460 to 0 and selectLayout from 460 to 0, both over 250 ms.
        animatorSet.playTogether(ObjectAnimator.ofFloat(backLayout, "translationX", -(getWidth() / 2) + 80, 0),
                ObjectAnimator.ofFloat(selectLayout, "translationX",(getWidth() / 2) - 80, 0)
        );
        animatorSet.setDuration(250)
                .start();
        setVisibility(GONE);
    }

}
