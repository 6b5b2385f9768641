/*
 * Builds the ordered list of UiTab descriptors for the tab bar, picking extra tabs according to
 * the build flavor. The constructor always registers a shared set first and then appends at most
 * one flavor's set, so shared tabs sit ahead of flavor tabs in the list. Each UiTab pairs an id, a
 * title and an icon selector with a factory for its fragment. The plus tab instead has no fragment
 * and opens a quick-entry dialog when clicked. Callers read the result through getAllUiTabList,
 * which returns the field itself rather than a copy.
 */
package cn.com.solvovex.moac.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.im.ui.moment.MomentFragment;
import cn.com.solvovex.moac.ui.base.TabHub.UiTab;
import cn.com.solvovex.moac.ui.contact.ContactFragment;
import cn.com.solvovex.moac.ui.customviews.badges.BadgeRadioButton;
import cn.com.solvovex.moac.ui.home.HomeFragment;
import cn.com.solvovex.moac.ui.home.JnHomeFragment;
import cn.com.solvovex.moac.ui.home.WfHomeFragment;
import cn.com.solvovex.moac.ui.home.YanTaiHomeFragment;
import cn.com.solvovex.moac.ui.message.JnMessageFragment;
import cn.com.solvovex.moac.ui.message.MessageFragment;
import cn.com.solvovex.moac.ui.mine.MineEvoFragment;
import cn.com.solvovex.moac.ui.mine.MineFragment;
import cn.com.solvovex.moac.ui.mine.changxing.MineCXFragment;
import cn.com.solvovex.moac.ui.mine.mineforoutsource.MineForOutSourceFragment;
import cn.com.solvovex.moac.ui.mine.wfquery.FinishedWorkFragment;
import cn.com.solvovex.moac.ui.news.NewsFragment;
import cn.com.solvovex.moac.ui.quickentry.QuickEntryDialog;
import cn.com.solvovex.moac.ui.task.TaskFragment;
import cn.com.solvovex.moac.ui.task.YanTaiTaskFragment;
import cn.com.solvovex.moac.ui.todo.OutSourceTodoFragment;
import cn.com.solvovex.moac.ui.work.WorkFragment;
import cn.com.solvovex.moac.utils.ScreenUtils;
import cn.com.solvovex.moac.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * All registration happens in the constructor; no method here removes or reorders entries
 * afterwards.
 */
class TabRegister {
    /**
     * Keeps tabs in the order the registerTab calls ran, which is the order callers see.
     */
    private final List<UiTab> allUiTabList = new ArrayList<>();

    TabRegister() {
        // Common tabs go in first, so they occupy the front of the list. On the gaoxin flavor, for
        // example, the nine common entries come first and the six tabs whose ids begin with 3701
        // follow them.
        registerForCommon();
        // Only one branch runs. Any flavor without its own case here, which includes every flavor
        // reaching default, keeps just the common tabs.
        switch (Flavor.current()) {
            case gaoxin:
                registerForGaoxin();
                break;
            case donga:
                registerForDongA();
                break;
            case changxing:
                registerForChangxing();
                break;
            case dongying:
                registerForDongying();
                break;
            case dongyingOutSource:
                registerForDongyingOutSource();
                break;
            case yantaimedic:
                registerForYantai();
                break;
            default:
        }

    }

    /**
     * Adds home and task pages specific to this flavor, then contacts and the MineEvo profile
     * page. It reuses the ids T4 and T5 that registerForCommon already registered. Whether these
     * two entries are added therefore depends on how UiTab's equals compares them.
     */
    private void registerForYantai() {
        registerTab(new UiTab<YanTaiHomeFragment>("T8", "首页") {
            @Override
            public YanTaiHomeFragment createFragment() {
                return YanTaiHomeFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_home;
            }
        });
        // Uses its own task fragment type but the same task icon selector as the other task tabs.
        registerTab(new UiTab<YanTaiTaskFragment>("T9", "任务") {
            @Override
            public YanTaiTaskFragment createFragment() {
                return YanTaiTaskFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_task;
            }
        });
        registerTab(new UiTab<ContactFragment>("T4", "通讯录") {
            @Override
            public ContactFragment createFragment() {
                return ContactFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_contact;
            }
        });
        registerTab(new UiTab<MineEvoFragment>("T5", "我的") {
            @Override
            public MineEvoFragment createFragment() {
                return MineEvoFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_mine;
            }
        });

    }

    /**
     * Registers six tabs in the order message, task, work, contacts, profile, moments. Every id
     * starts with 3701, so none of them is the same string as a common id.
     */
    private void registerForGaoxin() {
        registerTab(new UiTab<MessageFragment>("3701T1", "消息") {
            @Override
            public MessageFragment createFragment() {
                return MessageFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_message;
            }
        });
        registerTab(new UiTab<TaskFragment>("3701T2", "任务") {
            @Override
            public TaskFragment createFragment() {
                return TaskFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_task;
            }
        });
        registerTab(new UiTab<WorkFragment>("3701T3", "工作") {
            @Override
            public WorkFragment createFragment() {
                return WorkFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_office;
            }
        });
        registerTab(new UiTab<ContactFragment>("3701T4", "通讯录") {
            @Override
            public ContactFragment createFragment() {
                return ContactFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_contact;
            }
        });
        registerTab(new UiTab<MineFragment>("3701T5", "我的") {
            @Override
            public MineFragment createFragment() {
                return MineFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_mine;
            }
        });
        registerTab(new UiTab<MomentFragment>("3701T6", "工作圈") {
            @Override
            public MomentFragment createFragment() {
                return MomentFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_moments;
            }
        });
    }

    /**
     * Registers the same six tabs, fragment types and icons as registerForGaoxin. Only the id
     * prefix differs, 371524 instead of 3701.
     */
    private void registerForDongA() {
        registerTab(new UiTab<MessageFragment>("371524T1", "消息") {
            @Override
            public MessageFragment createFragment() {
                return MessageFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_message;
            }
        });
        registerTab(new UiTab<TaskFragment>("371524T2", "任务") {
            @Override
            public TaskFragment createFragment() {
                return TaskFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_task;
            }
        });
        registerTab(new UiTab<WorkFragment>("371524T3", "工作") {
            @Override
            public WorkFragment createFragment() {
                return WorkFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_office;
            }
        });
        registerTab(new UiTab<ContactFragment>("371524T4", "通讯录") {
            @Override
            public ContactFragment createFragment() {
                return ContactFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_contact;
            }
        });
        registerTab(new UiTab<MineFragment>("371524T5", "我的") {
            @Override
            public MineFragment createFragment() {
                return MineFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_mine;
            }
        });
        registerTab(new UiTab<MomentFragment>("371524T6", "工作圈") {
            @Override
            public MomentFragment createFragment() {
                return MomentFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_moments;
            }
        });
    }

    /**
     * Registers four tabs and leaves out the task tab. The message-titled tab shows NewsFragment
     * under the message icon, and the profile tab uses MineCXFragment.
     */
    private void registerForChangxing() {
        registerTab(new UiTab<NewsFragment>("3305T1", "消息") {
            @Override
            public NewsFragment createFragment() {
                return NewsFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_message;
            }
        });
        registerTab(new UiTab<WorkFragment>("3305T3", "工作") {
            @Override
            public WorkFragment createFragment() {
                return WorkFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_office;
            }
        });
        registerTab(new UiTab<ContactFragment>("3305T4", "通讯录") {
            @Override
            public ContactFragment createFragment() {
                return ContactFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_contact;
            }
        });
        registerTab(new UiTab<MineCXFragment>("3305T5", "我的") {
            @Override
            public MineCXFragment createFragment() {
                return MineCXFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_mine;
            }
        });

    }

    /**
     * Registers home, task, a plus button, contacts, profile and moments, all with ids prefixed
     * 3705. The plus entry is registered third, so it follows the task tab in list order.
     */
    private void registerForDongying() {
        registerTab(new UiTab<HomeFragment>("3705T1", "首页") {
            @Override
            public HomeFragment createFragment() {
                return HomeFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_home;
            }
        });
        registerTab(new UiTab<TaskFragment>("3705T2", "任务") {
            @Override
            public TaskFragment createFragment() {
                return TaskFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_task;
            }
        });

        // The empty title leaves the plus tab icon-only. Its id 3705T7 is a different string from
        // the common plus tab's T7.
        registerPlusTab("3705T7", "", R.mipmap.icon_home_plus_shadow);

        registerTab(new UiTab<ContactFragment>("3705T4", "通讯录") {
            @Override
            public ContactFragment createFragment() {
                return ContactFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_contact;
            }
        });
        registerTab(new UiTab<MineEvoFragment>("3705T5", "我的") {
            @Override
            public MineEvoFragment createFragment() {
                return MineEvoFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_mine;
            }
        });
        registerTab(new UiTab<MomentFragment>("3705T6", "工作圈") {
            @Override
            public MomentFragment createFragment() {
                return MomentFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_moments;
            }
        });
    }

    /**
     * Uses the same ids T1, T2, T7, T4, T5 and T6 as the tail of registerForCommon. The fragments,
     * titles and icons match that tail too.
     */
    private void registerForWeifang() {
        registerTab(new UiTab<HomeFragment>("T1", "首页") {
            @Override
            public HomeFragment createFragment() {
                return HomeFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_home;
            }
        });
        registerTab(new UiTab<TaskFragment>("T2", "任务") {
            @Override
            public TaskFragment createFragment() {
                return TaskFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_task;
            }
        });

        registerPlusTab("T7", "", R.mipmap.icon_home_plus_shadow);

        registerTab(new UiTab<ContactFragment>("T4", "通讯录") {
            @Override
            public ContactFragment createFragment() {
                return ContactFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_contact;
            }
        });
        registerTab(new UiTab<MineEvoFragment>("T5", "我的") {
            @Override
            public MineEvoFragment createFragment() {
                return MineEvoFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_mine;
            }
        });
        registerTab(new UiTab<MomentFragment>("T6", "工作圈") {
            @Override
            public MomentFragment createFragment() {
                return MomentFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_moments;
            }
        });
    }


    /**
     * Matches registerForWeifang in every id, title, icon and fragment type, in the same order.
     */
    private void registerForJinanSi() {
        registerTab(new UiTab<HomeFragment>("T1", "首页") {
            @Override
            public HomeFragment createFragment() {
                return HomeFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_home;
            }
        });

        registerTab(new UiTab<TaskFragment>("T2", "任务") {
            @Override
            public TaskFragment createFragment() {
                return TaskFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_task;
            }
        });

        registerPlusTab("T7", "", R.mipmap.icon_home_plus_shadow);

        registerTab(new UiTab<ContactFragment>("T4", "通讯录") {
            @Override
            public ContactFragment createFragment() {
                return ContactFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_contact;
            }
        });

        registerTab(new UiTab<MineEvoFragment>("T5", "我的") {
            @Override
            public MineEvoFragment createFragment() {
                return MineEvoFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_mine;
            }
        });

        registerTab(new UiTab<MomentFragment>("T6", "工作圈") {
            @Override
            public MomentFragment createFragment() {
                return MomentFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_moments;
            }
        });
    }

    /**
     * Registers nine shared tabs: three home variants (T12, T10, T1) and a Jn message page, then
     * task, the plus tab, contacts, profile and moments. The three home tabs share the title 首页
     * and the home icon selector. They differ only in id and fragment type.
     */
    private void registerForCommon() {
        registerTab(new UiTab<WfHomeFragment>("T12", "首页") {
            @Override
            public WfHomeFragment createFragment() {
                return WfHomeFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_home;
            }
        });
        registerTab(new UiTab<JnHomeFragment>("T10", "首页") {
            @Override
            public JnHomeFragment createFragment() {
                return JnHomeFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_home;
            }
        });
        registerTab(new UiTab<JnMessageFragment>("T11", "消息") {
            @Override
            public JnMessageFragment createFragment() {
                return JnMessageFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_message;
            }
        });
        registerTab(new UiTab<HomeFragment>("T1", "首页") {
            @Override
            public HomeFragment createFragment() {
                return HomeFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_home;
            }
        });
        registerTab(new UiTab<TaskFragment>("T2", "任务") {
            @Override
            public TaskFragment createFragment() {
                return TaskFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_task;
            }
        });

        // Registered between task and contacts, so the quick-entry button follows the task tab in
        // list order.
        registerPlusTab("T7", "", R.mipmap.icon_home_plus_shadow);

        registerTab(new UiTab<ContactFragment>("T4", "通讯录") {
            @Override
            public ContactFragment createFragment() {
                return ContactFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_contact;
            }
        });

        registerTab(new UiTab<MineEvoFragment>("T5", "我的") {
            @Override
            public MineEvoFragment createFragment() {
                return MineEvoFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_mine;
            }
        });

        registerTab(new UiTab<MomentFragment>("T6", "工作圈") {
            @Override
            public MomentFragment createFragment() {
                return MomentFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_moments;
            }
        });
    }

    /**
     * Registers contacts first, then to-do, finished-work and a profile page built for this
     * flavor. The contacts id 3705T4 is the same string registerForDongying uses. The two sets
     * never meet, because the constructor's switch calls only one of these methods.
     */
    private void registerForDongyingOutSource() {
        registerTab(new UiTab<ContactFragment>("3705T4", "通讯录") {
            @Override
            public ContactFragment createFragment() {
                return ContactFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_contact;
            }
        });
        registerTab(new UiTab<OutSourceTodoFragment>("3705OutSourceT1", "待办") {
            @Override
            public OutSourceTodoFragment createFragment() {
                return OutSourceTodoFragment.newInstance("GAU", "_all");
            }

            @Override
            protected int setImageRes() {
                // The to-do tab borrows the message icon selector, and the finished-work tab
                // further down borrows the task selector.
                return R.drawable.bg_selector_message;
            }
        });
        registerTab(new UiTab<FinishedWorkFragment>("3705OutSourceT2", "办结") {
            @Override
            public FinishedWorkFragment createFragment() {
                return FinishedWorkFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_task;
            }
        });
        registerTab(new UiTab<MineForOutSourceFragment>("3705OutSourceT3", "我的") {
            @Override
            public MineForOutSourceFragment createFragment() {
                return MineForOutSourceFragment.newInstance();
            }

            @Override
            protected int setImageRes() {
                return R.drawable.bg_selector_mine;
            }
        });
    }

    /**
     * Adds a tab that acts as a button rather than a page. It creates no fragment, shows an
     * ImageView instead of a BadgeRadioButton, and opens QuickEntryDialog when clicked. tabIcon is
     * captured by the anonymous class and returned as the image resource.
     */
    private void registerPlusTab(String tabId, String tabTitle, final int tabIcon) {
        registerTab(new UiTab(tabId, tabTitle) {


            // Created on the first inflateRadioButton call and reused afterwards. It stays null
            // until that call.
            private ImageView view;

            @Override
            protected int setImageRes() {
                return tabIcon;
            }

            @Override
            public void onTabClick(Context context) {
                //点击效果
                View decorView = UIUtils.getActivityFromContext(context).findViewById(android.R.id.content);
                // Snapshots the activity's content view so the dialog can use it as its
                // background. RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4 and drops
                // alpha. A 1080x1920 capture, for example, takes about 4.1 MB instead of 8.3 MB.
                Bitmap bitmap = ScreenUtils.captureView(decorView, Bitmap.Config.RGB_565);

                QuickEntryDialog quickEntryDialog = new QuickEntryDialog();
                quickEntryDialog.setBackground(bitmap);
                // A new dialog and a fresh screenshot are made on every click, so the background
                // shows the screen as it looked at that moment.
                quickEntryDialog.show(UIUtils.getBaseActivityFromContext(context).getSupportFragmentManager(), "");

            }


            @Override
            BadgeRadioButton inflateRadioButton(Context context, RadioGroup parent) {
                // This stays null in every path, so the method always returns null. The inflated
                // plus view is reached through getView instead of this return value.
                BadgeRadioButton radioButton = null;
                //只封装一个按钮

                if (view == null) {
                    // The null check makes inflation happen once per tab object. Later calls keep
                    // the same ImageView and do not attach a second click listener. With
                    // attachToRoot false, parent only supplies layout parameters and the view is
                    // not added to it here.
                    view = (ImageView) LayoutInflater.from(context).inflate(R.layout.tab_radio_btn_plus, parent, false);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the click to onTabClick with the clicked view's own context.
                            onTabClick(v.getContext());
                        }
                    });
                }

                return radioButton;
            }

            @Override
            void setDataToUi() {
                // Requires inflateRadioButton to have run first. Before that, view is null and
                // this line throws NullPointerException.
                view.setImageResource(setImageRes());
            }

            @Override
            protected BaseTabFragment createFragment() {
                // The plus tab has no page to show, so it supplies no fragment.
                return null;
            }

            @Override
            public ImageView getView() {
                // Returns the ImageView made by inflateRadioButton, or null before that call.
                return view;
            }


        });
    }

    /**
     * Skips a tab the list already contains, as judged by UiTab's equals. The first registration
     * keeps its place and later matches are dropped.
     */
    private void registerTab(UiTab uiTab) {
        if (!allUiTabList.contains(uiTab))
            allUiTabList.add(uiTab);
    }

    /**
     * Returns the internal list itself, so any change the caller makes alters this register's
     * tabs.
     */
    List<UiTab> getAllUiTabList() {
        return allUiTabList;
    }

}
