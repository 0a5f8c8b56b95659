/*
 * Shows the job menu: each button id in onClick opens its own activity. The think-tank entry is
 * hidden and disabled when the "zhiku" value saved by the login step is "0".
 */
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
        // INVISIBLE keeps the button's space in the layout, and setEnabled(false) stops it from
        // taking clicks.
        if (CONFIG.getString("zhiku").equals("0")){
            findViewById(R.id.thinktank).setEnabled(false);
            findViewById(R.id.thinktank).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to this screen, so the bar message and the title are reapplied
        // after other screens change them.
        MESSAGE.send(Common.MSG_CHANGEBAR, null);
        navigationBar().title("岗位");
    }

    @Override
    public void onClick(View v) {
        // A click on a view whose id is not listed does nothing.
        switch (v.getId()) {
            case R.id.up:
                startActivity(new Intent(JobActivity.this, SignInActivity.class));
                break;
            case R.id.down:
                startActivity(new Intent(JobActivity.this, SignOutActivity.class));
                break;
            case R.id.data:
                startActivity(new Intent(JobActivity.this, DataFormActivity.class));
                break;
            case R.id.repair:
                startActivity(new Intent(JobActivity.this, RepairListActivity.class));
                break;
            case R.id.fault:
                startActivity(new Intent(JobActivity.this, FaultListActivity.class));
                break;
            case R.id.thinktank:
                startActivity(new Intent(JobActivity.this, ThinkTankActivity.class));
                break;
        }
    }
}
