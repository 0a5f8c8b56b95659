// Stand-in for the maker's unpublished library com.zennoren.vipapps, written from the project's callers.
package com.zennoren.vipapps;

public class AJAX {
    public enum Mode {
        POST
    }
}
