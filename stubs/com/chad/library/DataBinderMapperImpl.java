// Stand-in for BaseRecyclerViewAdapterHelper's generated data-binding mapper: the served library
// ships none, and it has no layouts the app binds, so it maps none, as JetpackMvvm's.
package com.chad.library;

public class DataBinderMapperImpl extends me.hgj.jetpackmvvm.DataBinderMapperImpl {
}
