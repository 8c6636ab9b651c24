// Stand-in for Unity's UnityPlayer: only what Gyroscope uses.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
