package cn.com.solvovex.moac.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.com.solvovex.moac.data.network.api.GetBadgeNumberApi;
import cn.com.solvovex.moac.data.network.model.BadgeNumberResponse;
import cn.com.solvovex.moac.data.network.model.GetBadgeNumberRequest;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unread counts on tabs and function tiles. Each count has a badge id (a tab id or a function
 * id). BadgeManager polls the server's counts, Notifier hands every count to the registered
 * UpdateAbles, and each of them shows the counts of its own ids.
 */
public final class BadgeUtil {

    private BadgeUtil() {
    }

    /**
     * Something that shows counts, e.g. a tab button or a grid of function tiles.
     */
    public interface UpdateAble {
        /**
         * @param updateList the counts that changed; ids the receiver does not show are ignored
         */
        void updateBadge(List<BadgeNumberResponse.BadgeNumber> updateList);
    }

    /**
     * The app-wide dispatcher of counts. It remembers the last count of every id, so a view that
     * registers later (e.g. a page created after the first poll) is shown the current counts at
     * once. Receivers are held weakly, so a view that is gone without unregistering is dropped.
     * Counts are delivered on the main thread.
     */
    public static class Notifier {

        private static final Notifier INSTANCE = new Notifier();

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final List<WeakReference<UpdateAble>> receivers = new ArrayList<>();
        private final Map<String, BadgeNumberResponse.BadgeNumber> latest = new LinkedHashMap<>();

        private Notifier() {
        }

        public static Notifier getInstance() {
            return INSTANCE;
        }

        /**
         * Called when polling (re)starts: forgets receivers that no longer exist.
         */
        public synchronized void start() {
            prune();
        }

        /**
         * Registering the same receiver twice keeps one entry. Null is ignored.
         */
        public synchronized void register(final UpdateAble updateAble) {
            if (updateAble == null || indexOf(updateAble) >= 0) {
                return;
            }
            receivers.add(new WeakReference<>(updateAble));
            if (!latest.isEmpty()) {
                final List<BadgeNumberResponse.BadgeNumber> current = new ArrayList<>(latest.values());
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        updateAble.updateBadge(current);
                    }
                });
            }
        }

        public synchronized void unRegister(UpdateAble updateAble) {
            int index = indexOf(updateAble);
            if (index >= 0) {
                receivers.remove(index);
            }
        }

        public void notifyUpdate(BadgeNumberResponse.BadgeNumber number) {
            if (number != null) {
                notifyUpdate(Collections.singletonList(number));
            }
        }

        public void notifyUpdate(List<BadgeNumberResponse.BadgeNumber> numbers) {
            if (numbers == null || numbers.isEmpty()) {
                return;
            }
            final List<BadgeNumberResponse.BadgeNumber> copy = new ArrayList<>(numbers);
            final List<UpdateAble> targets = new ArrayList<>();
            synchronized (this) {
                for (BadgeNumberResponse.BadgeNumber number : copy) {
                    if (number.getBadgeId() != null) {
                        latest.put(number.getBadgeId(), number);
                    }
                }
                prune();
                for (WeakReference<UpdateAble> ref : receivers) {
                    UpdateAble u = ref.get();
                    if (u != null) {
                        targets.add(u);
                    }
                }
            }
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    for (UpdateAble u : targets) {
                        u.updateBadge(copy);
                    }
                }
            });
        }

        private int indexOf(UpdateAble updateAble) {
            for (int i = 0; i < receivers.size(); i++) {
                if (receivers.get(i).get() == updateAble) {
                    return i;
                }
            }
            return -1;
        }

        private void prune() {
            Iterator<WeakReference<UpdateAble>> it = receivers.iterator();
            while (it.hasNext()) {
                if (it.next().get() == null) {
                    it.remove();
                }
            }
        }

        private void runOnMain(Runnable runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                mainHandler.post(runnable);
            }
        }
    }

    /**
     * Asks the server for the counts (queryTabCount) now and then every 30 seconds, and hands
     * each answer to the notifier, until disposed. Each getInstance() is a new poller.
     */
    public static class BadgeManager implements Disposable {

        private static final long INTERVAL_MILLIS = 30 * 1000L;
        private static final String TAG = "BadgeManager";

        private final Handler handler = new Handler(Looper.getMainLooper());
        private Notifier notifier;
        private GetBadgeNumberRequest request;
        private Disposable running;
        private volatile boolean disposed;

        private final Runnable poll = new Runnable() {
            @Override
            public void run() {
                if (disposed) {
                    return;
                }
                query();
                handler.postDelayed(this, INTERVAL_MILLIS);
            }
        };

        private BadgeManager() {
        }

        public static BadgeManager getInstance() {
            return new BadgeManager();
        }

        public BadgeManager notifier(Notifier notifier) {
            this.notifier = notifier;
            return this;
        }

        public BadgeManager param(GetBadgeNumberRequest request) {
            this.request = request;
            return this;
        }

        /**
         * Starts polling; the first query goes out at once.
         */
        public BadgeManager start() {
            if (notifier == null) {
                notifier = Notifier.getInstance();
            }
            if (request == null) {
                request = new GetBadgeNumberRequest();
            }
            handler.removeCallbacks(poll);
            handler.post(poll);
            return this;
        }

        private void query() {
            if (running != null) {
                running.dispose();
            }
            running = new GetBadgeNumberApi() {
                @Override
                protected GetBadgeNumberRequest param() {
                    return request;
                }

                @Override
                protected void onSuccess(BadgeNumberResponse response) {
                    if (!disposed) {
                        notifier.notifyUpdate(response.getTabBadgeNumberList());
                    }
                }

                @Override
                protected void onFail(String code, String message) {
                    LogUtils.E(TAG, "query badge number failed: " + code + " " + message);
                }
            }.build().post();
        }

        @Override
        public void dispose() {
            disposed = true;
            handler.removeCallbacks(poll);
            if (running != null) {
                running.dispose();
                running = null;
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /**
     * A small red count bubble, declared in layouts as
     * {@code <view class="cn.com.solvovex.moac.utils.BadgeUtil$Badge" .../>}. Hidden at 0, "99+"
     * above 99. It follows the counts of its own badge id when registered with the notifier.
     */
    public static class Badge extends TextView implements UpdateAble {

        private String badgeId;

        public Badge(Context context) {
            this(context, null);
        }

        public Badge(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public Badge(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            float density = getResources().getDisplayMetrics().density;
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.RED);
            background.setCornerRadius(9 * density);
            setBackground(background);
            setTextColor(Color.WHITE);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            setGravity(Gravity.CENTER);
            setMinWidth((int) (18 * density));
            setMinHeight((int) (18 * density));
            int padding = (int) (4 * density);
            setPadding(padding, 0, padding, 0);
            setSingleLine(true);
            update(0);
        }

        public void setBadgeId(String badgeId) {
            this.badgeId = badgeId;
        }

        public void update(int number) {
            if (number <= 0) {
                setText("");
                setVisibility(View.GONE);
            } else {
                setText(number > 99 ? "99+" : String.valueOf(number));
                setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void updateBadge(List<BadgeNumberResponse.BadgeNumber> updateList) {
            if (updateList == null || badgeId == null) {
                return;
            }
            for (BadgeNumberResponse.BadgeNumber number : updateList) {
                if (badgeId.equals(number.getBadgeId())) {
                    update(number.getSl());
                }
            }
        }
    }
}
