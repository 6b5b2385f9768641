/*
 * Fragment for a feed of moments. It loads pages from the DataManager on an IO thread, handles the
 * results on the main thread, and appends them to a list that it shares with MomentAdapter. The
 * page, loading and noMore fields control paging: a scroll near the end asks for page + 1, and
 * pull-to-refresh, a new comment or a new post starts again from page 1. Like, unlike, comment and
 * delete go through send(). On success each one patches the local list and notifies the adapter,
 * except commenting, which reloads. Every subscription goes into one CompositeDisposable, which is
 * cleared when the view is destroyed.
 */
package cn.com.solvovex.moac.im.ui.moment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.CommentResponse;
import cn.com.solvovex.moac.data.network.model.CommitCommentRequest;
import cn.com.solvovex.moac.data.network.model.MomentResponse;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.im.enity.CommentConfig;
import cn.com.solvovex.moac.im.enity.Moment;
import cn.com.solvovex.moac.im.ui.moment.sharemoment.ShareMomentActivity;
import cn.com.solvovex.moac.ui.base.BaseTabFragment;
import cn.com.solvovex.moac.ui.contact.personal.DetailActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The 工作圈 tab: the colleagues' moments, newest first, a page at a time (pull to reload, scroll
 * to the end for the next page). Each moment can be liked or unliked and commented on; the user's
 * own moments and comments can be deleted.
 */
public class MomentFragment extends BaseTabFragment implements MomentViewHolder.OnMomentViewHolderClickListener {

    /**
     * A page shorter than this marks the end. For example, 7 moments returned means noMore.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Request code for the publish screen. onActivityResult matches it.
     */
    private static final int REQUEST_SHARE = 1;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView rvList;

    /**
     * The same list object is given to MomentAdapter, so every change here must be followed by an
     * adapter notify.
     */
    private final List<Moment> moments = new ArrayList<>();
    private MomentAdapter adapter;
    /**
     * Holds the paging and action requests so onDestroyView can drop their callbacks.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Number of the last page loaded, starting at 1. It changes only when a load succeeds.
     */
    private int page = 1;
    /**
     * True while a page request is pending. It stops the scroll listener and lazyLoad from
     * starting a second one.
     */
    private boolean loading = false;
    /**
     * Set from the size of the last page loaded, and checked before asking for the next page.
     */
    private boolean noMore = false;

    public static MomentFragment newInstance() {
        Bundle args = new Bundle();
        MomentFragment fragment = new MomentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * setUp runs here, before the view is returned, so refreshLayout and the adapter exist before
     * any load.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moment, container, false);
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        TextView title = view.findViewById(R.id.toolbar_title);
        title.setText(R.string.title_moments);
        view.findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result so that a successful post can trigger a reload in
                // onActivityResult.
                startActivityForResult(ShareMomentActivity.getStartIntent(getContext()), REQUEST_SHARE);
            }
        });
        refreshLayout = view.findViewById(R.id.srl_refresh);
        rvList = view.findViewById(R.id.rv_list);

        adapter = new MomentAdapter(moments, this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The next page is asked for only when scrolling down, with no request pending and
                // more to fetch, and the last row shown. For example, with 10 moments the last
                // visible index 9 meets 9 ≥ 9, so page 2 loads.
                if (dy > 0 && !loading && !noMore
                        && layoutManager.findLastVisibleItemPosition() >= moments.size() - 1) {
                    loadPage(page + 1);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull asks for page 1, and page 1 replaces the whole list.
                loadPage(1);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The first time the tab shows, and whenever it shows again with nothing loaded.
        if (moments.isEmpty() && !loading) {
            // Nothing is loaded while a request is pending or the list already has moments.
            loadPage(1);
        }
    }

    private DataManager dataManager() {
        return MvpApp.instance.getDataManager();
    }

    private void loadPage(final int toPage) {
        // loading is cleared in both callbacks, so an error does not stop further paging.
        loading = true;
        refreshLayout.setRefreshing(true);
        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // the views and the list are touched.
        disposables.add(dataManager().qMoment(toPage, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MomentResponse>() {
                    @Override
                    public void accept(MomentResponse response) throws Exception {
                        loading = false;
                        refreshLayout.setRefreshing(false);
                        // A reply whose error code is not "0" shows the server's text and leaves
                        // the list and page as they were.
                        if (!isOk(response)) {
                            onError(response.getErrorText());
                            return;
                        }
                        List<Moment> list = response.getList();
                        for (Moment moment : list) {
                            // Missing fields are filled before the moments join the list that the
                            // holders read.
                            fillNulls(moment);
                        }
                        // The list is cleared only after page 1 succeeds, so a failed refresh
                        // keeps the old feed on screen.
                        if (toPage == 1) {
                            moments.clear();
                        }
                        moments.addAll(list);
                        // page moves only on success, so a failed next page is asked for again
                        // with the same number on the next scroll.
                        page = toPage;
                        noMore = list.size() < PAGE_SIZE;
                        // The whole list is redrawn, because page 1 may have replaced every row.
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loading = false;
                        refreshLayout.setRefreshing(false);
                        onError("网络错误！");
                    }
                }));
    }

    /**
     * MomentViewHolder reads these without null checks.
     */
    private static void fillNulls(Moment moment) {
        if (moment.getEmpno() == null) moment.setEmpno("");
        if (moment.getPics() == null) moment.setPics(new ArrayList<Moment.Pic>());
        if (moment.getLikes() == null) moment.setLikes(new ArrayList<Moment.Like>());
        if (moment.getComments() == null) moment.setComments(new ArrayList<Moment.Comment>());
        for (Moment.Comment comment : moment.getComments()) {
            if (comment.getEmpno() == null) comment.setEmpno("");
        }
        for (Moment.Like like : moment.getLikes()) {
            if (like.getEmpno() == null) like.setEmpno("");
        }
    }

    private static boolean isOk(BaseResponse response) {
        // The reply is OK only when the error code is exactly the string "0". A null code counts
        // as failure.
        return "0".equals(response.getErrorCode());
    }

    /**
     * Runs the call; on success runs done on the main thread, otherwise shows the server's text.
     */
    private <T extends BaseResponse> void send(Observable<T> call, final Consumer<T> done) {
        // Actions show the blocking loading view, while paging uses only the refresh spinner.
        showLoading();
        disposables.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T response) throws Exception {
                        hideLoading();
                        if (isOk(response)) {
                            // done runs only for an OK reply, so callers patch the list only after
                            // the server has accepted the change.
                            done.accept(response);
                        } else {
                            onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        onError("网络错误！");
                    }
                }));
    }

    private Moment momentAt(int position) {
        // A position that no longer fits the list gives null, and each click handler then does
        // nothing.
        if (position < 0 || position >= moments.size()) {
            return null;
        }
        return moments.get(position);
    }

    @Override
    public void onLikeClick(View v, final int position) {
        final Moment moment = momentAt(position);
        if (moment == null) return;
        // On success the current user's like is added locally instead of reloading. The row at the
        // position captured at click time is redrawn.
        send(dataManager().likeMoment(moment.getMomentid()), new Consumer<StringResponse>() {
            @Override
            public void accept(StringResponse response) throws Exception {
                User user = MvpApp.instance.getUser_2();
                Moment.Like like = new Moment.Like();
                like.setEmpno(user.getEmpno());
                like.setDzrxm(user.getUserName());
                moment.getLikes().add(like);
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void unlikeClick(View v, final int position) {
        final Moment moment = momentAt(position);
        if (moment == null) return;
        send(dataManager().unlikeMoment(moment.getMomentid()), new Consumer<StringResponse>() {
            @Override
            public void accept(StringResponse response) throws Exception {
                String empno = MvpApp.instance.getUser_2().getEmpno();
                List<Moment.Like> likes = moment.getLikes();
                // The loop walks backwards so removing one entry does not skip the next. Every
                // like with the user's employee number goes, not just the first.
                for (int i = likes.size() - 1; i >= 0; i--) {
                    if (empno.equals(likes.get(i).getEmpno())) {
                        likes.remove(i);
                    }
                }
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void onLikeEmpClick(View v, String empno) {
        Intent intent = new Intent(getContext(), DetailActivity.class);
        // DetailActivity reads the employee number under the key "empNo".
        intent.putExtra("empNo", empno);
        startActivity(intent);
    }

    @Override
    public void onCommentClick(View v, final CommentConfig commentConfig) {
        // A config without a moment gives nothing to comment on, so no dialog opens.
        if (commentConfig.moment == null) return;
        final EditText input = new EditText(getContext());
        // A reply shows the name of the comment being answered. Anything else gets the plain
        // comment hint.
        if (commentConfig.commentType == CommentConfig.Type.REPLY && commentConfig.comment != null) {
            input.setHint("回复" + commentConfig.comment.getPlrxm());
        } else {
            input.setHint("评论");
        }
        new AlertDialog.Builder(getContext())
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Blank or whitespace-only input sends nothing, although the dialog still
                        // closes.
                        String content = input.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        comment(commentConfig.moment, content);
                    }
                })
                .show();
    }

    private void comment(Moment moment, String content) {
        // The reload that follows success resets paging to page 1.
        send(dataManager().commitComment(new CommitCommentRequest(moment.getMomentid(), content)),
                new Consumer<CommentResponse>() {
                    @Override
                    public void accept(CommentResponse response) throws Exception {
                        // The new comment's id comes from the server: reload to show it.
                        loadPage(1);
                    }
                });
    }

    @Override
    public void deleteCommentClick(View v, final CommentConfig commentConfig) {
        if (commentConfig.moment == null || commentConfig.comment == null) return;
        send(dataManager().deleteComment(commentConfig.comment.getCommentid()), new Consumer<StringResponse>() {
            @Override
            public void accept(StringResponse response) throws Exception {
                // The moment's row is looked up again, since it may have moved while the request
                // was pending. It is redrawn only if the moment is still in the list.
                commentConfig.moment.getComments().remove(commentConfig.comment);
                int position = moments.indexOf(commentConfig.moment);
                if (position >= 0) {
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    public void deleteMomentClick(View v, final int position) {
        // Deleting asks for confirmation first. On success the moment is found again by indexOf
        // rather than by the clicked position, since the list may have changed meanwhile.
        final Moment moment = momentAt(position);
        if (moment == null) return;
        new AlertDialog.Builder(getContext())
                .setMessage("确定删除吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        send(dataManager().deleteMoment(moment.getMomentid()), new Consumer<StringResponse>() {
                            @Override
                            public void accept(StringResponse response) throws Exception {
                                int index = moments.indexOf(moment);
                                if (index >= 0) {
                                    moments.remove(index);
                                    adapter.notifyItemRemoved(index);
                                }
                            }
                        });
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or unrelated result leaves the list alone.
        super.onActivityResult(requestCode, resultCode, data);
        // a new moment of mine heads the list
        if (requestCode == REQUEST_SHARE && resultCode == Activity.RESULT_OK) {
            loadPage(1);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing drops the pending callbacks so they never touch views that are gone. loading is
        // reset, which lets lazyLoad start again when the view comes back.
        disposables.clear();
        loading = false;
        super.onDestroyView();
    }
}
