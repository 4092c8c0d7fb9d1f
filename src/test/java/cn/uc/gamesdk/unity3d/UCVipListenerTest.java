/*
 * Checks that the UC VIP listeners turn a boolean VIP answer, a filled VipInfo with one privilege,
 * and a failure code with no info into JSON messages for Unity, read back from the log in the
 * order they were sent.
 */
package cn.uc.gamesdk.unity3d;

import static org.junit.Assert.assertEquals;

import cn.uc.gamesdk.info.PrivilegeInfo;
import cn.uc.gamesdk.info.VipInfo;
import com.garbeVan.uc.MainActivityTest;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UCVipListenerTest {

    @Test
    public void vipResultsReachUnityAsJson() {
        VipInfo info = new VipInfo();
        info.setStatus(1);
        info.setGrade(3);
        info.setValidFrom("2026-01-01");
        info.setValidTo("2027-01-01");
        PrivilegeInfo privilege = new PrivilegeInfo();
        privilege.setEnjoy(1);
        privilege.setpId(42);
        info.getPrivilegeList().add(privilege);

        IsUCVipListener.getInstance().callback(0, true);
        GetUCVipInfoListener.getInstance().callback(0, info);
        // A failure with null info must still reach Unity, with "data" as an empty object rather
        // than missing.
        GetUCVipInfoListener.getInstance().callback(-2, null);

        // Whole strings are compared, so the JSON key order and the number format must match
        // exactly.
        assertEquals(Arrays.asList(
                "NdInterface.IsUCVipCallback({\"code\":0,\"data\":true})",
                "NdInterface.GetUCVipInfoCallback({\"code\":0,\"data\":{\"status\":1,\"grade\":3,"
                        + "\"validFrom\":\"2026-01-01\",\"validTo\":\"2027-01-01\","
                        + "\"privilegeList\":[{\"enjoy\":1,\"pId\":42}]}})",
                "NdInterface.GetUCVipInfoCallback({\"code\":-2,\"data\":{}})"), MainActivityTest.unity());
    }
}
