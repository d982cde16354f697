// Stand-in for OkGo's Progress (the app uses it as a type only).
package com.lzy.okgo.model;

public class Progress {
}
