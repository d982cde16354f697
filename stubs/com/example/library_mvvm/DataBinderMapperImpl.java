// Stand-in for the mvvm library module's generated data-binding mapper (com.example.library_mvvm,
// not served): it has no layouts the app binds, so it maps none, as JetpackMvvm's.
package com.example.library_mvvm;

public class DataBinderMapperImpl extends me.hgj.jetpackmvvm.DataBinderMapperImpl {
}
