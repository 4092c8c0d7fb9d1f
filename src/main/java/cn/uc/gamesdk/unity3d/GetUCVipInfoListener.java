/*
 * Converts the SDK's VIP-info result into JSON and passes it to
 * Unity3DCallback.doGetUCVipInfoCallback along with the status code. The JSON holds the status,
 * grade, validity range and a privilegeList array. getInstance lazily creates one shared listener.
 */
package cn.uc.gamesdk.unity3d;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.info.PrivilegeInfo;
import cn.uc.gamesdk.info.VipInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetUCVipInfoListener implements UCCallbackListener<VipInfo>
{
	private static final String TAG = "JNI_GetUCVipInfoListener";
	private static GetUCVipInfoListener _instance = null;
	public static GetUCVipInfoListener getInstance(){
		if(_instance == null)
		{
			_instance = new GetUCVipInfoListener();
		}
		return _instance;
	}
	@Override
	public void callback(int statuscode, VipInfo data) 
	{
		String texts = "";
		// A nonzero status only adds logging here; the JSON is still built and forwarded below.
		if(statuscode != 0)
		{
			System.out.println("\ufffd\ufffd\u0221\ufffd\ufffd\u0531\ufffd\ufffd\u0228\ufffd\ufffd\u03e2\u02a7\ufffd\ufffd,\u02a7\ufffd\u0735\u0134\ufffd\ufffd\ufffd\ufffd\ufffd:"+statuscode);
			texts += "\ufffd\ufffd\u0221\ufffd\ufffd\u0531\ufffd\ufffd\u0228\ufffd\ufffd\u03e2\u02a7\ufffd\ufffd,\u02a7\ufffd\u0735\u0134\ufffd\ufffd\ufffd\ufffd\ufffd:"+statuscode+"\n";
			Log.d(TAG,texts);
		}
		try {
			JSONObject jdata= new JSONObject();
			// When data is null, an empty JSONObject is still forwarded, so the Unity side always
			// gets an object.
			if(data != null){
				jdata.put("status",data.getStatus());
				jdata.put("grade",data.getGrade());
				jdata.put("validFrom",data.getValidFrom());
				jdata.put("validTo",data.getValidTo());
				JSONArray jprivileges = new JSONArray();
				// Each PrivilegeInfo becomes one {enjoy, pId} object, so an empty list yields an
				// empty array.
				for(PrivilegeInfo pi : data.getPrivilegeList()){
					JSONObject jpi = new JSONObject();
					jpi.put("enjoy",pi.getEnjoy());			
					jpi.put("pId",pi.getpId());
					jprivileges.put(jpi);
				}
				jdata.put("privilegeList",jprivileges);				
			}
			Unity3DCallback.doGetUCVipInfoCallback(statuscode,jdata);
		}
		catch (Throwable t){
			// Exceptions from building the JSON or from the Unity call are logged and swallowed
			// instead of propagating back into the SDK.
			Log.e(TAG,t.getMessage(),t);
		}
	}

}
