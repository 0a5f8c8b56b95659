/*
 * Filters a contact list passed in by the caller as the query changes. onCreate reads the intent,
 * binds the views and installs a SearchView listener that refills a result list and redisplays it
 * through Mail_List_Adapter. Tapping a result's phone opens a confirm dialog and then calls the
 * number via callDirectly, which goes through CallPermission first. filterApples, isRedApple and
 * removeDuplicate1 are standalone list helpers that the listener does not call.
 */
package com.zennoren.ipark.phone;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.adapter.Mail_List_Adapter;
import com.zennoren.ipark.phone.bean.InfoBean;
import com.zennoren.ipark.phone.uc.CallPermission;
import com.zennoren.ipark.phone.uc.PGACTIVITY;

import ios.ui.UINavigationBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;

import uc.ListViewForScrollView;

public class Search_Mail_List_New_Activity extends PGACTIVITY {

    @BindView(R.id.listView)
    ListViewForScrollView listView;
    @BindView(R.id.navigationBar)
    UINavigationBar navigationBar;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.activity_staff_trace)
    LinearLayout activityStaffTrace;
    /**
     * The full list taken from the intent's result extra; it is only read here.
     */
    private List<InfoBean> infoBeanList;
    private Intent mIntent;
    private Mail_List_Adapter mail_list_adapter;
    /**
     * Filtered results: cleared and refilled on every query change and read again at click time.
     */
    List<InfoBean> infoBeans;
    public static String str = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_mail_list_activity_new_layout);
        // Stored before initData, which reads the extra from it.
        mIntent = getIntent();
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, so the title is applied again each time the activity starts.
        navigationBar.title("查询");
    }

    @SuppressLint("NewApi")
    public void initData() {
        infoBeans = new ArrayList<>();
        mail_list_adapter = new Mail_List_Adapter(infoBeans, this);
        // The caller must put a serializable List<InfoBean> under the key result; the cast is
        // unchecked.
        infoBeanList = (List<InfoBean>) mIntent.getSerializableExtra("result");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {        //点击搜索图标时执行函数
                // Returning false lets the SearchView carry out its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {     //搜索框文字变化时执行函数
                if (infoBeans != null) {
                    infoBeans.clear();
                }

                // An empty query shows an empty list rather than the full one.
                if (TextUtils.isEmpty(newText)) {
                    listView.clearTextFilter();
                    infoBeans.clear();
                    listView.setAdapter(mail_list_adapter);
                    mail_list_adapter.notifyDataSetChanged();
                } else {
                    // 过滤后的数据
                    for (InfoBean info : infoBeanList) {
                        // Matching is a case-sensitive substring test, so 138 matches phone
                        // 13812345678. Entries with a null name are skipped even when their phone
                        // would match. An entry with a null phone is matched on its name alone.
                        if (info.getName() != null) {
                            if (info.getPhone() != null) {
                                if (info.getName().contains(newText) || info.getPhone().contains(newText)) {
                                    infoBeans.add(info);
                                    Log.e("infoBeans", "infoBeans size " + infoBeans.size());
                                }
                            }else {
                                if (info.getName().contains(newText)) {
                                    infoBeans.add(info);
                                    Log.e("infoBeans", "infoBeans size " + infoBeans.size());
                                }
                            }

                        }
                    }
                    // Setting the adapter again after the list is refilled makes the view redraw
                    // from the new contents.
                    listView.setAdapter(mail_list_adapter);
                    mail_list_adapter.notifyDataSetChanged();
                    // The listener reads infoBeans at click time, so pos points into the current
                    // results. It is installed only once a non-empty query has run.
                    mail_list_adapter.setOnPhoneClick((view, pos) -> {
                        if (TextUtils.isEmpty(infoBeans.get(pos).getPhone())) {
                            Toast.makeText(Search_Mail_List_New_Activity.this, "该用户未填写电话号码", Toast.LENGTH_SHORT).show();
                        } else {
                            new AlertDialog.Builder(Search_Mail_List_New_Activity.this)
                                    .setTitle(infoBeans.get(pos).getName())
                                    .setMessage(infoBeans.get(pos).getPhone())
                                    .setNegativeButton("取消", (dialog1, which) -> {
                                    }).setPositiveButton("确定", (dialog1, which) -> {
                                try {
                                    callDirectly(infoBeans.get(pos).getPhone());
                                } catch (ActivityNotFoundException e1) {
                                    Toast.makeText(Search_Mail_List_New_Activity.this, "无法拨打电话", Toast.LENGTH_SHORT).show();
                                }
                            }).show();
                        }
                    });
                }

                // True marks the change as handled.
                return true;
            }
        });

    }


    @SuppressLint("NewApi")
    public List<InfoBean> filterApples(List<InfoBean> inventory, Predicate<InfoBean> p) { // predicate

        // Keeps items that pass p and whose name also contains the fixed fragment, so the
        // predicate can only narrow that set.
        List<InfoBean> result = new ArrayList<>();
        for (InfoBean apple : inventory) {
            if (p.test(apple)) {
                if (apple.getName().toString().indexOf("示例花苑") != -1) {
                    result.add(apple);
                }


            }

        }
        Log.e("heavyApples", "heavyApples" + result.size());
        return result;
    }

    /**
     * True only when the name and phone are both set and the name contains the fixed fragment; it
     * fits as the predicate for filterApples.
     */
    public static boolean isRedApple(InfoBean apple) {
        Log.e("apple", "apple ssss" + apple.getName());

        return apple.getName() != null && apple.getPhone() != null && apple.getName().toString().indexOf("示例花苑") != -1;
    }

    /**
     * 去除重复数据
     */
    public static List<InfoBean> removeDuplicate1(List<InfoBean> list) {
        // Duplicates are judged by InfoBean's equals and hashCode, and HashSet does not keep the
        // original order. The given list is changed in place and then returned.
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }

    @SuppressLint("MissingPermission")
    private void callDirectly(String mobile) {
        // Places the call directly and needs CALL_PHONE: without it the permission is asked for,
        // and the call goes out once granted. The caller catches ActivityNotFoundException.
        if (CallPermission.ask(this, mobile)) return;
        //直接拨打电话
        Intent intent = new Intent(Intent.ACTION_CALL);
        // Example: 13812345678 becomes tel:13812345678.
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        startActivity(intent);
    }
}
