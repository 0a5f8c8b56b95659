/*
 * Predicate that filter_name uses to accept or reject each item.
 */
package com.zennoren.ipark;

public interface ListUtilsHook<T>
{
	public boolean test(T t);
}
