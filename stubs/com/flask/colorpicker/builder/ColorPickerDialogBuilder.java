// Replacement for the colour-picker library's dialog builder: a dialog with a grid of colour
// swatches built in code (the initial colour, then `density` hues at full and at half saturation,
// then black and white; each swatch tagged with its ARGB Integer). A tap selects a swatch; the
// positive button hands the selected ARGB colour to the listener.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a grid of swatches, six per row, instead of the library's colour wheel. The grid holds the
 * initial colour, then density hues at full saturation, then the same hues at half saturation,
 * then black and white. So density 8 gives 19 swatches, at hues 0, 45, and so on up to 315. The
 * last tapped swatch gets the thick outline, and its value is shown below the grid as #AARRGGBB.
 */
public class ColorPickerDialogBuilder {

    private final Context context;
    private String title;
    private int initialColor = Color.WHITE;
    private int density = 8;
    private String positiveText;
    private ColorPickerClickListener positiveListener;
    private int selectedColor;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    /**
     * The wheel type is ignored, since this builder draws only swatches.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = Math.max(1, density);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    private List<Integer> palette() {
        List<Integer> colors = new ArrayList<>();
        colors.add(initialColor);
        for (float saturation : new float[]{1f, 0.5f}) {
            for (int i = 0; i < density; i++) {
                colors.add(Color.HSVToColor(new float[]{360f * i / density, saturation, 1f}));
            }
        }
        colors.add(Color.BLACK);
        colors.add(Color.WHITE);
        return colors;
    }

    public AlertDialog build() {
        selectedColor = initialColor;
        final float dp = context.getResources().getDisplayMetrics().density;
        final TextView preview = new TextView(context);
        final GridLayout grid = new GridLayout(context);
        grid.setColumnCount(6);
        for (final Integer color : palette()) {
            View swatch = new View(context);
            swatch.setTag(color);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = (int) (36 * dp);
            lp.height = (int) (36 * dp);
            lp.setMargins((int) (3 * dp), (int) (3 * dp), (int) (3 * dp), (int) (3 * dp));
            swatch.setLayoutParams(lp);
            swatch.setBackground(swatchDrawable(color, false, dp));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    for (int i = 0; i < grid.getChildCount(); i++) {
                        View child = grid.getChildAt(i);
                        child.setBackground(swatchDrawable((Integer) child.getTag(), child == v, dp));
                    }
                    showSelected(preview);
                }
            });
            grid.addView(swatch);
        }
        grid.getChildAt(0).setBackground(swatchDrawable(initialColor, true, dp));
        showSelected(preview);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * dp);
        content.setPadding(pad, pad, pad, 0);
        content.addView(grid);
        content.addView(preview);
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, selectedColor, new Integer[]{selectedColor});
                        }
                    }
                })
                .create();
    }

    private void showSelected(TextView preview) {
        preview.setText(String.format("#%08X", selectedColor));
    }

    private static GradientDrawable swatchDrawable(int color, boolean selected, float dp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setStroke((int) ((selected ? 3 : 1) * dp), selected ? Color.DKGRAY : Color.LTGRAY);
        return drawable;
    }
}
