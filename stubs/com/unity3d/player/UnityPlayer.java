package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for Unity's player (the engine is not rebuilt): an empty view where the game would
 * draw, and the message call to the game's scripts, which writes "object.method(message)" to the
 * log under the tag Unity.
 */
public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Only logs; real Unity delivers the message to the named object's script method.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
