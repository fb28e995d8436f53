/*
 * Declares the member-injection method that SingletonC implements to inject MyApplication's
 * fields.
 */
package com.fenneren.scoreshuffle;

public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
