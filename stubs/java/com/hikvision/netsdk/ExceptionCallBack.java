// Stand-in for the Hikvision network SDK's ExceptionCallBack: told when a preview's camera is lost.
package com.hikvision.netsdk;

public interface ExceptionCallBack {
	void fExceptionCallBack(int type, int userId, int handle);
}
