// Stand-in for the maker's unpublished library com.zennoren.vipapps, written from the project's callers.
package com.zennoren.vipapps;

public interface CALLBACK<T> {
    void run(boolean isError, T result);
}
