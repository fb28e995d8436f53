/*
 * Qualifier annotation, kept in the binary, that tags one injected binding apart from others.
 */
package com.fenneren.scoreshuffle.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher
