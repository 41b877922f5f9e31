/*
 * Reads the navigation arguments for the login-via-device screen out of a Bundle. fromBundle()
 * validates the arguments and stores them, and getName() returns the stored value.
 */
package com.obvero.rpm.ui.user_login.login_via_deviceid;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Typed access to the login-via-device screen's arguments; name is required, non-null and has no
 * default.
 */
public class LoginViaDeviceFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Private, so instances come only from fromBundle() and always hold a checked name.
   */
  private LoginViaDeviceFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LoginViaDeviceFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LoginViaDeviceFragmentArgs __result = new LoginViaDeviceFragmentArgs();
    // The class loader is set before any value is read from the bundle.
    bundle.setClassLoader(LoginViaDeviceFragmentArgs.class.getClassLoader());
    // A missing key and a present but null value both throw IllegalArgumentException, so an
    // instance never holds a null name.
    if (bundle.containsKey("name")) {
      String name;
      name = bundle.getString("name");
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("name", name);
    } else {
      throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getName() {
    return (String) arguments.get("name");
  }
}
