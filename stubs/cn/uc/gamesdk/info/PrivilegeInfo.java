// Stand-in for the UC game SDK's privilege record, which the SDK fills: the UC SDK is not here.
package cn.uc.gamesdk.info;

public class PrivilegeInfo {
    private int enjoy;
    private int pId;

    public int getEnjoy() {
        return enjoy;
    }

    public void setEnjoy(int enjoy) {
        this.enjoy = enjoy;
    }

    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }
}
