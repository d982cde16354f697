/*
 * start stores the fragment in a static slot and launches the activity. onCreate takes the
 * fragment out once and places it in the content view.
 */
package com.garrilix.mvvm.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** A screen that shows one fragment, the one given to start(). */
class BaseReplaceFragmentActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState != null) return
        val fragment = pending ?: return finish()
        pending = null
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    companion object {
        private var pending: Fragment? = null

        fun start(fragment: Fragment, activity: FragmentActivity) {
            pending = fragment
            activity.startActivity(Intent(activity, BaseReplaceFragmentActivity::class.java))
        }
    }
}
