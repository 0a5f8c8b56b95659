// Stand-in for the bigkoo Android-PickerView library (com.bigkoo.pickerview), written from the project's callers.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
