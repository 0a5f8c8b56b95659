/*
 * Shows the staff job menu as a two-column grid of tiles and opens the matching screen when a tile
 * is tapped. onCreate inflates the layout, binds the views with ButterKnife and calls init. init
 * builds the tile list, attaches a ListAdapter and registers a click listener. The order of tiles
 * in the list and the case numbers in the click switch must stay in step, since the switch chooses
 * a screen by position alone.
 */
package com.zennoren.ipark.phone.job;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.DataFormActivity;
import com.zennoren.ipark.phone.FaultListActivity;
import com.zennoren.ipark.phone.RepairListActivity;
import com.zennoren.ipark.phone.SignInActivity;
import com.zennoren.ipark.phone.SignOutActivity;
import com.zennoren.ipark.phone.ThinkTankActivity;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CONFIG;

import ios.ui.UINavigationBar;

import java.util.ArrayList;
import java.util.List;

public class JobActivity extends PGACTIVITY {

    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;
    ListAdapter listAdapter;
    @BindView(R.id.navigationBar)
    UINavigationBar navigationBar;

    /**
     * Tiles in display order; the adapter reads this same list, so an index here is the position
     * passed to the click listener.
     */
    private List<MJobBean> mJobBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_activity_layout);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the bar title each time the screen becomes visible, after ButterKnife has bound
        // navigationBar in onCreate.
        navigationBar.title("岗位");
    }

    public void init() {
        mJobBeans = new ArrayList<>();
        MJobBean signIn = new MJobBean();
        // The msrcnum string chooses the tile's icon and background colour in ListAdapter; it is
        // not the tile's position.
        signIn.setMsrcnum("7");
        signIn.setDetail("员工扫描二维码上岗");
        signIn.setTitle("上岗");

        MJobBean faultReport = new MJobBean();
        faultReport.setMsrcnum("8");
        faultReport.setDetail("查看故障报修情况");
        faultReport.setTitle("故障报修");

        MJobBean signOut = new MJobBean();
        signOut.setMsrcnum("10");
        signOut.setDetail("员工扫描二维码离岗");
        signOut.setTitle("离岗");

        MJobBean repair = new MJobBean();
        repair.setMsrcnum("9");
        repair.setDetail("员工查看故障处理情况");
        repair.setTitle("故障处理");

        MJobBean dataReport = new MJobBean();
        dataReport.setMsrcnum("11");
        dataReport.setDetail("上报当前岗位数据");
        dataReport.setTitle("数据上报");

        MJobBean thinkTank = new MJobBean();
        thinkTank.setMsrcnum("12");
        thinkTank.setDetail("员工学习");
        thinkTank.setTitle("智库");

        mJobBeans.add(signIn);
        mJobBeans.add(faultReport);
        mJobBeans.add(signOut);
        mJobBeans.add(repair);
        mJobBeans.add(dataReport);

        // The learning tile is appended last, as position 5, only when the config value "zhiku"
        // equals "1"; otherwise the list holds five tiles and case 5 is never reached.
        if (CONFIG.getString("zhiku").equals("1")) {
            mJobBeans.add(thinkTank);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecycle.setLayoutManager(gridLayoutManager);

        listAdapter = new ListAdapter(this, mJobBeans);

        mRecycle.setAdapter(listAdapter);

        listAdapter.setOnItemClickLisenter(new ListAdapter.OnItemClickLisenter() {
            @Override
            public void onItemClick(View view, final int position) {
                // Positions 0 to 4 follow the add order above: sign in, fault list, sign out,
                // repair list, data form.
                switch (position) {
                    case 0:
                        startActivity(new Intent(JobActivity.this, SignInActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(JobActivity.this, FaultListActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(JobActivity.this, SignOutActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(JobActivity.this, RepairListActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(JobActivity.this, DataFormActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(JobActivity.this, ThinkTankActivity.class));
                        break;
                }
            }
        });
    }


}
