package cn.com.solvovex.moac.im.event;

import android.view.View;

import cn.com.solvovex.moac.im.enity.Moment;

import java.util.List;

/**
 * Posted when a picture of a moment is tapped: the tapped position, its view (for the transition)
 * and all pictures of the moment.
 */
public class MomentImgEvent {
    private int position;
    private View view;
    private List<Moment.Pic> picList;

    public MomentImgEvent(int position, View view, List<Moment.Pic> picList) {
        this.position = position;
        this.view = view;
        this.picList = picList;
    }

    public int getPosition() {
        return position;
    }

    public View getView() {
        return view;
    }

    public List<Moment.Pic> getPicList() {
        return picList;
    }
}
