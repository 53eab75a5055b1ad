/*
 * A dialog with album, camera and cancel rows: album and camera hand off to the ImageInterface
 * given to setImageInterface, and cancel dismisses the dialog. setImageInterface must be called
 * before album or camera is tapped, since their clicks call the interface directly, and those two
 * rows leave the dialog open.
 */
package com.example.a14409.countdownday.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.example.a14409.countdownday.R;

/**
 * Chooser for a new background: album (onImage) or camera (onCamera); cancel only closes it.
 */
public class ImageDialog extends Dialog {

    private ImageInterface imageInterface;

    public ImageDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The content is set in the constructor, so the row lookups that follow can find their
        // views.
        setContentView(R.layout.dialog_image);
        findViewById(R.id.tv_image_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageInterface.onImage();
            }
        });
        findViewById(R.id.tv_image_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageInterface.onCamera();
            }
        });
        findViewById(R.id.tv_image_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setImageInterface(ImageInterface imageInterface) {
        this.imageInterface = imageInterface;
    }

    public interface ImageInterface {
        void onSelected();

        void onImage();

        void onCamera();
    }
}
