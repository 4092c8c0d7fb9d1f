// Stand-in for the UC game SDK's VIP record, which the SDK fills: the UC SDK is not here.
package cn.uc.gamesdk.info;

import java.util.ArrayList;
import java.util.List;

public class VipInfo {
    private int status;
    private int grade;
    private String validFrom;
    private String validTo;
    private final List<PrivilegeInfo> privilegeList = new ArrayList<PrivilegeInfo>();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }

    public List<PrivilegeInfo> getPrivilegeList() {
        return privilegeList;
    }
}
