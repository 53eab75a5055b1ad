// Replacement for the colour-picker library's ColorPickerView: only the wheel-type names the app
// passes (the replacement dialog draws swatches, not a wheel).
package com.flask.colorpicker;

public class ColorPickerView {

    public enum WHEEL_TYPE {
        FLOWER
    }
}
