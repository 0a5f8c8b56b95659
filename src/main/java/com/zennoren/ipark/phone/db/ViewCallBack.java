/*
 * Callback interface that hands a single View to its implementer.
 */
package com.zennoren.ipark.phone.db;

import android.view.View;

public interface ViewCallBack {
    void viewcallback(View id);
}
