/*
 * Runnable that continues the splash flow by calling SplashActivity.proceed when it runs.
 */
package com.dralera.android.activity;

class SplashContinueRunnable implements Runnable {
  final SplashActivity activity;

  SplashContinueRunnable(SplashActivity target) {
    this.activity = target;
  }

  public void run() {
    this.activity.proceed();
  }
}
