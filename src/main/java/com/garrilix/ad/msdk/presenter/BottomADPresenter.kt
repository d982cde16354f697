package com.garrilix.ad.msdk.presenter

/** The popups' name for the banner presenter. */
typealias BottomADPresenter = BannerAdPresenter
