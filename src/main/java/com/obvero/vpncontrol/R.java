package com.obvero.vpncontrol;

public final class R {
  private R() {}
}
