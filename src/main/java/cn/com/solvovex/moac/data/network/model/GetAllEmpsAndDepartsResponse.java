/*
 * Joins the flat member list grds to the department list ksds by orgno and returns only the
 * departments that have members.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.Department;
import cn.com.solvovex.moac.data.db.model.Member;

import java.util.ArrayList;
import java.util.List;

public class GetAllEmpsAndDepartsResponse extends BaseResponse {

    private AllEmpList data;

    /**
     * For each department, scans all members and collects those whose orgno equals the
     * department's; e.g. ksds [A, B] and grds [m1 in A, m2 in A] yield [A with m1, m2], and B is
     * dropped. Departments with a null orgno are dropped too, and either list being null gives an
     * empty result. setEmps changes the Department objects held in data.
     */
    public List<Department> getSortedList() {
        List<Department> sortedDepartments = new ArrayList<>();
        if (data != null && data.grds != null && data.ksds != null) {
            for (Department dep : data.ksds) {
                String depid = dep.getOrgno();
                List<Member> emps = new ArrayList<>();
                for (Member emp : data.grds) {
                    if (depid != null && depid.equals(emp.getOrgno())) {
                        emps.add(emp);
                    }
                }
                if (!emps.isEmpty()) {
                    dep.setEmps(emps);
                    sortedDepartments.add(dep);
                }
            }
        }
        return sortedDepartments;
    }

    public static class AllEmpList {

        private List<Member> grds;
        private List<Department> ksds;
    }

}
