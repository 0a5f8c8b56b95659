/*
 * Robolectric checks of the rules in Common and ListUtils: leave-type and approval labels, date
 * comparison, guest and permission checks read from CONFIG, and the name and phone filters over
 * InfoBean lists.
 */
package com.zennoren.ipark;

import com.zennoren.ipark.phone.bean.InfoBean;
import com.zennoren.vipapps.CONFIG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void leaveTypesAndApprovalStates() {
        assertEquals("病假", Common.leaveType("1"));
        assertEquals("公出假", Common.leaveType("8"));
        assertEquals("不详", Common.leaveType("9"));
        assertEquals("待审批", Common.approvalStatus("0"));
        assertEquals("审核已拒绝", Common.approvalStatus("2"));
        assertEquals("审核中", Common.approvalStatus("10"));
        // An unknown status gives an empty label, unlike leaveType, which gives 不详.
        assertEquals("", Common.approvalStatus("4"));
    }

    @Test
    public void dateComparisonCountsEqualAsLater() {
        // Equal times count as later-or-equal, so an end equal to the start passes.
        assertTrue(Common.compareStringDate("2024-01-02 15:30", "2024-01-02 15:30"));
        assertTrue(Common.compareStringDate("2024-01-02 15:31", "2024-01-02 15:30"));
        assertFalse(Common.compareStringDate("2024-01-02 09:00", "2024-01-02 15:30"));
        // An empty second date makes the comparison false.
        assertFalse(Common.compareStringDate("2024-01-02 09:00", ""));   // the end picked before the start
        assertEquals(14, Common.getDateImgString().length());
    }

    @Test
    public void guestAndUserPermissionFollowTheStoredSession() {
        // No token has been set in this test yet, so the user counts as a guest.
        assertTrue(Common.isGuest());
        CONFIG.set(Common.CONFIG_TOKEN, "t");
        assertFalse(Common.isGuest());
        // hasUsers reads the stored profile JSON's permissons array and is true only when it
        // contains "users".
        CONFIG.set(Common.CONFIG_PROFILE, "{\"permissons\":[\"leaves\",\"users\"]}");
        assertTrue(Common.hasUsers());
        CONFIG.set(Common.CONFIG_PROFILE, "{\"permissons\":[\"leaves\"]}");
        assertFalse(Common.hasUsers());
        // The test build reports versionCode 1.
        assertEquals(1, Common.getVersionCode(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void listFiltersKeepNamesInsideTheQuery() {
        List<InfoBean> people = Arrays.asList(person("张三", "138"), person("李四", "139"), person(null, "137"));
        // 张三 is kept, 李四 fails the phone predicate, and the null-named entry is not kept either,
        // so one remains.
        List<InfoBean> kept = ListUtils.filter_name(people, t -> !t.getPhone().equals("139"), "张三李四");
        assertEquals(1, kept.size());
        assertEquals("张三", kept.get(0).getName());
        // Even with a predicate that rejects everyone, filter_phone returns two of the three
        // people.
        assertEquals(2, ListUtils.filter_phone(people, t -> false, "张三李四").size());
    }

    static InfoBean person(String name, String phone) {
        InfoBean bean = new InfoBean();
        bean.setName(name);
        bean.setPhone(phone);
        return bean;
    }
}
