/*
 * Compares contacts with those already stored through ContactDaoUtil, matching on display name and
 * phone number. exportList screens an incoming batch, stores the contacts that do not match
 * existing ones and reports counts to a listener. findDuplicateList finds stored contacts that
 * share a name or a number with another stored contact, either directly or on a worker thread with
 * the result posted back. Both paths index the stored contacts the same way: a name map and a
 * phone map whose values list every contact holding that key.
 */
package cn.com.solvovex.moac.ui.contact.export;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.com.solvovex.moac.ui.contact.export.bean.ContactBean;
import cn.com.solvovex.moac.ui.contact.export.bean.TelListBean;
import cn.com.solvovex.moac.utils.ArrayUtil;
import cn.com.solvovex.moac.utils.ContactDaoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class ExportListUtil {
    /**
     * 对导出的名单进行分析
     */
    public static void exportList(Context context, List<ContactBean> contactBeans, ExportSuccessListener listener) {
        // Indexes every stored contact under its display name and under each of its phone numbers
        // of any type; incoming contacts are never added, so contacts in one batch are compared
        // only with stored ones, not with each other.
        Map<String, List<ContactBean>> nameMap = new HashMap<>();
        Map<String, List<ContactBean>> telMap = new HashMap<>();

        List<ContactBean> search = new ContactDaoUtil(context).search();
        if (!search.isEmpty()) {
            for (int i = 0; i < search.size(); i++) {
                ContactBean contactBean = search.get(i);
                // 以nameMap的Key为姓名
                String displayName = contactBean.getDisplayName();
                if (nameMap.get(displayName) == null) {
                    List<ContactBean> newNameList = new ArrayList<>();
                    newNameList.add(contactBean);
                    nameMap.put(displayName, newNameList);
                } else {
                    nameMap.get(displayName).add(contactBean);
                }
                // 以telMap的Key为电话号码
                List<TelListBean> oldTelList = contactBean.getTelList();
                for (int j = 0; j < oldTelList.size(); j++) {
                    String tel = oldTelList.get(j).getPhone();
                    if (telMap.get(tel) == null) {
                        List<ContactBean> newTelList = new ArrayList<>();
                        newTelList.add(contactBean);
                        telMap.put(tel, newTelList);
                    } else {
                        telMap.get(tel).add(contactBean);
                    }
                }
            }
        }

        int exportRepeatCount = 0, exportEmptyCount = 0;
        List<ContactBean> exportContactList = new ArrayList<>();
        for (int i = 0; i < contactBeans.size(); i++) {
            ContactBean contactBean = contactBeans.get(i);
            String displayName = contactBean.getDisplayName();
            // 获取电话号码信息
            String mobile = "", office = "";
            List<TelListBean> telList = contactBean.getTelList();
            // Only mobile and work entries are read; if several entries have the same type, the
            // last one wins, and entries of other types are ignored.
            for (TelListBean bean : telList) {
                if (bean.getType() == null || bean.getType().equals("")) {
                    continue;
                }
                if (bean.getType().equals("mobile")) {
                    mobile = bean.getPhone();
                } else if (bean.getType().equals("work")) {
                    office = bean.getPhone();
                }
            }
            // 如果电话号码都为空，这条数据不合法，无法进行判断
            if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(office)) {
                exportEmptyCount++;
                continue;
            }
            // 如果Name不存在
            List<ContactBean> oldNameList = nameMap.get(displayName);
            // A name with no stored match is exported at once, without checking phone numbers.
            if (oldNameList == null || oldNameList.isEmpty()) {
                exportContactList.add(contactBean);
                continue;
            }

            HashSet<ContactBean> nameSet = new HashSet<>();
            nameSet.addAll(oldNameList);
            List<ContactBean> oldMobileList = null;
            if (!TextUtils.isEmpty(mobile)) {
                oldMobileList = telMap.get(mobile);
            }
            List<ContactBean> oldOfficeList = null;
            if (!TextUtils.isEmpty(office)) {
                oldOfficeList = telMap.get(office);
            }
            boolean haveMobile = !TextUtils.isEmpty(mobile);
            boolean haveOffice = !TextUtils.isEmpty(office);

            List<List<ContactBean>> contactTwoList = new ArrayList<>();
            contactTwoList.add(oldNameList);
            // If any non-empty number of the incoming contact is unknown among stored contacts,
            // the contact is exported as new; e.g. a matching name and mobile with an unseen work
            // number still counts as new.
            if ((haveMobile && oldMobileList == null) || (haveOffice && oldOfficeList == null)) {
                exportContactList.add(contactBean);
                continue;
            } else {
                if (haveMobile) {
                    contactTwoList.add(oldMobileList);
                }
                if (haveOffice) {
                    contactTwoList.add(oldOfficeList);
                }
            }
            if (contactTwoList.size() > 1) {
                List<ContactBean>[] lists = new List[contactTwoList.size()];
                contactTwoList.toArray(lists);
                // At this point the name list and the list for each number present are all
                // non-null; the contact is exported only when ArrayUtil.hasIntersection returns
                // false for them, otherwise it is dropped as a repeat.
                if (!ArrayUtil.hasIntersection(lists)) {
                    exportContactList.add(contactBean);
                }
            } else {
                exportContactList.add(contactBean);
            }
        }
        // Holds the count of exported contacts; remove is what is left after the empty ones, e.g.
        // 10 incoming, 2 without numbers and 5 exported give remove = 10 - 5 - 2 = 3.
        exportRepeatCount = exportContactList.size();
        int remove = contactBeans.size() - exportRepeatCount - exportEmptyCount;

        // Skips the database insert when no contact passed the screening; the listener is still
        // called, with an empty list.
        if (!exportContactList.isEmpty()) {
            new ContactDaoUtil(context).insert(exportContactList);
        }
        if (listener != null)
            listener.getList(exportContactList, exportRepeatCount, remove);
    }

    public static void  findDuplicateList(Context context, DuplicateListListener listener) {
        if (listener == null)
            return;
        // Created on the calling thread, so that thread needs a Looper; the listener then runs on
        // it, while the database search runs on a new thread.
        Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ContactBean> duplicateList = findDuplicateList(context);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.duplicateList(duplicateList);
                    }
                });
            }
        }).start();
    }

    public static List<ContactBean> findDuplicateList(Context context) {
        Map<String, List<ContactBean>> nameMap = new HashMap<>();
        Map<String, List<ContactBean>> telMap = new HashMap<>();

        List<ContactBean> search = new ContactDaoUtil(context).search();
        if (!search.isEmpty()) {
            for (int i = 0; i < search.size(); i++) {
                ContactBean contactBean = search.get(i);
                // 以nameMap的Key为姓名
                String displayName = contactBean.getDisplayName();
                if (nameMap.get(displayName) == null) {
                    List<ContactBean> newNameList = new ArrayList<>();
                    newNameList.add(contactBean);
                    nameMap.put(displayName, newNameList);
                } else {
                    nameMap.get(displayName).add(contactBean);
                }
                // 以telMap的Key为电话号码
                List<TelListBean> oldTelList = contactBean.getTelList();
                for (int j = 0; j < oldTelList.size(); j++) {
                    String tel = oldTelList.get(j).getPhone();
                    if (telMap.get(tel) == null) {
                        List<ContactBean> newTelList = new ArrayList<>();
                        newTelList.add(contactBean);
                        telMap.put(tel, newTelList);
                    } else {
                        telMap.get(tel).add(contactBean);
                    }
                }
            }
        }
        // The set keeps insertion order and holds each contact once, so a contact that shares both
        // a number and a name appears a single time; groups by number are added before groups by
        // name.
        LinkedHashSet<ContactBean> contactBeans = new LinkedHashSet<>();
        for (List<ContactBean> list : telMap.values()) {
            // Only keys held by more than one contact count, e.g. two stored contacts with the
            // same number are both returned.
            if (list != null && list.size() > 1) {
                contactBeans.addAll(list);
            }
        }
        for (List<ContactBean> list : nameMap.values()) {
            if (list != null && list.size() > 1) {
                contactBeans.addAll(list);
            }
        }
        return new ArrayList<>(contactBeans);
    }

    public interface ExportSuccessListener {
        /**
         * Receives the exported contacts, their count and the number dropped as repeats.
         */
        void getList(List<ContactBean> exportContactList, int exportRepeatCount, int remove);
    }
    public interface DuplicateListListener {
        void duplicateList(List<ContactBean> contactBeans);
    }
}
