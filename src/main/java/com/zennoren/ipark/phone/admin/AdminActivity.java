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

/**
 * Personnel menu: six entries in a two-column grid, each opening its own screen.
 */
public class AdminActivity extends PGACTIVITY {


    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;


    @BindView(R.id.navigationBar)
    UINavigationBar navigationBar;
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
        // Set in onStart, so the title is reapplied every time the screen becomes visible.
        navigationBar.title("人事");
    }

    /**
     * Builds the menu list, attaches the adapter and maps taps to screens.
     */
    public void init(){

        adminBeanList=new ArrayList<>();
        AdminBean adminBean1=new AdminBean();
        // AdminAdapter uses srcNum to pick both the icon ("dyhd_hgl_icon_element" + srcNum) and
        // the background. Only "1" to "6" have a background case.
        adminBean1.setSrcNum("1");
        adminBean1.setTiltle("我的假条");
        adminBean1.setDetail("查看我的请假记录");

        AdminBean adminBean11=new AdminBean();
        adminBean11.setSrcNum("2");
        adminBean11.setTiltle("多级签批");
        adminBean11.setDetail("查看我的多级签批");
        AdminBean adminBean111=new AdminBean();
        adminBean111.setSrcNum("3");
        adminBean111.setTiltle("请假审批");
        adminBean111.setDetail("审批员工请假");
        AdminBean adminBean1111=new AdminBean();
        adminBean1111.setSrcNum("4");
        adminBean1111.setTiltle("员工管理");
        adminBean1111.setDetail("查看和管理员工");
        AdminBean adminBean2=new AdminBean();
        adminBean2.setSrcNum("5");
        adminBean2.setTiltle("个人考试");
        adminBean2.setDetail("参加考试");


        AdminBean adminBean21=new AdminBean();
        adminBean21.setSrcNum("6");
        adminBean21.setTiltle("个人信息");
        adminBean21.setDetail("查看和修改个人信息");


        // The order of adds fixes each entry's position. The switch below relies on these
        // positions, so reorder both together.
        adminBeanList.add(adminBean1);
        adminBeanList.add(adminBean11);
        adminBeanList.add(adminBean111);
        adminBeanList.add(adminBean1111);
        adminBeanList.add(adminBean2);
        adminBeanList.add(adminBean21);

        AdminAdapter adapter=new AdminAdapter(this,adminBeanList);

        // Two columns, so the six entries form three rows.
        GridLayoutManager manager = new GridLayoutManager(this,2);
        mRecycle.setLayoutManager(manager);
        mRecycle.setAdapter(adapter);
        // Registered after setAdapter. That works because the listener is only read when a tap
        // happens.
        adapter.setOnItemClickListener(new AdminAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Positions follow the add order above, 0 through 5. Any other position does
                // nothing.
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
