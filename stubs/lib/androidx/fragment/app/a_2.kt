// Stand-in for the fragment library's shrunk transaction record: a FragmentTransaction of
// [fragmentManager] under the names the code uses. b, c, d and e are the enter, exit, pop-enter and
// pop-exit animations; d(id, fragment, tag) replaces the container's fragment; f() commits.
package androidx.fragment.app

class a_2(fragmentManager: FragmentManager) {
    private val transaction = fragmentManager.beginTransaction()

    @JvmField var b = 0
    @JvmField var c = 0
    @JvmField var d = 0
    @JvmField var e = 0

    fun d(containerViewId: Int, fragment: Fragment, tag: String?) {
        transaction.setCustomAnimations(b, c, d, e)
        transaction.replace(containerViewId, fragment, tag)
    }

    fun f(): Int = transaction.commit()
}
