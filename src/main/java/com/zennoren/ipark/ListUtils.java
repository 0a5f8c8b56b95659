/*
 * Builds new lists of InfoBean items whose non-null name occurs inside the query string.
 * filter_name also requires the hook to accept the item, while filter_phone does not call the
 * hook.
 */
package com.zennoren.ipark;

import com.zennoren.ipark.phone.bean.InfoBean;

import java.util.ArrayList;
import java.util.List;

public class ListUtils
{
	public static List<InfoBean> filter_name(List<InfoBean>list, ListUtilsHook<InfoBean> hook,String name)
	{
		ArrayList<InfoBean>r=new ArrayList<>();
		for(InfoBean t : list)
		{
			// Containment runs from item to query: the query "张三丰" keeps an item named "张三", but
			// the query "张" does not.
			if(hook.test(t) && t.getName()!=null && name.indexOf(t.getName())!=-1)
			{
				r.add(t);
			}
		}
		r.trimToSize();
		return r;
	}
	public static List<InfoBean> filter_phone(List<InfoBean>list, ListUtilsHook<InfoBean> hook,String name)
	{
		ArrayList<InfoBean>r=new ArrayList<>();
		for(InfoBean t : list)
		{
			if(t.getName()!=null && name.indexOf(t.getName())!=-1)
			{
				r.add(t);
			}
		}
		r.trimToSize();
		return r;
	}



}
