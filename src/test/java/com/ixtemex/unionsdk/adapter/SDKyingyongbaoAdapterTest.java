package com.ixtemex.unionsdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.ixtemex.example.ExampleGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SDKyingyongbaoAdapterTest {

	static ExampleGameActivity startGame(String sdkParams) {
		Intent intent = new Intent().putExtra("sdk_params", sdkParams);
		return Robolectric.buildActivity(ExampleGameActivity.class, intent).setup().get();
	}

	@Test
	public void initTellsTheGameAndWarnsOfTheSandbox() {
		ExampleGameActivity game = startGame("{\"is_sandbox\":\"1\"}");
		assertEquals(Arrays.asList("init"), game.heard);
		AlertDialog sandbox = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("继续", sandbox.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("退出", sandbox.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		sandbox.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(sandbox.isShowing());
	}
}
