package com.garrilix.common.bean.walk;

/** Asks MainActivity to load the tab config. */
public class TabConfigEvent {
}
