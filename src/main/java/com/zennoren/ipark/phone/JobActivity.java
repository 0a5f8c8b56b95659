package com.zennoren.ipark.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zennoren.ipark.Common;
import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CONFIG;
import com.zennoren.vipapps.MESSAGE;

public class JobActivity extends PGACTIVITY implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        if (CONFIG.getString("zhiku").equals("0")){
            findViewById(R.id.thinktank).setEnabled(false);
            findViewById(R.id.thinktank).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        MESSAGE.send(Common.MSG_CHANGEBAR, null);
        navigationBar().title("岗位");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.up:
                Intent tntent = new Intent(JobActivity.this, SignInActivity.class);
                startActivity(tntent);
                break;
            case R.id.down:
                Intent intent = new Intent(JobActivity.this, SignOutActivity.class);
                startActivity(intent);
                break;
            case R.id.data:
                Intent sIntent = new Intent(JobActivity.this, DataFormActivity.class);
                startActivity(sIntent);
                break;
            case R.id.repair:
                Intent ssintent = new Intent(JobActivity.this, RepairListActivity.class);
                startActivity(ssintent);
                break;
            case R.id.fault:
                Intent s3s = new Intent(JobActivity.this, FaultListActivity.class);
                startActivity(s3s);
                break;
            case R.id.thinktank:
                Intent s4 = new Intent(JobActivity.this, ThinkTankActivity.class);
                startActivity(s4);
                break;
        }
    }
}
