/*
 * Prepares the application process. MultiDex is installed while the base context is attached, and
 * then onCreate hands d_2.a() two configurations in turn: first the one from initImageLoader, then
 * one built around a default-options object.
 */
package com.garnero.name.onpic.util;

import android.app.Application;
import android.content.Context;

import com.a.a.b.c_2;
import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.garnero.name.onpic.R;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());
		c_2 defaultOptions = new c_2.a()
				.d(true).a(true)
				.a(R.drawable.ic_launcher)
				.c(R.drawable.ic_launcher)
				.d(0).a();
		e_2 config = new e_2.a(
				getApplicationContext())
				.a(defaultOptions)
				.a(480, 800)
				.a(5).a();
		d_2.a().a(config);

	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs before onCreate, so classes in secondary dex files can load from then on.
		android.support.multidex.MultiDex.install(this);
	}

	public static void initImageLoader(Context context) {
		e_2 config = new e_2.a(
				context)
				.b(41943040).a(10)
				.a();
		d_2.a().a(config);
	}
}
