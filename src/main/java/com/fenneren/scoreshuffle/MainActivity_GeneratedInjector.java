/*
 * Declares the member-injection method through which a component fills MainActivity's injected
 * fields.
 */
package com.fenneren.scoreshuffle;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
