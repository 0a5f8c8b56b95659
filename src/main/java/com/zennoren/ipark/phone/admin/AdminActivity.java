/*
 * Shows a two-column grid of six personnel menu entries and opens a screen for the tapped one.
 * onCreate sets the layout and binds the views with ButterKnife, and only then runs init, which
 * needs mRecycle bound. The order in which init builds the AdminBean list has to match the switch
 * in the click listener, because the adapter reports list positions, not srcNum values. The
 * navigation bar title is set in onStart, so it is applied each time the screen becomes visible.
 */
package com.zennoren.ipark.phone.admin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.LeaveListActivity;
import com.zennoren.ipark.phone.MSignActivity;
import com.zennoren.ipark.phone.MyExamActivity;
import com.zennoren.ipark.phone.MyLeavesActivity;
import com.zennoren.ipark.phone.StaffListActivity;
import com.zennoren.ipark.phone.mprofile.MyProfileActivity;
import com.zennoren.ipark.phone.uc.PGACTIVITY;

import ios.ui.UINavigationBar;

import java.util.ArrayList;
import java.util.List;

public class AdminActivity extends PGACTIVITY {


    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;


    @BindView(R.id.navigationBar)
    UINavigationBar navigationBar;
    /**
     * Menu entries in display order; index 0 is the top-left cell of the grid.
     */
    List<AdminBean> adminBeanList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.admin_activity_layout);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        navigationBar.title("人事");
    }

    public void init(){

        adminBeanList=new ArrayList<>();
        AdminBean myLeaves=new AdminBean();
        // srcNum picks the icon and background in AdminAdapter. The values run from 1 to 6, one
        // per entry.
        myLeaves.setSrcNum("1");
        myLeaves.setTiltle("我的假条");
        myLeaves.setDetail("查看我的请假记录");

        AdminBean multiSign=new AdminBean();
        multiSign.setSrcNum("2");
        multiSign.setTiltle("多级签批");
        multiSign.setDetail("查看我的多级签批");
        AdminBean leaveApproval=new AdminBean();
        leaveApproval.setSrcNum("3");
        leaveApproval.setTiltle("请假审批");
        leaveApproval.setDetail("审批员工请假");
        AdminBean staffManagement=new AdminBean();
        staffManagement.setSrcNum("4");
        staffManagement.setTiltle("员工管理");
        staffManagement.setDetail("查看和管理员工");
        AdminBean exam=new AdminBean();
        exam.setSrcNum("5");
        exam.setTiltle("个人考试");
        exam.setDetail("参加考试");


        AdminBean profile=new AdminBean();
        profile.setSrcNum("6");
        profile.setTiltle("个人信息");
        profile.setDetail("查看和修改个人信息");


        // Added in this order to give positions 0 to 5, e.g. the staff-management entry is
        // position 3 and opens StaffListActivity.
        adminBeanList.add(myLeaves);
        adminBeanList.add(multiSign);
        adminBeanList.add(leaveApproval);
        adminBeanList.add(staffManagement);
        adminBeanList.add(exam);
        adminBeanList.add(profile);

        AdminAdapter adapter=new AdminAdapter(this,adminBeanList);

        // Two cells per row, so the six entries fill three rows.
        GridLayoutManager manager = new GridLayoutManager(this,2);
        mRecycle.setLayoutManager(manager);
        mRecycle.setAdapter(adapter);
        // The adapter reads this listener only inside its click handler, so it just has to be set
        // before the first tap.
        adapter.setOnItemClickListener(new AdminAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A position outside 0 to 5 matches no case, and nothing opens.
                switch (position){
                    case 0:
                        startActivity(new Intent(AdminActivity.this, MyLeavesActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(AdminActivity.this,MSignActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(AdminActivity.this,LeaveListActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(AdminActivity.this, StaffListActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(AdminActivity.this, MyExamActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(AdminActivity.this, MyProfileActivity.class));
                        break;

                }
            }
        });
    }

}
