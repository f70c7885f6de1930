/*
 * An ArrayList of View that behaves like a plain list, except that add first passes each view to
 * ClsStkCollector.collect before storing it; every other override here only calls the ArrayList
 * version.
 */
package com.tencent.qmethod.monitor.ext.silence

import android.view.View

import collector.ClsStkCollector

class AdHocDecorViewList : ArrayList<View>() {

    /**
     * The single-argument add is the only insertion overridden in this class, so views added
     * through addAll or add(index, element) go in without this hook.
     */
    override fun contains(element: View): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: View): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: View): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): View {
        return super.removeAt(index)
    }

    /**
     * 添加视图前先交给ClsStkCollector记录
     */
    override fun add(element: View): Boolean {
        ClsStkCollector.collect(element)
        return super.add(element)
    }

    override fun remove(element: View): Boolean {
        return super.remove(element)
    }

}
