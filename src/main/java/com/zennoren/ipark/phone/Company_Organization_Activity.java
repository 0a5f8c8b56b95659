/*
 * Screen that lists company departments. onCreate attaches an empty adapter and requests the list
 * through RestBLL.get_mail_list. On success the callback appends the results to grList, installs a
 * new adapter over it, and sets a click handler. That handler opens
 * Company_Organization_Item_Activity with the clicked entry's gr_name and id. onStart broadcasts
 * MSG_CHANGEBAR and sets the title and a back button that finishes the screen.
 */
package com.zennoren.ipark.phone;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zennoren.ipark.Common;
import com.zennoren.ipark.R;
import com.zennoren.ipark.RestBLL;
import com.zennoren.ipark.phone.adapter.Company_Organization_Adapter;
import com.zennoren.ipark.phone.uc.PGACTIVITY;
import com.zennoren.vipapps.CALLBACK;
import com.zennoren.vipapps.MESSAGE;

import org.json.JSONArray;

import uc.MyListView;

/**
 * Function：公司组织结构
 */
public class Company_Organization_Activity extends PGACTIVITY
{

    //titlebar的标题
    private String company_name  = "所有部门";
    private MyListView listView;
    /**
     * The same array backs the adapter and the click handler, so a clicked position indexes
     * straight into it.
     */
    private JSONArray grList;
    private Company_Organization_Adapter companyOrganizationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	    super.onCreate(savedInstanceState);

	    setContentView(R.layout.company_organization_activity_layout);
	    // The empty adapter lets the list render before any response arrives.
	    listView = findViewById(R.id.company_organization_listview);
        // 设置空的adapter
	    grList = new JSONArray();
	    companyOrganizationAdapter = new Company_Organization_Adapter(grList ,Company_Organization_Activity.this);
        listView.setAdapter(companyOrganizationAdapter);
        get_mail_list("2","");

    }

	@Override
	protected void onStart()
	{
		super.onStart();
		MESSAGE.send(Common.MSG_CHANGEBAR, null);

		navigationBar().title(company_name);
		navigationBar().leftNavButton(R.mipmap.icon_back, new CALLBACK()
		{
			@Override
			public void run(boolean error, Object result)
			{
				Company_Organization_Activity.this.finish();
			}
		});


	}

    public void get_mail_list(String type,String gid){
        RestBLL.get_mail_list(type, gid, new CALLBACK<JSONArray>() {
            @Override
            public void run(boolean error, JSONArray result) {
                Log.e("result_company","result  "+result);
                // On error, nothing changes and the list keeps its current contents.
                if (!error){
                    for(int i = 0 ; i < result.length() ; i++){
                        // Entries are appended to the existing array, so each successful call adds
                        // to what is already shown rather than replacing it.
                        grList.put(result.opt(i));
                    }
                    companyOrganizationAdapter = new Company_Organization_Adapter(grList,Company_Organization_Activity.this);
                    listView.setAdapter(companyOrganizationAdapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent _intent = new Intent(Company_Organization_Activity.this,Company_Organization_Item_Activity.class);
                            _intent.putExtra("gr_name", grList.optJSONObject(position).optString("gr_name"));
                            _intent.putExtra("gid", grList.optJSONObject(position).optString("id"));
                            startActivity(_intent);
                        }
                    });
                }
            }
        });
    }
}
