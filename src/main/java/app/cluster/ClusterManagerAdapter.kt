package app.cluster

import app.render.ClusterRenderer

/**
 * The items to cluster; [refresh] has the renderer draw them.
 */
internal class ClusterManagerAdapter<T : ClusterItem>(private val renderer: ClusterRenderer) {

    private val items = ArrayList<T>()

    fun setItems(newItems: ArrayList<T>) {
        items.clear()
        items.addAll(newItems)
    }

    fun refresh() {
        renderer.render(items)
    }
}
