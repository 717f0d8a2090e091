package com.elnotro.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;

/**
 * The progress dialog the screens show while a request runs: the given image on a transparent
 * window, which the user cannot cancel.
 */
public class TransparentProgressDialog extends Dialog {

	public TransparentProgressDialog(Context context, int image) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCancelable(false);
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(image);
		setContentView(imageView);
	}
}
