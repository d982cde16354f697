package com.lzy.okgo.model;

/** Stand-in for OkGo's Progress (the app uses it as a type only). */
public class Progress {
}
