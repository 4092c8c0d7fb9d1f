// Stand-in for the Unity player's activity: no Unity engine runs here.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
