// Stand-in for the jzxiang TimePickerDialog library (com.jzxiang.pickerview), written from the project's callers.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
