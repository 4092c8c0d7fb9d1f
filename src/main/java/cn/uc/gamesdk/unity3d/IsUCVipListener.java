/*
 * Receives the SDK's Boolean VIP answer and logs either the value or the failing status code. It
 * then forwards the status and the Boolean unchanged to Unity3DCallback.doIsUCVipCallback.
 * getInstance lazily creates one shared listener.
 */
package cn.uc.gamesdk.unity3d;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;

public class IsUCVipListener implements UCCallbackListener<Boolean>
{
	private static IsUCVipListener _instance = null;
	private static final String TAG = "JNI_IsUCVipListener";
	public static IsUCVipListener getInstance(){
		if(_instance == null)
		{
			_instance = new IsUCVipListener();
		}
		return _instance;
	}
	@Override
	public void callback(int statuscode, Boolean data) 
	{
		String texts = "";
		// Status 0 is treated as success; only then is the Boolean value logged.
		if(statuscode == 0)
		{
			texts += "current user vip status is :"+data+"\n";
			Log.d(TAG,texts);
		}
		else
		{
			System.out.println("\ufffd\ufffd\u0221\ufffd\u01f7\ufffd\ufffd\u0531\ufffd\ufffd\u03e2\u02a7\ufffd\ufffd,\u02a7\ufffd\u0735\u0134\ufffd\ufffd\ufffd\ufffd\ufffd:"+statuscode);
			texts += "\ufffd\ufffd\u0221\ufffd\u01f7\ufffd\ufffd\u0531\ufffd\ufffd\u03e2\u02a7\ufffd\ufffd,\u02a7\ufffd\u0735\u0134\ufffd\ufffd\ufffd\ufffd\ufffd:"+statuscode+"\n";
			Log.d(TAG,texts);
		}
		try {
			// This is reached on both success and failure, so the receiver must check statuscode
			// before trusting data.
			Unity3DCallback.doIsUCVipCallback(statuscode,data);
		}
		catch (Throwable t){
			// Errors from the Unity call are logged rather than thrown back into the SDK.
			Log.e(TAG,t.getMessage(),t);
		}
	}
}
