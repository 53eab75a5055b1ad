// Stand-in for AndroidAutoSize (not rebuilt): screen density is left as Android sets it.
package me.jessyan.autosize;

import android.app.Activity;

public class AutoSize {

    public static void autoConvertDensityOfGlobal(Activity activity) {
    }
}
