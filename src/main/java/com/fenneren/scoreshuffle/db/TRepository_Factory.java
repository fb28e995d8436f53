/*
 * Dagger factory for TRepository: each get() pulls a TDao from the provider and builds a new
 * TRepository around it.
 */
package com.fenneren.scoreshuffle.db;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TRepository_Factory implements Factory<TRepository> {
    private final Provider<TDao> tDaoProvider;

    public TRepository_Factory(Provider<TDao> tDaoProvider) {
        this.tDaoProvider = tDaoProvider;
    }

    @Override // javax.inject.Provider
    public TRepository get() {
        return newInstance(this.tDaoProvider.get());
    }

    public static TRepository_Factory create(Provider<TDao> tDaoProvider) {
        return new TRepository_Factory(tDaoProvider);
    }

    /**
     * This static path builds a TRepository directly when a TDao is already at hand, without going
     * through a provider.
     */
    public static TRepository newInstance(TDao tDao) {
        return new TRepository(tDao);
    }
}
