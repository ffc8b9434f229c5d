/*
 * Builds a borderless, title-less dialog with QQ and WeChat login buttons, and each button asks
 * the YSDKHandler singleton to start login on its platform. The view is created once in the
 * constructor, and show and dismiss only change whether it is visible.
 */
package com.ixtemex.unionsdk.adapter.ysdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.ixtemex.unionsdk.util.YnLog;

public class ChooseLoginTypeDialog {

	private Dialog loginDialog;
	private Activity activity;
	private ImageView qqLoginImageView;
	private ImageView wxLoginImageView;

	public ChooseLoginTypeDialog(final Activity activity) {

		this.activity = activity;
		loginDialog = new Dialog(activity);
		// The layout and view ids are looked up by name at runtime; if a name is absent,
		// getIdentifier returns 0 and inflation or findViewById fails here.
		View view = activity.getLayoutInflater().inflate(
				activity.getResources()
						.getIdentifier("yn_unionsdk_ysdk_login_layout", "layout", activity.getPackageName()), null);

		qqLoginImageView = view
				.findViewById(activity.getResources().getIdentifier("qq_login_btn", "id", activity.getPackageName()));
		wxLoginImageView = view
				.findViewById(activity.getResources().getIdentifier("wx_login_btn", "id", activity.getPackageName()));

		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loginDialog.setCanceledOnTouchOutside(true);
		loginDialog.setContentView(view);
		// A ColorDrawable with value 0 is fully transparent, so only the layout's own background
		// shows.
		loginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		qqLoginImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicking a button starts login but leaves the dialog open; closing it is up to
				// the caller through dismiss.
				YSDKHandler.getInstance().loginPlatform(activity, "qq");
			}
		});

		wxLoginImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				YSDKHandler.getInstance().loginPlatform(activity, "weixin");
			}
		});
	}

	public void show() {
		// The isShowing check makes repeated show calls harmless.
		if (loginDialog != null && !loginDialog.isShowing()) {
			loginDialog.show();
		}
	}

	public void dismiss() {
		try {
			// Dismissal is skipped while the activity is finishing, and any exception from a
			// detached window is logged instead of thrown.
			if (loginDialog != null && loginDialog.isShowing() && !activity.isFinishing()) {
				loginDialog.dismiss();
			}
		} catch (Exception e) {
			YnLog.e(e.getMessage(), e);
		}
	}
}
