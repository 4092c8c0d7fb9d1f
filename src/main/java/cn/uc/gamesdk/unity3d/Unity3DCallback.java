/*
 * Delivers UC SDK VIP results to Unity: each public method picks the receiver method name, and
 * send packs the status code and data into JSON for the NdInterface object.
 */
package cn.uc.gamesdk.unity3d;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the UC SDK results to Unity's NdInterface as {"code": statuscode, "data": data}.
 */
public class Unity3DCallback
{
	public static void doIsUCVipCallback(int statuscode, Boolean data) throws JSONException
	{
		send("IsUCVipCallback", statuscode, data);
	}

	public static void doGetUCVipInfoCallback(int statuscode, JSONObject data) throws JSONException
	{
		send("GetUCVipInfoCallback", statuscode, data);
	}

	private static void send(String method, int statuscode, Object data) throws JSONException
	{
		JSONObject json = new JSONObject();
		json.put("code", statuscode);
		// A null data becomes JSONObject.NULL because put with a null value would drop the "data"
		// key.
		json.put("data", data == null ? JSONObject.NULL : data);
		UnityPlayer.UnitySendMessage("NdInterface", method, json.toString());
	}
}
