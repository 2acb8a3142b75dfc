package user

import com.app.tgtg.model.remote.UserData
import store.UserStore

/**
 * The signed-in user, as last stored; an empty user before the first fetch.
 */
object UserRepository {

    @JvmField
    val instance: UserRepository = this

    fun current(): UserData = UserStore.instance.user ?: UserData()

    fun currentUser(): UserData = current()

    fun get(): UserData = current()
}
