package com.fenneren.scoreshuffle.db

import javax.inject.Inject

class TRepository @Inject constructor(private val tDao: TDao)
