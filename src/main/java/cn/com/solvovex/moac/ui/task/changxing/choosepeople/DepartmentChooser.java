/*
 * Builds one department block for the people picker: a vertical layout with a select-all CheckBox
 * above a RecyclerView of members. create builds the views, setData fills them, and attach adds
 * the block to the container. The select-all box and the members' select flags are kept in step
 * both ways: ticking the box calls selectAll or selectNone on the adapter, and each member click
 * recomputes the box. getSelected reads the flags back.
 */
package cn.com.solvovex.moac.ui.task.changxing.choosepeople;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.di.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One department block of the people picker: a "select all" box named after the department, then
 * one checkbox per member. The selection lives in the members' select flags.
 */
public class DepartmentChooser {
    private final Context context;
    private final ViewGroup container;
    private final LinearLayout root;
    private final CheckBox allBox;
    private final RecyclerView recyclerView;
    /**
     * Starts empty so that allSelected and getSelected work before setData is called.
     */
    private List<Member> members = new ArrayList<>();
    private ChoosePeopleAdapter adapter;

    private DepartmentChooser(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        allBox = new CheckBox(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        root.addView(allBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static DepartmentChooser create(Context context, ViewGroup container) {
        return new DepartmentChooser(context, container);
    }

    /**
     * The department's members; the block is titled with the first member's department name.
     */
    public void setData(List<Member> members) {
        // A null list becomes an empty one. A given list is kept, not copied, so the caller's
        // Member objects carry the selection flags.
        this.members = members == null ? new ArrayList<Member>() : members;
        // The title is the first member's orgname, or empty when the department has no members.
        allBox.setText(this.members.isEmpty() ? "" : this.members.get(0).getOrgname());
        // On the first call no listener is attached yet, so this only reflects the current flags
        // and does not select or clear anyone.
        allBox.setChecked(allSelected());
        adapter = new ChoosePeopleAdapter(this.members);
        adapter.setItemClickListener(new ItemClickListener<Member>() {
            @Override
            public void onItemCLick(Member item, int position) {
                // The listener is removed while the box is synced. Otherwise, with three members
                // all selected, unticking one would set the box to false, fire selectNone and
                // clear the other two.
                allBox.setOnCheckedChangeListener(null);
                allBox.setChecked(allSelected());
                allBox.setOnCheckedChangeListener(allListener);
            }
        });
        recyclerView.setAdapter(adapter);
        allBox.setOnCheckedChangeListener(allListener);
    }

    private final CompoundButton.OnCheckedChangeListener allListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The adapter is null until setData has run.
            if (adapter == null) return;
            if (isChecked) {
                adapter.selectAll();
            } else {
                adapter.selectNone();
            }
        }
    };

    private boolean allSelected() {
        // An empty department never counts as fully selected, so its box stays unchecked.
        if (members.isEmpty()) return false;
        for (Member member : members) {
            if (!member.isSelect()) return false;
        }
        return true;
    }

    /**
     * Adds the block to the end of the container.
     */
    public void attach() {
        // Call this only once. root can have just one parent, and Android's addView throws if the
        // child already has one.
        container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The selected members, in list order.
     */
    public List<Member> getSelected() {
        // Builds a new list on each call from the current select flags.
        List<Member> selected = new ArrayList<>();
        for (Member member : members) {
            if (member.isSelect()) selected.add(member);
        }
        return selected;
    }
}
