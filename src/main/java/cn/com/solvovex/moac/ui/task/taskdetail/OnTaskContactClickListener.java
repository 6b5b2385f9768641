package cn.com.solvovex.moac.ui.task.taskdetail;

/**
 * Click on a person in a task's participant or observer list; empNo is that person's id.
 */
public interface OnTaskContactClickListener {
    void onContactClick(String empNo);
}
