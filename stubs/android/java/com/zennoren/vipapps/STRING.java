// Stand-in for the maker's unpublished library com.zennoren.vipapps, written from the project's callers.
package com.zennoren.vipapps;

public class STRING {
    public static boolean empty(String s) {
        return s == null || s.length() == 0;
    }
}
