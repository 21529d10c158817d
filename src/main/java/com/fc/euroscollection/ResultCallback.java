/*
 * Single-method callback through which BackupTask hands its "1" or "0" result string to
 * FinishCallback or ToastCallback.
 */
package com.fc.euroscollection;

public interface ResultCallback {
	public void onResult(Object result);
}
