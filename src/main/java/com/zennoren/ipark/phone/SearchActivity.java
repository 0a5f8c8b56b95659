/*
 * An empty activity that adds nothing to PGACTIVITY.
 */
package com.zennoren.ipark.phone;

import com.zennoren.ipark.phone.uc.PGACTIVITY;

public class SearchActivity extends PGACTIVITY {
}
