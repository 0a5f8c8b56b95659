/*
 * Robolectric tests of the contacts screens against StubServer. Each test signs in as admin, opens
 * a screen, waits for its reply and compares the visible rows with the server's seeded people and
 * groups. RecyclerView screens are read through rows and crumb, which lay the list out and collect
 * the search hint, the breadcrumb path and each group or person row. ListView screens are read
 * through item and names. Every call button ends in confirmCall, which checks the confirm dialog
 * and the CALL_PHONE permission round trip.
 */
package com.zennoren.ipark.phone;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.zennoren.ipark.AppTestBase;
import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.bean.InfoBean;
import com.zennoren.ipark.phone.contacts.ContactSearchActivity;
import com.zennoren.ipark.phone.contacts.ContactsListActivity;
import com.zennoren.ipark.phone.contacts.ContactsOrganizationActivity;
import com.zennoren.ipark.phone.db.DBUtils;
import com.zennoren.ipark.phone.uc.PGACTIVITY;

import ipark.server.StubServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Contacts, group drill-down, contact search, company directory, local search. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest extends AppTestBase {

    @Test
    public void contactsListGroupsAndPeopleAndCallsAfterConfirming() {
        // 未登录：服务器回 10000，界面提示其消息
        start(ContactsListActivity.class);
        // No signIn has run in this test yet, so the load fails; waitFor idles the looper until
        // the expired-session toast from the reply appears.
        waitFor(() -> "登录已过期".equals(ShadowToast.getTextOfLatestToast()));

        signIn("admin", "123456");
        ContactsListActivity contacts = start(ContactsListActivity.class);
        // Passing null waits for the first adapter, that is, the first reply.
        RecyclerView list = loaded(contacts.findViewById(R.id.mRecycle), null);
        assertEquals("联系人", title(contacts));
        // Row 0 is the search entry, then come the two root groups, then one person shown with
        // name and phone.
        assertEquals(Arrays.asList("搜索联系人", "运营部", "设备部", "张经理 13800000001"), rows(list));
        View admin = row(list, 3);
        assertEquals("总经理", text(admin, R.id.mTitleTv));
        assertEquals(View.VISIBLE, admin.findViewById(R.id.mImg).getVisibility());
        assertNotNull(((ImageView) admin.findViewById(R.id.mImg)).getDrawable());

        // The phone icon opens the confirm dialog that confirmCall checks and answers.
        admin.findViewById(R.id.mPhoneIconIv).performClick();
        confirmCall(contacts, "张经理", "13800000001");
        row(list, 0).findViewById(R.id.search_view).performClick();
        // The search entry starts ContactSearchActivity; next pops that started intent.
        assertEquals(ContactSearchActivity.class.getName(), next(contacts).getComponent().getClassName());
    }

    @Test
    public void groupDrillDownFollowsTheBreadcrumb() {
        signIn("admin", "123456");
        // open taps the group's row on the contacts tab and builds the organization screen from
        // the intent that tap started.
        ContactsOrganizationActivity org = open(ContactsOrganizationActivity.class, "运营部");
        RecyclerView list = loaded(org.findViewById(R.id.mRecycle), null);
        assertEquals("运营部", title(org));
        // Inside a group, row 1 is the breadcrumb, here one crumb, followed by the sub-group 售票班
        // and the group's two members.
        assertEquals(Arrays.asList("搜索联系人", "运营部", "售票班", "李员工 13800000002", "王主管 13800000003"), rows(list));
        row(list, 3).findViewById(R.id.mPhoneIconIv).performClick();
        confirmCall(org, "李员工", "13800000002");

        // Tapping a sub-group reloads this same list; loaded waits for an adapter other than the
        // current one, which only the new reply brings.
        row(list, 2).findViewById(R.id.mLLOrigization).performClick();
        loaded(list, list.getAdapter());
        assertEquals(Arrays.asList("搜索联系人", "运营部>售票班", "售票一组", "陈小美 13800000005"), rows(list));
        row(list, 2).findViewById(R.id.mLLOrigization).performClick();
        loaded(list, list.getAdapter());
        // A group with neither sub-groups nor members leaves only the search and breadcrumb rows.
        assertEquals(Arrays.asList("搜索联系人", "运营部>售票班>售票一组"), rows(list));

        // 点中间的面包屑：截断路径并重新加载该组
        crumb(list, 1).performClick();
        // Tapping crumb 1 (售票班) cut the path after it and reloaded that group, so the rows match
        // the earlier 售票班 view.
        loaded(list, list.getAdapter());
        assertEquals(Arrays.asList("搜索联系人", "运营部>售票班", "售票一组", "陈小美 13800000005"), rows(list));
        // Tapping the first crumb leaves the screen instead of reloading.
        crumb(list, 0).performClick();
        assertTrue(org.isFinishing());
    }

    @Test
    public void aSubGroupJoinsThePathOnceAndOnlyWhenItLoads() {
        signIn("admin", "123456");
        RecyclerView list = loaded(open(ContactsOrganizationActivity.class, "运营部").findViewById(R.id.mRecycle), null);
        // 连点两下：两次载入都回来后，路径只多一级
        View sub = row(list, 2).findViewById(R.id.mLLOrigization);
        // Both taps hit the same row view before either reply arrives; the pause gives both loads
        // time to return.
        sub.performClick();
        sub.performClick();
        pause(300);
        loaded(list, list.getAdapter());
        List<String> shown = Arrays.asList("搜索联系人", "运营部>售票班", "售票一组", "陈小美 13800000005");
        // The path is one crumb longer, not two.
        assertEquals(shown, rows(list));

        // 登录过期，载入失败：路径和列表都不变
        StubServer.reset();
        row(list, 2).findViewById(R.id.mLLOrigization).performClick();
        waitFor(() -> "登录已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(shown, rows(list));
    }

    @Test
    public void searchListsPeopleMatchingTheKeyAndIgnoresAnEmptyOne() {
        signIn("admin", "123456");
        ContactsListActivity contacts = start(ContactsListActivity.class);
        row(loaded(contacts.findViewById(R.id.mRecycle), null), 0).findViewById(R.id.search_view).performClick();
        // The search screen is built from the intent the tap started, so it gets whatever extras
        // that intent carries.
        ContactSearchActivity search = Robolectric.buildActivity(ContactSearchActivity.class, next(contacts)).setup().get();
        RecyclerView list = search.findViewById(R.id.mRecyclerview);
        assertEquals("搜索", title(search));

        // 空关键字不发请求（support SearchView 不把空的提交交给监听器，所以也没有"请输入搜索内容"）
        submit(search, "");
        // There is still no adapter, so the empty key produced no result list.
        assertNull(list.getAdapter());
        submit(search, "赵");
        loaded(list, null);
        // A person with no phone shows 无号码 in place of a number.
        assertEquals(Arrays.asList("赵师傅 无号码"), rows(list));
        row(list, 0).findViewById(R.id.mPhoneIconIv).performClick();
        // Tapping call for that person gives a toast instead of the confirm dialog.
        assertEquals("该用户目前无电话号码", ShadowToast.getTextOfLatestToast());

        // 搜索按钮提交框里的内容，和键盘的搜索键一样
        RecyclerView.Adapter<?> before = list.getAdapter();
        ((EditText) search.findViewById(R.id.search_src_text)).setText("李");
        search.findViewById(R.id.mSearchBtn).performClick();
        // before is kept so loaded waits for the replacement adapter rather than accepting the 赵
        // results.
        loaded(list, before);
        assertEquals(Arrays.asList("李员工 13800000002"), rows(list));
        row(list, 0).findViewById(R.id.mPhoneIconIv).performClick();
        confirmCall(search, "李员工", "13800000002");

        before = list.getAdapter();
        submit(search, "0000000");
        loaded(list, before);
        // 0000000 matches five people; only the count is checked.
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void companyDirectoryItsSearchAndDepartments() {
        signIn("admin", "123456");
        Mail_List_Activity directory = start(Mail_List_Activity.class);
        ListView list = directory.findViewById(R.id.mail_list_listview);
        // The directory ListView gets its adapter only once the reply is in.
        waitFor(() -> list.getAdapter() != null);
        assertEquals("企业通讯录", title(directory));
        // Item 0 is null: it is the header row holding the search and organization entries, and
        // names lists it as null.
        assertEquals(Arrays.asList(null, "张经理", "李员工", "王主管", "赵师傅", "陈小美", "孙保安"), names(list));

        // 点一行展开电话和部门，再点收起
        View staff = item(list, 2);
        assertEquals(View.GONE, staff.findViewById(R.id.ll_info).getVisibility());
        staff.findViewById(R.id.rl_info).performClick();
        // The row is fetched again after the tap, with a fresh layout, to see its expanded state.
        staff = item(list, 2);
        assertEquals(View.VISIBLE, staff.findViewById(R.id.ll_info).getVisibility());
        assertEquals("13800000002", text(staff, R.id.user_phone));
        assertEquals("运营部", text(staff, R.id.user_gr));
        staff.findViewById(R.id.rl_info).performClick();
        assertEquals(View.GONE, item(list, 2).findViewById(R.id.ll_info).getVisibility());
        // The call button works while the row is collapsed, as it is here.
        item(list, 2).findViewById(R.id.call).performClick();
        confirmCall(directory, "李员工", "13800000002");

        // 搜索：按姓名或电话过滤整份通讯录
        item(list, 0).findViewById(R.id.search_view).performClick();
        Search_Mail_List_New_Activity search = Robolectric.buildActivity(Search_Mail_List_New_Activity.class, next(directory)).setup().get();
        SearchView box = search.findViewById(R.id.searchView);
        ListView found = search.findViewById(R.id.listView);
        // setQuery without submitting filters at once: names is read with no waitFor, so the
        // filtering is complete when setQuery returns.
        box.setQuery("王", false);
        assertEquals(Arrays.asList("王主管"), names(found));
        item(found, 0).findViewById(R.id.call).performClick();
        confirmCall(search, "王主管", "13800000003");
        box.setQuery("0000000", false);
        // Matched by phone, everyone except 赵师傅 is listed.
        assertEquals(Arrays.asList("张经理", "李员工", "王主管", "陈小美", "孙保安"), names(found));
        box.setQuery("", false);
        // An empty query empties the list rather than listing everyone.
        assertEquals(0, found.getAdapter().getCount());

        // 组织架构 → 部门 → 部门成员
        item(list, 0).findViewById(R.id.company_organization).performClick();
        Company_Organization_Activity departments = Robolectric.buildActivity(Company_Organization_Activity.class, next(directory)).setup().get();
        ListView groups = departments.findViewById(R.id.company_organization_listview);
        // The adapter already exists before the reply, so the wait is on its count reaching four.
        waitFor(() -> groups.getAdapter().getCount() == 4);
        assertEquals("所有部门", title(departments));
        View equipment = item(groups, 1);
        // Department rows use the platform simple item layout's text1.
        assertEquals("设备部", text(equipment, android.R.id.text1));
        // performItemClick with position and id 1 runs the item click listener, which starts the
        // member screen.
        groups.performItemClick(equipment, 1, 1);
        Company_Organization_Item_Activity members = Robolectric.buildActivity(Company_Organization_Item_Activity.class, next(departments)).setup().get();
        ListView people = members.findViewById(R.id.list);
        waitFor(() -> people.getAdapter() != null);
        assertEquals("设备部", title(members));
        assertEquals(Arrays.asList("赵师傅", "孙保安"), names(people));
        item(people, 0).findViewById(R.id.call).performClick();
        // 赵师傅 has no phone; here the toast reads 未填写, not the contact search's 目前无.
        assertEquals("该用户未填写电话号码", ShadowToast.getTextOfLatestToast());
        item(people, 1).findViewById(R.id.call).performClick();
        confirmCall(members, "孙保安", "13800000006");
    }

    @Test
    public void localSearchFindsTheDirectoryLoadedOnceEach() {
        // 企业通讯录载入后写入本地表；再打开一次不重复
        signIn("admin", "123456");
        // Opening the directory twice loads it twice; the local table must still hold each person
        // once, which the six names below check.
        for (int i = 0; i < 2; i++) {
            ListView directory = start(Mail_List_Activity.class).findViewById(R.id.mail_list_listview);
            waitFor(() -> directory.getAdapter() != null);
        }

        Search_Mail_List_Activity search = start(Search_Mail_List_Activity.class);
        ListView list = search.findViewById(R.id.listView);
        EditText key = search.findViewById(R.id.met_search);
        // With an empty key, the local search lists every stored person.
        assertEquals(Arrays.asList("张经理", "李员工", "王主管", "赵师傅", "陈小美", "孙保安"), names(list));
        key.setText("孙");
        assertEquals(Arrays.asList("孙保安"), names(list));
        item(list, 0).findViewById(R.id.call).performClick();
        confirmCall(search, "孙保安", "13800000006");
        key.setText("138");
        // 138 matches by phone, so 赵师傅, who has no number, drops out.
        assertEquals(Arrays.asList("张经理", "李员工", "王主管", "陈小美", "孙保安"), names(list));
        key.setText("主管");
        // Although 王主管 contains 主管, nothing is listed, so this search does not match every part of
        // a name.
        assertEquals(0, list.getAdapter().getCount());

        // Runs the local query directly and closes its result.
        new DBUtils(search).queryData("王").close();
        search.findViewById(R.id.search_back).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void directoryEntriesWithoutANameOrNumberShowAndSayThereIsNoNumber() throws Exception {
        signIn("admin", "123456");
        // table gives the server's live rows, so these edits change the next reply.
        JSONArray users = StubServer.table("users");
        users.getJSONObject(3).remove("phone");   // 赵师傅：服务器不给电话
        users.getJSONObject(4).put("name", "");   // 陈小美：姓名为空
        users.getJSONObject(5).remove("name");    // 孙保安：服务器不给姓名
        Mail_List_Activity directory = start(Mail_List_Activity.class);
        ListView list = directory.findViewById(R.id.mail_list_listview);
        waitFor(() -> list.getAdapter() != null);
        // Clearing the toasts makes the counts below start from zero.
        ShadowToast.reset();
        // Item 4 is 赵师傅, since item 0 is the header.
        item(list, 4).findViewById(R.id.call).performClick();
        assertEquals("该用户未填写电话号码", ShadowToast.getTextOfLatestToast());

        item(list, 0).findViewById(R.id.search_view).performClick();
        Search_Mail_List_New_Activity search = Robolectric.buildActivity(Search_Mail_List_New_Activity.class, next(directory)).setup().get();
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("赵", false);
        item(search.findViewById(R.id.listView), 0).findViewById(R.id.call).performClick();
        // The second toast comes from 赵师傅's row in the search screen.
        assertEquals(2, ShadowToast.shownToastCount());

        // 本地搜索：每一行都画得出来（空姓名的头像字为空），没有电话的一样提示
        ListView local = start(Search_Mail_List_Activity.class).findViewById(R.id.listView);
        // The local table keeps the empty name as "" and the missing name as null, and lists both
        // last.
        assertEquals(Arrays.asList("张经理", "李员工", "王主管", "赵师傅", "", null), names(local));
        assertEquals("", text(item(local, 4), R.id.mail_user_img));
        item(local, 3).findViewById(R.id.call).performClick();
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("该用户未填写电话号码", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** Opens a root group from the contacts tab, as a tap on its row does. */
    private static <T extends Activity> T open(Class<T> type, String group) {
        // A fresh contacts screen is started each time, and the group's row is found by the text
        // rows collects.
        ContactsListActivity contacts = start(ContactsListActivity.class);
        RecyclerView root = loaded(contacts.findViewById(R.id.mRecycle), null);
        row(root, rows(root).indexOf(group)).findViewById(R.id.mLLOrigization).performClick();
        // Builds the target screen from the intent the tap started.
        return Robolectric.buildActivity(type, next(contacts)).setup().get();
    }

    /** Waits until the list holds an adapter other than {@code old}. */
    private static RecyclerView loaded(RecyclerView list, RecyclerView.Adapter<?> old) {
        // An adapter other than old means a new reply has been shown; old is null for the first
        // load.
        waitFor(() -> list.getAdapter() != null && list.getAdapter() != old);
        return list;
    }

    /** What each row shows: the search hint, the breadcrumb path, a group's name or "name phone". */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Only the breadcrumb row has an inner list; each crumb is read through crumb, which
            // assumes that row is at position 1.
            RecyclerView crumbs = row.findViewById(R.id.mTitleRecycler);
            if (crumbs != null) {
                List<String> path = new ArrayList<>();
                for (int k = 0; k < crumbs.getAdapter().getItemCount(); k++) {
                    path.add(text(crumb(list, k), R.id.mTitleTv));
                }
                rows.add(String.join(">", path));
            } else {
                // Other rows add the text of each of these ids they contain: the search title, a
                // group name or a person's line.
                for (int id : new int[]{R.id.search_title, R.id.mOrigName, R.id.mPhoneTv}) {
                    if (row.findViewById(id) != null) {
                        rows.add(text(row, id));
                    }
                }
            }
        }
        return rows;
    }

    private static View crumb(RecyclerView list, int k) {
        // The inner breadcrumb list gets its own measure and a 1000 by 200 layout so holders exist
        // for its crumbs.
        RecyclerView crumbs = row(list, 1).findViewById(R.id.mTitleRecycler);
        crumbs.measure(0, 0);
        crumbs.layout(0, 0, 1000, 200);
        return crumbs.findViewHolderForAdapterPosition(k).itemView;
    }

    private static View item(ListView list, int i) {
        // Idles first so pending adapter updates apply before layout.
        waitFor(() -> true);
        // Exact 1000 by 4000 specs give the list a fixed size, so every row that fits becomes a
        // child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        // Children are counted from the first visible row; a row outside the laid-out area gives
        // null.
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    private static List<String> names(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object o = adapter.getItem(i);
            // The header item is null and is listed as null.
            names.add(o == null ? null : ((InfoBean) o).getName());
        }
        return names;
    }

    /** Types the key and presses the keyboard's search key. */
    private static void submit(ContactSearchActivity search, String key) {
        EditText box = search.findViewById(R.id.search_src_text);
        box.setText(key);
        // Sends the keyboard's search action through the box's editor-action handling, then idles.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> true);
    }

    /** Confirms the call without CALL_PHONE granted: the app asks for it, places no call, and calls once it is allowed. */
    private static void confirmCall(Activity screen, String name, String phone) {
        // The confirm dialog is titled with the name and shows the phone as its message.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(name, Shadows.shadowOf(ask).getTitle());
        assertEquals(phone, Shadows.shadowOf(ask).getMessage());
        // Denying CALL_PHONE first makes the OK press request the permission instead of calling.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        pressAlertOk();
        waitFor(() -> true);
        // Robolectric records the permission request as a started activity with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(screen).getAction());
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Feeds a granted result back to the screen, which then places the call.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = next(screen);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + phone, call.getDataString());
    }

    private static Intent next(Activity screen) {
        // getNextStartedActivity hands out each started intent once and gives null when none is
        // left.
        return Shadows.shadowOf(screen).getNextStartedActivity();
    }

    private static String title(PGACTIVITY screen) {
        // Child 1 of the navigation bar holds the title, while nav uses the last child as the
        // right button.
        return ((TextView) screen.navigationBar().getChildAt(1)).getText().toString();
    }
}
