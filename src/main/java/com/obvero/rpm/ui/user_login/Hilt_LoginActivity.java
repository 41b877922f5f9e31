/*
 * Registers a listener in the constructor so that LoginActivity is injected as soon as a Context
 * becomes available. inject casts this activity to GeneratedComponentManagerHolder, takes its
 * component and calls injectLoginActivity on it through LoginActivity_GeneratedInjector.
 */
package com.obvero.rpm.ui.user_login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.obvero.rpm.ui.base.BaseAuthActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoginActivity extends BaseAuthActivity {
	private boolean injected = false;

	Hilt_LoginActivity() {
		super();
		_initHiltInternal();
	}

	// Injects once a context becomes available.
	private void _initHiltInternal() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				inject();
			}
		});
	}

	@Override
	protected void inject() {
		if (!injected) {
			// The flag is set before injecting, so any later call to inject is ignored.
			injected = true;
			((LoginActivity_GeneratedInjector) ((GeneratedComponentManagerHolder)
					UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLoginActivity(UnsafeCasts.unsafeCast(this));
		}
	}
}
