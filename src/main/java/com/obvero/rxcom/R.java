package com.obvero.rxcom;

public final class R {
  private R() {}
}
