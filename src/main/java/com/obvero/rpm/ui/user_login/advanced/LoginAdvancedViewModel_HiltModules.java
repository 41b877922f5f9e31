/*
 * Registers LoginAdvancedViewModel in two parts. BindsModule puts the view model into a ViewModel
 * map under its fully qualified class name, and KeyModule adds that same name to a multibound set
 * of strings. The map key and the set entry are identical literals, so renaming the class or
 * changing one string means changing both, to keep the two pointing at one entry.
 */
package com.obvero.rpm.ui.user_login.advanced;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginAdvancedViewModel_HiltModules {
	private LoginAdvancedViewModel_HiltModules() {
	}

	@dagger.Module
	public abstract static class BindsModule {
		private BindsModule() {
		}

		// Binding for LoginAdvancedViewModel to Hilt's ViewModel map
		@Binds
		@IntoMap
		@StringKey("com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel")
		public abstract ViewModel binds(LoginAdvancedViewModel vm);
	}

	@dagger.Module
	public static final class KeyModule {
		private KeyModule() {
		}

		// Key for LoginAdvancedViewModel in the multibound key set
		@Provides
		@IntoSet
		public static String provide() {
			return "com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel";
		}
	}
}
