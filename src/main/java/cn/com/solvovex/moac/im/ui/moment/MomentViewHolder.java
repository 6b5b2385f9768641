/*
 * Abstract list row for one moment: fills the header, text, time, likes and comments from a
 * Moment, and turns taps into callbacks on an OnMomentViewHolderClickListener or into popups.
 * setData stores the moment in mMoment and recomputes iLike from the like list. The menu popup and
 * the like toggle read both later, so setData must run before any click is handled. Subclasses
 * supply media content through initViewStub (called from the constructor), initAlterableData (at
 * the end of setData) and initChildList (before an image click is posted on EventBus). Comment
 * rows are inflated again on each bind, and each clickable text view carries its data as a view
 * tag that onClick reads back.
 */
package cn.com.solvovex.moac.im.ui.moment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.im.enity.CommentConfig;
import cn.com.solvovex.moac.im.enity.Moment;
import cn.com.solvovex.moac.im.event.MomentImgEvent;
import cn.com.solvovex.moac.ui.contact.personal.DetailActivity;
import cn.com.solvovex.moac.utils.DateUtils;
import cn.com.solvovex.moac.utils.ToastUtils;
import cn.com.solvovex.moac.utils.ViewUtils;

import com.bumptech.glide.Glide;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class MomentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, MomentImageAdapter.OnMomentImageClickListener {

    private static final String TAG = MomentViewHolder.class.getSimpleName();
    public final static int MOMENT_TYPE_MULTI = 0;//有多媒体
    public final static int MOMENT_TYPE_WEB = 1;//网页
    public final static int MOMENT_TYPE_VIDEO = 2;//视频
    public ViewStub viewStub;
    public TextView tvName;
    public ImageView ivHeader;
    public TextView tvMomentText;
    public TextView tvTime;
    public TextView tvDelete;
    public ImageView ivMenu;


    public LinearLayout llComment;
    public LinearLayout llExtra;
    public ExpandableTextView tvLike;
    public LinearLayout layoutLike;
    public TextView tvOrgn;
    public LinearLayout llItem;
    public LinearLayout llLikeComment;
    public View viewDivider;

    private Moment mMoment;
    public RelativePopupWindow relativePopupWindow;
    private RelativePopupWindow deletePopWindow;
    /**
     * True when the logged-in user's empno appears in the moment's likes. It is reset in setData
     * and set in setLikeLayer, and it decides whether the like item calls unlikeClick or
     * onLikeClick and whether the menu shows "取消" or "赞".
     */
    private boolean iLike = false;
    public int viewType;

    public MomentViewHolder(@NonNull View itemView, int viewType) {
        super(itemView);
        AutoUtils.autoSize(itemView);
        this.viewType = viewType;
        viewStub = itemView.findViewById(R.id.viewStub);
        tvName = itemView.findViewById(R.id.tv_name);
        ivHeader = itemView.findViewById(R.id.iv_header);
        tvMomentText = itemView.findViewById(R.id.tv_moment_text);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvDelete = itemView.findViewById(R.id.tv_delete);
        ivMenu = itemView.findViewById(R.id.iv_menu);
        llComment = itemView.findViewById(R.id.ll_comment);
        llExtra = itemView.findViewById(R.id.ll_extra);
        llItem = itemView.findViewById(R.id.ll_item);
        tvLike = itemView.findViewById(R.id.tv_like);
        layoutLike = itemView.findViewById(R.id.layout_like);
        llLikeComment = itemView.findViewById(R.id.ll_like_comment);
        tvOrgn = itemView.findViewById(R.id.tv_orgn);
        viewDivider = itemView.findViewById(R.id.view_divider);


        // Only the menu button is wired here; the delete button and the comment rows get their
        // listeners at bind time.
        ivMenu.setOnClickListener(this);
        // This runs inside the superclass constructor, so subclass fields that have initializers
        // are not yet assigned when initViewStub executes.
        initViewStub(viewStub);
    }

    public void setData(Moment moment) {
        mMoment = moment;
        // Reset before setLikeLayer runs, so a recycled holder does not keep the previous moment's
        // like state.
        iLike = false;

        // setLikeCommentVisibility reads mMoment rather than the parameter, so the assignment
        // above must come first.
        setLikeCommentVisibility();
        tvName.setText(moment.getEmpname());
        tvOrgn.setText(moment.getOrgname());
        Glide.with(itemView.getContext()).load(moment.getTxurl()).into(ivHeader);
        tvMomentText.setText(moment.getNr());
        tvTime.setText(DateUtils.s2d2s(moment.getSj()));
        // The delete button is shown only when the moment's author empno equals the logged-in
        // user's empno; moment.getEmpno() must be non-null for this comparison.
        if (moment.getEmpno().equals(MvpApp.instance.getUser_2().getEmpno())) {
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(this);
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        setLikeCommentVisibility();
        setLikeLayer(moment.getLikes());
        setCommentLayer(moment.getComments());
        initAlterableData(moment);
    }

    private void setCommentLayer(List<Moment.Comment> comments) {
        // The comments list must be non-null; an empty list hides the whole comment block.
        int size = comments.size();
        if (size > 0) {
            llComment.setVisibility(View.VISIBLE);
            // Recycled holders still hold the rows of the previously bound moment, so they are
            // cleared before new rows are inflated.
            llComment.removeAllViews();

            for (int i = 0; i < size; i++) {
                Moment.Comment comment = comments.get(i);
                View myCommentView = LayoutInflater.from(itemView.getContext())
                        .inflate(R.layout.item_moment_comment, llComment, false);
                TextView tvPlrxm = myCommentView.findViewById(R.id.tv_plrxm);
                TextView tvPlnr = myCommentView.findViewById(R.id.tv_plnr);
                TextView tvReplyLabel = myCommentView.findViewById(R.id.tv_reply_label);
                TextView tvReplyUserName = myCommentView.findViewById(R.id.tv_reply_user_name);
                // A comment counts as a reply when tocommentid is non-null and non-empty; only
                // then are the reply label and the replied-to name shown.
                if (comment.getTocommentid() != null && !"".equals(comment.getTocommentid())) {
                    tvReplyLabel.setVisibility(View.VISIBLE);
                    tvReplyUserName.setVisibility(View.VISIBLE);
                    tvReplyUserName.setText(comment.getHfdxxm());
                } else {
                    tvReplyLabel.setVisibility(View.GONE);
                    tvReplyUserName.setVisibility(View.GONE);
                }

                // onClick casts these tags back: tv_plnr expects the whole Comment and tv_plrxm a
                // String empno, so the tag types must stay as set here.
                tvPlnr.setTag(comment);
                tvPlrxm.setTag(comment.getEmpno());
                tvPlnr.setOnClickListener(this);
                tvPlrxm.setOnClickListener(this);
                tvPlrxm.setText(comment.getPlrxm());
                tvPlnr.setText(comment.getPlnr());
                llComment.addView(myCommentView);
            }
        } else {
            llComment.setVisibility(View.GONE);
        }
    }

    /**
     * 设置点赞布局
     */
    public void setLikeLayer(List<Moment.Like> likers) {

        int size = likers.size();
        if (size > 0) {
            layoutLike.setVisibility(View.VISIBLE);
            // Each liker becomes "[name](empno)", and every entry except the last has a comma
            // inside the brackets. For example, likers A (e1) and B (e2) produce
            // "[A,](e1)[B](e2)".
            String likeStr = "";
            for (int i = 0; i < size; i++) {


                if (i == size - 1) {
                    likeStr += "[" + likers.get(i).getDzrxm() + "](" + likers.get(i).getEmpno() + ")";
                } else {
                    likeStr += "[" + likers.get(i).getDzrxm() + ",](" + likers.get(i).getEmpno() + ")";
                }
                if (likers.get(i).getEmpno().equals(MvpApp.instance.getUser_2().getEmpno())) {
                    iLike = true;
                }
            }
            tvLike.setContent(likeStr);
            // A new listener replaces the previous one on each bind. It forwards only SELF-type
            // links, passing selfContent on as the empno.
            tvLike.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
                @Override
                public void onLinkClickListener(LinkType type, String content, String selfContent) {
                    if (type.equals(LinkType.SELF)) {
                        onMomentViewHolderClickListener.onLikeEmpClick(tvLike, selfContent);
                    }
                }
            });
        } else {
            layoutLike.setVisibility(View.GONE);
        }
    }

    /**
     * The like/comment container is hidden only when both lists are empty, and the divider is
     * shown only when both are non-empty. For example, 2 likes and 0 comments gives a visible
     * container and no divider.
     */
    private void setLikeCommentVisibility() {
        if (mMoment.getLikes().size() == 0 && mMoment.getComments().size() == 0) {
            llLikeComment.setVisibility(View.GONE);
        } else {
            llLikeComment.setVisibility(View.VISIBLE);
        }
        if (mMoment.getLikes().size() == 0 || mMoment.getComments().size() == 0) {
            viewDivider.setVisibility(View.GONE);
        } else {
            viewDivider.setVisibility(View.VISIBLE);
        }
    }

    public void setILike(boolean iLike) {
        this.iLike = iLike;
    }


    @Override
    public void onClick(View v) {

        // Besides the row's own views, the popup menu's tv_comment and tv_like arrive here because
        // showMenu registers this holder as their listener.
        switch (v.getId()) {

            // The menu button toggles: a showing popup is dismissed, otherwise showMenu builds a
            // new window, whether none existed or the old one was hidden. The like label is
            // therefore always taken from the current iLike.
            case R.id.iv_menu:

                //关闭
                if (relativePopupWindow != null && relativePopupWindow.isShowing()) {
                    relativePopupWindow.dismiss();
                    break;
                }

                //显示
                if (relativePopupWindow != null && !relativePopupWindow.isShowing()) {
                    showMenu();
                    break;
                }

                //初始化显示
                if (relativePopupWindow == null) {
                    showMenu();
                }

                break;

            // Opens a top-level (PUBLIC) comment on this moment, identified by the holder's
            // current adapter position.
            case R.id.tv_comment:

                if (relativePopupWindow != null && relativePopupWindow.isShowing()) {
                    relativePopupWindow.dismiss();
                }
                if (onMomentViewHolderClickListener == null) return;
                CommentConfig commentConfig = new CommentConfig();
                commentConfig.commentType = CommentConfig.Type.PUBLIC;
                commentConfig.momentPosition = getAdapterPosition();
                commentConfig.moment = mMoment;
                onMomentViewHolderClickListener.onCommentClick(v, commentConfig);
                break;
            case R.id.tv_like:
                if (relativePopupWindow != null && relativePopupWindow.isShowing()) {
                    relativePopupWindow.dismiss();
                }
                if (onMomentViewHolderClickListener == null) return;

                // iLike picks the callback, so a like toggles to an unlike once the current user
                // is among the likers.
                if (iLike) {
                    onMomentViewHolderClickListener.unlikeClick(v, getAdapterPosition());
                } else {
                    onMomentViewHolderClickListener.onLikeClick(v, getAdapterPosition());
                }

                break;

            // Tapping your own comment opens the copy/delete popup; tapping someone else's starts
            // a REPLY that carries the tapped comment.
            case R.id.tv_plnr:
                Moment.Comment comment = (Moment.Comment) v.getTag();
                if (comment.getEmpno().equals(MvpApp.instance.getUser_2().getEmpno())) {
                    showDeleteMenu(comment);
                } else {
                    CommentConfig commentConfig2 = new CommentConfig();
                    commentConfig2.commentType = CommentConfig.Type.REPLY;
                    commentConfig2.momentPosition = getAdapterPosition();
                    commentConfig2.moment = mMoment;
                    commentConfig2.comment = comment;
                    onMomentViewHolderClickListener.onCommentClick(v, commentConfig2);
                }
                break;

            // Tapping a commenter's name opens DetailActivity with that commenter's empno under
            // the "empNo" extra.
            case R.id.tv_plrxm:
                Intent intent = new Intent(itemView.getContext(), DetailActivity.class);
                intent.putExtra("empNo", (String) v.getTag());
                itemView.getContext().startActivity(intent);
                break;


            // tv_delete is visible only for the user's own moments, because setData hides it
            // otherwise.
            case R.id.tv_delete:
                onMomentViewHolderClickListener.deleteMomentClick(v, getAdapterPosition());
                break;

        }
    }

    /**
     * Builds a new 100×100 dp popup under the comment block each time it is called. Copy puts the
     * comment text on the clipboard; delete sends a CommentConfig with the moment, position and
     * comment but no commentType.
     */
    private void showDeleteMenu(Moment.Comment comment) {
        View rootView = LayoutInflater.from(itemView.getContext())
                .inflate(R.layout.pop_delete_comment, llItem, false);
        TextView tvCommentCopy = rootView.findViewById(R.id.tv_comment_copy);
        TextView tvCommentDelete = rootView.findViewById(R.id.tv_comment_delete);
        tvCommentCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("Moa", comment.getPlnr());
                clipboard.setPrimaryClip(data);
                ToastUtils.shortSuccessToast(itemView.getContext(), "复制成功");
                // The listeners read deletePopWindow when clicked, not when created, so they
                // dismiss the window assigned further down.
                deletePopWindow.dismiss();

            }
        });
        tvCommentDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommentConfig commentConfig = new CommentConfig();
                commentConfig.moment = mMoment;
                commentConfig.momentPosition = getAdapterPosition();
                commentConfig.comment = comment;
                onMomentViewHolderClickListener.deleteCommentClick(v, commentConfig);
                deletePopWindow.dismiss();
            }
        });
        deletePopWindow = new RelativePopupWindow(rootView,
                ViewUtils.dpToPx(100),
                ViewUtils.dpToPx(100));
        // The background drawable, together with outside-touchable and focusable, lets a tap
        // outside close the popup.
        deletePopWindow.setBackgroundDrawable(new BitmapDrawable());
        deletePopWindow.setOutsideTouchable(true);
        deletePopWindow.setFocusable(true);
        deletePopWindow.showOnAnchor(llComment, 1, 0, true);
    }

    /**
     * Builds the 200×40 dp like/comment popup anchored to the menu button. Its items route back
     * through this holder's onClick by view id.
     */
    private void showMenu() {

        View rootView = LayoutInflater.from(itemView.getContext())
                .inflate(R.layout.pop_comment_menu, llItem, false);
        TextView tvCommentMenu = rootView.findViewById(R.id.tv_comment);
        TextView tvLikeMenu = rootView.findViewById(R.id.tv_like);
        if (iLike) {
            tvLikeMenu.setText("取消");
        } else {
            tvLikeMenu.setText("赞");
        }
        tvLikeMenu.setOnClickListener(this);
        tvCommentMenu.setOnClickListener(this);
        relativePopupWindow = new RelativePopupWindow(rootView,
                ViewUtils.dpToPx(200),
                ViewUtils.dpToPx(40));
        relativePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        relativePopupWindow.setOutsideTouchable(true);
        relativePopupWindow.setFocusable(true);
        relativePopupWindow.setAnimationStyle(R.style.PopupWindowScale);
        relativePopupWindow.showOnAnchor(ivMenu, 0, 1);
    }


    /**
     * Called with the tapped picture's position and the moment's picture list. initChildList runs
     * before the event is posted, so subclass state is ready when subscribers react.
     */
    @Override
    public void onImageClick(View v, int position, List<Moment.Pic> picList) {
        initChildList();
        //传递图片列表与点击位置
        EventBus.getDefault().post(new MomentImgEvent(position, v, picList));
    }

    //初始化可改变数据
    protected abstract void initAlterableData(Moment moment);

    //必须在base中调用
    protected abstract void initChildList();

    //必须在base中调用
    protected abstract void initViewStub(ViewStub stub);

    public void setOnMomentViewHolderClickListener(OnMomentViewHolderClickListener onMomentViewHolderClickListener) {
        this.onMomentViewHolderClickListener = onMomentViewHolderClickListener;
    }

    private OnMomentViewHolderClickListener onMomentViewHolderClickListener;

    /**
     * The position arguments come from getAdapterPosition, which can be RecyclerView.NO_POSITION
     * (-1) when the holder is not bound to a current item.
     */
    public interface OnMomentViewHolderClickListener {
        void unlikeClick(View v, int position);

        void onLikeClick(View v, int position);

        void onLikeEmpClick(View v, String empno);

        void onCommentClick(View v, CommentConfig commentConfig);

        void deleteCommentClick(View v, CommentConfig commentConfig);

        void deleteMomentClick(View v, int position);
    }


    /**
     * A span that reports a liker's empno to onLikeEmpClick when tapped.
     */
    class MyClickableSpan extends ClickableSpan {
        private String empno;

        public MyClickableSpan(String empno) {
            this.empno = empno;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Turns off the underline that ClickableSpan's default drawing adds, so the name looks
            // like plain text.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            onMomentViewHolderClickListener.onLikeEmpClick(widget, empno);

        }
    }

}
