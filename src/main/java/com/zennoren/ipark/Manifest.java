/*
 * Holds the custom permission string for JPush message delivery.
 */
package com.zennoren.ipark;

public final class Manifest {
	public static final class permission{
		//JPUSH消息权限
		public static final String JPUSH_MESSAGE = "com.zennoren.ipark.permission.JPUSH_MESSAGE";
	}
}
