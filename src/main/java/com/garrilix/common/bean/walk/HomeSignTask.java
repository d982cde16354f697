package com.garrilix.common.bean.walk;

/**
 * The sign-in entry of the home header, handed to the sign click.
 */
public class HomeSignTask {
}
