// Stand-in for the jzxiang TimePickerDialog library (com.jzxiang.pickerview), written from the project's callers.
package com.jzxiang.pickerview.data;

public enum Type {
    ALL
}
